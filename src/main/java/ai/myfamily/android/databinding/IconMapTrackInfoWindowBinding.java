/*
 * Wraps the root view of one inflated layout and returns it from getRoot, which is what
 * ViewBinding requires, and keeps no child views.
 */
package ai.myfamily.android.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

public final class IconMapTrackInfoWindowBinding implements ViewBinding {
  private final View rootView;

  private IconMapTrackInfoWindowBinding(View rootView) {
    this.rootView = rootView;
  }

  @Override
  public View getRoot() {
    return rootView;
  }
}
