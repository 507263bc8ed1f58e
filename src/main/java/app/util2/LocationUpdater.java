/*
 * Wraps Android's LocationManager so location fixes reach one listener that can be swapped.
 * startLocationUpdates drops any earlier registration and stores the new listener. It then
 * registers this object for the GPS provider, or the network provider if there is no GPS.
 * onLocationChanged forwards each fix to the stored listener, while provider enable and disable
 * events are only logged.
 */
package app.util2;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.util.Log;

import java.util.List;

import app.common.NotificationHelper;
import androidx.core.content.ContextCompat;

public final class LocationUpdater implements LocationListener {
    public LocationManager locationManager;
    public LocationListener listener;

    public final void startLocationUpdates(Context context, LocationListener listener,
            int minDistance, int minTime) {
        NotificationHelper.log(Log.DEBUG, "v", "requestLocations: ");
        // Clearing the listener first means onLocationChanged forwards nothing until the new
        // listener is stored.
        this.listener = null;
        LocationManager locationManager = this.locationManager;
        if (locationManager != null) {
            locationManager.removeUpdates(this);
        }
        this.listener = listener;
        LocationManager locationManager2 = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        this.locationManager = locationManager2;
        // Without a location service the method returns with the listener stored but nothing
        // registered, so no fixes arrive.
        if (locationManager2 == null) {
            return;
        }
        // Passing false lists every known provider, including disabled ones.
        List<String> allProviders = locationManager2.getProviders(false);
        // Either fine or coarse permission is enough. With neither, no provider is registered.
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED &&
                ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        // GPS is preferred, and the network provider is used only when GPS is absent. Android's
        // signature takes the time in milliseconds before the distance in metres, which is the
        // reverse of this method's parameter order.
        if (allProviders.contains(LocationManager.GPS_PROVIDER)) {
            locationManager2.requestLocationUpdates(LocationManager.GPS_PROVIDER, minTime, minDistance, this);
        } else if (allProviders.contains(LocationManager.NETWORK_PROVIDER)) {
            locationManager2.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, minTime, minDistance, this);
        }
    }

    @Override
    public final void onLocationChanged(Location location) {
        NotificationHelper.log(Log.DEBUG, "v", "onLocationChanged: ");
        LocationListener locationListener = this.listener;
        // A fix that arrives while no listener is set is dropped.
        if (locationListener != null) {
            locationListener.onLocationChanged(location);
        }
    }

    @Override
    public final void onProviderDisabled(String provider) {
        NotificationHelper.log(Log.DEBUG, "v", "onProviderDisabled: ");
    }

    @Override
    public final void onProviderEnabled(String provider) {
        NotificationHelper.log(Log.DEBUG, "v", "onProviderEnabled: ");
    }

    @Override
    public final void onStatusChanged(String provider, int status, Bundle bundle) {
    }
}
