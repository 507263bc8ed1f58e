package ai.myfamily.android.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

/**
 * Holds no view references and cannot be subclassed to add any.
 */
public final class ItemIncomingTextMessageBinding implements ViewBinding {
  private final View rootView;

  private ItemIncomingTextMessageBinding(View rootView) {
    this.rootView = rootView;
  }

  @Override
  public View getRoot() {
    return rootView;
  }
}
