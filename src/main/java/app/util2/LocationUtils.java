package app.util2;

import ai.myfamily.android.core.utils.TextSecurePreferences;

import android.content.Context;
import android.content.SharedPreferences;
import android.location.Location;

import androidx.preference.PreferenceManager;



import model.ActivityType;
import repository.ChatRepository;
import repository.GroupRepository;
import repository.MasterRepo;
import repository.PlaceRepo;
import repository.UserRepository;

/**
 * Preference and location helpers of the screens: list layouts, flags and times kept in the
 * default preferences, distances and the location alarm.
 */
public final class LocationUtils {

    private LocationUtils() {
    }

    private static SharedPreferences prefs(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context);
    }

    public static String getPlacesListType(Context context) {
        return TextSecurePreferences.getPlacesListType(context);
    }

    public static String getMembersListType(Context context) {
        return TextSecurePreferences.getMembersListType(context);
    }

    /**
     * Layout of the places list ("VERTICAL" or "HORIZONTAL").
     */
    public static String getListMode(Context context) {
        return getPlacesListType(context);
    }

    /**
     * Layout of the members list ("VERTICAL" or "HORIZONTAL").
     */
    public static String getListLayout(Context context) {
        return getMembersListType(context);
    }

    public static String getOrientation(Context context) {
        return getMembersListType(context);
    }

    public static void setPlacesListType(Context context, String key, String value) {
        putString(context, key, value);
    }

    public static void putString(Context context, String key, String value) {
        TextSecurePreferences.putString(context, key, value);
    }

    public static void saveString(Context context, String key, String value) {
        putString(context, key, value);
    }

    public static void putInt(Context context, int value, String key) {
        TextSecurePreferences.putInt(context, value, key);
    }

    public static void setFlag(Context context, int value, String key) {
        putInt(context, value, key);
    }

    public static void saveIntPref(Context context, int value, String key) {
        putInt(context, value, key);
    }

    /**
     * The time of the last premium check; 0 clears it. The premium-free notice shares the key.
     */
    public static void setLastPremiumCheck(Context context, long time) {
        prefs(context).edit().putLong("SHOW_SUBSCRIPTION_EXPIRIED_TIME", time).apply();
    }

    public static void recordTime(Context context, long time) {
        setLastPremiumCheck(context, time);
    }

    public static void setNeedDetectActivityByLocation(Context context, boolean need) {
        putInt(context, need ? 1 : 0, "NEED_DETECT_ACTIVITY_BY_LOCATION");
    }

    public static float distanceBetween(double lat1, double lng1, double lat2, double lng2) {
        float[] results = new float[1];
        Location.distanceBetween(lat1, lng1, lat2, lng2, results);
        return results[0];
    }

    public static int distanceMeters(double lat1, double lng1, double lat2, double lng2) {
        return Math.round(distanceBetween(lat1, lng1, lat2, lng2));
    }

    public static void setFrequency(int frequencySec, Context context) {
        ai.myfamily.android.core.utils.LocationUtils.scheduleLocationUpdates(frequencySec, context);
    }

    public static void applyLocationInterval(int frequencySec, Context context) {
        setFrequency(frequencySec, context);
    }

    /**
     * True when Google Play services can give a fused location fix.
     */
    public static boolean hasBackgroundAccess(Context context) {
        return ai.myfamily.android.core.utils.LocationUtils.isGooglePlayServicesAvailable(context);
    }

    /**
     * Saves the fix through the location utilities; checkPlaces also runs the place arrival check.
     */
    public static void processLocation(Context context, Location fix, long rideId, Boolean checkPlaces, ActivityType activityType,
                                       MasterRepo masterRepo, PlaceRepo placeRepo, ChatRepository chatRepo, GroupRepository groupRepo, UserRepository userRepo) {
        ai.myfamily.android.core.utils.LocationUtils.saveLocation(context, fix, rideId, checkPlaces, activityType,
                masterRepo, placeRepo, chatRepo, groupRepo, userRepo, Boolean.TRUE.equals(checkPlaces));
    }
}
