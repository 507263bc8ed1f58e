/*
 * Wraps an already inflated root view so callers can reach it through the ViewBinding getRoot()
 * contract.
 */
package ai.myfamily.android.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

public final class ConversationInputPanelBinding implements ViewBinding {
  private final View rootView;

  private ConversationInputPanelBinding(View rootView) {
    this.rootView = rootView;
  }

  @Override
  public View getRoot() {
    return rootView;
  }
}
