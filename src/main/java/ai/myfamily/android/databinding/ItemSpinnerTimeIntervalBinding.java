package ai.myfamily.android.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

/**
 * A final class with no body and no view fields of its own.
 */
public final class ItemSpinnerTimeIntervalBinding implements ViewBinding {
  private final View rootView;

  private ItemSpinnerTimeIntervalBinding(View rootView) {
    this.rootView = rootView;
  }

  @Override
  public View getRoot() {
    return rootView;
  }
}
