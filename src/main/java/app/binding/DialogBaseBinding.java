/*
 * Holds three dialog views as public final fields. The constructor takes them as close button, OK
 * button, then message text, which differs from the field order, and it passes 0 observed fields
 * to ViewDataBinding.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

public abstract class DialogBaseBinding extends ViewDataBinding {
    public final ImageView closeButton;
    public final TextView messageText;
    public final MaterialButton okButton;

    public DialogBaseBinding(Object bindingComponent, View rootView, ImageView closeButton, MaterialButton okButton, TextView messageText) {
        super(bindingComponent, rootView, 0);
        this.closeButton = closeButton;
        this.okButton = okButton;
        this.messageText = messageText;
    }
}
