/*
 * Looks up users and private keys. The literal id "master" and the current login both resolve to
 * the local master, and any other id goes to UserRepository. saveUser hands a user to the
 * repository's sync request.
 */
package app.viewmodel;

import ai.myfamily.android.core.model.User;

import android.text.TextUtils;

import androidx.lifecycle.ViewModel;

import app.util2.SingleLiveEvent;

import repository.MasterRepo;
import repository.UserRepository;

public final class UserViewModel extends ViewModel {

    public final UserRepository userLiveData;
    public final MasterRepo sessionRepository;
    public User selectedUser;

    public UserViewModel(UserRepository userRepository, MasterRepo sessionRepository) {
        new SingleLiveEvent();
        this.userLiveData = userRepository;
        this.sessionRepository = sessionRepository;
    }

    public final User findUser(String userId) {
        // TextUtils.equals accepts nulls, so a null id counts as the master only when the login is
        // also null.
        if (!TextUtils.equals(userId, "master") && !TextUtils.equals(userId, sessionRepository.getLogin())) {
            return this.userLiveData.getUser(userId);
        }
        // Needs a stored master.
        return this.sessionRepository.getMaster().getUserFromThisMaster();
    }

    public final String getPrivateKeyFor(String userId) {
        UserRepository repository = this.userLiveData;
        // A null or empty id returns null without a lookup.
        if (userId == null || userId.isEmpty()) {
            return null;
        }
        MasterRepo sessionRepo = repository.session;
        // The repository's own session is compared here, not the sessionRepository field.
        if (userId.equals(sessionRepo.getLogin())) {
            return sessionRepo.getMaster().getPrivateKey();
        }
        String key = repository.userDao.getUserPrivateKey(userId);
        return key;
    }

    public final void saveUser(User user) {
        this.userLiveData.sendSyncRequest(user);
    }
}
