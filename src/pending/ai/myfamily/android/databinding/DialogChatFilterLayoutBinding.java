/*
 * Holds the views of a filter dialog: four SwitchCompat toggles, a label, a close image and an
 * apply button. The constructor stores each one once in a public final field. A subclass supplies
 * them after locating them in the inflated tree, and zero observed local fields are declared to
 * the base class.
 */
package ai.myfamily.android.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class DialogChatFilterLayoutBinding extends ViewDataBinding {

    public final AppCompatButton applyButton;

    public final SwitchCompat audioSwitch;

    public final ImageView closeImage;

    public final SwitchCompat enableSwitch;

    public final TextView labelText;

    public final SwitchCompat notifySwitch;

    public final SwitchCompat videoSwitch;

    /**
     * The argument order is the contract with the subclass, whose casts pick views by slot
     * position.
     */
    public DialogChatFilterLayoutBinding(DataBindingComponent _bindingComponent, View _root,
        SwitchCompat enableSwitch, TextView labelText, ImageView closeImage, AppCompatButton applyButton,
        SwitchCompat audioSwitch, SwitchCompat videoSwitch, SwitchCompat notifySwitch) {
        super(_bindingComponent, _root, 0);
        this.enableSwitch = enableSwitch;
        this.labelText = labelText;
        this.closeImage = closeImage;
        this.applyButton = applyButton;
        this.audioSwitch = audioSwitch;
        this.videoSwitch = videoSwitch;
        this.notifySwitch = notifySwitch;
    }
}
