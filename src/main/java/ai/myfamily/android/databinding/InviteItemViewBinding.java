/*
 * Stores the root of an inflated layout and returns it from getRoot under the ViewBinding
 * interface, and keeps no other views.
 */
package ai.myfamily.android.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

public final class InviteItemViewBinding implements ViewBinding {
  private final View rootView;

  private InviteItemViewBinding(View rootView) {
    this.rootView = rootView;
  }

  @Override
  public View getRoot() {
    return rootView;
  }
}
