/*
 * Holds a dialog's message text, cancel text, close icon and OK button as final fields set once by
 * the constructor, with no observed fields.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.ViewDataBinding;

public abstract class TaskDialogBaseBinding extends ViewDataBinding {
  @NonNull
  public final TextView cancelButton;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final AppCompatButton okButton;

  @NonNull
  public final TextView messageText;

  /**
   * okButton is an AppCompatButton while cancel and message are TextViews, so a subclass's casts
   * must match these types in this order.
   */
  public TaskDialogBaseBinding(Object _bindingComponent, View _root, TextView cancelButton,
      ImageView closeButton, AppCompatButton okButton, TextView messageText) {
    super(_bindingComponent, _root, 0);
    this.cancelButton = cancelButton;
    this.closeButton = closeButton;
    this.okButton = okButton;
    this.messageText = messageText;
  }
}
