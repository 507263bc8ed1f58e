/*
 * Single click handler shared by the VoIP screen's buttons, with the index given at construction
 * choosing the action. Most branches act through the activity's peerViewModel: answering or
 * hanging up, inverting one flag of the current media state and sending it back, toggling video,
 * or filling the list of peers to invite. Two branches start or stop the call flow depending on
 * the record-audio permission.
 */
package app.voip.listeners;

import ai.myfamily.android.core.services.BackgroundCallService;
import ai.myfamily.android.core.voip.VoipMediaState;
import ai.myfamily.android.core.voip.VoipPeerInfo;
import ai.myfamily.android.view.activities.voip.VoIpActivity;

import android.view.View;

import app.calendar.PermissionChecker;
import app.common.PermissionHelper;
import model.ConnectionState;
import app.voip.ui.VoipViewModel;

import java.util.List;

public final class VoipClickListener implements View.OnClickListener {
    public final int index;
    public final VoIpActivity activity;

    public VoipClickListener(VoIpActivity activity, int index) {
        this.index = index;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // i is only meaningful in the default branch, where it is overwritten with peerCount
        // before it is read.
        int i = VoIpActivity.defaultMode;
        VoipViewModel viewModel;
        switch (index) {
            case 0:
                activity.getClass();
                // CONNECTING_INCOMING answers and then falls through to INACTIVE's break, so an
                // incoming call is never hung up here. INACTIVE does nothing. Any other state
                // hangs up, but only if the view model's own call state is not INACTIVE.
                switch (activity.callState) {
                    case CONNECTING_INCOMING:
                        activity.peerViewModel.answerIncomingCall();
                    case INACTIVE:
                        break;
                    default:
                        viewModel = activity.peerViewModel;
                        if (viewModel.callState.getValue() != ConnectionState.INACTIVE) {
                            viewModel.hangupCall();
                        }
                }
                return;
            case 1:
                viewModel = activity.peerViewModel;
                // The camera flip is only sent while the call is ACTIVE; in any other state the
                // click has no effect.
                if (viewModel.callState.getValue() == ConnectionState.ACTIVE) {
                    VoipMediaState currentState = viewModel.currentMediaState();
                    currentState.frontFacing = !currentState.frontFacing;
                    viewModel.sendMediaState(currentState, false);
                }
                return;
            case 2:
                activity.getClass();
                // The flag is cleared before hangupCall runs, so anything reached from the hang-up
                // already sees it as false.
                BackgroundCallService.missedCallPending = false;
                activity.peerViewModel.hangupCall();
                return;
            case 3:
                activity.peerViewModel.toggleVideoPreview();
                return;
            case 4:
                // Without RECORD_AUDIO the click is simply ignored. Unlike index 10, this branch
                // never requests the permission.
                if (PermissionHelper.hasPermission(activity, "android.permission.RECORD_AUDIO")) {
                    activity.startCallFlow();
                }
                return;
            case 5:
                viewModel = activity.peerViewModel;
                // The speaker can be toggled in any non-INACTIVE state, for example while
                // connecting, whereas the camera and audio toggles need ACTIVE.
                if (viewModel.callState.getValue() != ConnectionState.INACTIVE) {
                    VoipMediaState currentState = viewModel.currentMediaState();
                    currentState.speakerphoneOn = !currentState.speakerphoneOn;
                    viewModel.sendMediaState(currentState, false);
                }
                return;
            case 6:
                activity.requestCameraToggle(false);
                return;
            case 7:
                viewModel = activity.peerViewModel;
                // Muting or unmuting outgoing audio is only sent while the call is ACTIVE.
                if (viewModel.callState.getValue() == ConnectionState.ACTIVE) {
                    VoipMediaState currentState = viewModel.currentMediaState();
                    currentState.sendAudio = !currentState.sendAudio;
                    viewModel.sendMediaState(currentState, false);
                }
                return;
            case 8:
                activity.peerViewModel.setVideoEnabled(false);
                return;
            case 9:
                activity.requestCameraToggle(true);
                return;
            case 10:
                activity.getClass();
                // Without RECORD_AUDIO, this records whether a rationale should be shown, sets
                // permissionResult to FALSE, attaches an observer and requests with code 11.
                // stopCallFlow runs directly only when the permission is already held.
                if (!PermissionHelper.hasPermission(activity, "android.permission.RECORD_AUDIO")) {
                    activity.permissionViewModel.micAsked = activity.shouldShowRequestPermissionRationale("android.permission.RECORD_AUDIO");
                    activity.permissionViewModel.micPermissionGranted.setValue(Boolean.FALSE);
                    activity.permissionViewModel.micPermissionGranted.observe(activity, new VoIpStateObserver(activity, 18));
                    PermissionHelper.requestPermissions(activity, PermissionHelper.MICROPHONE_PERMISSIONS, 11);
                    return;
                }
                activity.stopCallFlow();
                return;
            case 11:
                // Only raises the flag to TRUE; no call is started directly from this branch.
                activity.peerViewModel.groupCallPending.setValue(Boolean.TRUE);
                return;
            default:
                // Invites more peers only while pendingCount exceeds pending plus active peers and
                // that sum is below 7; otherwise the pending list is cleared further down.
                // Example: pendingCount 5, 1 pending and peerCount 2 give 5 > 3 and 3 < 7, so the
                // loop runs.
                if (activity.pendingCount > activity.peerViewModel.pendingPeerLogins.size() + activity.peerCount) {
                    i = activity.peerCount;
                    if (activity.peerViewModel.pendingPeerLogins.size() + i < 7) {
                        VoipViewModel vm = activity.peerViewModel;
                        for (VoipPeerInfo info : vm.allPeerInfos.getValue()) {
                            // This cap counts connectedPeerInfos, not peerCount. With 2 connected
                            // and 1 pending, at most 4 more logins are added before pending plus
                            // connected reaches 7.
                            if (vm.pendingPeerLogins.size() + ((List)vm.connectedPeerInfos.getValue()).size() >= 7) {
                                break;
                            }
                            // Skips peers already present in peerStates and peers whose
                            // permissions mark the microphone as denied.
                            if (!vm.peerStates.containsKey(info.user.getLogin())
                                    && !PermissionChecker.isMicDenied(info.user.getPermissions())) {
                                vm.pendingPeerLogins.add(info.user.getLogin());
                            }
                        }
                        // Republishes the peer infos after the additions and returns, skipping the
                        // clear below.
                        vm.updatePeerInfos();
                        return;
                    }
                }
                // Reached whenever either guard fails: drops every pending login and republishes
                // the peer infos.
                viewModel = activity.peerViewModel;
                viewModel.pendingPeerLogins.clear();
                viewModel.updatePeerInfos();
        }
    }
}
