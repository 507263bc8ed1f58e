/*
 * Collects which runtime capabilities the device currently grants as sets of `UserPermission`
 * values. A second group of static predicates then reports which of those values are missing from
 * a given set. The collectors read live state through `PermissionHelper` and the location service.
 * The predicates depend only on the passed set and an optional platform string, and a null set
 * counts as nothing missing.
 */
package ai.myfamily.android.core.helpers;

import ai.myfamily.android.core.utils.logging.Log;

import android.content.Context;
import android.location.LocationManager;
import android.os.Build;
import android.text.TextUtils;

import java.util.HashSet;
import java.util.Set;

import net.ixvilix.android.users.data.dto.UserPermission;

public class QualityHelper {
    /**
     * `background` is added whenever `isBatteryOptimizationDisabled` reports true, including when
     * that check fails. Activity recognition is recorded only on API 29 and later.
     */
    public static HashSet collectBackgroundPermissions(Context context) {
        HashSet permissions = new HashSet();
        if (PermissionHelper.isBatteryOptimizationDisabled(context)) {
            permissions.add(UserPermission.background);
        }
        if (Build.VERSION.SDK_INT >= 29 && PermissionHelper.hasPermission(context, "android.permission.ACTIVITY_RECOGNITION")) {
            permissions.add(UserPermission.activityRecognition);
        }
        return permissions;
    }

    public static HashSet collectCameraMicPermissions(Context context) {
        HashSet permissions = new HashSet();
        if (PermissionHelper.hasPermission(context, "android.permission.CAMERA")) {
            permissions.add(UserPermission.camera);
        }
        if (PermissionHelper.hasPermission(context, "android.permission.RECORD_AUDIO")) {
            permissions.add(UserPermission.mic);
        }
        return permissions;
    }

    /**
     * On API 29 and later, `location` requires background location access, and on earlier versions
     * fine location is enough. `gps` is added independently whenever any location provider is on.
     */
    public static HashSet collectLocationPermissions(Context context) {
        HashSet permissions = new HashSet();
        if (Build.VERSION.SDK_INT >= 29) {
            if (PermissionHelper.hasPermission(context, "android.permission.ACCESS_BACKGROUND_LOCATION")) {
                permissions.add(UserPermission.location);
            }
        } else if (PermissionHelper.hasPermission(context, "android.permission.ACCESS_FINE_LOCATION")) {
            permissions.add(UserPermission.location);
        }
        if (isGpsEnabled(context)) {
            permissions.add(UserPermission.gps);
        }
        return permissions;
    }

    public static boolean isActivityRecognitionMissing(Set set) {
        return set != null && !set.contains(UserPermission.activityRecognition);
    }

    /**
     * The platform string "IOS" exempts the set from this check, and a null set is never reported
     * as missing.
     */
    public static boolean isBackgroundMissing(Set set, String str) {
        return set != null && !set.contains(UserPermission.background) && !TextUtils.equals(str, "IOS");
    }

    public static boolean isGpsMissing(Set set, String str) {
        return set != null && !set.contains(UserPermission.gps) && !TextUtils.equals(str, "IOS");
    }

    public static boolean isLocationMissing(Set set) {
        return set != null && !set.contains(UserPermission.location);
    }

    public static boolean isMicMissing(Set set) {
        return set != null && !set.contains(UserPermission.mic);
    }

    /**
     * A null platform is passed, so the background check is never exempted here. `camera` is
     * tested inline because no separate predicate exists for it.
     */
    public static boolean isAnyPermissionMissing(Set set) {
        return isLocationMissing(set) || isActivityRecognitionMissing(set) || isBackgroundMissing(set, null) || isMicMissing(set) || (set != null && !set.contains(UserPermission.camera));
    }

    /**
     * The platform string reaches both the background and GPS checks, so for "IOS" only a missing
     * `location` entry returns true.
     */
    public static boolean isLocationRelatedMissing(Set set, String str) {
        return isBackgroundMissing(set, str) || isLocationMissing(set) || isGpsMissing(set, str);
    }

    /**
     * Returns true if either the GPS or the network provider is enabled. An exception, including
     * one from a null `LocationManager`, is logged and leaves both flags false, so the result is
     * false.
     */
    public static boolean isGpsEnabled(Context context) {
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        boolean isGps = false;
        boolean isNetwork = false;
        try {
            isGps = locationManager.isProviderEnabled("gps");
            isNetwork = locationManager.isProviderEnabled("network");
        } catch (Exception e) {
            Log.error(e);
        }
        if (!isGps && !isNetwork) {
            return false;
        } else {
            return true ; }
    }
}
