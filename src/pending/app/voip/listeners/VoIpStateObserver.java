package app.voip.listeners;

import ai.myfamily.android.R;
import ai.myfamily.android.core.model.AbstractUser;
import ai.myfamily.android.core.voip.VoipMediaState;
import ai.myfamily.android.core.voip.VoipPeerInfo;
import ai.myfamily.android.view.activities.voip.VoIpActivity;

import android.graphics.drawable.GradientDrawable;
import android.os.PowerManager;
import android.util.Log;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.Toast;

import androidx.lifecycle.Observer;

import colors.ColorResources;

import app.common.NotificationHelper;

import model.ConnectionState;
import model.TextResource;

import panel.PanelState;

import text.StringUtil;

import app.calendar.ColorSchemeHelper;

import app.util2.AppUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * One observer class serves many LiveData streams of the call screen. kind picks the handler, so
 * each instance must be registered on a stream whose value type matches that handler.
 */
public final class VoIpStateObserver implements Observer {
    private final VoIpActivity activity;
    private final int kind;

    @Override
    public final void onChanged(Object obj) {
        // A value of the wrong type for this kind fails with ClassCastException at the cast.
        // Handlers that unbox their Boolean throw NullPointerException on null. Any kind outside
        // 0..17 falls to the default and is treated as a Boolean for onChanged18.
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
     * id is stored unchecked as kind; onChanged decides what out-of-range values do.
     */
    public VoIpStateObserver(VoIpActivity activity, int id) {
        this.kind = id;
        this.activity = activity;
    }

    /**
     * Only true ends the call flow; false is ignored.
     */
    private void onChanged18(Boolean shouldFinish) {
        int i = VoIpActivity.defaultMode;
        this.activity.getClass();
        if (shouldFinish.booleanValue()) {
            this.activity.stopCallFlow();
        }
    }

    /**
     * If a camera request is still waiting when the camera becomes available, the camera is
     * enabled at once; otherwise it is only prepared. false does nothing.
     */
    private void onChanged17(Boolean available) {
        int i = VoIpActivity.defaultMode;
        VoIpActivity activity = this.activity;
        if (available) {
            if (activity.pendingCameraRequest) {
                activity.viewModel.setCameraEnabled(true);
            } else {
                activity.viewModel.prepareCamera();
            }
        }
    }

    private void onChanged16(Boolean speaking) {
        // This reads the callState stored by onChanged0, so the timer shows only when the call is
        // ACTIVE and this value is true. A true that arrives before ACTIVE keeps the timer hidden
        // until the next emission.
        this.activity.binding7.timerView.setVisibility(this.activity.callState == ConnectionState.ACTIVE && speaking.booleanValue() ? View.VISIBLE : View.GONE);
    }

    private void onChanged15(Boolean video) {
        int i = VoIpActivity.defaultMode;
        this.activity.updateMicButton();
    }

    private void onChanged14(VoipMediaState mediaState) {
        // Stored first because updateMicButton and updateVideoVisibility read activity.mediaState.
        this.activity.mediaState = mediaState;
        this.activity.updateMicButton();
        this.activity.updateVideoVisibility();
    }

    private void onChanged13(List<VoipPeerInfo> peerInfo) {
        int i2 = VoIpActivity.defaultMode;
        VoIpActivity activity = this.activity;
        activity.getClass();
        // pendingCount is the size before reordering. The invite button below compares it with the
        // selected users plus the current peers.
        activity.pendingCount = peerInfo.size();
        // Copied so that reordering leaves the emitted list untouched.
        ArrayList arrayList = new ArrayList(peerInfo);
        int i3 = 0;
        // Stable partition that moves CONNECTED peers to the front in their original order. After
        // a move, index i4 holds a non-connected peer that was already checked, so i4++ skips
        // nothing. Example: [A, B*, C, D*] (* connected) becomes [B*, A, C, D*] and then [B*, D*,
        // A, C].
        for (int i4 = 0; i4 < arrayList.size(); i4++) {
            if (((VoipPeerInfo) arrayList.get(i4)).state == VoipPeerInfo.VoipPeerState.CONNECTED) {
                VoipPeerInfo voipPeerInfo = (VoipPeerInfo) arrayList.get(i4);
                arrayList.remove(i4);
                arrayList.add(i3, voipPeerInfo);
                i3++;
            }
        }
        activity.participantsAdapter.items = arrayList;
        // The adapter gets its own copy of the selection.
        activity.participantsAdapter.selectedItems = new ArrayList(activity.viewModel.selectedUsers);
        activity.participantsAdapter.notifyDataSetChanged();
        if (activity.viewModel.userList.d() != null) {
            ((List) activity.viewModel.userList.d()).size();
        }
        // The minus icon is shown when pendingCount is at most selected plus peerCount, or when
        // peerCount plus selected reaches 7. Example: 3 peers and 4 selected make 7, so the icon
        // is minus whatever pendingCount is.
        activity.binding7.inviteButton.setImageResource((activity.pendingCount <= activity.viewModel.selectedUsers.size() + activity.peerCount || activity.peerCount + activity.viewModel.selectedUsers.size() >= 7) ? R.drawable.minus_icon : R.drawable.plus_icon);
        // With nothing selected, the add button is grayed and disabled. The early return skips the
        // green enabled styling below.
        if (activity.viewModel.selectedUsers.isEmpty()) {
            ((GradientDrawable) activity.binding7.addButton.getBackground()).setStroke(AppUtils.dpToPx(activity, 1.5d), ColorResources.resolve(activity, R.color.Gray));
            activity.binding7.addButton.setColorFilter(ColorResources.resolve(activity, R.color.Gray));
            activity.binding7.addButton.setEnabled(false);
            return;
        }
        ((GradientDrawable) activity.binding7.addButton.getBackground()).setStroke(AppUtils.dpToPx(activity, 1.5d), ColorResources.resolve(activity, R.color.task_green2));
        activity.binding7.addButton.setColorFilter(ColorResources.resolve(activity, R.color.task_green2));
        activity.binding7.addButton.setEnabled(true);
    }

    private void onChanged12(List users) {
        int i = VoIpActivity.defaultMode;
        VoIpActivity activity = this.activity;
        activity.getClass();
        // peerCount and isGroupCall are written before updateMicButton, which reads them.
        // peerCount also feeds the invite-button rule in the peer-info handler, which only runs
        // again on the next peer-info emission.
        activity.peerCount = users.size();
        activity.isGroupCall = !(users.size() > 1);
        activity.updateMicButton();
        // In the else branch the title and the group view become INVISIBLE, so they keep their
        // layout space.
        if (activity.isGroupCall) {
            activity.binding7.singleParticipantView.setVisibility(View.GONE);
            activity.binding7.participantsTitle.setVisibility(View.VISIBLE);
            activity.binding7.groupParticipantView.setVisibility(View.VISIBLE);
        } else {
            activity.binding7.singleParticipantView.setVisibility(View.VISIBLE);
            activity.binding7.participantsTitle.setVisibility(View.INVISIBLE);
            activity.binding7.groupParticipantView.setVisibility(View.INVISIBLE);
        }
        activity.peersAdapter.items = users;
        activity.peersAdapter.notifyDataSetChanged();
    }

    private void onChanged11(AbstractUser user) {
        int i = VoIpActivity.defaultMode;
        this.activity.bindPeerInfo(user);
    }

    private void onChanged10(String title) {
        this.activity.binding7.peerName.setText(title);
    }

    private void onChanged9(String message) {
        this.activity.pendingMessage = message;
    }

    private void onChanged8(Boolean visible) {
        // Hiding the banner also clears controlsShown; showing it leaves the flag as it is.
        this.activity.binding7.bannerView.setVisibility(visible.booleanValue() ? View.VISIBLE : View.GONE);
        if (visible.booleanValue()) {
            return;
        }
        this.activity.controlsShown = false;
    }

    private void onChanged7(String message) {
        int i = VoIpActivity.defaultMode;
        VoIpActivity activity = this.activity;
        activity.getClass();
        // Null or empty messages show nothing.
        if (StringUtil.isNullOrEmpty(message)) {
            return;
        }
        // Two-line toast: the message, then the busy status text.
        Toast.makeText(activity, String.format("%s\n%s", message, activity.getResources().getString(R.string.a_voip_status_txt_busy)), Toast.LENGTH_LONG).show();
    }

    private void onChanged6(Boolean expand) {
        int i = VoIpActivity.defaultMode;
        VoIpActivity activity = this.activity;
        activity.getClass();
        // Expanding returns the three views to translation 0. Collapsing shifts leftPanel and
        // peerName 106dp right and cameraSwitchButton 106dp left. The panel state is set after the
        // animations start.
        if (expand.booleanValue()) {
            activity.binding7.leftPanel.animate().translationX(0.0f).setInterpolator(new LinearInterpolator()).start();
            activity.binding7.peerName.animate().translationX(0.0f).setInterpolator(new LinearInterpolator()).start();
            activity.binding7.cameraSwitchButton.animate().translationX(0.0f).setInterpolator(new LinearInterpolator()).start();
            activity.binding7.slidingPanel.setPanelState(PanelState.EXPANDED);
            return;
        }
        activity.binding7.leftPanel.animate().translationX(AppUtils.dpToPx(activity, 106.0d)).setInterpolator(new LinearInterpolator()).start();
        activity.binding7.peerName.animate().translationX(AppUtils.dpToPx(activity, 106.0d)).setInterpolator(new LinearInterpolator()).start();
        activity.binding7.cameraSwitchButton.animate().translationX(AppUtils.dpToPx(activity, -106.0d)).setInterpolator(new LinearInterpolator()).start();
        activity.binding7.slidingPanel.setPanelState(PanelState.COLLAPSED);
    }

    private void onChanged5(TextResource textResource) {
        int i = VoIpActivity.defaultMode;
        VoIpActivity activity = this.activity;
        activity.getClass();
        // TXT_BLANK clears statusText. Any constant without a case leaves the text unchanged.
        switch (textResource) {
            case TXT_AUDIO:
                activity.binding7.statusText.setText(R.string.a_voip_status_txt_audio);
                return;
            case TXT_VIDEO:
                activity.binding7.statusText.setText(R.string.a_voip_status_txt_video);
                return;
            case TXT_CONNECTING:
                activity.binding7.statusText.setText(R.string.a_voip_status_txt_user_connecting);
                return;
            case TXT_CALLING:
                activity.binding7.statusText.setText(R.string.a_voip_status_txt_connecting);
                return;
            case TXT_INCOMING:
                activity.binding7.statusText.setText(R.string.a_voip_status_txt_incoming);
                return;
            case TXT_REFUSED:
                activity.binding7.statusText.setText(R.string.a_voip_status_txt_refused);
                return;
            case TXT_ENDED:
                activity.binding7.statusText.setText(R.string.a_voip_status_txt_ended);
                return;
            case TXT_BUSY:
                activity.binding7.statusText.setText(R.string.a_voip_status_txt_busy);
                return;
            case TXT_BLANK:
                activity.binding7.statusText.setText("");
                return;
            default:
                return;
        }
    }

    private void onChanged4(Boolean front) {
        int i = VoIpActivity.defaultMode;
        VoIpActivity activity = this.activity;
        activity.getClass();
        NotificationHelper.log(Log.DEBUG, "VoIpActivity", "getFrontFacing: " + front);
        // true shows the front-camera icon, false the back-camera icon.
        activity.binding7.cameraSwitchButton.setImageResource(front.booleanValue() ? R.drawable.ic_baby_camera_front : R.drawable.ic_baby_camera_back);
    }

    private void onChanged3(Boolean videoEnabled) {
        int i = VoIpActivity.defaultMode;
        VoIpActivity activity = this.activity;
        activity.getClass();
        NotificationHelper.log(Log.DEBUG, "VoIpActivity", "getSendVideo: " + videoEnabled);
        activity.peerVideoActive = videoEnabled;
        activity.updateVideoVisibility();
        activity.binding7.videoButton.setImageResource(videoEnabled.booleanValue() ? R.drawable.ic_voip_video_enabled : R.drawable.ic_voip_video_disabled);
        ((GradientDrawable) activity.binding7.videoButton.getBackground()).setStroke(AppUtils.dpToPx(activity, 1.5d), videoEnabled.booleanValue() ? ColorSchemeHelper.getThemeColor(activity) : ColorResources.resolve(activity, R.color.Gray));
        activity.binding7.videoButton.setColorFilter(videoEnabled.booleanValue() ? ColorSchemeHelper.getThemeColor(activity) : ColorResources.resolve(activity, R.color.Gray));
        // The camera switch and the local preview appear only in an ACTIVE call with isGroupCall
        // set and video on. In every other case both are GONE.
        if (activity.callState != ConnectionState.ACTIVE || !activity.isGroupCall) {
            activity.binding7.cameraSwitchButton.setVisibility(View.GONE);
            activity.binding7.localVideoView.setVisibility(View.GONE);
        } else {
            activity.binding7.cameraSwitchButton.setVisibility(videoEnabled.booleanValue() ? View.VISIBLE : View.GONE);
            activity.binding7.localVideoView.setVisibility(videoEnabled.booleanValue() ? View.VISIBLE : View.GONE);
        }
    }

    private void onChanged2(Boolean speakerOn) {
        int i = VoIpActivity.defaultMode;
        VoIpActivity activity = this.activity;
        activity.getClass();
        NotificationHelper.log(Log.DEBUG, "VoIpActivity", "getSpeakerphoneOn: " + speakerOn);
        activity.isVideoSuspended = speakerOn;
        activity.binding7.speakerButton.setImageResource(speakerOn.booleanValue() ? R.drawable.ic_voip_sound_enabled : R.drawable.ic_voip_sound_disabled);
        ((GradientDrawable) activity.binding7.speakerButton.getBackground()).setStroke(AppUtils.dpToPx(activity, 1.5d), speakerOn.booleanValue() ? ColorSchemeHelper.getThemeColor(activity) : ColorResources.resolve(activity, R.color.Gray));
        activity.binding7.speakerButton.setColorFilter(speakerOn.booleanValue() ? ColorSchemeHelper.getThemeColor(activity) : ColorResources.resolve(activity, R.color.Gray));
        // Turning the speaker on releases the wake lock. The field is nulled so a later true does
        // not release it again. false never reacquires it here.
        if (speakerOn.booleanValue()) {
            PowerManager.WakeLock wakeLock = activity.wakeLock;
            if (wakeLock != null) {
                wakeLock.release();
                activity.wakeLock = null;
            }
        }
    }

    private void onChanged1(Boolean audioEnabled) {
        int i = VoIpActivity.defaultMode;
        VoIpActivity activity = this.activity;
        activity.getClass();
        NotificationHelper.log(Log.DEBUG, "VoIpActivity", "getSendAudio: " + audioEnabled);
        activity.binding7.micButton.setImageResource(audioEnabled.booleanValue() ? R.drawable.ic_voip_mic_enabled : R.drawable.ic_voip_mic_disabled);
        ((GradientDrawable) activity.binding7.micButton.getBackground()).setStroke(AppUtils.dpToPx(activity, 1.5d), audioEnabled.booleanValue() ? ColorResources.resolve(activity, R.color.Gray) : ColorResources.resolve(activity, R.color.task_red));
        activity.binding7.micButton.setColorFilter(audioEnabled.booleanValue() ? ColorResources.resolve(activity, R.color.Gray) : ColorResources.resolve(activity, R.color.task_red));
    }

    private void onChanged0(ConnectionState state) {
        int i = VoIpActivity.defaultMode;
        VoIpActivity activity = this.activity;
        NotificationHelper.log(Log.DEBUG, "VoIpActivity", "getCallState: old - " + activity.callState + ", new - " + state + ", isAutoClose - " + activity.hasCallId);
        // Read before callState is overwritten, so the activity finishes only on the transition
        // into INACTIVE and not on a repeated INACTIVE.
        boolean alreadyStopped = activity.callState == ConnectionState.INACTIVE;
        activity.callState = state;
        if (state == ConnectionState.CONNECTING_INCOMING) {
            // The incoming flag is cleared on entering CONNECTING_INCOMING.
            activity.viewModel.incomingCallFlag.l(Boolean.FALSE);
        }
        // Runs after callState is stored, since both updates read it.
        activity.updateMicButton();
        activity.updateVideoVisibility();
        // Cases are the ordinals of the current call state.
        switch (activity.callState.ordinal()) {
            case 1:
            case 3:
            case 4:
                // 0 is AudioManager.STREAM_VOICE_CALL, so the volume keys control call volume.
                activity.setVolumeControlStream(0);
                ((GradientDrawable) activity.binding7.hangupButton.getBackground()).setStroke(AppUtils.dpToPx(activity, 1.5d), ColorResources.resolve(activity, R.color.task_red));
                activity.binding7.hangupButton.setColorFilter(ColorResources.resolve(activity, R.color.task_red));
                activity.binding7.hangupButton.setImageResource(R.drawable.ic_voip_hangup);
                activity.binding7.singleParticipantView.setVisibility(activity.isGroupCall ? View.GONE : View.VISIBLE);
                activity.binding7.groupParticipantView.setVisibility(activity.isGroupCall ? View.VISIBLE : View.GONE);
                activity.binding7.peerName.setVisibility(View.INVISIBLE);
                activity.binding7.timerView.setVisibility(View.INVISIBLE);
                activity.binding7.cameraSwitchButton.setVisibility(View.GONE);
                activity.binding7.answerContainer.setVisibility(View.GONE);
                activity.binding7.statusText.setVisibility(View.VISIBLE);
                activity.binding7.speakerButton.setVisibility(View.VISIBLE);
                activity.binding7.micButton.setVisibility(View.VISIBLE);
                activity.binding7.videoButton.setVisibility(View.VISIBLE);
                activity.binding7.hangupButton.setVisibility(View.VISIBLE);
                activity.binding7.hintView.setVisibility(View.INVISIBLE);
                // Cancels any controls timeout posted by the default branch.
                activity.mainHandler.removeCallbacks(activity.timeoutRunnable);
                break;
            case 0:
                activity.setVolumeControlStream(0);
                ((GradientDrawable) activity.binding7.hangupButton.getBackground()).setStroke(AppUtils.dpToPx(activity, 1.5d), ColorResources.resolve(activity, R.color.task_red));
                activity.binding7.hangupButton.setColorFilter(ColorResources.resolve(activity, R.color.task_red));
                activity.binding7.hangupButton.setImageResource(R.drawable.ic_voip_hangup);
                activity.binding7.singleParticipantView.setVisibility(activity.isGroupCall ? View.GONE : View.VISIBLE);
                activity.binding7.groupParticipantView.setVisibility(activity.isGroupCall ? View.VISIBLE : View.GONE);
                activity.binding7.peerName.setVisibility(View.VISIBLE);
                activity.binding7.answerContainer.setVisibility(View.GONE);
                activity.binding7.statusText.setVisibility(View.VISIBLE);
                activity.binding7.speakerButton.setVisibility(View.VISIBLE);
                activity.binding7.micButton.setVisibility(View.VISIBLE);
                activity.binding7.videoButton.setVisibility(View.VISIBLE);
                activity.binding7.hangupButton.setVisibility(View.VISIBLE);
                activity.binding7.hintView.setVisibility(View.INVISIBLE);
                activity.mainHandler.removeCallbacks(activity.timeoutRunnable);
                break;
            default:
                // Integer.MIN_VALUE is AudioManager.USE_DEFAULT_STREAM_TYPE, which hands the
                // volume keys back to the default stream.
                activity.setVolumeControlStream(Integer.MIN_VALUE);
                ((GradientDrawable) activity.binding7.hangupButton.getBackground()).setStroke(AppUtils.dpToPx(activity, 1.5d), ColorResources.resolve(activity, R.color.task_green2));
                activity.binding7.hangupButton.setColorFilter(ColorResources.resolve(activity, R.color.task_green2));
                activity.binding7.hangupButton.setImageResource(R.drawable.ic_voip_answer);
                activity.binding7.groupParticipantView.setVisibility(View.VISIBLE);
                activity.binding7.peerName.setVisibility(View.INVISIBLE);
                activity.binding7.singleParticipantView.setVisibility(View.GONE);
                activity.binding7.timerView.setVisibility(View.INVISIBLE);
                activity.binding7.cameraSwitchButton.setVisibility(View.GONE);
                activity.binding7.answerContainer.setVisibility(activity.callState == ConnectionState.CONNECTING_INCOMING ? View.VISIBLE : View.GONE);
                // Outside CONNECTING_INCOMING, the controls are hidden and timeoutRunnable runs
                // after 5 s unless a later state cancels it. When the previous state was INACTIVE,
                // the controls are reset instead.
                if (activity.callState != ConnectionState.CONNECTING_INCOMING) {
                    if (activity.lastCallState != ConnectionState.INACTIVE) {
                        activity.binding7.speakerButton.setVisibility(View.INVISIBLE);
                        activity.binding7.micButton.setVisibility(View.INVISIBLE);
                        activity.binding7.videoButton.setVisibility(View.INVISIBLE);
                        activity.binding7.hangupButton.setVisibility(View.INVISIBLE);
                        activity.binding7.hintView.setVisibility(View.INVISIBLE);
                        activity.mainHandler.postDelayed(activity.timeoutRunnable, 5000L);
                    } else {
                        activity.resetControlsVisibility();
                    }
                } else {
                    activity.binding7.statusText.setVisibility(View.VISIBLE);
                    activity.binding7.speakerButton.setVisibility(View.VISIBLE);
                    activity.binding7.micButton.setVisibility(View.VISIBLE);
                    activity.binding7.videoButton.setVisibility(View.VISIBLE);
                    activity.binding7.hangupButton.setVisibility(View.VISIBLE);
                    activity.binding7.hintView.setVisibility(View.INVISIBLE);
                    activity.mainHandler.removeCallbacks(activity.timeoutRunnable);
                }
                break;
        }
        // Updated only after the switch, so the default branch above compares against the previous
        // state.
        activity.lastCallState = activity.callState;
        // isAutoAnswer is cleared on every INACTIVE. Finishing also requires hasCallId.
        if (state == ConnectionState.INACTIVE) {
            activity.isAutoAnswer = false;
            if (activity.hasCallId && !alreadyStopped) {
                activity.finish();
            }
        }
    }
}
