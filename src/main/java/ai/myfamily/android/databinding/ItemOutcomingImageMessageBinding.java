package ai.myfamily.android.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

/**
 * Has no body, so code using it sees only the ViewBinding type.
 */
public final class ItemOutcomingImageMessageBinding implements ViewBinding {
  private final View rootView;

  private ItemOutcomingImageMessageBinding(View rootView) {
    this.rootView = rootView;
  }

  @Override
  public View getRoot() {
    return rootView;
  }
}
