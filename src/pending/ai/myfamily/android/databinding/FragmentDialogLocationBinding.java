/*
 * Holds the location text view and confirm button of a dialog layout as public final fields, set
 * once in the constructor.
 */
package ai.myfamily.android.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

public abstract class FragmentDialogLocationBinding extends ViewDataBinding {
  public final MaterialButton confirmButton;

  public final TextView locationText;

  public FragmentDialogLocationBinding(DataBindingComponent _bindingComponent, View _root,
      TextView locationText, MaterialButton confirmButton) {
    // Zero local fields: the base class watches no observable data here.
    super(_bindingComponent, _root, 0);
    this.locationText = locationText;
    this.confirmButton = confirmButton;
  }
}
