/*
 * Declares the typed view references of a call screen. These are front and back camera buttons
 * with their progress bars, a WebRTC renderer for the remote video, a sliding-up panel, avatar,
 * name and child image views, and status and error texts. A subclass supplies the views once
 * through the constructor, and the fields never change after that.
 */
package app.binding;

import ai.myfamily.android.core.utils.slidinguppanel.SlidingUpPanelLayout;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;

import org.webrtc.SurfaceViewRenderer;

public abstract class CallScreenBinding extends ViewDataBinding {
    public final ImageView babyPhone;
    public final ImageView backCamera;
    public final ProgressBar backLoading;
    public final TextView callTime;
    public final ImageView childImage;
    public final ImageView connectIosStatus;
    public final TextView connectedStateText;
    public final ImageView frontCamera;
    public final ProgressBar frontLoading;
    public final TextView iosError;
    public final CoordinatorLayout root;
    public final SurfaceViewRenderer remoteView;
    public final SlidingUpPanelLayout slidingUpPanel;
    public final ImageView speakerPhoneButton;
    public final ImageView userAvatar;
    public final TextView userName;
    public final RelativeLayout userProfileLayout;

    /**
     * Parameters follow the alphabetical order of the field names, not the layout order, so a
     * subclass must pass each view in this sequence; for example, the first ImageView becomes
     * babyPhone and the second becomes backCamera.
     */
    public CallScreenBinding(Object obj, View view, ImageView imageView, ImageView imageView2, ProgressBar progressBar, TextView textView, ImageView imageView3, ImageView imageView4, TextView textView2, ImageView imageView5, ProgressBar progressBar2, TextView textView3, CoordinatorLayout coordinatorLayout, SurfaceViewRenderer surfaceViewRenderer, SlidingUpPanelLayout slidingUpPanelLayout, ImageView imageView6, ImageView imageView7, TextView textView4, RelativeLayout relativeLayout) {
        // The trailing 0 tells ViewDataBinding that this binding observes no fields, which fits a
        // subclass whose onFieldChange always returns false.
        super(obj, view, 0);
        this.babyPhone = imageView;
        this.backCamera = imageView2;
        this.backLoading = progressBar;
        this.callTime = textView;
        this.childImage = imageView3;
        this.connectIosStatus = imageView4;
        this.connectedStateText = textView2;
        this.frontCamera = imageView5;
        this.frontLoading = progressBar2;
        this.iosError = textView3;
        this.root = coordinatorLayout;
        this.remoteView = surfaceViewRenderer;
        this.slidingUpPanel = slidingUpPanelLayout;
        this.speakerPhoneButton = imageView6;
        this.userAvatar = imageView7;
        this.userName = textView4;
        this.userProfileLayout = relativeLayout;
    }
}
