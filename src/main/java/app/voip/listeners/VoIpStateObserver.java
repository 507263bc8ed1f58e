/*
 * Feeds values from androidx Observer streams into VoIpActivity. One Observer class serves many
 * streams: the kind given at construction picks which of nineteen handlers each onChanged value
 * goes to, cast to that handler's type. Handlers write shared fields on the activity, such as
 * callState, isGroupCall, peerCount, pendingCount, mediaState and lastCallState, and restyle its
 * bound views. Several handlers read fields that others write, so what they show depends on
 * arrival order. The call-state handler sets callState, which the video-request and send-video
 * handlers test. The user-list handler sets isGroupCall and peerCount, which the call-state,
 * send-video and peer-info handlers use.
 */
package app.voip.listeners;

import ai.myfamily.android.R;
import ai.myfamily.android.core.model.AbstractUser;
import ai.myfamily.android.core.voip.VoipMediaState;
import ai.myfamily.android.core.voip.VoipPeerInfo;
import ai.myfamily.android.view.activities.voip.VoIpActivity;

import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.os.PowerManager;
import android.util.Log;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.Observer;

import app.common.NotificationHelper;

import model.ConnectionState;
import model.TextResource;

import ai.myfamily.android.core.utils.slidinguppanel.SlidingUpPanelLayout.PanelState;

import app.calendar.ColorSchemeHelper;

import app.util2.AppUtils;

import java.util.ArrayList;
import java.util.List;

public final class VoIpStateObserver implements Observer {
    /**
     * Activity whose fields and views every handler reads and writes.
     */
    private final VoIpActivity activity;
    /**
     * Selects the handler: 0 to 17 each map to their own handler, and any other value, negative
     * ones included, falls to onChanged18, which expects a Boolean.
     */
    private final int kind;

    @Override
    public final void onChanged(Object obj) {
        // A value of the wrong type for this kind fails with ClassCastException at the cast,
        // before any handler code runs; a null Boolean fails later, when the handler unboxes it.
        switch (this.kind) {
            case 0:
                onChanged0((ConnectionState) obj);
                return;
            case 1:
                onChanged1((Boolean) obj);
                return;
            case 2:
                onChanged2((Boolean) obj);
                return;
            case 3:
                onChanged3((Boolean) obj);
                return;
            case 4:
                onChanged4((Boolean) obj);
                return;
            case 5:
                onChanged5((TextResource) obj);
                return;
            case 6:
                onChanged6((Boolean) obj);
                return;
            case 7:
                onChanged7((String) obj);
                return;
            case 8:
                onChanged8((Boolean) obj);
                return;
            case 9:
                onChanged9((String) obj);
                return;
            case 10:
                onChanged10((String) obj);
                return;
            case 11:
                onChanged11((AbstractUser) obj);
                return;
            case 12:
                onChanged12((List) obj);
                return;
            case 13:
                onChanged13((List<VoipPeerInfo>) obj);
                return;
            case 14:
                onChanged14((VoipMediaState) obj);
                return;
            case 15:
                onChanged15((Boolean) obj);
                return;
            case 16:
                onChanged16((Boolean) obj);
                return;
            case 17:
                onChanged17((Boolean) obj);
                return;
            default:
                onChanged18((Boolean) obj);
                return;
        }
    }

    /**
     * The id must match the stream this observer is registered on, since onChanged picks the cast
     * and handler by it alone.
     */
    public VoIpStateObserver(VoIpActivity activity, int id) {
        this.kind = id;
        this.activity = activity;
    }

    /**
     * Ends the call flow on true; false does nothing, so a later true is still acted on.
     */
    private void onChanged18(Boolean shouldFinish) {
        int i = VoIpActivity.defaultMode;
        this.activity.getClass();
        if (shouldFinish.booleanValue()) {
            this.activity.stopCallFlow();
        }
    }

    /**
     * On true, switches video on outright if a camera request was pending, otherwise flips the
     * current video setting; false does nothing.
     */
    private void onChanged17(Boolean available) {
        int i = VoIpActivity.defaultMode;
        VoIpActivity activity = this.activity;
        if (available) {
            if (activity.pendingCameraRequest) {
                activity.peerViewModel.setVideoEnabled(true);
            } else {
                activity.peerViewModel.toggleVideo();
            }
        }
    }

    /**
     * Shows the video-request row only while the call is ACTIVE and the value is true; in every
     * other case it is GONE and takes no layout space.
     */
    private void onChanged16(Boolean speaking) {
        this.activity.binding.reqVideoLayout.setVisibility(this.activity.callState == ConnectionState.ACTIVE && speaking.booleanValue() ? View.VISIBLE : View.GONE);
    }

    /**
     * Only refreshes the mic button; the value itself is neither stored nor read here.
     */
    private void onChanged15(Boolean video) {
        int i = VoIpActivity.defaultMode;
        this.activity.updateMicButton();
    }

    /**
     * The field is assigned before both refresh calls, so any read of mediaState inside them sees
     * this value.
     */
    private void onChanged14(VoipMediaState mediaState) {
        this.activity.mediaState = mediaState;
        this.activity.updateMicButton();
        this.activity.updateVideoVisibility();
    }

    /**
     * Receives the full peer-info list: stores its size as pendingCount, hands a reordered copy to
     * the participants adapter, then sets the add/remove icon and the in-call button from the
     * pending-login count.
     */
    private void onChanged13(List<VoipPeerInfo> peerInfo) {
        VoIpActivity activity = this.activity;
        activity.getClass();
        activity.pendingCount = peerInfo.size();
        // Reordering works on a copy, so the list the stream delivered keeps its order.
        ArrayList arrayList = new ArrayList(peerInfo);
        int i3 = 0;
        // Moves CONNECTED peers to the front in their original order. Because each one is removed
        // at i4 and inserted at i3 no later than i4, the size stays fixed and index i4 + 1 still
        // holds the next unvisited entry. Example: [A, B(connected), C(connected)] becomes [B, A,
        // C] and then [B, C, A].
        for (int i4 = 0; i4 < arrayList.size(); i4++) {
            if (((VoipPeerInfo) arrayList.get(i4)).state == VoipPeerInfo.VoipPeerState.CONNECTED) {
                VoipPeerInfo voipPeerInfo = (VoipPeerInfo) arrayList.get(i4);
                arrayList.remove(i4);
                arrayList.add(i3, voipPeerInfo);
                i3++;
            }
        }
        activity.participantsAdapter.users = arrayList;
        // A fresh copy of the pending logins, so later changes to the view model's set do not show
        // up in the adapter until the next update.
        activity.participantsAdapter.selectedLogins = new ArrayList(activity.peerViewModel.pendingPeerLogins);
        activity.participantsAdapter.notifyDataSetChanged();
        if (activity.peerViewModel.allPeerInfos.getValue() != null) {
            ((List) activity.peerViewModel.allPeerInfos.getValue()).size();
        }
        // Minus when every peer is already in the call or pending (pendingCount at most pending +
        // peerCount), or when pending + peerCount reaches 7; plus otherwise. Example: peerCount 2,
        // 1 pending, 5 infos gives 5 > 3 and 3 < 7, so plus; peerCount 4 with 3 pending reaches 7,
        // so minus.
        activity.binding.allUsersCall.setImageResource((activity.pendingCount <= activity.peerViewModel.pendingPeerLogins.size() + activity.peerCount || activity.peerCount + activity.peerViewModel.pendingPeerLogins.size() >= 7) ? R.drawable.minus_icon : R.drawable.plus_icon);
        // With no pending logins the in-call button is grey and disabled; otherwise it is green
        // and enabled.
        if (activity.peerViewModel.pendingPeerLogins.isEmpty()) {
            ((GradientDrawable) activity.binding.inCallBtn.getBackground()).setStroke(AppUtils.dpToPx(activity, 1.5d), ContextCompat.getColor(activity, R.color.Gray));
            activity.binding.inCallBtn.setColorFilter(ContextCompat.getColor(activity, R.color.Gray));
            activity.binding.inCallBtn.setEnabled(false);
            return;
        }
        ((GradientDrawable) activity.binding.inCallBtn.getBackground()).setStroke(AppUtils.dpToPx(activity, 1.5d), ContextCompat.getColor(activity, R.color.task_green2));
        activity.binding.inCallBtn.setColorFilter(ContextCompat.getColor(activity, R.color.task_green2));
        activity.binding.inCallBtn.setEnabled(true);
    }

    /**
     * Takes the current call users: their count becomes peerCount and isGroupCall is set from it
     * before the mic button refresh and the layout switch that depend on it.
     */
    private void onChanged12(List users) {
        int i = VoIpActivity.defaultMode;
        VoIpActivity activity = this.activity;
        activity.getClass();
        activity.peerCount = users.size();
        // True for a list of zero or one user, false for two or more.
        activity.isGroupCall = !(users.size() > 1);
        activity.updateMicButton();
        // When isGroupCall is true, the single-user name and avatar show and the group layout is
        // removed; otherwise the group layout shows and name and avatar go INVISIBLE, keeping
        // their space.
        if (activity.isGroupCall) {
            activity.binding.inGroupCallLayout.setVisibility(View.GONE);
            activity.binding.userName.setVisibility(View.VISIBLE);
            activity.binding.userAvatarLayout.setVisibility(View.VISIBLE);
        } else {
            activity.binding.inGroupCallLayout.setVisibility(View.VISIBLE);
            activity.binding.userName.setVisibility(View.INVISIBLE);
            activity.binding.userAvatarLayout.setVisibility(View.INVISIBLE);
        }
        activity.peersAdapter.users = users;
        activity.peersAdapter.notifyDataSetChanged();
    }

    private void onChanged11(AbstractUser user) {
        int i = VoIpActivity.defaultMode;
        this.activity.bindPeerInfo(user);
    }

    /**
     * The value is shown as is; visibility of this view is set by the call-state handler.
     */
    private void onChanged10(String title) {
        this.activity.binding.callTime.setText(title);
    }

    /**
     * Stores the call id on the activity only; nothing on screen changes.
     */
    private void onChanged9(String message) {
        this.activity.callId = message;
    }

    /**
     * Showing the add-to-group layout leaves controlsShown as it is; hiding it also clears
     * controlsShown.
     */
    private void onChanged8(Boolean visible) {
        this.activity.binding.addGroupCallLayout.setVisibility(visible.booleanValue() ? View.VISIBLE : View.GONE);
        if (visible.booleanValue()) {
            return;
        }
        this.activity.controlsShown = false;
    }

    private void onChanged7(String message) {
        int i = VoIpActivity.defaultMode;
        VoIpActivity activity = this.activity;
        activity.getClass();
        // TextUtils.isEmpty is true for null and "", so neither shows a toast.
        if (TextUtils.isEmpty(message)) {
            return;
        }
        // The toast shows the received text on one line and the busy status text on the next.
        Toast.makeText(activity, String.format("%s\n%s", message, activity.getResources().getString(R.string.a_voip_status_txt_busy)), Toast.LENGTH_LONG).show();
    }

    /**
     * Expanding animates the three controls back to zero offset and opens the panel. Collapsing
     * slides addUserBtn and callTime 106 dp right and videoSwitch 106 dp left, then collapses the
     * panel.
     */
    private void onChanged6(Boolean expand) {
        int i = VoIpActivity.defaultMode;
        VoIpActivity activity = this.activity;
        activity.getClass();
        if (expand.booleanValue()) {
            activity.binding.addUserBtn.animate().translationX(0.0f).setInterpolator(new LinearInterpolator()).start();
            activity.binding.callTime.animate().translationX(0.0f).setInterpolator(new LinearInterpolator()).start();
            activity.binding.videoSwitch.animate().translationX(0.0f).setInterpolator(new LinearInterpolator()).start();
            activity.binding.slidingUpPanel.setPanelState(PanelState.EXPANDED);
            return;
        }
        activity.binding.addUserBtn.animate().translationX(AppUtils.dpToPx(activity, 106.0d)).setInterpolator(new LinearInterpolator()).start();
        activity.binding.callTime.animate().translationX(AppUtils.dpToPx(activity, 106.0d)).setInterpolator(new LinearInterpolator()).start();
        activity.binding.videoSwitch.animate().translationX(AppUtils.dpToPx(activity, -106.0d)).setInterpolator(new LinearInterpolator()).start();
        activity.binding.slidingUpPanel.setPanelState(PanelState.COLLAPSED);
    }

    /**
     * Maps the status enum to the connected-state text; a null value throws NullPointerException
     * at the switch.
     */
    private void onChanged5(TextResource textResource) {
        int i = VoIpActivity.defaultMode;
        VoIpActivity activity = this.activity;
        activity.getClass();
        switch (textResource) {
            case TXT_AUDIO:
                activity.binding.connectedStateText.setText(R.string.a_voip_status_txt_audio);
                return;
            case TXT_VIDEO:
                activity.binding.connectedStateText.setText(R.string.a_voip_status_txt_video);
                return;
            // TXT_CONNECTING uses the user-connecting string, while TXT_CALLING below uses the
            // plain connecting string.
            case TXT_CONNECTING:
                activity.binding.connectedStateText.setText(R.string.a_voip_status_txt_user_connecting);
                return;
            case TXT_CALLING:
                activity.binding.connectedStateText.setText(R.string.a_voip_status_txt_connecting);
                return;
            case TXT_INCOMING:
                activity.binding.connectedStateText.setText(R.string.a_voip_status_txt_incoming);
                return;
            case TXT_REFUSED:
                activity.binding.connectedStateText.setText(R.string.a_voip_status_txt_refused);
                return;
            case TXT_ENDED:
                activity.binding.connectedStateText.setText(R.string.a_voip_status_txt_ended);
                return;
            case TXT_BUSY:
                activity.binding.connectedStateText.setText(R.string.a_voip_status_txt_busy);
                return;
            case TXT_BLANK:
                activity.binding.connectedStateText.setText("");
                return;
            // Any other constant leaves the current text unchanged.
            default:
                return;
        }
    }

    private void onChanged4(Boolean front) {
        int i = VoIpActivity.defaultMode;
        VoIpActivity activity = this.activity;
        activity.getClass();
        NotificationHelper.log(Log.DEBUG, "VoIpActivity", "getFrontFacing: " + front);
        // The icon shows which camera is in use: front for true, back for false.
        activity.binding.videoSwitch.setImageResource(front.booleanValue() ? R.drawable.ic_baby_camera_front : R.drawable.ic_baby_camera_back);
    }

    /**
     * Records whether local video is sent, restyles the video button in the theme colour when on
     * or grey when off, and decides whether the camera switch and local preview show.
     */
    private void onChanged3(Boolean videoEnabled) {
        int i = VoIpActivity.defaultMode;
        VoIpActivity activity = this.activity;
        activity.getClass();
        NotificationHelper.log(Log.DEBUG, "VoIpActivity", "getSendVideo: " + videoEnabled);
        activity.peerVideoActive = videoEnabled;
        activity.updateVideoVisibility();
        activity.binding.videoBtn.setImageResource(videoEnabled.booleanValue() ? R.drawable.ic_voip_video_enabled : R.drawable.ic_voip_video_disabled);
        ((GradientDrawable) activity.binding.videoBtn.getBackground()).setStroke(AppUtils.dpToPx(activity, 1.5d), videoEnabled.booleanValue() ? ColorSchemeHelper.getThemeColor(activity) : ContextCompat.getColor(activity, R.color.Gray));
        activity.binding.videoBtn.setColorFilter(videoEnabled.booleanValue() ? ColorSchemeHelper.getThemeColor(activity) : ContextCompat.getColor(activity, R.color.Gray));
        // The camera switch and local preview can show only while the call is ACTIVE and
        // isGroupCall is true, and then only with video on; otherwise both are GONE.
        if (activity.callState != ConnectionState.ACTIVE || !activity.isGroupCall) {
            activity.binding.videoSwitch.setVisibility(View.GONE);
            activity.binding.localViewContainer.setVisibility(View.GONE);
        } else {
            activity.binding.videoSwitch.setVisibility(videoEnabled.booleanValue() ? View.VISIBLE : View.GONE);
            activity.binding.localViewContainer.setVisibility(videoEnabled.booleanValue() ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Restyles the speaker button in the theme colour when on or grey when off, and stores the
     * value in isVideoSuspended.
     */
    private void onChanged2(Boolean speakerOn) {
        int i = VoIpActivity.defaultMode;
        VoIpActivity activity = this.activity;
        activity.getClass();
        NotificationHelper.log(Log.DEBUG, "VoIpActivity", "getSpeakerphoneOn: " + speakerOn);
        activity.isVideoSuspended = speakerOn;
        activity.binding.speakerBtn.setImageResource(speakerOn.booleanValue() ? R.drawable.ic_voip_sound_enabled : R.drawable.ic_voip_sound_disabled);
        ((GradientDrawable) activity.binding.speakerBtn.getBackground()).setStroke(AppUtils.dpToPx(activity, 1.5d), speakerOn.booleanValue() ? ColorSchemeHelper.getThemeColor(activity) : ContextCompat.getColor(activity, R.color.Gray));
        activity.binding.speakerBtn.setColorFilter(speakerOn.booleanValue() ? ColorSchemeHelper.getThemeColor(activity) : ContextCompat.getColor(activity, R.color.Gray));
        // Turning the speaker on releases any held wake lock; the field is nulled so a second true
        // does not release it again.
        if (speakerOn.booleanValue()) {
            PowerManager.WakeLock wakeLock = activity.wakeLock;
            if (wakeLock != null) {
                wakeLock.release();
                activity.wakeLock = null;
            }
        }
    }

    /**
     * The mic button is grey while audio is sent and red while it is not, the reverse of the
     * speaker and video buttons.
     */
    private void onChanged1(Boolean audioEnabled) {
        int i = VoIpActivity.defaultMode;
        VoIpActivity activity = this.activity;
        activity.getClass();
        NotificationHelper.log(Log.DEBUG, "VoIpActivity", "getSendAudio: " + audioEnabled);
        activity.binding.micBtn.setImageResource(audioEnabled.booleanValue() ? R.drawable.ic_voip_mic_enabled : R.drawable.ic_voip_mic_disabled);
        ((GradientDrawable) activity.binding.micBtn.getBackground()).setStroke(AppUtils.dpToPx(activity, 1.5d), audioEnabled.booleanValue() ? ContextCompat.getColor(activity, R.color.Gray) : ContextCompat.getColor(activity, R.color.task_red));
        activity.binding.micBtn.setColorFilter(audioEnabled.booleanValue() ? ContextCompat.getColor(activity, R.color.Gray) : ContextCompat.getColor(activity, R.color.task_red));
    }

    /**
     * Applies a new call state: stores it, refreshes mic and video, restyles the call controls for
     * that state, then handles teardown on INACTIVE.
     */
    private void onChanged0(ConnectionState state) {
        int i = VoIpActivity.defaultMode;
        VoIpActivity activity = this.activity;
        NotificationHelper.log(Log.DEBUG, "VoIpActivity", "getCallState: old - " + activity.callState + ", new - " + state + ", isAutoClose - " + activity.hasCallId);
        // Captured before callState is overwritten, so a repeated INACTIVE can be told apart from
        // a fresh one.
        boolean alreadyStopped = activity.callState == ConnectionState.INACTIVE;
        activity.callState = state;
        // An incoming call clears any pending group-call flag.
        if (state == ConnectionState.CONNECTING_INCOMING) {
            activity.peerViewModel.groupCallPending.setValue(Boolean.FALSE);
        }
        activity.updateMicButton();
        activity.updateVideoVisibility();
        // Cases are the ordinals of the current call state.
        switch (activity.callState.ordinal()) {
            case 1:
            case 3:
            case 4:
                // Stream 0 is AudioManager.STREAM_VOICE_CALL, so the volume keys adjust call
                // volume here.
                activity.setVolumeControlStream(0);
                ((GradientDrawable) activity.binding.callBtn.getBackground()).setStroke(AppUtils.dpToPx(activity, 1.5d), ContextCompat.getColor(activity, R.color.task_red));
                activity.binding.callBtn.setColorFilter(ContextCompat.getColor(activity, R.color.task_red));
                activity.binding.callBtn.setImageResource(R.drawable.ic_voip_hangup);
                activity.binding.inGroupCallLayout.setVisibility(activity.isGroupCall ? View.GONE : View.VISIBLE);
                activity.binding.userAvatarLayout.setVisibility(activity.isGroupCall ? View.VISIBLE : View.GONE);
                activity.binding.callTime.setVisibility(View.INVISIBLE);
                activity.binding.reqVideoLayout.setVisibility(View.INVISIBLE);
                activity.binding.videoSwitch.setVisibility(View.GONE);
                activity.binding.rejectCallBtn.setVisibility(View.GONE);
                activity.binding.connectedStateText.setVisibility(View.VISIBLE);
                activity.binding.speakerBtn.setVisibility(View.VISIBLE);
                activity.binding.micBtn.setVisibility(View.VISIBLE);
                activity.binding.videoBtn.setVisibility(View.VISIBLE);
                activity.binding.callBtn.setVisibility(View.VISIBLE);
                activity.binding.bigCallBtn.setVisibility(View.INVISIBLE);
                // Cancels a pending timeoutRunnable posted by the default branch, so it cannot
                // fire after the state has moved on.
                activity.mainHandler.removeCallbacks(activity.timeoutRunnable);
                break;
            // Same layout as the cases above except that the call timer is visible and the
            // video-request row and camera switch are left as they are.
            case 0:
                activity.setVolumeControlStream(0);
                ((GradientDrawable) activity.binding.callBtn.getBackground()).setStroke(AppUtils.dpToPx(activity, 1.5d), ContextCompat.getColor(activity, R.color.task_red));
                activity.binding.callBtn.setColorFilter(ContextCompat.getColor(activity, R.color.task_red));
                activity.binding.callBtn.setImageResource(R.drawable.ic_voip_hangup);
                activity.binding.inGroupCallLayout.setVisibility(activity.isGroupCall ? View.GONE : View.VISIBLE);
                activity.binding.userAvatarLayout.setVisibility(activity.isGroupCall ? View.VISIBLE : View.GONE);
                activity.binding.callTime.setVisibility(View.VISIBLE);
                activity.binding.rejectCallBtn.setVisibility(View.GONE);
                activity.binding.connectedStateText.setVisibility(View.VISIBLE);
                activity.binding.speakerBtn.setVisibility(View.VISIBLE);
                activity.binding.micBtn.setVisibility(View.VISIBLE);
                activity.binding.videoBtn.setVisibility(View.VISIBLE);
                activity.binding.callBtn.setVisibility(View.VISIBLE);
                activity.binding.bigCallBtn.setVisibility(View.INVISIBLE);
                activity.mainHandler.removeCallbacks(activity.timeoutRunnable);
                break;
            default:
                // Integer.MIN_VALUE is AudioManager.USE_DEFAULT_STREAM_TYPE, handing the volume
                // keys back to the system default.
                activity.setVolumeControlStream(Integer.MIN_VALUE);
                ((GradientDrawable) activity.binding.callBtn.getBackground()).setStroke(AppUtils.dpToPx(activity, 1.5d), ContextCompat.getColor(activity, R.color.task_green2));
                activity.binding.callBtn.setColorFilter(ContextCompat.getColor(activity, R.color.task_green2));
                activity.binding.callBtn.setImageResource(R.drawable.ic_voip_answer);
                activity.binding.userAvatarLayout.setVisibility(View.VISIBLE);
                activity.binding.callTime.setVisibility(View.INVISIBLE);
                activity.binding.inGroupCallLayout.setVisibility(View.GONE);
                activity.binding.reqVideoLayout.setVisibility(View.INVISIBLE);
                activity.binding.videoSwitch.setVisibility(View.GONE);
                // The reject button shows only for an incoming call; the green button then acts as
                // answer.
                activity.binding.rejectCallBtn.setVisibility(activity.callState == ConnectionState.CONNECTING_INCOMING ? View.VISIBLE : View.GONE);
                if (activity.callState != ConnectionState.CONNECTING_INCOMING) {
                    // Reads lastCallState before it is updated below. If a call was under way, the
                    // controls hide and timeoutRunnable runs after 5000 ms; coming from INACTIVE,
                    // the controls are reset instead.
                    if (activity.lastCallState != ConnectionState.INACTIVE) {
                        activity.binding.speakerBtn.setVisibility(View.INVISIBLE);
                        activity.binding.micBtn.setVisibility(View.INVISIBLE);
                        activity.binding.videoBtn.setVisibility(View.INVISIBLE);
                        activity.binding.callBtn.setVisibility(View.INVISIBLE);
                        activity.binding.bigCallBtn.setVisibility(View.INVISIBLE);
                        activity.mainHandler.postDelayed(activity.timeoutRunnable, 5000L);
                    } else {
                        activity.resetControlsVisibility();
                    }
                } else {
                    // For an incoming call every control is shown and any pending timeout is
                    // cancelled.
                    activity.binding.connectedStateText.setVisibility(View.VISIBLE);
                    activity.binding.speakerBtn.setVisibility(View.VISIBLE);
                    activity.binding.micBtn.setVisibility(View.VISIBLE);
                    activity.binding.videoBtn.setVisibility(View.VISIBLE);
                    activity.binding.callBtn.setVisibility(View.VISIBLE);
                    activity.binding.bigCallBtn.setVisibility(View.INVISIBLE);
                    activity.mainHandler.removeCallbacks(activity.timeoutRunnable);
                }
                break;
        }
        // Updated only after the switch, because the default branch needs the previous state.
        activity.lastCallState = activity.callState;
        if (state == ConnectionState.INACTIVE) {
            activity.isAutoAnswer = false;
            // Finishes the activity only when hasCallId is set and the previous state was not
            // already INACTIVE, so a repeated INACTIVE does not finish it twice.
            if (activity.hasCallId && !alreadyStopped) {
                activity.finish();
            }
        }
    }
}
