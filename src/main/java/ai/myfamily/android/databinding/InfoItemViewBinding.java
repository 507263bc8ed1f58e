/*
 * Wraps the root view of an inflated layout and returns it from getRoot, meeting the ViewBinding
 * contract without holding child views.
 */
package ai.myfamily.android.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

public final class InfoItemViewBinding implements ViewBinding {
  private final View rootView;

  private InfoItemViewBinding(View rootView) {
    this.rootView = rootView;
  }

  @Override
  public View getRoot() {
    return rootView;
  }
}
