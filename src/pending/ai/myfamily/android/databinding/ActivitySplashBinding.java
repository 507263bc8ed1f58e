/*
 * Declares typed view references for a splash-style screen built on ViewDataBinding: a logo image,
 * a progress bar, a checkbox, two Material buttons, four text views and a linear layout. A
 * subclass finds the views in the inflated tree and hands them to the constructor, which stores
 * each one in a public final field that callers read directly. The base class is given zero as its
 * count of observed local fields.
 */
package ai.myfamily.android.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

public abstract class ActivitySplashBinding extends ViewDataBinding {

    public final AppCompatCheckBox agreeCheckBox;

    public final LinearLayout contentLayout;

    public final TextView footerText;

    public final ImageView logoImage;

    public final TextView messageText;

    public final ProgressBar loadingBar;

    public final MaterialButton primaryButton;

    public final MaterialButton secondaryButton;

    public final TextView subtitleText;

    public final TextView titleText;

    /**
     * The parameter order differs from the field declaration order, so a subclass must pass views
     * in exactly this order.
     */
    public ActivitySplashBinding(DataBindingComponent _bindingComponent, View _root,
        ImageView logoImage, AppCompatCheckBox agreeCheckBox, MaterialButton primaryButton,
        LinearLayout contentLayout, ProgressBar loadingBar, MaterialButton secondaryButton,
        TextView titleText, TextView subtitleText, TextView messageText, TextView footerText) {
        super(_bindingComponent, _root, 0);
        this.logoImage = logoImage;
        this.agreeCheckBox = agreeCheckBox;
        this.primaryButton = primaryButton;
        this.contentLayout = contentLayout;
        this.loadingBar = loadingBar;
        this.secondaryButton = secondaryButton;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.messageText = messageText;
        this.footerText = footerText;
    }
}
