/*
 * Holds a ComposeView and a ScrollView from one layout as public final fields, assigned once in
 * the constructor.
 */
package ai.myfamily.android.databinding;

import android.view.View;
import android.widget.ScrollView;

import androidx.compose.ui.platform.ComposeView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class FragmentGroupManageBinding extends ViewDataBinding {
  public final ComposeView composeView;

  public final ScrollView scrollView;

  public FragmentGroupManageBinding(DataBindingComponent _bindingComponent, View _root,
      ComposeView composeView, ScrollView scrollView) {
    // Zero local fields: the base class observes no data for this binding.
    super(_bindingComponent, _root, 0);
    this.composeView = composeView;
    this.scrollView = scrollView;
  }
}
