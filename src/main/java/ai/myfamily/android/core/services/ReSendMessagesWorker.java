/*
 * Resends stored socket messages as a WorkManager job. When the DAO reports pending messages, it
 * connects the socket with the current JWT and schedules resendTask ten seconds later on a shared
 * main-thread handler. Earlier pending tasks on that handler are cleared first. The work always
 * reports success, even when nothing was pending.
 */
package ai.myfamily.android.core.services;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.work.ListenableWorker.Result;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import app.common.NotificationHelper;
import app.listeners2.TaskRunnable;

import javax.inject.Inject;

import repository.MasterRepo;
import repository.SocketRepository;

public class ReSendMessagesWorker extends Worker {

    @Inject
    public MasterRepo session;
    @Inject
    public SocketRepository storage;

    /**
     * Static and on the main looper, so the delayed task runs on the main thread even though
     * doWork runs on a background thread.
     */
    public static final Handler handler = new Handler(Looper.getMainLooper());
    public final TaskRunnable resendTask = new TaskRunnable(this, 6);

    public ReSendMessagesWorker(@NonNull Context context, @NonNull WorkerParameters params) {
        super(context, params);
    }

    @NonNull @Override public final Result doWork() {
        // The resend is only scheduled when this count is above zero.
        int cnt = storage.socketMessageDao.loadSendMessagesCount();
        NotificationHelper.log(Log.DEBUG, "ReSendMessagesWorker", "doWork: " + cnt + " messages");
        if (cnt > 0) {
            storage.socketClient.startConnect(session.getJwt());
            if (handler != null) {
                handler.removeCallbacks(resendTask);
                // Clearing the whole shared queue drops tasks posted by earlier worker instances,
                // so only the newest resend is left pending.
                handler.removeCallbacksAndMessages(null);
                handler.postDelayed(resendTask,
                        10 * 1000L);
            }
        }
        // Success is returned as soon as the task is posted; the delayed resend is not awaited.
        return Result.success();
    }
}
