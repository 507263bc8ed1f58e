/*
 * Handles push broadcasts by connecting the socket with the current JWT and scheduling
 * delayedSyncTask fifteen seconds later. The handler is static and its queue is cleared on every
 * push, so a burst of pushes leads to a single delayed run, fifteen seconds after the last push.
 */
package ai.myfamily.android.core.services;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import app.common.NotificationHelper;
import injection.Injector;
import app.listeners2.TaskRunnable;

import javax.inject.Inject;

import repository.MasterRepo;
import repository.SocketRepository;

public class PushMessagesReceiver extends BroadcastReceiver {
    @Inject
    public MasterRepo session;
    @Inject
    public SocketRepository syncComponents;

    /**
     * Static and on the main looper, so every receiver instance shares one queue.
     */
    public static final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * TaskRunnable with index 5, one per receiver instance.
     */
    public final TaskRunnable delayedSyncTask = new TaskRunnable(this, 5);

    @Override
    public final void onReceive(Context context, Intent intent) {
        // The injected fields stay unset until this call, so it must come before the socket is
        // used.
        Injector.injectReceiver(context, this);

        NotificationHelper.log(Log.DEBUG, "PushMessagesReceiver", "onReceive: PUSH!!!");
        syncComponents.socketClient.startConnect(session.getJwt());

        if (handler != null) {
            handler.removeCallbacks(delayedSyncTask);
            // removeCallbacks only matches this instance's task. Clearing all messages also drops
            // tasks posted by earlier receiver instances on the shared handler.
            handler.removeCallbacksAndMessages(null);
            handler.postDelayed(delayedSyncTask, 15 * 1000L);
        }
    }
}
