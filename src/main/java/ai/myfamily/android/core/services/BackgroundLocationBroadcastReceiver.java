/*
 * Starts the background location service as a foreground service on each broadcast, unless that
 * service's static isRunning flag shows it is already running.
 */
package ai.myfamily.android.core.services;

import static android.util.Log.DEBUG;
import static app.common.NotificationHelper.log;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import androidx.core.content.ContextCompat;

public class BackgroundLocationBroadcastReceiver extends BroadcastReceiver {

    @Override
    public final void onReceive(Context ctx, Intent intent) {
        log(DEBUG, "BackgroundLocationBroadcastReceiver", "onReceive: BackgroundLocationBroadcastReceiver");
        // isRunning is process-wide and set in the service's onCreate, so a start that is already
        // in progress is not repeated.
        if (BackgroundLocationService.isRunning) {
            log(DEBUG, "BackgroundLocationBroadcastReceiver", "onReceive: BackgroundLocationService is already started");
        } else {
            Intent locationService = new Intent(ctx, BackgroundLocationService.class);
            // Any failure to start is printed and swallowed, so the broadcast finishes without
            // crashing the receiver.
            try {
                ContextCompat.startForegroundService(ctx, locationService);
                log(DEBUG, "BackgroundLocationBroadcastReceiver", "onReceive: BackgroundLocationService start service");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
