// Stand-in for Huawei HMS Core activity identification (com.huawei.hms:location, not served; a host service on Huawei devices): plain version that lets the app's code run.
package com.huawei.hms.location;

import android.app.PendingIntent;

import com.huawei.hmf.tasks.Task;

/** Registrations are accepted; with no recognition engine here, no results are sent to the PendingIntent. */
public class ActivityIdentificationService {
    public Task<Void> createActivityIdentificationUpdates(long intervalMillis, PendingIntent intent) {
        return new Task<>(null);
    }

    public Task<Void> createActivityConversionUpdates(ActivityConversionRequest request, PendingIntent intent) {
        return new Task<>(null);
    }

    public Task<Void> deleteActivityIdentificationUpdates(PendingIntent intent) {
        return new Task<>(null);
    }

    public Task<Void> deleteActivityConversionUpdates(PendingIntent intent) {
        return new Task<>(null);
    }
}
