/*
 * Wraps a TextView that is itself the layout root; the private constructor stores it and getRoot
 * returns it unchanged.
 */
package ai.myfamily.android.databinding;

import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

public final class DivSpinnerItemBinding implements ViewBinding {
  private final TextView rootView;

  private DivSpinnerItemBinding(TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  public TextView getRoot() {
    return rootView;
  }
}
