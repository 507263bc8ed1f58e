/*
 * Holds one inflated layout's root view and exposes it through getRoot as ViewBinding requires,
 * and stores nothing beyond that root.
 */
package ai.myfamily.android.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

public final class IconMapUserCenterBinding implements ViewBinding {
  private final View rootView;

  private IconMapUserCenterBinding(View rootView) {
    this.rootView = rootView;
  }

  @Override
  public View getRoot() {
    return rootView;
  }
}
