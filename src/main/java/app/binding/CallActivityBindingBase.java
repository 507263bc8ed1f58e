/*
 * Holds final public references to the call screen's views, each assigned once by the constructor
 * and then read directly by callers. A subclass casts the views out of its mapped bindings array
 * and passes them here in parameter order. The constructor forwards the binding component and root
 * to ViewDataBinding with zero observed fields before storing each view. The class is abstract, so
 * the dirty-flag methods come from the subclass.
 */
package app.binding;

import ai.myfamily.android.core.utils.slidinguppanel.SlidingUpPanelLayout;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import org.webrtc.SurfaceViewRenderer;

public abstract class CallActivityBindingBase extends ViewDataBinding {
    public final ImageView acceptVideoBtn;
    public final LinearLayout addGroupCallLayout;
    public final ImageView addUserBtn;
    public final ImageView allUsersCall;
    public final ImageView bigCallBtn;
    public final ImageView callBtn;
    public final TextView callTime;
    public final ImageView cancelVideoBtn;
    public final ImageView childImg;
    public final TextView connectedStateText;
    public final ImageView inCallBtn;
    public final RecyclerView inCallMembersRv;
    public final LinearLayout inGroupCallLayout;
    /**
     * WebRTC renderer filled from slot 11 (local_view) in CallActivityBinding. remoteView below
     * comes from slot 2.
     */
    public final SurfaceViewRenderer localView;
    public final LinearLayout localViewContainer;
    /**
     * Slot 0 of the bindings array, the layout root. CallActivityBinding clears its plain tag
     * during construction.
     */
    public final RelativeLayout rootLayout;
    public final RecyclerView membersRv;
    public final ImageView micBtn;
    public final ImageView peerMicState;
    public final ImageView rejectCallBtn;
    public final SurfaceViewRenderer remoteView;
    public final LinearLayout reqVideoLayout;
    /**
     * Slot 1 in CallActivityBinding, typed as the SlidingUpPanelLayout from
     * core.utils.slidinguppanel.
     */
    public final SlidingUpPanelLayout slidingUpPanel;
    public final ImageView speakerBtn;
    public final ImageView userAvatar;
    public final LinearLayout userAvatarLayout;
    public final TextView userName;
    public final RelativeLayout userProfileLayout;
    public final ImageView videoBtn;
    public final ImageView videoSwitch;

    /**
     * Many neighbouring parameters share a type, such as the ImageViews addUserBtn, allUsersCall,
     * bigCallBtn and callBtn. Passing views in the wrong order still compiles and only shows up as
     * the wrong view behind a field.
     */
    public CallActivityBindingBase(
            Object bindingComponent,
            View view,
            ImageView acceptVideoBtn,
            LinearLayout addGroupCallLayout,
            ImageView addUserBtn,
            ImageView allUsersCall,
            ImageView bigCallBtn,
            ImageView callBtn,
            TextView callTime,
            ImageView cancelVideoBtn,
            ImageView childImg,
            TextView connectedStateText,
            ImageView inCallBtn,
            RecyclerView inCallMembersRv,
            LinearLayout inGroupCallLayout,
            SurfaceViewRenderer localView,
            LinearLayout localViewContainer,
            RelativeLayout rootLayout,
            RecyclerView membersRv,
            ImageView micBtn,
            ImageView peerMicState,
            ImageView rejectCallBtn,
            SurfaceViewRenderer remoteView,
            LinearLayout reqVideoLayout,
            SlidingUpPanelLayout slidingUpPanel,
            ImageView speakerBtn,
            ImageView userAvatar,
            LinearLayout userAvatarLayout,
            TextView userName,
            RelativeLayout userProfileLayout,
            ImageView videoBtn,
            ImageView videoSwitch
    ) {

        // The 0 is the count of observed local fields, which matches the subclass's onFieldChange
        // never reacting. The language requires super to run before any field assignment.
        super(bindingComponent, view, 0);
        // Each final field is set exactly once here. A new view needs a field, a parameter and an
        // assignment, plus the matching cast argument in CallActivityBinding.
        this.acceptVideoBtn = acceptVideoBtn;
        this.addGroupCallLayout = addGroupCallLayout;
        this.addUserBtn = addUserBtn;
        this.allUsersCall = allUsersCall;
        this.bigCallBtn = bigCallBtn;
        this.callBtn = callBtn;
        this.callTime = callTime;
        this.cancelVideoBtn = cancelVideoBtn;
        this.childImg = childImg;
        this.connectedStateText = connectedStateText;
        this.inCallBtn = inCallBtn;
        this.inCallMembersRv = inCallMembersRv;
        this.inGroupCallLayout = inGroupCallLayout;
        this.localView = localView;
        this.localViewContainer = localViewContainer;
        this.rootLayout = rootLayout;
        this.membersRv = membersRv;
        this.micBtn = micBtn;
        this.peerMicState = peerMicState;
        this.rejectCallBtn = rejectCallBtn;
        this.remoteView = remoteView;
        this.reqVideoLayout = reqVideoLayout;
        this.slidingUpPanel = slidingUpPanel;
        this.speakerBtn = speakerBtn;
        this.userAvatar = userAvatar;
        this.userAvatarLayout = userAvatarLayout;
        this.userName = userName;
        this.userProfileLayout = userProfileLayout;
        this.videoBtn = videoBtn;
        this.videoSwitch = videoSwitch;
    }
}
