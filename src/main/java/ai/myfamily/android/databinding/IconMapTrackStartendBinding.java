/*
 * Holds the root view of an inflated layout and returns it through the ViewBinding getRoot method,
 * and holds no references to child views.
 */
package ai.myfamily.android.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

public final class IconMapTrackStartendBinding implements ViewBinding {
  private final View rootView;

  private IconMapTrackStartendBinding(View rootView) {
    this.rootView = rootView;
  }

  @Override
  public View getRoot() {
    return rootView;
  }
}
