/*
 * Routes clicks on the radio-nanny screen to the activity and its VoIP view model. The action code
 * fixed at construction picks the behaviour: 0 and 1 start video with false or true, 2 starts or
 * ends a call, 3 flips the speakerphone, and any other code toggles the video preview.
 */
package app.nanny.ui;

import ai.myfamily.android.core.voip.VoipMediaState;
import ai.myfamily.android.view.activities.nanny.RadioNannyActivity;

import android.text.TextUtils;
import android.view.View;

import model.ConnectionState;
import app.voip.ui.VoipViewModel;

public final class NannyClickListener implements View.OnClickListener {

    public final int action;

    public final RadioNannyActivity activity;

    public NannyClickListener(RadioNannyActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public void onClick(final View view) {
        switch (action) {

            case 0:
                activity.startVideo(false);
                break;
            case 1:
                activity.startVideo(true);
                break;
            case 2:
                // The activity's own call state decides between starting and hanging up. Hang-up
                // then re-checks the view model's state and is skipped when the model already
                // reports INACTIVE.
                if (activity.callState == ConnectionState.INACTIVE) {
                    // A peer whose system is IOS is called only while online; a peer on any other
                    // system is called regardless.
                    if (!TextUtils.equals(activity.user.getSystem(), "IOS") || activity.online) {
                        activity.voipViewModel.startCallWithSelectedPeer();
                    }
                } else {
                    VoipViewModel viewModel = activity.voipViewModel;
                    if (viewModel.callState.getValue() != ConnectionState.INACTIVE) {
                        viewModel.hangupCall();
                    }
                }
                break;
            case 3: {
                VoipViewModel viewModel = activity.voipViewModel;
                if (viewModel.callState.getValue() != ConnectionState.INACTIVE) {
                    // The flag is flipped on the current media state and sent back. Outside a call
                    // nothing is sent, but the sound button is still refreshed.
                    VoipMediaState state = viewModel.currentMediaState();
                    state.speakerphoneOn = !state.speakerphoneOn;
                    viewModel.sendMediaState(state, false);
                }
                activity.updateSoundButton();
                break;
            }
            default:
                activity.voipViewModel.toggleVideoPreview();
                break;
        }
    }
}
