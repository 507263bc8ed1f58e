package ai.myfamily.android.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

/**
 * An empty final class; it adds nothing to the ViewBinding interface.
 */
public final class ItemIncomingImageMessageBinding implements ViewBinding {
  private final View rootView;

  private ItemIncomingImageMessageBinding(View rootView) {
    this.rootView = rootView;
  }

  @Override
  public View getRoot() {
    return rootView;
  }
}
