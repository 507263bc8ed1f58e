package ai.myfamily.android.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

/**
 * Final and empty, it declares no views beyond the ViewBinding contract.
 */
public final class ItemFindedplaceBinding implements ViewBinding {
  private final View rootView;

  private ItemFindedplaceBinding(View rootView) {
    this.rootView = rootView;
  }

  @Override
  public View getRoot() {
    return rootView;
  }
}
