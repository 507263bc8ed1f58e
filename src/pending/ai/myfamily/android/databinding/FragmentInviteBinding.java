/*
 * Keeps final references to a compose view and a scroll view, and passes zero to ViewDataBinding
 * so that no observable fields are watched.
 */
package ai.myfamily.android.databinding;

import android.view.View;
import android.widget.ScrollView;

import androidx.compose.ui.platform.ComposeView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class FragmentInviteBinding extends ViewDataBinding {
  public final ComposeView composeView;

  public final ScrollView scrollView;

  public FragmentInviteBinding(DataBindingComponent _bindingComponent, View _root,
      ComposeView composeView, ScrollView scrollView) {
    super(_bindingComponent, _root, 0);
    this.composeView = composeView;
    this.scrollView = scrollView;
  }
}
