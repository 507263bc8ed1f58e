/*
 * Provides LiveData observers for UserSettingsFragment, chosen by an integer code. Code 0 resyncs
 * the PIN and filter switches from the stored master, code 1 takes a User without using it, and
 * every other code stores the emitted Group on the fragment.
 */
package app.settings.modal;

import ai.myfamily.android.core.model.Group;
import ai.myfamily.android.core.model.User;
import ai.myfamily.android.view.fragments.settings.UserSettingsFragment;

import androidx.lifecycle.Observer;

public final class UserSettingsObserver implements Observer {
    public final int type;
    public final UserSettingsFragment fragment;

    public UserSettingsObserver(UserSettingsFragment fragment, int type) {
        this.type = type;
        this.fragment = fragment;
    }


    @Override
    public final void onChanged(Object obj) {
        switch (this.type) {
            case 0:
                boolean isUpdated = ((Boolean) obj).booleanValue();
                // False is ignored, and only true triggers the resync. The PIN switch mirrors
                // isHasPin and the filter switch mirrors isChild, and updateColors runs only after
                // both are set.
                if (isUpdated) {
                    if (fragment.sessionManager.getMaster().isHasPin()) {
                        fragment.binding.toggleSwitch.setChecked(true);
                    } else {
                        fragment.binding.toggleSwitch.setChecked(false);
                    }

                    if (fragment.sessionManager.getMaster().isChild()) {
                        fragment.binding.filterSwitch.setChecked(true);
                    } else {
                        fragment.binding.filterSwitch.setChecked(false);
                    }
                    fragment.updateColors();
                }
                return;
            case 1:
                User user = (User) obj;
                return;
            default:
                Group childGroup = (Group) obj;
                // Each emission overwrites fragment.group, including with null if null is emitted.
                fragment.group = childGroup;
                return;
        }
    }
}
