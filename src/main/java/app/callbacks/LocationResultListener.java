package app.callbacks;

import ai.myfamily.android.core.services.BackgroundLocationService;

import android.location.Location;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;

import app.common.NotificationHelper;

/**
 * Hands the result of the service's single current-location request to handleLocation; a failure
 * counts as no fix, so the service still stops.
 */
public final class LocationResultListener implements OnSuccessListener<Location>, OnFailureListener {
    public final BackgroundLocationService service;

    public LocationResultListener(BackgroundLocationService service) {
        this.service = service;
    }

    @Override
    public final void onSuccess(Location location) {
        service.handleLocation(location);
    }

    @Override
    public final void onFailure(Exception e) {
        NotificationHelper.logWarning("BackgroundLocationService", e);
        service.handleLocation(null);
    }
}
