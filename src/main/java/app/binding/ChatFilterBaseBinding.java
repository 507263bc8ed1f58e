/*
 * Stores final references to a chat filter dialog's four switches, its cancel text, its close
 * image and its OK button on top of the data binding base class. A subclass finds the views and
 * passes them to the constructor.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.SwitchCompat;

public abstract class ChatFilterBaseBinding extends androidx.databinding.ViewDataBinding
{

    public final SwitchCompat actionsSwitch;
    public final TextView cancelText;
    public final ImageView closeImage;
    public final AppCompatButton okButton;
    public final SwitchCompat driveSwitch;
    public final SwitchCompat messagesSwitch;
    public final SwitchCompat placesSwitch;

    /**
     * The parameter order is not the layout order, so a subclass must pass each view in the
     * matching position. Swapping two switches still compiles but wires the wrong view to the
     * field.
     */
    public ChatFilterBaseBinding(Object obj, View view, SwitchCompat actionsSwitch, TextView cancelText, ImageView closeImage, AppCompatButton okButton, SwitchCompat driveSwitch, SwitchCompat messagesSwitch, SwitchCompat placesSwitch)
    {
        super(obj, view, 0);
        this.actionsSwitch = actionsSwitch;
        this.cancelText = cancelText;
        this.closeImage = closeImage;
        this.okButton = okButton;
        this.driveSwitch = driveSwitch;
        this.messagesSwitch = messagesSwitch;
        this.placesSwitch = placesSwitch;
    }
}
