package app.util2;

import ai.myfamily.android.core.model.ChatMessage;
import ai.myfamily.android.core.model.Group;
import ai.myfamily.android.core.model.Master;
import ai.myfamily.android.core.model.Place;
import ai.myfamily.android.core.services.BackgroundLocationBroadcastReceiver;
import ai.myfamily.android.core.tasks.GeoCodeTask;
import ai.myfamily.android.core.utils.TextSecurePreferences;

import android.Manifest;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.location.Location;
import android.os.Build;

import androidx.core.content.ContextCompat;
import androidx.preference.PreferenceManager;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;

import java.util.Date;

import app.common.NotificationHelper;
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
        TextSecurePreferences.putString2(context, key, value);
    }

    public static void saveString(Context context, String key, String value) {
        putString(context, key, value);
    }

    public static void putInt(Context context, int value, String key) {
        TextSecurePreferences.putInt2(context, value, key);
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

    /**
     * Re-arms the background location alarm with the frequency in seconds.
     */
    public static void setFrequency(int frequencySec, Context context) {
        Intent intent = new Intent(context, BackgroundLocationBroadcastReceiver.class);
        // The old alarm is cancelled first, so without the location permission the updates stop.
        PendingIntent old = PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_NO_CREATE | PendingIntent.FLAG_IMMUTABLE);
        if (old != null) old.cancel();
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        PendingIntent alarmIntent = PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        if (alarmManager == null) return;
        // Exact repeating alarms need the exact-alarm permission from Android 12.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S || alarmManager.canScheduleExactAlarms()) {
            alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, 5000, frequencySec * 1000L, alarmIntent);
        } else {
            alarmManager.setInexactRepeating(AlarmManager.RTC_WAKEUP, 5000, frequencySec * 1000L, alarmIntent);
        }
    }

    public static void applyLocationInterval(int frequencySec, Context context) {
        setFrequency(frequencySec, context);
    }

    /**
     * True when Google Play services can give a fused location fix.
     */
    public static boolean hasBackgroundAccess(Context context) {
        return GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context) == ConnectionResult.SUCCESS;
    }

    /**
     * Stores the fix as the master's newest track point and last location, checks the group
     * places when checkPlaces is set, then resolves its address and syncs the master to the
     * groups. The work runs on a new thread, so this returns before it is done.
     */
    public static void processLocation(Context context, Location fix, long rideId, Boolean checkPlaces, ActivityType activityType,
                                       MasterRepo masterRepo, PlaceRepo placeRepo, ChatRepository chatRepo, GroupRepository groupRepo, UserRepository userRepo) {
        if (fix == null || masterRepo.getMaster() == null) return;
        final ai.myfamily.android.core.model.Location location = new ai.myfamily.android.core.model.Location();
        location.lat = fix.getLatitude();
        location.lng = fix.getLongitude();
        location.userId = masterRepo.getLogin();
        location.accuracy = (int) fix.getAccuracy();
        location.date = new Date(fix.getTime());
        location.provider = fix.getProvider();
        location.activityType = activityType;
        if (rideId != 0) location.rideID = rideId;
        new Thread(() -> {
            masterRepo.saveLocation(location);
            Master master = masterRepo.getMaster();
            master.setLastLocation(location);
            masterRepo.save();
            if (Boolean.TRUE.equals(checkPlaces)) checkPlaceArrivals(fix, masterRepo, placeRepo, chatRepo, groupRepo);
            masterRepo.scheduleUserSync();
            GeoCodeTask.startGeoCode(location.lat, location.lng, address -> {
                if (address == null || address.isEmpty()) return;
                location.address = address;
                masterRepo.saveLocation(location);
                if (masterRepo.getMaster().getLastLocation() == location) {
                    masterRepo.save();
                    masterRepo.scheduleUserSync();
                }
            }, context, master.getSettings().getLanguage(), true);
        }).start();
    }

    /**
     * Flips each place's inThisPlace flag on a border crossing (radius plus 20 m) and posts the
     * arrive or leave notice to the place's group when the master's location is shown there.
     */
    public static void checkPlaceArrivals(Location fix, MasterRepo masterRepo, PlaceRepo placeRepo, ChatRepository chatRepo, GroupRepository groupRepo) {
        String login = masterRepo.getLogin();
        for (Place place : placeRepo.placesDao.loadPlacesForCompare()) {
            Location placeLocation = new Location("gps");
            placeLocation.setLatitude(place.getLat());
            placeLocation.setLongitude(place.getLng());
            boolean inside = fix.distanceTo(placeLocation) - (place.getDistance() + 20) <= 0;
            if (inside == place.isInThisPlace()) continue;
            place.setInThisPlace(inside);
            placeRepo.savePlace(place);
            Group group = groupRepo.getGroupById(place.getGroupId());
            if (group != null && group.getShowUserLocationByLogin(login)) {
                chatRepo.dispatchMessage(ChatMessage.getInfoChatMessageArrive(login, place.getGroupId(), place.getPlaceId(), inside), false);
            }
            NotificationHelper.log(3, "LocationUtils", "checkPlaceArrivals: " + place.getPlaceId() + " " + inside);
        }
    }
}
