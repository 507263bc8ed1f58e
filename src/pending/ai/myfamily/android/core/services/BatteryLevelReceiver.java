/*
 * Broadcast receiver that turns a battery intent into a whole percentage, stores it on the master
 * record and asks for a state sync whenever it differs from the stored value.
 */
package ai.myfamily.android.core.services;

import ai.myfamily.android.core.repo.MasterRepository;
import ai.myfamily.android.core.utils.logging.Log;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import dagger.android.AndroidInjection;

public class BatteryLevelReceiver extends BroadcastReceiver {

    public MasterRepository masterRepository;

    @Override
    public final void onReceive(Context context, Intent intent) {
        // Must run first, because masterRepository stays null until injection assigns it.
        AndroidInjection.d(context, this);

        if (masterRepository.getMaster() == null) {
            return;
        }

        try {
            // The float division keeps the fraction until the int cast truncates it: level 45 with
            // scale 50 gives 0.9, so 90.
            int level = (int) (100 * ((float) intent.getIntExtra("level", 0) / intent.getIntExtra("scale", -1)));
            int delta = Math.abs(masterRepository.getMaster().battery - level);
            // Any difference, even one point, counts as a change.
            boolean changed = delta > 0;
            // The level is stored on every broadcast, changed or not; only the sync depends on the
            // change.
            masterRepository.setMasterBatteryLevel(level);

            if (changed) {
                masterRepository.syncMasterState();
            }
        } catch (Exception e) {
            Log.logException(e);
        }
    }
}
