/*
 * Wraps an inflated root view and returns it unchanged from getRoot, meeting the ViewBinding
 * contract.
 */
package ai.myfamily.android.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

public final class ActivityFullscreenImageBinding implements ViewBinding {
  private final View rootView;

  private ActivityFullscreenImageBinding(View rootView) {
    this.rootView = rootView;
  }

  @Override
  public View getRoot() {
    return rootView;
  }
}
