/*
 * Holds an icon, a warning title, a message text and a confirm button from a dialog layout as
 * public final fields set once in the constructor.
 */
package ai.myfamily.android.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

public abstract class FragmentDialogYesNoBinding extends ViewDataBinding {
  public final MaterialButton confirmButton;

  public final ImageView icon;

  public final TextView text;

  public final TextView warnTitle;

  public FragmentDialogYesNoBinding(DataBindingComponent _bindingComponent, View _root,
      ImageView icon, TextView text, TextView warnTitle, MaterialButton confirmButton) {
    // A local field count of 0 leaves the base class nothing to observe.
    super(_bindingComponent, _root, 0);
    this.icon = icon;
    this.text = text;
    this.warnTitle = warnTitle;
    this.confirmButton = confirmButton;
  }
}
