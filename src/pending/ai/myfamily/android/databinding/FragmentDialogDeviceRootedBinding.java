/*
 * Keeps one MaterialButton from a dialog layout in a public final field set by the constructor;
 * the base class receives a local field count of zero.
 */
package ai.myfamily.android.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

public abstract class FragmentDialogDeviceRootedBinding extends ViewDataBinding {
  public final MaterialButton rootedButton;

  public FragmentDialogDeviceRootedBinding(DataBindingComponent _bindingComponent, View _root,
      MaterialButton rootedButton) {
    super(_bindingComponent, _root, 0);
    this.rootedButton = rootedButton;
  }
}
