/*
 * Reacts to PinActivity's live data, with `type` picking the branch. 0 handles the result of a PIN
 * check, 1 empties one entry dot, 2 rebuilds all dots, and any other value fills one dot. A failed
 * check shows an error snackbar, resets the dots and restarts the input delay. A passed check
 * locks input, forwards to the section last used, then closes the PIN screen. The dot branches
 * take the dot index as the emitted value.
 */
package app.base;

import ai.myfamily.android.App;
import ai.myfamily.android.R;
import ai.myfamily.android.view.activities.PinActivity;
import ai.myfamily.android.view.activities.chat.ChatActivity;
import ai.myfamily.android.view.activities.map.MapActivity;
import ai.myfamily.android.view.activities.members.MembersActivity;
import ai.myfamily.android.view.activities.onboard.OnboardActivity;
import ai.myfamily.android.view.activities.onboard.SelectGroupActivity;
import ai.myfamily.android.view.activities.settings.SettingsActivity;
import ai.myfamily.android.view.activities.tasks.TasksActivity;

import android.content.Intent;

import androidx.lifecycle.Observer;

import app.util2.AppUtils;

public final class PinObserver implements Observer<Object> {

    // selects which of the callbacks below this instance runs
    public final int type;

    public final PinActivity activity;

    public PinObserver(PinActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public final void onChanged(Object arg) {
        switch (type) {
            case 0: {
                PinActivity activity = this.activity;
                Boolean pinValid = (Boolean) arg;
                int DEFAULT_INDEX = PinActivity.DEFAULT_INDEX;
                activity.getClass();
            
                // A null result does nothing, showing no error and starting no navigation, so the
                // screen stays as it is.
                if (pinValid != null && !pinValid)  {
                    AppUtils.showSnackbar(
                            activity,
                            activity.binding.getRoot(),
                            activity.getString(R.string.a_pin_error),
                            R.color.ErrorRed);
                    // resetDots
                    activity.createDots();
                    // refreshTimer
                    activity.refreshPinDelay();
                } else if (pinValid != null && pinValid) {
                    // Input is locked before leaving so the PIN screen takes no more digits while
                    // the next activity starts. The app-wide refresh flag is cleared at the same
                    // time.
                    activity.setInputLocked(true);
                    App.shouldRefresh = false;

                    Intent intent;
                    // The last section stored on the master decides the destination; any value not
                    // listed below falls back to SelectGroupActivity.
                    switch (activity.authViewModel.getMaster().getLastSection())
                    {
                        case ONBOARD:
                            intent = new Intent(activity, OnboardActivity.class);
                            break;
                        case MAP:
                            intent = new Intent(activity, MapActivity.class);
                            break;
                        case CHAT:
                            intent = new Intent(activity, ChatActivity.class);
                            // A share the locked chat handed to this screen goes on to the chat.
                            intent.setAction(activity.getIntent().getAction());
                            intent.setType(activity.getIntent().getType());
                            // Extras are copied only when the incoming intent carries some.
                            if (activity.getIntent().getExtras() != null) intent.putExtras(activity.getIntent().getExtras());
                            break;
                        case TASKS:
                            intent = new Intent(activity, TasksActivity.class);
                            break;
                        case SETTINGS:
                            intent = new Intent(activity, SettingsActivity.class);
                            break;
                        case MEMBERS:
                            intent = new Intent(activity, MembersActivity.class);
                            break;
                        default:
                            intent = new Intent(activity, SelectGroupActivity.class);
                            break;
                    }

                    activity.startActivity(intent);
                    // Finishing removes the PIN screen from the back stack, so Back from the
                    // destination does not return to it.
                    activity.finish();
                }
                break;
            }
            case 1: {
                Integer resetIndex = (Integer) arg;
                activity.getClass();
                // Clears the dot at the emitted index. The Integer is unboxed, so the source must
                // emit a non-null index.
                activity.setDotFilled(resetIndex, false);
                break;
            }
            case 2: {
                Integer rIndex = (Integer) arg;
                // The emitted value is not used; any emission redraws the full set of empty dots.
                activity.createDots();
                break;
            }
            default: {
                Integer fillIndex = (Integer) arg;
                activity.getClass();
                // Marks the dot at the emitted index as filled.
                activity.setDotFilled(fillIndex, true);
                break;
            }
        }
    }
}
