/*
 * Registers itself with the platform LocationManager for updates from either the GPS or the
 * network provider and forwards each fix to one external listener. Calling requestLocation again
 * drops the previous registration and listener before setting up the new one.
 */
package ai.myfamily.android.core.utils;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;

import androidx.core.content.ContextCompat;

import java.util.List;

public class RequestLocationUtils implements android.location.LocationListener {

    public LocationManager locationManager;
    public LocationListener listener;

    // Use provided distTrigger and minTimeTrigger to configure updates frequency.
    public final void requestLocation(Context context, LocationListener listener, int distTrigger, int minTimeTrigger) {
        // The old listener is cleared before removeUpdates, so onLocationChanged stops forwarding
        // to it even before the unregistration.
        this.listener = null;
        if (locationManager != null) locationManager.removeUpdates(this);
        this.listener = listener;

        locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        // The new listener is kept even when no LocationManager is available; it then receives
        // nothing.
        if (locationManager == null) return;

        // false lists every provider, enabled or not; gps is picked only when it is switched on
        // or when there is no network provider to fall back to.
        final List<String> providers = locationManager.getProviders(false);
        // Either fine or coarse permission is enough. With neither, or with neither provider
        // listed, nothing is registered and no error is raised.
        if ((ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) ||
                (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED)) {
            if (providers.contains("gps") && (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER) || !providers.contains("network"))) {
                // The platform takes the minimum time in milliseconds first, then the minimum
                // distance in meters, the reverse of this method's parameter order.
                locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, minTimeTrigger, distTrigger, this);
            } else if (providers.contains("network")) {
                locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, minTimeTrigger, distTrigger, this);
            }
        }
    }

    @Override
    public void onLocationChanged(Location location) {
        if (listener != null) listener.onLocationChanged(location);
    }

    /**
     * Status and provider on/off callbacks are not forwarded; only fixes reach the listener.
     */
    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {

    }

    @Override
    public void onProviderEnabled(String provider) {

    }

    @Override
    public void onProviderDisabled(String provider) {

    }
}
