package ai.myfamily.android.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

/**
 * Final with an empty body, so it adds no views or methods.
 */
public final class ItemOutcomingTextMessageBinding implements ViewBinding {
  private final View rootView;

  private ItemOutcomingTextMessageBinding(View rootView) {
    this.rootView = rootView;
  }

  @Override
  public View getRoot() {
    return rootView;
  }
}
