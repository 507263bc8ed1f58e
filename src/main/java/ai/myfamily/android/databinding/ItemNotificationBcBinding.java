package ai.myfamily.android.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

/**
 * An empty final ViewBinding with no view fields of its own.
 */
public final class ItemNotificationBcBinding implements ViewBinding {
  private final View rootView;

  private ItemNotificationBcBinding(View rootView) {
    this.rootView = rootView;
  }

  @Override
  public View getRoot() {
    return rootView;
  }
}
