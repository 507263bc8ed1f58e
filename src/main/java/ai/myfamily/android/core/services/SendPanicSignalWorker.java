/*
 * Starts AlarmService for a panic signal sent by another user, as a WorkManager job. The signal is
 * passed on only when the input data has the panic state PANIC_STATE_ANOTHER, a group id and a
 * user login. The group must also exist and accept panic signals. Filtered-out input returns
 * success so it is not retried. A failure to start the service returns retry.
 */
package ai.myfamily.android.core.services;

import ai.myfamily.android.core.model.Group;

import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.work.Data;
import androidx.work.ListenableWorker.Result;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import app.common.NotificationHelper;

import javax.inject.Inject;

import repository.GroupRepository;

public class SendPanicSignalWorker extends Worker {

    @Inject
    public GroupRepository groupRepository;

    public SendPanicSignalWorker(@NonNull Context context, @NonNull WorkerParameters params) {
        super(context, params);
    }

    @NonNull
    @Override
    public final Result doWork() {
        Data inputData = getInputData();

        String panicState = inputData.getString("intent_panic_state");
        // Other panic states end the work as done, not as failed.
        if (!"PANIC_STATE_ANOTHER".equals(panicState))
            return Result.success();

        String groupId = inputData.getString("intent_group_id");
        String userLogin = inputData.getString("intent_user_login");
        if (userLogin == null || groupId == null)
            return Result.success();

        // A group missing from the local repository is handled the same way as one that has panic
        // signals turned off.
        Group group = groupRepository.getGroupById(groupId);
        if (group == null || !group.isReceivePanicSignal())
            return Result.success();

        // The display name is optional; a missing value is passed on as null.
        String userNamePanicSignal = inputData.getString("intent_user_name");
        Context context = getApplicationContext();
        // start the alarm service
        try {
            Intent intent = new Intent(context, AlarmService.class);
            // FLAG_ACTIVITY_NEW_TASK is added to the intent even though the intent targets a
            // service.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("intent_panic_state", "PANIC_STATE_ANOTHER");
            intent.putExtra("intent_group_id", groupId);
            intent.putExtra("intent_user_name", userNamePanicSignal);
            intent.putExtra("intent_user_login", userLogin);
            // The action is set along with the same four extras that the worker read.
            intent.setAction("ai.myfamily.android.action.PANIC_SIGNAL_ACTION");
            // Since Android 8, startService can throw while the app is in the background. The
            // exception is logged and the work is retried.
            context.startService(intent);
        } catch (Exception e) {
            NotificationHelper.logWarning("SendPanicSignalWorker", e);
            return Result.retry();
        }
        return Result.success();
    }
}
