/*
 * Holds typed references to a dialog's title, icon, message and confirm button, set once by the
 * constructor for callers to read directly.
 */
package ai.myfamily.android.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class DialorInfoOkCancelLayoutBinding extends ViewDataBinding {
  public final AppCompatButton confirmButton;

  public final ImageView iconImage;

  public final TextView messageText;

  public final TextView titleText;

  public DialorInfoOkCancelLayoutBinding(DataBindingComponent _bindingComponent, View _root,
      TextView titleText, ImageView iconImage, AppCompatButton confirmButton,
      TextView messageText) {
    // A local field count of 0 means the base class observes no data fields for this layout.
    super(_bindingComponent, _root, 0);
    this.titleText = titleText;
    this.iconImage = iconImage;
    this.confirmButton = confirmButton;
    this.messageText = messageText;
  }
}
