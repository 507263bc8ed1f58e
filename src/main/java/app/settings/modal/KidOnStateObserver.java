/*
 * Reacts to the LiveData flags of the child mode setup screen, with the constructor's mode naming
 * the flag. Mode 0 re-checks the master's permissions and ignores the value it receives. Mode 1 is
 * success and restarts the app at SplashActivity. Modes 2 to 4 and any other value show a
 * validation error, each coloring its own icon red. All the messages share one hint line, so the
 * last flag to fire sets the text. Except in mode 0, a null or true value triggers the branch and
 * false is ignored.
 */
package app.settings.modal;

import ai.myfamily.android.R;
import ai.myfamily.android.view.activities.SplashActivity;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;

import androidx.lifecycle.Observer;

import app.base.BaseActivity2;
import app.calendar.PermissionChecker;

public final class KidOnStateObserver implements Observer {
    public final int mode;
    public final KidOnFragment owner;

    public KidOnStateObserver(KidOnFragment owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public final void onChanged(Object o) {
        KidOnFragment f = this.owner;
        switch (mode) {
            case 0:  {
                Boolean value = (Boolean) o;
                // The hint comes from the current permission set, not the posted value, so the
                // error shows as long as any permission is still denied.
                if (PermissionChecker.isAnyPermissionDenied(f.masterViewModel.getMaster().permissions)) {
                    f.binding.hintText.setText(f.getString(R.string.m_kid_on_error_no_permission));
                    f.binding.hintText.setTextColor(Color.RED);
                    f.binding.hintText.setVisibility(View.VISIBLE);
                } else {
                    f.binding.hintText.setVisibility(View.GONE);
                }
                return;
            }
            case 1:  {
                Boolean value = (Boolean) o;
                if ((value == null) || value) {
                    // Before the restart, the modal is removed from the host's container when an
                    // activity is still attached.
                    if (f.getActivity() != null) {
                        BaseActivity2 modalActivity = (BaseActivity2) f.getActivity();
                        modalActivity.binding.fragmentContainer.setVisibility(View.GONE);
                        modalActivity.removeFragmentByTag(KidOnFragment.class.toString());
                    }

                    // Restarts the app from the splash screen
                    BaseActivity2 activity = (BaseActivity2) f.requireActivity();
                    // finish and then startActivity on the same activity is valid; a fresh
                    // SplashActivity takes its place.
                    activity.finish();
                    Intent newActivity = new Intent(activity, SplashActivity.class);
                    activity.startActivity(newActivity);
                }
                return;
            }
            case 2:  {
                Boolean value = (Boolean) o;
                if ((value == null) || value) {
                    // Email problem: the second icon turns red.
                    f.binding.iconTwo.setColorFilter(Color.RED);
                    f.binding.hintText.setVisibility(View.VISIBLE);
                    f.binding.hintText.setText(f.getString(R.string.m_kid_on_email_placeholder));
                    f.binding.hintText.setTextColor(Color.RED);
                }
                return;
            }
            case 3:  {
                Boolean value = (Boolean) o;
                if ((value == null) || value) {
                    // Empty password: the third icon turns red, the same icon as the length
                    // message below.
                    f.binding.iconThree.setColorFilter(Color.RED);
                    f.binding.hintText.setVisibility(View.VISIBLE);
                    f.binding.hintText.setText(f.getString(R.string.m_kid_empty_password));
                    f.binding.hintText.setTextColor(Color.RED);
                }
                return;
            }
            case 4:  {
                Boolean value = (Boolean) o;
                if ((value == null) || value) {
                    f.binding.hintText.setVisibility(View.VISIBLE);
                    // The current length of inputTwo is added after the message; with "abc"
                    // entered, the hint reads the message followed by " 3".
                    f.binding.hintText.setText(String.format("%s %s", f.getString(R.string.m_kid_on_notify_pass), f.binding.inputTwo.getText().length()));
                    f.binding.hintText.setTextColor(Color.RED);
                    f.binding.iconThree.setColorFilter(Color.RED);
                }
                return;
            }
            default:
                Boolean value = (Boolean) o;
                if ((value == null) || value) {
                    // Any mode above 4 lands here and marks the first icon.
                    f.binding.iconOne.setColorFilter(Color.RED);
                    f.binding.hintText.setVisibility(View.VISIBLE);
                    f.binding.hintText.setText(f.getString(R.string.m_kid_on_error_pass));
                    f.binding.hintText.setTextColor(Color.RED);
                }
                return;
        }
    }
}
