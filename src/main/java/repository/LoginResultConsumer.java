/*
 * Continues an ICE server fetch once a login attempt reports its outcome as a Boolean. A failed
 * login ends the chain by giving null to the credentials callback. A successful one issues the
 * fetch with the session's current JWT and wraps both callbacks in a new AuthCallback.
 */
package repository;

import android.util.Log;

import app.common.NotificationHelper;

import java.util.function.Consumer;

public final class LoginResultConsumer implements Consumer {
    public final AuthCallback authCallback;
    public final Consumer callback;

    public LoginResultConsumer(AuthCallback authCallback, Consumer credentialsCallback) {
        this.authCallback = authCallback;
        callback = credentialsCallback;
    }

    @Override
    public final void accept(Object o) {
        boolean loggedIn = (Boolean) o;
        if (!loggedIn) {
            NotificationHelper.log(Log.DEBUG, "VoipRepository", "Cannot fetch ICE servers due to unsuccessful login");
            callback.accept(null);
        } else {
            VoipRepository voipRepository = (VoipRepository) authCallback.target;
            voipRepository.hub.userStore.getIceServers(voipRepository.session.getJwt()).enqueue(new AuthCallback(authCallback, callback, 1));
        }
    }
}
