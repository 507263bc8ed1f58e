package ai.myfamily.android.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

/**
 * Declares no members; all behaviour comes from the ViewBinding interface.
 */
public final class ItemNotificationAlarmBinding implements ViewBinding {
  private final View rootView;

  private ItemNotificationAlarmBinding(View rootView) {
    this.rootView = rootView;
  }

  @Override
  public View getRoot() {
    return rootView;
  }
}
