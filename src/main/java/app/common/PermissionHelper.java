/*
 * Holds runtime permission name groups with helpers that check and request them, plus a
 * battery-optimization exemption check and request, and a few CIE color conversions. The check and
 * request helpers catch exceptions, log them through NotificationHelper, and return a fixed
 * fallback instead of throwing. Storage checks and media requests both choose by SDK level with
 * the same thresholds, so hasStoragePermission tests the permission that requestMediaPermissions
 * asks for on that device.
 */
package app.common;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.PowerManager;
import android.util.Log;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.ColorUtils;
import androidx.fragment.app.FragmentActivity;

public abstract class PermissionHelper {
    public static final String[] LOCATION_PERMISSIONS = {"android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION"};
    public static final String[] CAMERA_PERMISSIONS = {"android.permission.CAMERA"};
    public static final String[] MICROPHONE_PERMISSIONS = {"android.permission.RECORD_AUDIO"};
    public static final String[] LEGACY_STORAGE_WRITE_PERMISSIONS = {"android.permission.WRITE_EXTERNAL_STORAGE"};
    public static final String[] LEGACY_STORAGE_READ_PERMISSIONS = {"android.permission.READ_EXTERNAL_STORAGE"};
    /**
     * Used from SDK 33 on, where media access is granted per type instead of through the
     * external-storage permissions.
     */
    public static final String[] MEDIA_PERMISSIONS = {"android.permission.READ_MEDIA_IMAGES", "android.permission.READ_MEDIA_AUDIO", "android.permission.READ_MEDIA_VIDEO"};
    public static final String[] MEDIA_IMAGES_PERMISSIONS = {"android.permission.READ_MEDIA_IMAGES"};
    public static final String[] ACTIVITY_RECOGNITION_PERMISSIONS = {"android.permission.ACTIVITY_RECOGNITION"};
    /**
     * Foreground and background location together, for callers that ask for all three in one
     * request.
     */
    public static final String[] BACKGROUND_LOCATION_GROUP_PERMISSIONS = {"android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION", "android.permission.ACCESS_BACKGROUND_LOCATION"};
    public static final String[] BACKGROUND_LOCATION_PERMISSIONS = {"android.permission.ACCESS_BACKGROUND_LOCATION"};
    public static final String[] CALENDAR_PERMISSIONS = {"android.permission.READ_CALENDAR", "android.permission.WRITE_CALENDAR"};
    public static final String[] NOTIFICATION_PERMISSIONS = {"android.permission.POST_NOTIFICATIONS"};
    /**
     * Bradford cone-response matrix and, next, its inverse, for chromatic adaptation between white
     * points.
     */
    public static final float[][] BRADFORD_MATRIX = {new float[]{0.401288f, 0.650173f, -0.051461f}, new float[]{-0.250268f, 1.204414f, 0.045854f}, new float[]{-0.002079f, 0.048952f, 0.953127f}};
    public static final float[][] BRADFORD_INVERSE_MATRIX = {new float[]{1.8620678f, -1.0112547f, 0.14918678f}, new float[]{0.38752654f, 0.62144744f, -0.00897398f}, new float[]{-0.0158415f, -0.03412294f, 1.0499644f}};
    /**
     * D65 reference white in XYZ, scaled so that Y is 100.
     */
    public static final float[] D65_WHITE_POINT = {95.047f, 100.0f, 108.883f};
    /**
     * sRGB to XYZ; the middle row holds the luminance weights for linear red, green and blue.
     */
    public static final float[][] SRGB_TO_XYZ_MATRIX = {new float[]{0.41233894f, 0.35762063f, 0.18051042f}, new float[]{0.2126f, 0.7152f, 0.0722f}, new float[]{0.01932141f, 0.11916382f, 0.9503448f}};

    /**
     * Turns a CIE L* lightness into an opaque grey color. It computes X, Y and Z factors from L*,
     * scales them by the D65 white point, and converts the result with ColorUtils.
     */
    public static int lStarToColor(float lStar) {
        // -16777216 is opaque black and -1 is opaque white in ARGB, so L* values outside 1..99
        // clamp to the two ends.
        if (lStar < 1.0f) {
            return -16777216;
        }
        if (lStar > 99.0f) {
            return -1;
        }
        float fy = (lStar + 16.0f) / 116.0f;
        // Y uses the cube above L* 8 and the linear form below. For example, L* 50 gives fy =
        // 66/116 ≈ 0.569 and Y ≈ 0.184.
        float y = lStar > 8.0f ? fy * fy * fy : lStar / 903.2963f;
        float cube = fy * fy * fy;
        // X and Z test the cube against 0.008856, which falls at about the same L* 8 boundary.
        // Their linear branch rebuilds L* from fy, so all three factors match and the color comes
        // out neutral.
        boolean cubeAboveEpsilon = cube > 0.008856452f;
        float x = cubeAboveEpsilon ? cube : ((fy * 116.0f) - 16.0f) / 903.2963f;
        float z = cubeAboveEpsilon ? cube : ((fy * 116.0f) - 16.0f) / 903.2963f;
        float[] whitePoint = D65_WHITE_POINT;
        return ColorUtils.XYZToColor(x * whitePoint[0], y * whitePoint[1], z * whitePoint[2]);
    }

    public static boolean isIgnoringBatteryOptimizations(Context context) {
        try {
            PowerManager powerManager = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
            // A null PowerManager is reported as already exempt.
            return powerManager == null || powerManager.isIgnoringBatteryOptimizations(context.getPackageName());
        } catch (Exception e) {
            NotificationHelper.log(Log.DEBUG, "PermissionHelper", e.getMessage());
            return true;
        }
    }

    public static float srgbChannelToLinearY(int channel) {
        float linear;
        // Undoes the sRGB transfer curve and scales the result to 0..100. For example, 255 gives
        // 100, 0 gives 0, and 10 (0.039, under the 0.04045 knee) gives about 0.30.
        float normalized = channel / 255.0f;
        if (normalized <= 0.04045f) {
            linear = normalized / 12.92f;
        } else {
            linear = (float) Math.pow((0.055f + normalized) / 1.055f, 2.4000000953674316d);
        }
        return linear * 100.0f;
    }

    public static boolean hasPermission(Context context, String permission) {
        try {
            // Any exception counts as not granted.
            return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
        } catch (Exception e) {
            NotificationHelper.log(Log.DEBUG, "PermissionHelper", e.getMessage());
            return false;
        }
    }

    public static float midGrayLuminance() {
        // Relative luminance Y of L* 50: ((50+16)/116)^3 × 100 ≈ 18.42.
        return ((float) Math.pow((50.0d + 16.0d) / 116.0d, 3.0d)) * 100.0f;
    }

    public static void requestIgnoreBatteryOptimization(FragmentActivity activity) {
        try {
            Intent intent = new Intent();
            String packageName = activity.getPackageName();
            // If the app is already exempt, this opens the general battery-optimization list;
            // otherwise it asks for this package's exemption through a package: URI. A null
            // PowerManager ends up in the catch below.
            if (((PowerManager) activity.getSystemService(Context.POWER_SERVICE)).isIgnoringBatteryOptimizations(packageName)) {
                intent.setAction("android.settings.IGNORE_BATTERY_OPTIMIZATION_SETTINGS");
            } else {
                intent.setAction("android.settings.REQUEST_IGNORE_BATTERY_OPTIMIZATIONS");
                intent.setData(Uri.parse("package:" + packageName));
            }
            activity.startActivity(intent);
        } catch (Exception e) {
            NotificationHelper.logWarning("PermissionHelper", e);
        }
    }

    public static void requestPermissions(Activity activity, String[] permissions, int requestCode) {
        try {
            // On success, the answer arrives in the activity's permission-result callback with
            // requestCode; an exception is only logged.
            ActivityCompat.requestPermissions(activity, permissions, requestCode);
        } catch (Exception e) {
            NotificationHelper.logWarning("PermissionHelper", e);
        }
    }

    public static boolean hasStoragePermission(Context context) {
        int sdkInt = Build.VERSION.SDK_INT;
        // The same thresholds are used in requestMediaPermissions, so the permission requested
        // there is the one checked here.
        if (sdkInt <= 29) {
            return hasPermission(context, "android.permission.WRITE_EXTERNAL_STORAGE");
        }
        if (sdkInt <= 32) {
            return hasPermission(context, "android.permission.READ_EXTERNAL_STORAGE");
        }
        return hasPermission(context, "android.permission.READ_MEDIA_IMAGES");
    }

    public static void requestMediaPermissions(Activity activity, boolean imagesOnly) {
        try {
            int sdkInt = Build.VERSION.SDK_INT;
            if (sdkInt <= 29) {
                // All three branches use request code 2, so the result callback cannot tell from
                // the code alone which set was requested.
                ActivityCompat.requestPermissions(activity, LEGACY_STORAGE_WRITE_PERMISSIONS, 2);
            } else if (sdkInt <= 32) {
                ActivityCompat.requestPermissions(activity, LEGACY_STORAGE_READ_PERMISSIONS, 2);
            } else {
                // On SDK 33 and up, imagesOnly asks for images alone; otherwise it asks for
                // images, audio and video together.
                ActivityCompat.requestPermissions(activity, imagesOnly ? MEDIA_IMAGES_PERMISSIONS : MEDIA_PERMISSIONS, 2);
            }
        } catch (Exception e) {
            NotificationHelper.logWarning("PermissionHelper", e);
        }
    }
}
