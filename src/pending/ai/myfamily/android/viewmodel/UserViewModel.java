/*
 * Resolves a user by login. The literal name "master" or the master's own login gives the user
 * built from the master record; any other name goes to the user repository's local lookup.
 */
package ai.myfamily.android.viewmodel;

import ai.myfamily.android.core.model.Master;
import ai.myfamily.android.core.model.OldUser;
import ai.myfamily.android.core.repo.MasterRepository;
import ai.myfamily.android.core.repo.OldUserRepository;
import ai.myfamily.android.core.utils.SingleLiveEvent;

import android.text.TextUtils;

import androidx.lifecycle.ViewModel;

public class UserViewModel extends ViewModel {
    public OldUser user;
    public final MasterRepository masterRepository;
    public final OldUserRepository userRepository;


    public UserViewModel(OldUserRepository userRepository, MasterRepository masterRepository) {
        new SingleLiveEvent<>();
        this.userRepository = userRepository;
        this.masterRepository = masterRepository;
    }

    public final OldUser findUser(String name) {
        // TextUtils.equals treats two nulls as equal, so a null name takes the master branch when
        // getMasterLogin() also returns null.
        if (TextUtils.equals(name, "master") || TextUtils.equals(name, masterRepository.getMasterLogin())) {
            final Master master = masterRepository.getMaster();
            return master.getUserFromThisMaster();
        }
        else {
            // Names other than "master" and the master's login are looked up only in the local
            // store.
            return userRepository.getLocalUserByLogin(name);
        }
    }
}
