/*
 * Receives the answer, reject and start-activity broadcasts for calls and forwards each one to
 * BackgroundCallService as a foreground start. The matched action string is copied into the
 * ACTION_FIELD extra. Any other action is ignored.
 */
package ai.myfamily.android.core.services;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import androidx.core.content.ContextCompat;

import app.common.NotificationHelper;

public class CallActionReceiver extends BroadcastReceiver {

    @Override
    public final void onReceive(Context context, Intent intent) {
        // The constant comes first in each equals call, so a null action falls through all three
        // branches without an exception.
        if ("ai.myfamily.android.action.VOIP_ANSWER_ACTION".equals(intent.getAction())) {
            NotificationHelper.log(Log.DEBUG, "CallActionReceiver", "onReceive: Answer");
            startCallService(context, intent, "ai.myfamily.android.action.VOIP_ANSWER_ACTION");
        } else if ("ai.myfamily.android.action.VOIP_REJECT_ACTION".equals(intent.getAction())) {
            NotificationHelper.log(Log.DEBUG, "CallActionReceiver", "onReceive: Reject");
            startCallService(context, intent, "ai.myfamily.android.action.VOIP_REJECT_ACTION");
        } else if ("ai.myfamily.android.action.VOIP_START_ACTIVITY_ACTION".equals(intent.getAction())) {
            NotificationHelper.log(Log.DEBUG, "CallActionReceiver", "onReceive: Start Activity");
            startCallService(context, intent, "ai.myfamily.android.action.VOIP_START_ACTIVITY_ACTION");
        }
    }

    /**
     * Static, so it can be called without a receiver instance. Only the user login and the call id
     * are taken from the incoming intent; every other call extra is sent empty.
     */
    public static void startCallService(Context context, Intent intent, String actionType) {
        final Intent serviceIntent = new Intent(context, BackgroundCallService.class);

        serviceIntent.putExtra("ACTION_FIELD", actionType);

        // Sets each call extra to a default first. INTENT_VOIP_CALL_ID is written again below, and
        // the later value wins, so the service gets the incoming call id, or null when it is
        // absent.
        serviceIntent.putExtra("INTENT_VOIP_CALL_ID", (String) null);
        serviceIntent.putExtra("INTENT_VOIP_PEER_ID", (String) null);
        serviceIntent.putExtra("INTENT_VOIP_TS", 0L);
        serviceIntent.putExtra("intent_group_id", (String) null);

        serviceIntent.putExtra("intent_user_login", intent.getStringExtra("intent_user_login"));
        serviceIntent.putExtra("INTENT_VOIP_CALL_ID", intent.getStringExtra("INTENT_VOIP_CALL_ID"));

        // On Android 8 and later this starts the service as a foreground service, so
        // BackgroundCallService must call startForeground shortly after it starts.
        ContextCompat.startForegroundService(context, serviceIntent);
    }
}
