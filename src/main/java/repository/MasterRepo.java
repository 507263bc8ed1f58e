/*
 * Keeps the signed-in user's Master record and credentials, exposes the results of signup, login,
 * key and PIN work as LiveData, and sends group-encrypted user and location-history payloads to
 * each group with more than one member. It registers itself as a socket listener in the
 * constructor so socket failures can trigger a reconnect or an auto-login. Network replies are
 * handled by AuthCallback and MasterCallback, and background jobs run as MasterTask instances on
 * the shared executor; the Master object is cached after its first successful load.
 */
package repository;

import ai.myfamily.android.core.crypto.SignalGroupSession;
import ai.myfamily.android.core.db.dao.MasterDAO;
import ai.myfamily.android.core.db.dao.MyLocationsDAO;
import ai.myfamily.android.core.model.Group;
import ai.myfamily.android.core.model.Location;
import ai.myfamily.android.core.model.Master;
import ai.myfamily.android.core.network.request.ReqLogin;
import ai.myfamily.android.core.network.ws.model.WsLocation;
import ai.myfamily.android.core.network.ws.model.WsLocationHistory;
import ai.myfamily.android.core.network.ws.model.WsPayload;
import ai.myfamily.android.core.network.ws.model.WsUser;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import androidx.lifecycle.MutableLiveData;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.function.Consumer;

import net.sqlcipher.database.SQLiteException;

import okhttp3.Response;

import app.common.NotificationHelper;
import app.socket.SocketListenerAdapter;
import app.util2.SingleLiveEvent;
import model.SocketMessageType;
import ai.myfamily.android.core.utils.exceptions.JwtTokenNullException;
import dagger.Lazy;

public final class MasterRepo extends SocketListenerAdapter {
    public final SingleLiveEvent state = new SingleLiveEvent();
    /**
     * These results are filled via postValue from callbacks and tasks on background threads, so
     * observers receive them on the main thread.
     */
    public final MutableLiveData signupResult = new MutableLiveData();
    public final MutableLiveData loginResult = new MutableLiveData();
    public final MutableLiveData keyResult = new MutableLiveData();
    public final MutableLiveData pinResult = new MutableLiveData();
    public final MutableLiveData<Boolean> sessionReady = new MutableLiveData<>();
    public final Lazy groupsProvider;
    public final SocketRepository services;
    /**
     * Null until getMaster loads it; code that reads this field directly, such as MasterTask
     * action 0, depends on an earlier load.
     */
    public Master master;
    public final MasterDAO masterDao;
    public final MyLocationsDAO locationsDao;
    public final Executor executor;
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * One shared instance of action 1, so removeCallbacks inside that task can cancel the pending
     * repeat before posting the next.
     */
    public final MasterTask refreshTask = new MasterTask(this, 1);

    public MasterRepo(SocketRepository socketRepository, Lazy groupsProvider,
                      MasterDAO masterDao,
                      MyLocationsDAO locationsDao,
                      Executor executor) {
        NotificationHelper.log(Log.DEBUG, MasterRepo.class.getSimpleName(), "MASTER REPOSITORY CONSTRUCTOR");
        this.services = socketRepository;
        this.groupsProvider = groupsProvider;
        this.masterDao = masterDao;
        this.locationsDao = locationsDao;
        this.executor = executor;
        socketRepository.addListener(this);
    }

    public String getJwt() {
        return masterDao.getMasterJwt();
    }

    public String getLogin() {
        return masterDao.getMasterLogin();
    }

    /**
     * Synchronized so writes from callbacks and executor threads reach the DAO one at a time.
     */
    public synchronized void save() {
        masterDao.save(master);
    }

    public void updateSeq(final WsPayload payload) {
        if (payload != null) {
            NotificationHelper.log(Log.DEBUG, MasterRepo.class.getSimpleName(), "master seq = " + payload.getSeq());
            final Master m = getMaster();
            // The sequence only moves forward: with a stored 5, a payload seq of 7 is saved while
            // 3 is ignored.
            if (m != null && m.getPersonalSeq() < payload.getSeq()) {
                m.setPersonalSeq(payload.getSeq());
                save();
            }
        }
    }

    public void sendLocationHistory(final List<Location> history) {
        final var rh = new ArrayList<WsLocation>();
        for (Location l : history)
            rh.add(new WsLocation(l));

        // One history object holds all points and is serialized to JSON once per group before
        // group encryption.
        final var wh = new WsLocationHistory(getLogin(), rh);

        // Groups of one member are skipped.
        for (Group g : ((GroupRepository) groupsProvider.get()).getAllGroups())
            if (g.getMembers().size() > 1) {
                final var encryptedMessage = SignalGroupSession.Encrypt(
                        services.signalStore,
                        g,
                        getLogin(),
                        services.gson.toJson(wh)
                );

                final var encryptedPayload = new WsPayload();
                encryptedPayload.setSender(getLogin());
                encryptedPayload.setGroupId(g.getGroupId());
                encryptedPayload.setEncryptedData(encryptedMessage);

                services.socketClient.sendMessage(
                        encryptedPayload,
                        SocketMessageType.RES_SYNC_HISTORY,
                        null
                );
            }
    }

    public void sendUserSync(Group group, WsUser user) {
        // A null group is dropped before any encryption.
        if (group == null) return;

        final var encryptedMessage = SignalGroupSession.Encrypt(
                services.signalStore,
                group,
                getLogin(),
                services.gson.toJson(user)
        );

        final var encryptedPayload = new WsPayload();
        encryptedPayload.setSender(getLogin());
        encryptedPayload.setGroupId(group.getGroupId());
        encryptedPayload.setEncryptedData(encryptedMessage);

        services.socketClient.sendMessage(
                encryptedPayload,
                SocketMessageType.REQ_SYNC_USER,
                null
        );
    }

    public void scheduleUserSync() {
        executor.execute(new MasterTask(this, 2));
    }

    @Override
    public void onFailure(Throwable t, Response response) {
        NotificationHelper.log(Log.DEBUG, MasterRepo.class.getSimpleName(), "onFailure: is processing " + services.lastCloseTime);
        // A missing token only needs a reconnect with the stored JWT; a 403 needs a fresh login,
        // at most once per second: with lastCloseTime 10,000 and now 10,500, the 500 ms gap fails
        // the 1000 ms check and no login is sent.
        if (t instanceof JwtTokenNullException) {
            NotificationHelper.log(Log.DEBUG, MasterRepo.class.getSimpleName(), "onFailure: JwtTokenNullException");
            services.socketClient.startConnect(getJwt());
        } else if ((response != null) && (response.code() == 403) && (System.currentTimeMillis() - services.lastCloseTime) > 1000) {
            NotificationHelper.log(Log.DEBUG, MasterRepo.class.getSimpleName(), "onFailure: 403 " + response.message());
            // Stamping the time before the login call blocks further 403 logins for a second;
            // AuthCallback resets it to 0 on success, on network failure and on non-200 replies.
            services.lastCloseTime = System.currentTimeMillis();
            autoLogin(new NoOpBooleanConsumer());
        }
    }

    public void saveLocation(Location loc) {
        locationsDao.saveLocationPoint(loc);
        NotificationHelper.log(Log.DEBUG, MasterRepo.class.getSimpleName(), " " + loc.getRideID() + "   " + loc.getLat() + ", " + loc.getLng());

    }

    public void autoLogin(Consumer c) {
        // Logs in again with the stored login and password; AuthCallback action 0 stores the new
        // JWT and reports the outcome to c.
        ReqLogin reqLogin = ReqLogin.createReqLogin(getLogin(), masterDao.getMasterPassword());
        services.userStore.login(reqLogin).enqueue((new AuthCallback((this), c, 0)));
    }

    public void deleteLocation(Location loc) {
        locationsDao.deleteLocationPoint(loc);
    }

    public Master getMaster() {
        // An SQLiteException is logged and leaves master null, so the next call tries the load
        // again.
        if (master == null)
            try {
                master = masterDao.loadMaster();
            } catch (SQLiteException e) {
                NotificationHelper.logWarning(MasterRepo.class.getSimpleName(), e);
            }
        return master;
    }

    public String getEmergencyPin() {
        return masterDao.getMasterEmergencyPin();
    }

}
