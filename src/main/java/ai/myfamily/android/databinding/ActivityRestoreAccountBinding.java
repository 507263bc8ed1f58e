/*
 * Wraps a single root view for the ViewBinding interface and returns it from getRoot(); the
 * private constructor leaves creation to code inside this class.
 */
package ai.myfamily.android.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

public final class ActivityRestoreAccountBinding implements ViewBinding {
  private final View rootView;

  private ActivityRestoreAccountBinding(View rootView) {
    this.rootView = rootView;
  }

  @Override
  public View getRoot() {
    return rootView;
  }
}
