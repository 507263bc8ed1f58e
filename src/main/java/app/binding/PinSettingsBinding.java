/*
 * Keeps final references to the views of a pin settings screen. These are edit texts for the pin,
 * the epin and an email, a switch and a layout for the epin, status texts, images, a button and
 * the scroll view. A subclass finds the views and passes them to the constructor, which stores
 * them as given, and the fields never change afterwards.
 */
package app.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;

import com.google.android.material.switchmaterial.SwitchMaterial;

public abstract class PinSettingsBinding extends androidx.databinding.ViewDataBinding
{

    public final EditText epinEditText;
    public final SwitchMaterial epinSwitch;
    public final ImageView epinPassImage;
    public final LinearLayout epinLayout;
    public final AppCompatButton pinOnButton;
    public final ScrollView scrollView;
    public final ImageView emailRestoreImage;
    public final ImageView pinPassImage;
    public final TextView pinLabelStatus;
    public final EditText emailEditText;
    public final EditText pinEditText;
    public final TextView epinStatusText;
    public final TextView pinStatusText;

    /**
     * Several parameters share a type, such as the three EditText ones, so the caller's argument
     * order is the only thing that ties each view to its field.
     */
    public PinSettingsBinding(Object obj, View view, EditText epinEditText, SwitchMaterial epinSwitch, ImageView epinPassImage, LinearLayout epinLayout, AppCompatButton pinOnButton, ScrollView scrollView, ImageView emailRestoreImage, ImageView pinPassImage, TextView pinLabelStatus, EditText emailEditText, EditText pinEditText, TextView epinStatusText, TextView pinStatusText)
    {
        super(obj, view, 0);
        this.epinEditText = epinEditText;
        this.epinSwitch = epinSwitch;
        this.epinPassImage = epinPassImage;
        this.epinLayout = epinLayout;
        this.pinOnButton = pinOnButton;
        this.scrollView = scrollView;
        this.emailRestoreImage = emailRestoreImage;
        this.pinPassImage = pinPassImage;
        this.pinLabelStatus = pinLabelStatus;
        this.emailEditText = emailEditText;
        this.pinEditText = pinEditText;
        this.epinStatusText = epinStatusText;
        this.pinStatusText = pinStatusText;
    }
}
