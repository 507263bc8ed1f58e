/*
 * Holds one layout's root view, stored by the private constructor and returned unchanged by
 * getRoot.
 */
package ai.myfamily.android.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

public final class MicrophoneRecorderViewBinding implements ViewBinding {
  private final View rootView;

  private MicrophoneRecorderViewBinding(View rootView) {
    this.rootView = rootView;
  }

  @Override
  public View getRoot() {
    return rootView;
  }
}
