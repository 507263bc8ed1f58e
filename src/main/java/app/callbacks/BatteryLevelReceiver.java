/*
 * Stores the battery percentage from a battery broadcast on the master user and schedules a user
 * sync only when the value changed.
 */
package app.callbacks;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import app.common.NotificationHelper;
import injection.Injector;

import repository.MasterRepo;

public final class BatteryLevelReceiver extends BroadcastReceiver {
    public MasterRepo repository;

    @Override
    public final void onReceive(Context context, Intent intent) {
        // Injection runs on every broadcast, so repository is set before use. Without a master the
        // broadcast is ignored.
        Injector.inject(context, this);
        if (this.repository.getMaster() != null) {
            try {
                int intExtra = intent.getIntExtra("level", 0);
                int intExtra2 = intent.getIntExtra("scale", -1);
                boolean changed = false;
                // The percentage is level over scale times 100. For example, level 45 with scale
                // 50 gives 0.9 × 100 = 90.
                int i = (int) ((float) intExtra / intExtra2 * 100.0f);
                // The value is saved every time, but a sync is scheduled only when it differs from
                // the stored one.
                if (Math.abs(this.repository.getMaster().getBattery() - i) > 0) {
                    changed = true;
                }
                this.repository.getMaster().setBattery(i);
                this.repository.save();
                if (changed) {
                    NotificationHelper.log(Log.DEBUG, "h", "onReceive: " + i);
                    this.repository.scheduleUserSync();
                }
            } catch (Exception e) {
                NotificationHelper.logError("h", e);
            }
        }
    }
}
