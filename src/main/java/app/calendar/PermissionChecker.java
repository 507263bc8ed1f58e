/*
 * Gathers the app's permission grants and the device's location-provider state into sets of
 * Permission values, then answers whether particular entries are missing from such a set. The
 * collect methods query PermissionHelper, the SDK level and LocationManager, while the is...Denied
 * predicates only read a set handed to them. Every predicate returns false for a null set, so an
 * unknown set counts as nothing denied. A systemName equal to "IOS" stops background and GPS from
 * counting as denied.
 */
package app.calendar;

import android.Manifest;
import android.content.Context;
import android.location.LocationManager;
import android.os.Build;
import android.text.TextUtils;

import app.common.NotificationHelper;
import app.common.PermissionHelper;
import model.Permission;

import java.util.HashSet;
import java.util.Set;

public abstract class PermissionChecker {

    /**
     * Activity recognition is only checked on API 29 and above; older devices need no grant and always report it.
     */
    public static HashSet collectBackgroundPermissions(final Context context) {
        final HashSet<Permission> permissions = new HashSet<>();
        // background means the app is exempt from battery optimizations, not a runtime permission
        // grant.
        if (PermissionHelper.isIgnoringBatteryOptimizations(context)) {
            permissions.add(Permission.background);
        }
        // Below API 29 activityRecognition is added without any check, so a set built on such a
        // device never makes isActivityRecognitionDenied true.
        if (Build.VERSION.SDK_INT < 29 || PermissionHelper.hasPermission(context, Manifest.permission.ACTIVITY_RECOGNITION)) {
            permissions.add(Permission.activityRecognition);
        }
        return permissions;
    }

    public static HashSet collectMediaPermissions(final Context context) {
        final HashSet<Permission> permissions = new HashSet<>();
        if (PermissionHelper.hasPermission(context, Manifest.permission.CAMERA)) {
            permissions.add(Permission.camera);
        }
        if (PermissionHelper.hasPermission(context, Manifest.permission.RECORD_AUDIO)) {
            permissions.add(Permission.mic);
        }
        return permissions;
    }

    public static HashSet collectLocationPermissions(final Context context) {
        final HashSet<Permission> permissions = new HashSet<>();
        // From API 29 only the background-location grant yields location, so a device with fine
        // location but no background grant gets no location entry; below 29 the fine-location
        // grant is enough.
        if (Build.VERSION.SDK_INT >= 29) {
            if (PermissionHelper.hasPermission(context, Manifest.permission.ACCESS_BACKGROUND_LOCATION)) {
                permissions.add(Permission.location);
            }
        } else {
            if (PermissionHelper.hasPermission(context, Manifest.permission.ACCESS_FINE_LOCATION)) {
                permissions.add(Permission.location);
            }
        }
        // gps reflects whether a provider is switched on, not a grant; since isGpsEnabled also
        // counts the network provider, gps is added when GPS is off but network location is on.
        if (isGpsEnabled(context)) {
            permissions.add(Permission.gps);
        }
        return permissions;
    }

    public static boolean isActivityRecognitionDenied(final Set permissions) {
        return permissions != null && !permissions.contains(Permission.activityRecognition);
    }

    public static boolean isBackgroundDenied(final Set permissions, final String systemName) {
        // TextUtils.equals returns false for null against "IOS", so a null systemName never
        // suppresses the result. Example: set {location} with systemName "IOS" gives false; with
        // "Android" it gives true.
        return permissions != null && !permissions.contains(Permission.background) && !TextUtils.equals(systemName, "IOS");
    }

    public static boolean isGpsDenied(final Set permissions, final String systemName) {
        return permissions != null && !permissions.contains(Permission.gps) && !TextUtils.equals(systemName, "IOS");
    }

    public static boolean isLocationDenied(final Set permissions) {
        return permissions != null && !permissions.contains(Permission.location);
    }

    public static boolean isMicDenied(final Set permissions) {
        return permissions != null && !permissions.contains(Permission.mic);
    }

    public static boolean isAnyPermissionDenied(final Set permissions) {
        // A null systemName is passed, so a missing background entry always counts here. Camera
        // has no separate predicate and is checked inline, under the same null guard.
        return isLocationDenied(permissions) || isActivityRecognitionDenied(permissions) || isBackgroundDenied(permissions, null) || isMicDenied(permissions) || (permissions != null && !permissions.contains(Permission.camera));
    }

    public static boolean isAnyLocationDenied(final Set permissions, final String systemName) {
        // True when any of background, location or gps is missing, with background and gps ignored
        // for "IOS".
        return isBackgroundDenied(permissions, systemName) || isLocationDenied(permissions) || isGpsDenied(permissions, systemName);
    }

    public static boolean isGpsEnabled(final Context context) {
        final LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        boolean gpsEnabled = false, networkEnabled = false;
        // If the GPS query throws, the network query is skipped and both flags stay false, so the
        // method reports false after logging.
        try {
            gpsEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
            networkEnabled = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        } catch (final Exception e) {
            NotificationHelper.logWarning("QualityHelper", e);
        }
        // Either provider being on counts as enabled.
        return gpsEnabled || networkEnabled;
    }

}
