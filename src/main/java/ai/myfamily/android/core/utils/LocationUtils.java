/*
 * Static helpers for location handling: checking for Google Play or Huawei mobile services,
 * computing great-circle distances, turning a platform fix into the app's Location model, starting
 * reverse geocoding, tracking place entry and exit, and scheduling a repeating alarm broadcast to
 * BackgroundLocationBroadcastReceiver. The methods share no state and take the repositories they
 * need as arguments. checkPlaceArrivals keeps each place's inside flag in PlaceRepo and compares
 * against it, so chat notices go out only when that flag changes. The geocoding methods read the
 * locale from the master's settings, so they need a loaded master.
 */
package ai.myfamily.android.core.utils;

import ai.myfamily.android.core.model.ChatMessage;
import ai.myfamily.android.core.model.Place;
import ai.myfamily.android.core.services.BackgroundLocationBroadcastReceiver;
import ai.myfamily.android.core.tasks.GeoCodeTask;
import app.common.NotificationHelper;

import android.Manifest;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.os.Build;

import androidx.core.content.ContextCompat;

import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.common.ConnectionResult;
import com.huawei.hms.api.HuaweiApiAvailability;

import java.util.Date;
import java.util.Objects;

import model.ActivityType;
import repository.ChatRepository;
import repository.GroupRepository;
import repository.MasterRepo;
import repository.PlaceRepo;
import repository.UserRepository;

public class LocationUtils {

    /**
     * True only for ConnectionResult.SUCCESS; any other status, such as a missing or outdated
     * install, counts as unavailable.
     */
    public static boolean isGooglePlayServicesAvailable(Context context) {
        GoogleApiAvailability googleApiAvailability = GoogleApiAvailability.getInstance();
        return googleApiAvailability.isGooglePlayServicesAvailable(context) == ConnectionResult.SUCCESS;
    }

    /**
     * Same check against Huawei Mobile Services, compared with the Huawei library's own SUCCESS
     * constant.
     */
    public static boolean isHuaweiServicesAvailable(Context context) {
        int rHuaweiServicesIsAvailable = HuaweiApiAvailability.getInstance().isHuaweiMobileServicesAvailable(context);
        return rHuaweiServicesIsAvailable == com.huawei.hms.api.ConnectionResult.SUCCESS;
    }

    /**
     * Compares one fix with every place from loadPlacesForCompare and acts only on a change of
     * side. The stored inside flag is flipped and saved. Then an arrival (true) or departure
     * (false) info message is dispatched if the place's group shows this login's location. A fix
     * on the same side as before changes nothing, so repeated updates never resend a message.
     */
    public static void checkPlaceArrivals(PlaceRepo placeRepository, MasterRepo masterRepository, ChatRepository chatRepository, GroupRepository groupRepository, Location location) {
        for (Place place : placeRepository.placesDao.loadPlacesForCompare()) {
            final Location locationTo = new Location("gps");
            locationTo.setLatitude(place.getLat());
            locationTo.setLongitude(place.getLng());
            // Zero or below means inside: distanceTo gives meters, and the place's distance gets
            // 20 added. Example: distance 100 and a fix 110 m away give 110 - 120 = -10, so
            // inside; at 125 m the result is 5, so outside.
            float distance = location.distanceTo(locationTo) - (place.getDistance() + 20);
            if (distance <= 0) {
                if (!place.isInThisPlace()) {
                    place.setInThisPlace(true);
                    // The flag is saved whether or not a message follows, so the state stays
                    // current even when the group hides this user's location.
                    placeRepository.savePlace(place);
                    if (groupRepository.getGroupById(place.getGroupId()).getShowUserLocationByLogin(masterRepository.getLogin())) {
                        ChatMessage messageArrive = ChatMessage.getInfoChatMessageArrive(masterRepository.getLogin(), place.getGroupId(), place.getPlaceId(), true);
                        chatRepository.dispatchMessage(messageArrive, false);
                    }
                }
            } else {
                if (place.isInThisPlace()) {
                    place.setInThisPlace(false);
                    placeRepository.savePlace(place);
                    if (groupRepository.getGroupById(place.getGroupId()).getShowUserLocationByLogin(masterRepository.getLogin())) {
                        ChatMessage messageArrive = ChatMessage.getInfoChatMessageArrive(masterRepository.getLogin(), place.getGroupId(), place.getPlaceId(), false);
                        chatRepository.dispatchMessage(messageArrive, false);
                    }
                }
            }
        }
    }


    /**
     * Great-circle distance by the haversine formula with a fixed radius of 6372.797 km. Example:
     * (0, 0) to (0, 1) gives diffLng ≈ 0.0174533 rad and c about the same, and 0.0174533 × 6372797
     * ≈ 111226 m.
     */
    public static int distanceMeters(double lat1, double lng1, double lat2, double lng2) {
        double earthRadius = 6372.797; //radius of the earth in kilometres
        double diffLat = (Math.PI / 180) * (lat2 - lat1);
        double diffLng = (Math.PI / 180) * (lng2 - lng1);
        double sinLat = Math.sin(diffLat / 2);
        double sinLng = Math.sin(diffLng / 2);
        double a = Math.pow(sinLat, 2) + Math.pow(sinLng,2)
                * Math.cos((Math.PI / 180) * (lat1)) * Math.cos((Math.PI / 180) * (lat2));
        double c = 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1-a));
        // The int cast truncates rather than rounds; the largest possible result, about 20 million
        // meters, still fits an int.
        int distanceInMeters = (int) (c * earthRadius * 1000);
        return distanceInMeters;
    }
    /**
     * Does nothing when the fix is null or no master is loaded. Otherwise it copies the fix into
     * the app's Location model and starts a new thread running LocationSaveTask. Each call creates
     * its own thread, and the method returns before the save finishes.
     */
    public static void saveLocation(
            Context context,
            Location mCurrentLocation,
            long rideID,
            Boolean sos,
            ActivityType activityType,
            MasterRepo masterRepository,
            PlaceRepo placeRepository,
            ChatRepository chatRepository,
            GroupRepository groupRepository,
            UserRepository userRepository,
            boolean checkPlaces
    ) {

        if (mCurrentLocation == null) {
            return;
        }
        if (masterRepository.getMaster() == null) {
            return;
        }

        final ai.myfamily.android.core.model.Location location = new ai.myfamily.android.core.model.Location();
        location.lat = mCurrentLocation.getLatitude();
        location.lng = mCurrentLocation.getLongitude();
        location.userId = masterRepository.getLogin();
        // The float accuracy is truncated, so 12.9 is stored as 12.
        location.accuracy = (int) mCurrentLocation.getAccuracy();
        location.date = new Date(mCurrentLocation.getTime());
        location.provider = mCurrentLocation.getProvider();
        location.activityType = activityType;
        // A rideID of 0 means no ride and leaves the model's default in place.
        if (rideID != 0) {
            location.rideID = rideID;
        }
        (new Thread(new LocationSaveTask(
                mCurrentLocation,
                activityType,
                checkPlaces,
                context,
                masterRepository,
                userRepository,
                location,
                sos,
                placeRepository,
                chatRepository,
                groupRepository)
        )).start();
    }

    /**
     * lat and lng are copied before the asynchronous GeoCodeTask starts; getMaster() must be
     * non-null for the locale lookup.
     */
    public static void reverseGeocodeLocation(Context context, MasterRepo masterRepository, UserRepository userRepository, final ai.myfamily.android.core.model.Location locationData) {
        final double lat = locationData.lat;
        final double lng = locationData.lng;
        final String locale = masterRepository.getMaster().getSettings().getLanguage();
        GeoCodeTask.startGeoCode(lat, lng, new ReverseGeocodeCallback(locationData, masterRepository, userRepository, 0), context, locale, false);
    }

    public static void geocodeWithRecentAddress(Context context, MasterRepo masterRepository, UserRepository userRepository, final ai.myfamily.android.core.model.Location locationData) {
        final ai.myfamily.android.core.model.Location lastLoc = masterRepository.locationsDao.loadMyLastTrackPointWithAddress(masterRepository.getLogin());
        if (lastLoc != null) {
            Objects.toString(lastLoc.date);
        }
        // A point up to one hour old (60 × 60 × 1000 = 3,600,000 ms, boundary included) is passed
        // to LastAddressGeocodeCallback. For example, a point 30 minutes (1,800,000 ms) old takes
        // this branch. No point, or an older one, falls to the plain reverse geocode with the
        // other flag values.
        if (lastLoc != null && (System.currentTimeMillis() - lastLoc.date.getTime() <= (60 * 60 * 1000))) {
            double lat = locationData.lat;
            double lng = locationData.lng;
            final String locale = masterRepository.getMaster().getSettings().getLanguage();
            GeoCodeTask.startGeoCode(lat, lng, new LastAddressGeocodeCallback(locationData, masterRepository, lastLoc, userRepository), context, locale, false);
        } else {
            // fetch the new address using GeoCoder
            final double lat = locationData.lat;
            final double lng = locationData.lng;
            final String locale = masterRepository.getMaster().getSettings().getLanguage();
            GeoCodeTask.startGeoCode(lat, lng, new ReverseGeocodeCallback(locationData, masterRepository, userRepository, 1), context, locale, true);
        }
    }

    /**
     * Replaces any existing alarm with one that broadcasts to BackgroundLocationBroadcastReceiver
     * every frequency seconds. The old alarm is cancelled before the permission check, so without
     * fine location permission no alarm remains.
     */
    public static void scheduleLocationUpdates(int frequency, Context context) {
        //cancel old alarm
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            // FLAG_NO_CREATE returns null when no matching PendingIntent exists, hence the null
            // check; Android 12 and later also require an explicit mutability flag.
            PendingIntent pi = PendingIntent.getBroadcast(context, 0, new Intent(context, BackgroundLocationBroadcastReceiver.class), PendingIntent.FLAG_NO_CREATE | PendingIntent.FLAG_MUTABLE);
            if (pi != null) pi.cancel();
        } else {
            PendingIntent pi = PendingIntent.getBroadcast(context, 0, new Intent(context, BackgroundLocationBroadcastReceiver.class), PendingIntent.FLAG_NO_CREATE);
            if (pi != null) {
                pi.cancel();
            }
        }

        if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return;
        }

        PendingIntent alarmIntent;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            // Same request code 0 and the same intent as above, so this replaces the PendingIntent
            // that was just cancelled.
            alarmIntent = PendingIntent.getBroadcast(context, 0, new Intent(context, BackgroundLocationBroadcastReceiver.class), PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_MUTABLE);
        } else {
            alarmIntent = PendingIntent.getBroadcast(context, 0, new Intent(context, BackgroundLocationBroadcastReceiver.class), PendingIntent.FLAG_UPDATE_CURRENT);
        }
        final AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        if (alarmManager == null) return;
        try {
            // On Android 12+, exact repeating alarms are used only when canScheduleExactAlarms
            // allows them. The trigger time 5000 is an RTC time long past, so the first alarm is
            // due at once. frequency * 1000L converts seconds to milliseconds in long arithmetic,
            // e.g. 60 gives 60000.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                if (alarmManager.canScheduleExactAlarms()) {
                    alarmManager.setRepeating(
                            AlarmManager.RTC_WAKEUP,
                            5000,
                            frequency * 1000L,
                            alarmIntent);
                } else {
                    alarmManager.setInexactRepeating(
                            AlarmManager.RTC_WAKEUP,
                            5000,
                            frequency * 1000L,
                            alarmIntent);
                }
            } else {
                alarmManager.setRepeating(
                        AlarmManager.RTC_WAKEUP,
                        5000,
                        frequency * 1000L,
                        alarmIntent);
            }
        } catch (RuntimeException ex) {
            NotificationHelper.logError("LocationUtils", ex);
            alarmManager.setInexactRepeating(
                    AlarmManager.RTC_WAKEUP,
                    5000,
                    frequency * 1000L,
                    alarmIntent);
        }
    }
}
