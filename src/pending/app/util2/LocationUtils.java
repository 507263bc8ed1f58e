package app.util2;

import ai.myfamily.android.core.model.ChatMessage;
import ai.myfamily.android.core.model.Group;
import ai.myfamily.android.core.model.Location;
import ai.myfamily.android.core.model.Master;
import ai.myfamily.android.core.model.Place;
import ai.myfamily.android.core.services.BackgroundLocationBroadcastReceiver;
import ai.myfamily.android.core.tasks.GeoCodeTask;

import android.Manifest;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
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
 * Preference helpers (the default shared preferences) and the location helpers the services and
 * the map screen share.
 */
public final class LocationUtils {

    private static SharedPreferences prefs(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context);
    }

    public static void putInt(Context context, int value, String key) {
        prefs(context).edit().putInt(key, value).apply();
    }

    public static void setFlag(Context context, int value, String key) {
        putInt(context, value, key);
    }

    public static void saveIntPref(Context context, int value, String key) {
        putInt(context, value, key);
    }

    public static void putString(Context context, String key, String value) {
        prefs(context).edit().putString(key, value).apply();
    }

    public static void saveString(Context context, String key, String value) {
        putString(context, key, value);
    }

    public static void setPlacesListType(Context context, String key, String value) {
        putString(context, key, value);
    }

    public static String getPlacesListType(Context context) {
        return prefs(context).getString("PLACES_LIST_TYPE_PREF", "VERTICAL");
    }

    public static String getListMode(Context context) {
        return getPlacesListType(context);
    }

    public static String getMembersListType(Context context) {
        return prefs(context).getString("MEMBERS_LIST_TYPE_PREF", "VERTICAL");
    }

    public static String getListLayout(Context context) {
        return getMembersListType(context);
    }

    public static String getOrientation(Context context) {
        return getMembersListType(context);
    }

    /**
     * The time the "premium free" notice was last shown; BaseActivity2 shows it again a week later.
     */
    public static void setLastPremiumCheck(Context context, long time) {
        prefs(context).edit().putLong("SHOW_SUBSCRIPTION_EXPIRIED_TIME", time).apply();
    }

    public static void recordTime(Context context, long time) {
        setLastPremiumCheck(context, time);
    }

    /**
     * Haversine distance with an earth radius of 6372.797 km, truncated to whole metres.
     */
    public static int distanceMeters(double lat1, double lng1, double lat2, double lng2) {
        double earthRadius = 6372.797;
        double diffLat = Math.toRadians(lat2 - lat1);
        double diffLng = Math.toRadians(lng2 - lng1);
        double a = Math.pow(Math.sin(diffLat / 2), 2)
                + Math.pow(Math.sin(diffLng / 2), 2) * Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2));
        double c = 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
        return (int) (c * earthRadius * 1000);
    }

    public static int distanceBetween(double lat1, double lng1, double lat2, double lng2) {
        return distanceMeters(lat1, lng1, lat2, lng2);
    }

    /**
     * True when Google Play services can give a fused location fix.
     */
    public static boolean hasBackgroundAccess(Context context) {
        return GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context) == ConnectionResult.SUCCESS;
    }

    /**
     * Re-arms the repeating alarm that fires BackgroundLocationBroadcastReceiver every frequency
     * seconds. The old alarm is cancelled first, so without the location permission the updates
     * stop.
     */
    public static void applyLocationInterval(int frequency, Context context) {
        Intent intent = new Intent(context, BackgroundLocationBroadcastReceiver.class);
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
            alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, 5000, frequency * 1000L, alarmIntent);
        } else {
            alarmManager.setInexactRepeating(AlarmManager.RTC_WAKEUP, 5000, frequency * 1000L, alarmIntent);
        }
    }

    public static void setFrequency(int frequency, Context context) {
        applyLocationInterval(frequency, context);
    }

    /**
     * Stores the fix as the master's newest track point and last location, checks the group
     * places when checkPlaces is set, then resolves its address and syncs the master to the
     * groups. The work runs on a new thread, so this returns before it is done.
     */
    public static void processLocation(Context context, android.location.Location fix, long rideId, Boolean checkPlaces, ActivityType activityType,
                                       MasterRepo masterRepo, PlaceRepo placeRepo, ChatRepository chatRepo, GroupRepository groupRepo, UserRepository userRepo) {
        if (fix == null || masterRepo.getMaster() == null) return;
        final Location location = new Location();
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
    public static void checkPlaceArrivals(android.location.Location fix, MasterRepo masterRepo, PlaceRepo placeRepo, ChatRepository chatRepo, GroupRepository groupRepo) {
        String login = masterRepo.getLogin();
        for (Place place : placeRepo.placesDao.loadPlacesForCompare()) {
            android.location.Location placeLocation = new android.location.Location("gps");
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
