/*
 * Receives Firebase Cloud Messaging callbacks. Each incoming push triggers an explicit broadcast
 * to PushMessagesReceiver, whatever its payload. A new token is stored for the logged-in master
 * and followed by a MasterTask on the repository executor.
 */
package ai.myfamily.android.core.services;

import android.content.Intent;
import android.util.Log;

import androidx.annotation.NonNull;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import app.common.NotificationHelper;
import injection.Injector;

import javax.inject.Inject;

import repository.MasterRepo;
import repository.MasterTask;

public class MyPushService extends FirebaseMessagingService {

    @Inject
    public MasterRepo session;

    public MyPushService() {
    }

    @Override
    public final void onCreate() {
        // Injection runs before super.onCreate, so session is set before any message or token
        // callback.
        Injector.inject(this);
        super.onCreate();
    }

    @Override
    public final void onMessageReceived(@NonNull RemoteMessage remoteMessage) {
        NotificationHelper.log(Log.DEBUG, "MyFirebasePushService", "FCM PUSH Received!");
        NotificationHelper.log(Log.DEBUG, "MyFirebasePushService", "From: " + remoteMessage.getFrom());

        // The message content is not forwarded. The broadcast only carries the push type new_msg
        // and names PushMessagesReceiver directly.
        Intent broadcastIntent = new Intent(this, PushMessagesReceiver.class);
        broadcastIntent.putExtra("intent_push_type", "new_msg");
        sendBroadcast(broadcastIntent);
    }

    @Override
    public final void onNewToken(@NonNull String token) {
        NotificationHelper.log(Log.DEBUG, "PUSH_TOKEN", "new push token received");
        // Without a master, or with an empty token, the token is dropped and not stored.
        if (session.getMaster() == null || token == null || token.isEmpty())
            return;

        // The token is written first, then MasterTask with index 0 runs on the repository's
        // executor.
        session.masterDao.setMasterPushToken(token);
        session.executor.execute(new MasterTask(session, 0));
    }
}
