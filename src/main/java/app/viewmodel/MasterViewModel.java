/*
 * A thin ViewModel over MasterRepo. It reads the stored master, its login and its PIN e-mail,
 * persists the master, and stores a push token before queueing the upload task on the repository's
 * executor.
 */
package app.viewmodel;

import ai.myfamily.android.core.model.Master;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import repository.MasterRepo;
import repository.MasterTask;

public final class MasterViewModel extends ViewModel {

    public final MasterRepo session;
    /**
     * Starts unset, and nothing in this class posts to it.
     */
    public MutableLiveData masterLiveData;

    public MasterViewModel(
            MasterRepo sessionRepository
    ) {
        this.masterLiveData = new MutableLiveData();
        this.session = sessionRepository;
    }

    public final Master getMaster() {
        return session.getMaster();
    }

    public final String getCurrentUserId() {
        return this.session.getLogin();
    }

    public final String getMasterPinEmail() {
        // Read straight from masterDao rather than from the Master object.
        return session.masterDao.getMasterPinEmail();
    }

    public final void persistMaster() {
        this.session.save();
    }

    /**
     * Stores the push token and uploads it (MasterTask action 0 needs a JWT and a token).
     */
    public final void savePushToken(String token) {
        session.masterDao.setMasterPushToken(token);
        session.executor.execute(new MasterTask(session, 0));
    }
}
