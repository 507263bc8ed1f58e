/*
 * Holds only the root view of an inflated layout and hands it back through the ViewBinding
 * contract.
 */
package ai.myfamily.android.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

public final class ActivityOnboardBinding implements ViewBinding {
  private final View rootView;

  /**
   * Private, so only code inside this class can create an instance.
   */
  private ActivityOnboardBinding(View rootView) {
    this.rootView = rootView;
  }

  @Override
  public View getRoot() {
    return rootView;
  }
}
