/*
 * Exposes the views of a members invite section: a QR code image with its layout and text, a
 * loading bar, an error message, share and refresh buttons, and the ScrollView that holds them. A
 * subclass fills these final fields once, and no observed fields are registered with
 * ViewDataBinding.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

public abstract class MembersInviteBinding extends ViewDataBinding {
    public final ProgressBar inviteLoading;
    public final ImageView inviteQrCodeImage;
    public final LinearLayout inviteQrCodeLayout;
    public final TextView inviteQrCodeText;
    public final TextView membersErrorMessage;
    public final MaterialButton shareInviteButton;
    public final ScrollView sectionMembers;
    public final ImageView updateInviteButton;

    /**
     * The ScrollView, passed seventh, becomes sectionMembers; the subclass call must supply the
     * views in exactly this order.
     */
    public MembersInviteBinding(Object obj, View view, ProgressBar progressBar, ImageView imageView, LinearLayout linearLayout, TextView textView, TextView textView2, MaterialButton materialButton, ScrollView scrollView, ImageView imageView2) {
        super(obj, view, 0);
        this.inviteLoading = progressBar;
        this.inviteQrCodeImage = imageView;
        this.inviteQrCodeLayout = linearLayout;
        this.inviteQrCodeText = textView;
        this.membersErrorMessage = textView2;
        this.shareInviteButton = materialButton;
        this.sectionMembers = scrollView;
        this.updateInviteButton = imageView2;
    }
}
