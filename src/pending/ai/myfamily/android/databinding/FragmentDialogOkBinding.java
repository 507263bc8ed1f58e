/*
 * Holds an icon, an OK button and a text view from a dialog layout as public final fields assigned
 * once in the constructor.
 */
package ai.myfamily.android.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

public abstract class FragmentDialogOkBinding extends ViewDataBinding {
  public final ImageView icon;

  public final MaterialButton okButton;

  public final TextView okCancelDialogText;

  public FragmentDialogOkBinding(DataBindingComponent _bindingComponent, View _root,
      ImageView icon, MaterialButton okButton, TextView okCancelDialogText) {
    // Passing 0 as the local field count leaves the base class no data fields to observe.
    super(_bindingComponent, _root, 0);
    this.icon = icon;
    this.okButton = okButton;
    this.okCancelDialogText = okCancelDialogText;
  }
}
