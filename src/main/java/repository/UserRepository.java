/*
 * Resolves contacts for messaging by reading a user from the local database. When the user is
 * absent or lacks a registration id, its prekey bundle is fetched from the server and stored in
 * the Signal store, a new session is built and the user is saved. The repository registers itself
 * as a socket listener at construction and hands each socket callback to the executor as a
 * UserTask with its own numeric id. It also sends sync requests over the socket and looks up
 * avatar URLs, taking the current user's from the session's master.
 */
package repository;

import ai.myfamily.android.core.crypto.SignalSession;
import ai.myfamily.android.core.db.dao.UserDAO;
import ai.myfamily.android.core.model.User;
import ai.myfamily.android.core.network.dto.UserPreKeyBundleDTO;
import ai.myfamily.android.core.network.response.ApiResponse;
import ai.myfamily.android.core.network.ws.model.WsBase;
import ai.myfamily.android.core.network.ws.model.WsPayload;

import android.util.Log;

import app.common.NotificationHelper;
import app.socket.SocketListenerAdapter;
import dagger.Lazy;
import model.SocketMessageType;

import java.nio.charset.StandardCharsets;
import java.util.concurrent.Executor;

import retrofit2.Response;

public final class UserRepository extends SocketListenerAdapter {

    public final UserDAO userDao;
    public final Lazy apiService;
    public final MasterRepo session;
    public final SocketRepository hub;
    public final Executor executor;

    public final androidx.lifecycle.MutableLiveData userLiveData = new androidx.lifecycle.MutableLiveData();
    public androidx.lifecycle.MutableLiveData pendingUserLiveData = new androidx.lifecycle.MutableLiveData();


    public UserRepository(
            SocketRepository hub,
            MasterRepo session,
            Lazy apiService,
            UserDAO userDao,
            Executor executor) {

        NotificationHelper.log(Log.DEBUG, "UserRepo", "USER REPOSITORY CONSTRUCTOR");
        this.hub = hub;
        this.session = session;
        this.apiService = apiService;
        this.userDao = userDao;
        this.executor = executor;
        // Registration happens inside the constructor, so callbacks can arrive as soon as it
        // returns; each one is run on the executor rather than on the calling thread.
        hub.addListener(this);
    }


    @Override
    public final void onAuthSuccess(WsBase response) {
        executor.execute(new UserTask(this, response, 1));
    }

    @Override
    public final void onAuthFailure(WsBase response) {
        executor.execute(new UserTask(this, response, 2));
    }

    @Override
    public final void onRead(WsBase response) {
        executor.execute(new UserTask(this, response, 0));
    }

    @Override
    public final void onCall(WsBase response) {
        executor.execute(new UserTask(this, response, 3));
    }


    /**
     * Returns null when the user is neither stored locally with a nonzero registration id nor
     * fetchable from the server. A stored regId of 0 counts as incomplete and triggers a refetch.
     */
    public final User getUser(String username) {
        User user = userDao.LoadUser(username);
        if (user == null) {
            // User is not in a local db, fetching info from server
            user = fetchPreKeysBundle(username);
        } else if (user.getRegId() == 0) {
            // User is in a local db but has no registration id, fetching info from server
            user = fetchPreKeysBundle(username);
        }
        return user;
    }

    /**
     * Blocks the calling thread on a synchronous Retrofit call. Returns null on a non-200 code, a
     * null body, missing data or any exception; otherwise it returns the stored or newly built
     * user holding the received keys.
     */
    public final User fetchPreKeysBundle(String login) {
        UserDAO userDao = this.userDao;
        User user = null;

        try {
            Response<ApiResponse<UserPreKeyBundleDTO>> response = hub.userStore.getUserKeys(session.getJwt(), login).execute();
            NotificationHelper.log(Log.DEBUG, "UserRepo", "getPreKeysBundle: code is " + response.code());
            if (response.code() == 200 && response.body() != null) {
                UserPreKeyBundleDTO userPreKeyBundleDTO = response.body().getData();
                if (userPreKeyBundleDTO != null) {
                    // An existing row is reused so its stored fields are kept; a new User is built
                    // from the bundle's id and login only when none exists.
                    user = userDao.LoadUser(login);
                    if (user == null) {
                        user = new User(userPreKeyBundleDTO.getId(), userPreKeyBundleDTO.getLogin());
                    }
                    UserPreKeyBundleDTO.SaveToLocalStore(hub.signalStore, user, userPreKeyBundleDTO);
                    SignalSession signalSession = new SignalSession(hub.signalStore, user);
                    // Any old session with this user is dropped before a new one is initialised
                    // from the keys just saved, and the user row is written only after that.
                    signalSession.deleteSession();
                    signalSession.initSession();
                    userDao.save(user);
                } else {
                    NotificationHelper.log(Log.DEBUG, "UserRepo", "getPreKeysBundle: userPreKeyBundleDTO is null");
                }
            } else {
                NotificationHelper.log(Log.DEBUG, "UserRepo", "getPreKeysBundle: User load error");
            }
        } catch (Exception e) {
            NotificationHelper.log(Log.DEBUG, "UserRepo", "getPreKeysBundle: exception");
            NotificationHelper.logWarning("UserRepo", e);
            return null;
        }

        return user;
    }


    public final void sendSyncRequest(User user) {
        WsPayload pl = new WsPayload();
        pl.setRecipient(user.getLogin());
        pl.setSender(session.getLogin());
        pl.setGroupId(session.getMaster().getLastGroupId());

        // The payload body is the last group id serialised to JSON and encoded as UTF-8 bytes;
        // nothing in this method encrypts it.
        pl.setEncryptedData(hub.gson.toJson(session.getMaster().getLastGroupId()).getBytes(StandardCharsets.UTF_8));

        hub.socketClient.sendMessage(pl, SocketMessageType.PERSONAL_REQ_SYNC_USER, null);
    }

    public final String resolveAvatarUrl(String userLogin) {
        if (userLogin != null && !userLogin.isEmpty()) {
            if (userLogin.equals(session.getLogin())) {
                return session.getMaster().getAvatarUrl();
            } else {
                return userDao.getUserAvatarUrl(userLogin);
            }
        } else {
            return null;
        }
    }

}
