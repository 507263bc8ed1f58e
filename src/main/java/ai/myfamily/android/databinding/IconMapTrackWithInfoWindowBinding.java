/*
 * Stores one inflated layout's root view and hands it back from getRoot, satisfying ViewBinding;
 * the binding has no other state.
 */
package ai.myfamily.android.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

public final class IconMapTrackWithInfoWindowBinding implements ViewBinding {
  private final View rootView;

  private IconMapTrackWithInfoWindowBinding(View rootView) {
    this.rootView = rootView;
  }

  @Override
  public View getRoot() {
    return rootView;
  }
}
