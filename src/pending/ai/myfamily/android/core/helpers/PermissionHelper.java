/*
 * Static wrappers around Android permission and battery-optimization APIs. Failures are caught so
 * callers receive a boolean or nothing: checks fall back to a fixed answer and the two launching
 * methods log the exception. The string arrays group permission names for use with
 * `requestPermissions`.
 */
package ai.myfamily.android.core.helpers;

import ai.myfamily.android.core.utils.logging.Log;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.PowerManager;
import android.provider.Settings;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

public class PermissionHelper {
    public static final String[] locationPermissions = { "android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION" };
    public static final String[] cameraPermissions = { "android.permission.CAMERA" };
    public static final String[] micPermissions = { "android.permission.RECORD_AUDIO" };
    public static final String[] activityRecognitionPermissions = { "android.permission.ACTIVITY_RECOGNITION" };
    public static final String[] allLocationPermissions = {
            "android.permission.ACCESS_FINE_LOCATION",
            "android.permission.ACCESS_COARSE_LOCATION",
            "android.permission.ACCESS_BACKGROUND_LOCATION"
    };
    public static final String[] backgroundLocationPermissions = { "android.permission.ACCESS_BACKGROUND_LOCATION" };
    public static final String[] notificationPermissions = { "android.permission.POST_NOTIFICATIONS" };

    /**
     * Returns true when the app is exempt from battery optimization. It also returns true when
     * `PowerManager` is unavailable or the check throws, so callers treat an unknown state as
     * exempt.
     */
    public static boolean isBatteryOptimizationDisabled(Context context) {
        try {
            PowerManager powerManager = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
            return powerManager == null || powerManager.isIgnoringBatteryOptimizations(context.getPackageName());
        } catch (Exception e) {
            e.getMessage();
            return true;
        }
    }

    /**
     * A result of 0 is `PERMISSION_GRANTED`; any exception counts as not granted.
     */
    public static boolean hasPermission(Context context, String str) {
        try {
            return ContextCompat.checkSelfPermission(context, str) == 0;
        } catch (Exception e) {
            e.getMessage();
            return false;
        }
    }

    /**
     * If the app is already exempt, it opens the general optimization list. Otherwise it asks for
     * an exemption for this package through a `package:` URI. Launch failures, such as no activity
     * handling the intent, are logged and ignored.
     */
    public static void openBatteryOptimizationSettings(FragmentActivity fragmentActivity) {
        try {
            Intent intent = new Intent();
            String packageName = fragmentActivity.getPackageName();
            if (((PowerManager) fragmentActivity.getSystemService(Context.POWER_SERVICE)).isIgnoringBatteryOptimizations(packageName)) {
                intent.setAction(Settings.ACTION_IGNORE_BATTERY_OPTIMIZATION_SETTINGS);
            } else {
                intent.setAction(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS);
                intent.setData(Uri.parse("package:" + packageName));
            }
            fragmentActivity.startActivity(intent);
        } catch (Exception e) {
            Log.error(e);
        }
    }

    /**
     * Results arrive in the activity's permission callback with request code `i`, and any thrown
     * exception is only logged.
     */
    public static void requestPermissions(Activity activity, String[] strArr, int i) {
        try {
            ActivityCompat.requestPermissions(activity, strArr, i);
        } catch (Exception e) {
            Log.error(e);
        }
    }

    /**
     * On API 34 and later it needs fine location plus the foreground-service-location permission.
     * On API 29 to 33 only background location is checked. Below 29 fine location alone is enough.
     */
    public static boolean hasRequiredLocationPermission(Context context) {
        if (Build.VERSION.SDK_INT >= 34) {
            return hasPermission(context, "android.permission.ACCESS_FINE_LOCATION") && hasPermission(context, "android.permission.FOREGROUND_SERVICE_LOCATION");
        } else if (Build.VERSION.SDK_INT >= 29) {
            return hasPermission(context, "android.permission.ACCESS_BACKGROUND_LOCATION");
        } else {
            return hasPermission(context, "android.permission.ACCESS_FINE_LOCATION");
        }
    }
}
