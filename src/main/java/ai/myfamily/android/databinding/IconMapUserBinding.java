/*
 * Keeps the root view of an inflated layout and returns it from getRoot, the single ViewBinding
 * method; no child views are held.
 */
package ai.myfamily.android.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

public final class IconMapUserBinding implements ViewBinding {
  private final View rootView;

  private IconMapUserBinding(View rootView) {
    this.rootView = rootView;
  }

  @Override
  public View getRoot() {
    return rootView;
  }
}
