package ai.myfamily.android.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

/**
 * An empty final class; no views are reachable beyond the ViewBinding interface.
 */
public final class ItemRideBinding implements ViewBinding {
  private final View rootView;

  private ItemRideBinding(View rootView) {
    this.rootView = rootView;
  }

  @Override
  public View getRoot() {
    return rootView;
  }
}
