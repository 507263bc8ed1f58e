/*
 * Wraps a RelativeLayout as the root of a view binding; only the private constructor sets it, and
 * getRoot hands back that same view.
 */
package ai.myfamily.android.databinding;

import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;

public final class DialorInfoYesNoLayoutBinding implements ViewBinding {
  private final RelativeLayout rootView;

  private DialorInfoYesNoLayoutBinding(RelativeLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }
}
