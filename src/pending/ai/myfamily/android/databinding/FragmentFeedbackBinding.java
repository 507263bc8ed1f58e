/*
 * Holds a single ComposeView from a layout in a public final field set by the constructor, with
 * zero local fields given to the base class.
 */
package ai.myfamily.android.databinding;

import android.view.View;

import androidx.compose.ui.platform.ComposeView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class FragmentFeedbackBinding extends ViewDataBinding {
  public final ComposeView feedbackView;

  public FragmentFeedbackBinding(DataBindingComponent _bindingComponent, View _root,
      ComposeView feedbackView) {
    super(_bindingComponent, _root, 0);
    this.feedbackView = feedbackView;
  }
}
