/*
 * Reacts to the three LiveData flags of the child mode exit screen, with the constructor's mode
 * naming the flag: 0 for an empty password, 1 for a wrong one, and any other value for success. A
 * null or true value triggers the branch, and false is ignored. The error branches show red text
 * in the message line. The success branch closes the screen and posts the master's user so other
 * observers see the change.
 */
package app.settings.modal;

import ai.myfamily.android.R;
import ai.myfamily.android.core.model.User;

import android.graphics.Color;
import android.view.View;

import androidx.lifecycle.Observer;

public final class KidOffStateObserver implements Observer {
    public final int mode;
    public final KidOffFragment owner;

    public KidOffStateObserver(KidOffFragment owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public final void onChanged(Object o) {
        KidOffFragment f = this.owner;
        switch (mode) {
            case 0:  {
                // The cast throws if the LiveData carries anything other than Boolean.
                Boolean value = (Boolean) o;
                if ((value == null) || value) {
                    f.binding.bodyText.setVisibility(View.VISIBLE);
                    f.binding.bodyText.setText(f.getString(R.string.m_kid_empty_password));
                    f.binding.bodyText.setTextColor(Color.RED);
                }
                return;
            }
            case 1:  {
                Boolean value = (Boolean) o;
                if ((value == null) || value) {
                    f.binding.bodyText.setVisibility(View.VISIBLE);
                    f.binding.bodyText.setText(f.getString(R.string.m_kid_off_bad_pass));
                    f.binding.bodyText.setTextColor(Color.RED);
                }
                return;
            }
            default:  {
                Boolean value = (Boolean) o;
                if ((value == null) || value) {
                    // Closes the screen before posting, so the modal is gone when the user update
                    // reaches other observers.
                    f.hideKeyboardAndClose();
                    User user = f.masterViewModel.getMaster().getUserFromThisMaster();
                    // postValue may be called from any thread; the value is delivered on the main
                    // thread.
                    f.userViewModel.userLiveData.userLiveData.postValue(user);
                }
            }
        }
    }
}
