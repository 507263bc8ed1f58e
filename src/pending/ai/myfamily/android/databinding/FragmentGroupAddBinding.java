/*
 * Holds the ScrollView of a layout as a public final field set by the constructor; the base class
 * is told of zero local fields.
 */
package ai.myfamily.android.databinding;

import android.view.View;
import android.widget.ScrollView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class FragmentGroupAddBinding extends ViewDataBinding {
  public final ScrollView scrollView;

  public FragmentGroupAddBinding(DataBindingComponent _bindingComponent, View _root,
      ScrollView scrollView) {
    super(_bindingComponent, _root, 0);
    this.scrollView = scrollView;
  }
}
