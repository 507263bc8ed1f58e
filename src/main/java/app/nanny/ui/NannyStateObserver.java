/*
 * Applies updates from observed VoIP and user data to the radio-nanny screen. There is one
 * observer per data stream, and the action code fixed at construction sets how the incoming value
 * is cast and which views change. Call-state updates (0) are stored on the activity, where the
 * click handler reads them, and they restyle the call button, status text, profile block and call
 * timer. Other codes set the timer text, the user, the media state, the speakerphone flag, the
 * status text or the panel position, or rebind the user after a successful response. Several of
 * them end by refreshing the activity's camera or sound buttons.
 */
package app.nanny.ui;

import ai.myfamily.android.R;
import ai.myfamily.android.core.model.AbstractUser;
import ai.myfamily.android.core.network.response.ResEmpty;
import ai.myfamily.android.core.voip.VoipMediaState;
import ai.myfamily.android.view.activities.nanny.RadioNannyActivity;

import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.Log;
import android.view.View;
import android.view.animation.LinearInterpolator;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.Observer;

import app.common.NotificationHelper;

import model.ConnectionState;
import model.TextResource;
import ai.myfamily.android.core.utils.slidinguppanel.SlidingUpPanelLayout.PanelState;
import app.calendar.ColorSchemeHelper;
import app.util2.AppUtils;

public final class NannyStateObserver implements Observer<Object> {

    public final int action;

    public final RadioNannyActivity activity;

    public NannyStateObserver(RadioNannyActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public void onChanged(final Object data) {
        switch (action) {
            case 0: {
                ConnectionState callState = (ConnectionState) data;
                NotificationHelper.log(Log.DEBUG, "RadioNannyActivity", "getCallState: " + callState);
                // The state is stored before any restyling, so the click handler's
                // start-or-hang-up choice follows the latest value.
                activity.callState = callState;
                switch (callState) {
                    case CALLING_OUTGOING:
                    case CONNECTING_OUTGOING:
                        // A new outgoing attempt drops any pending video request; the ACTIVE
                        // branch keeps it.
                        activity.videoRequested = false;
                        activity.binding5.connectedStateText.setText(R.string.a_voip_status_txt_nanny_connecting);
                        activity.binding5.connectedStateText.setVisibility(View.VISIBLE);
                        ((GradientDrawable) activity.binding5.babyPhone.getBackground()).setStroke(AppUtils.dpToPx(activity, 1.5), ColorSchemeHelper.getThemeColor(activity));
                        // Clearing the tint leaves the theme-coloured stroke and icon filter as
                        // the only marks of the connecting state.
                        AppUtils.tintDrawable(activity.binding5.babyPhone.getBackground().getCurrent(), null);
                        activity.binding5.babyPhone.setColorFilter(ColorSchemeHelper.getThemeColor(activity));
                        // The profile block shows only while no video is being sent, and the timer
                        // stays invisible until the call is ACTIVE.
                        activity.binding5.userProfileLayout.setVisibility(activity.mediaState.sendVideo ? View.GONE : View.VISIBLE);
                        activity.binding5.callTime.setVisibility(View.INVISIBLE);
                        break;
                    case ACTIVE: {
                        activity.binding5.connectedStateText.setText(R.string.a_voip_status_txt_nanny_connected);
                        activity.binding5.connectedStateText.setVisibility(View.VISIBLE);
                        // Instead of restyling the existing stroke, this swaps the background for
                        // the call icon drawable, tinted green, and draws the icon white.
                        activity.binding5.babyPhone.setBackgroundResource(R.drawable.x_call_icon_bg);
                        Drawable current = activity.binding5.babyPhone.getBackground().getCurrent();
                        AppUtils.tintDrawable(current, ColorStateList.valueOf(ContextCompat.getColor(activity, R.color.task_green2)));
                        activity.binding5.babyPhone.setColorFilter(ContextCompat.getColor(activity, R.color.White));
                        activity.binding5.userProfileLayout.setVisibility(!activity.mediaState.sendVideo ? View.VISIBLE : View.GONE);
                        activity.binding5.callTime.setVisibility(View.VISIBLE);
                        break;
                    }
                    // Every other state, INACTIVE included, returns the button to a gray stroke
                    // and icon and hides the status text and timer.
                    default: {
                        activity.videoRequested = false;
                        activity.binding5.connectedStateText.setVisibility(View.INVISIBLE);
                        GradientDrawable background = (GradientDrawable) activity.binding5.babyPhone.getBackground();
                        background.setStroke(AppUtils.dpToPx(activity, 1.5), ContextCompat.getColor(activity, R.color.Gray));
                        AppUtils.tintDrawable(activity.binding5.babyPhone.getBackground().getCurrent(), null);
                        activity.binding5.babyPhone.setColorFilter(ContextCompat.getColor(activity, R.color.Gray));
                        activity.binding5.userProfileLayout.setVisibility(View.VISIBLE);
                        activity.binding5.callTime.setVisibility(View.INVISIBLE);
                        break;
                    }
                }
                // Runs after every call-state change, whichever branch was taken.
                activity.updateCameraButtons();
                break;
            }
            case 1: {
                // The status text is received but not displayed.
                String statusText = (String) data;
                break;
            }
            case 2: {
                String titleText = (String) data;
                activity.binding5.callTime.setText(titleText);
                break;
            }
            case 3:
                activity.user = (AbstractUser) data;
                // The new user is stored before bindUser runs, so the binding reads it.
                activity.bindUser();
                break;
            case 4:
                activity.mediaState = (VoipMediaState) data;
                // A fresh media state settles any outstanding video request before the camera
                // buttons are redrawn.
                activity.videoRequested = false;
                activity.updateCameraButtons();
                break;
            case 5: {
                Boolean speakerphoneOn = (Boolean) data;
                NotificationHelper.log(Log.DEBUG, "RadioNannyActivity", "getSpeakerphoneOn: " + speakerphoneOn);
                // The value is copied into soundEnabled before the sound button is refreshed.
                activity.soundEnabled = speakerphoneOn;
                activity.updateSoundButton();
                break;
            }
            case 6: {
                TextResource textResource = (TextResource) data;
                // Audio and video both read as connected, calling and connecting as connecting,
                // and busy as busy; any other value blanks the status text.
                switch (textResource) {
                    case TXT_AUDIO:
                    case TXT_VIDEO:
                        activity.binding5.connectedStateText.setText(R.string.a_voip_status_txt_nanny_connected);
                        break;
                    case TXT_CALLING:
                    case TXT_CONNECTING:
                        activity.binding5.connectedStateText.setText(R.string.a_voip_status_txt_nanny_connecting);
                        break;
                    case TXT_BUSY:
                        activity.binding5.connectedStateText.setText(R.string.a_voip_status_txt_busy);
                        break;
                    default:
                        activity.binding5.connectedStateText.setText("");
                        break;
                }
                break;
            }
            case 7: {
                Boolean expanded = (Boolean) data;
                // Expanding slides the call timer back to offset 0. Collapsing shifts it 106 dp to
                // the right, converted to pixels for the screen. The panel state follows in both
                // cases.
                if (expanded) {
                    activity.binding5.callTime.animate().translationX(0.0F).setInterpolator(new LinearInterpolator()).start();
                    activity.binding5.slidingUpPanel.setPanelState(PanelState.EXPANDED);
                } else {
                    activity.binding5.callTime.animate().translationX(AppUtils.dpToPx(activity, 106.0)).setInterpolator(new LinearInterpolator()).start();
                    activity.binding5.slidingUpPanel.setPanelState(PanelState.COLLAPSED);
                }
                break;
            }
            default: {
                ResEmpty res = (ResEmpty) data;
                // A failed response leaves the screen unchanged; success rebinds the current user.
                if (res.isSuccess) {
                    activity.bindUser();
                }
                break;
            }
        }
    }
}
