/*
 * Holds final public references to a settings form's views: six switch-and-label pairs, a hint,
 * three inputs, three icons, a save button and a scroll container. The constructor forwards the
 * component and root to ViewDataBinding with zero observed fields, then assigns each of the 21
 * fields once.
 */
package app.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.ViewDataBinding;

public abstract class SettingsFormBindingBase extends ViewDataBinding {
    public final AppCompatButton saveButton;
    public final TextView hintText;
    public final EditText inputOne;
    public final TextView soundLabel;
    public final SwitchCompat enableSwitch;
    public final TextView enableLabel;
    public final SwitchCompat lastSwitch;
    public final TextView lastLabel;
    public final TextView extraLabel;
    public final ScrollView scrollContainer;
    public final SwitchCompat pushSwitch;
    public final TextView pushLabel;
    public final SwitchCompat soundSwitch;
    public final SwitchCompat vibrateSwitch;
    public final TextView vibrateLabel;
    public final SwitchCompat extraSwitch;
    public final ImageView iconOne;
    public final ImageView iconTwo;
    public final ImageView iconThree;
    public final EditText inputTwo;
    public final EditText inputThree;

    /**
     * Parameters come in switch-then-label pairs for enable, push, sound and vibrate, then the
     * other views, ending with the extra and last pairs. All switches are SwitchCompat and all
     * labels TextView, so mixing up pairs still compiles.
     */
    public SettingsFormBindingBase(
            Object component,
            View root,
            SwitchCompat enableSwitch,
            TextView enableLabel,
            SwitchCompat pushSwitch,
            TextView pushLabel,
            SwitchCompat soundSwitch,
            TextView soundLabel,
            SwitchCompat vibrateSwitch,
            TextView vibrateLabel,
            AppCompatButton saveButton,
            ScrollView scrollContainer,
            ImageView iconOne,
            ImageView iconTwo,
            ImageView iconThree,
            TextView hintText,
            EditText inputOne,
            EditText inputTwo,
            EditText inputThree,
            SwitchCompat extraSwitch,
            TextView extraLabel,
            SwitchCompat lastSwitch,
            TextView lastLabel) {

        super(component, root, 0);
        // Assignments follow the parameter order, not the field declaration order above.
        this.enableSwitch = enableSwitch;
        this.enableLabel = enableLabel;
        this.pushSwitch = pushSwitch;
        this.pushLabel = pushLabel;
        this.soundSwitch = soundSwitch;
        this.soundLabel = soundLabel;
        this.vibrateSwitch = vibrateSwitch;
        this.vibrateLabel = vibrateLabel;
        this.saveButton = saveButton;
        this.scrollContainer = scrollContainer;
        this.iconOne = iconOne;
        this.iconTwo = iconTwo;
        this.iconThree = iconThree;
        this.hintText = hintText;
        this.inputOne = inputOne;
        this.inputTwo = inputTwo;
        this.inputThree = inputThree;
        this.extraSwitch = extraSwitch;
        this.extraLabel = extraLabel;
        this.lastSwitch = lastSwitch;
        this.lastLabel = lastLabel;
    }
}
