/*
 * Runs briefly in the foreground to take one location fix, then stops. onStartCommand shows the
 * notification, arms a 60-second timeout and checks master data, fine-location permission and
 * location settings; with background access it asks the fused provider for one high-accuracy fix,
 * otherwise it starts LocationUpdater with this service as the listener. handleLocation may start
 * DrivingAndWalkingLocationService and sends the fix when it differs enough from the last stored
 * track point. handleLocation and every failed check end in stopLocationService, which removes the
 * timeout, leaves the foreground and stops the service.
 */
package ai.myfamily.android.core.services;

import static android.util.Log.DEBUG;
import static app.common.NotificationHelper.log;
import static app.common.NotificationHelper.logWarning;

import ai.myfamily.android.R;
import ai.myfamily.android.view.activities.SplashActivity;

import android.Manifest;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;
import androidx.core.location.LocationManagerCompat;
import androidx.preference.PreferenceManager;

import com.google.android.gms.location.DetectedActivity;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.Priority;
import com.google.android.gms.tasks.CancellationTokenSource;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskExecutors;

import app.callbacks.BaseLocationService;
import app.callbacks.LocationResultListener;

import app.common.NotificationHelper;

import app.listeners2.TaskRunnable;

import app.util2.LocationUpdater;
import app.util2.LocationUtils;

import java.util.Random;

import model.ActivityType;

import injection.Injector;

import repository.MasterRepo;

/**
 * Gets a single location fix while in the foreground, sends it when needed and
 * starts the driving service when the user seems to be moving.
 */
public class BackgroundLocationService extends BaseLocationService implements LocationListener {

    /**
     * Static, set in onCreate and cleared in stopLocationService; the broadcast receiver reads it
     * to avoid duplicate starts.
     */
    public static boolean isRunning = false;
    /**
     * Token source for the pending getCurrentLocation call; it stays null until a fused request is
     * made, and onDestroy cancels it.
     */
    public CancellationTokenSource locationClient;
    public final LocationUpdater locationRequester = new LocationUpdater();
    /**
     * Latest start id, passed to stopSelf(int) so the service stops only if no newer start has
     * arrived in the meantime.
     */
    public int startId = 0;
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Posted 60 seconds after each start and removed by stopLocationService.
     */
    public final TaskRunnable timeoutRunnable = new TaskRunnable(this, 4);

    /**
     * Handles a location fix: starts the driving service if needed and sends the location
     * when it is far or old enough compared to the last track point.
     *
     * @param location The location, may be null.
     */
    public final void handleLocation(Location location){
        boolean detectByLocation;
        if (location != null){
            // Runs before the distance check, so a driving service can start even when this fix is
            // not sent.
            detectByLocation = checkStartServiceIfNeed(location);

            Location loc = new Location("gps");
            MasterRepo masterRepo = masterRepository;
            // Compared against the latest stored track point for this login, not the point that
            // checkStartServiceIfNeed loads.
            ai.myfamily.android.core.model.Location location1 = masterRepo.locationsDao.loadMyLastTrackPoint(masterRepo.getLogin());
            if (location1 != null) {
                loc.setLatitude(location1.lat);
                loc.setLongitude(location1.lng);
                float distance = location.distanceTo(loc);
                long timeLong = System.currentTimeMillis() - location1.date.getTime();
                log(DEBUG, "BackgroundLocationService", location.getLatitude() + " " + location.getLongitude() + ", Accuracy " + location.getAccuracy() + ", isServiceStarted: " + detectByLocation +
                        ", distance to last: " + distance + ", time to last: " + timeLong);
                // Outside a ride (rideID 0), a fix is sent only when the last point is over 30 s
                // old and over 30 m away; for example, 40 s and 20 m sends nothing. During a ride
                // only age counts, over 180 s.
                if (location1.rideID == 0) {
                    if (timeLong > 30 * 1000 && distance > 30) {
                        // The fix is tagged UNKNOWN_SERVICE when a driving service was started for
                        // it.
                        sendLocation(location, 0, true, detectByLocation ? ActivityType.UNKNOWN_SERVICE : ActivityType.UNKNOWN);
                    }
                } else {
                    if (timeLong > 180 * 1000) {
                        sendLocation(location, 0, true, detectByLocation ? ActivityType.UNKNOWN_SERVICE : ActivityType.UNKNOWN);
                    }
                }
            } else {
                log(DEBUG, "BackgroundLocationService", location.getLatitude() + " " + location.getLongitude() + ", Accuracy " + location.getAccuracy() + ", isServiceStarted: " + detectByLocation);
                // With no stored point, the fix is always sent.
                sendLocation(location, 0, true, detectByLocation ? ActivityType.UNKNOWN_SERVICE : ActivityType.UNKNOWN);
            }
        }
        // Runs even for a null location, so a failed fix still ends the service.
        stopLocationService();
    }

    private boolean checkStartServiceIfNeed(Location currentLocation) {
        // Hard recording starts the driving service for every fix, before any accuracy check.
        if (masterRepository.getMaster().isHardRecordLocations) {
            log(DEBUG, "BackgroundLocationService", "checkStartServiceIfNeed: Hard recording settings is activated");
            startDrivingService();
            return true;
        }
        // A fix is rejected only when it is both coarse (over 30 m) and not from GPS; a 40 m GPS
        // fix still goes on.
        if (currentLocation.getAccuracy() > 30 && !TextUtils.equals(currentLocation.getProvider(), LocationManager.GPS_PROVIDER)) {
            log(DEBUG, "BackgroundLocationService", "checkStartServiceIfNeed: not start: accuracy = " + currentLocation.getAccuracy() + ", provider = " + currentLocation.getProvider());
            return false;
        }
        MasterRepo masterRepo = masterRepository;
        ai.myfamily.android.core.model.Location location1 = masterRepo.locationsDao.loadMyLastTrackPointForStartService(masterRepo.getLogin());
        // No previous service track point counts as movement, so the driving service starts.
        if (location1 == null) {
            log(DEBUG, "BackgroundLocationService", "checkStartServiceIfNeed: last track location from service is null");
            startDrivingService();
            return true;
        } else {
            Location loc = new Location("gps");
            loc.setLatitude(location1.lat);
            loc.setLongitude(location1.lng);

            float distance = currentLocation.distanceTo(loc);
            log(DEBUG, "BackgroundLocationService", "checkStartServiceIfNeed: distance from last location is " + distance);
            // More than 150 m from that point counts as moving; exactly 150 m does not.
            if (distance > 150) {
                startDrivingService();
                return true;
            }
        }
        return false;
    }

    public final void startDrivingService() {
        // The preference defaults to 1, so detection stays on unless it is set otherwise, and hard
        // recording overrides a disabled preference.
        boolean b = PreferenceManager.getDefaultSharedPreferences(this).getInt("NEED_DETECT_ACTIVITY_BY_LOCATION", 1) == 1;
        log(DEBUG, "LocationUtils", "isNeedDetectActivityByLocation: " + b);
        if (!b && !masterRepository.getMaster().isHardRecordLocations) {
            log(DEBUG, "BackgroundLocationService", "startDriveService: not need detect activity by location");
            return;
        }
        try {
            log(DEBUG, "BackgroundLocationService", "startDriveService: is hard: " + masterRepository.getMaster().isHardRecordLocations);
            // Each start gets a fresh random ride id, which is passed on to the driving service.
            long rideId = new Random().nextLong();
            Context context = getApplicationContext();
            Intent starter = new Intent(context, DrivingAndWalkingLocationService.class);
            starter.putExtra("RIDE_ID_KEY", rideId);
            starter.putExtra("ACTIVITY_TYPE_KEY", DetectedActivity.UNKNOWN);
            ContextCompat.startForegroundService(this, starter);
        } catch (Exception e){
            // Any exception from the start is logged and ignored, so the location flow carries on.
            logWarning("BackgroundLocationService", e);
        }
    }

    public final void stopLocationService() {
        // The timeout is removed first so it cannot fire after the service has stopped.
        mainHandler.removeCallbacks(timeoutRunnable);
        stopForeground(true);
        NotificationHelper.cancelNotification(10005, this);
        stopSelf(startId);
        // Cleared here rather than in onDestroy, so the receiver can start the service again as
        // soon as a stop is requested.
        isRunning = false;
    }

    public final void showForegroundNotification(){
        NotificationManager mNotificationManager = (NotificationManager)getSystemService(Context.NOTIFICATION_SERVICE);

        String channelId = "1005_CHANNEL_ID";
        String channelTitle = "Background Location detection";
        // Recreating a channel with an existing id does not reset user settings, so creating it on
        // every call is harmless.
        NotificationChannel notificationChannel = new NotificationChannel(channelId, channelTitle, NotificationManager.IMPORTANCE_LOW);
        notificationChannel.setSound(null, null);
        notificationChannel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
        mNotificationManager.createNotificationChannel(notificationChannel);

        Intent intent = new Intent(this, SplashActivity.class);
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(this, channelId);
        mBuilder.setSmallIcon(R.drawable.ic_my_location);
        mBuilder.setContentText("Checking location");
        mBuilder.setPriority(NotificationCompat.PRIORITY_LOW);
        mBuilder.setAutoCancel(false);
        mBuilder.setOngoing(true);
        mBuilder.setVisibility(NotificationCompat.VISIBILITY_PUBLIC);
        mBuilder.setContentIntent(pendingIntent);
        mBuilder.setSound(null);

        Notification notification = mBuilder.build();
        // Called from both onCreate and onStartCommand; repeating startForeground with id 10005
        // just updates the same notification.
        startForeground(10005, notification);
    }

    @Override
    public final void onCreate() {
        Injector.inject(this);
        super.onCreate();
        isRunning = true;
        showForegroundNotification();
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        CancellationTokenSource locationClient = this.locationClient;
        if (locationClient != null) {
            // Cancel the pending current-location request.
            locationClient.cancel();
        }
    }

    @Override
    public final int onStartCommand(Intent intent, int flags, int startId) {
        super.onStartCommand(intent, flags, startId);
        this.startId = startId;
        log(DEBUG, "BackgroundLocationService", "onStartCommand: ");
        // Enters the foreground on every start, because a service started with
        // startForegroundService must call startForeground promptly.
        showForegroundNotification();
        // Each start arms another 60-second timeout; removeCallbacks in stopLocationService drops
        // every pending post of this runnable.
        mainHandler.postDelayed(timeoutRunnable, 60000);
        try {
            // Missing master data, no fine-location permission or location turned off each stop
            // the service at once.
            if (masterRepository.getMaster() == null) {
                stopLocationService();
            } else if (ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                log(DEBUG, "BackgroundLocationService", "no permission stop");
                stopLocationService();
            } else if (!LocationManagerCompat.isLocationEnabled((LocationManager) getSystemService(Context.LOCATION_SERVICE))) {
                log(DEBUG, "BackgroundLocationService", "Location not available");
                stopLocationService();
            } else {
                if (LocationUtils.hasBackgroundAccess(this)) {
                    locationClient = new CancellationTokenSource();
                    Task<Location> task = LocationServices.getFusedLocationProviderClient(this)
                            .getCurrentLocation(Priority.PRIORITY_HIGH_ACCURACY, locationClient.getToken());
                    // Success and failure both go to a LocationResultListener on the main thread.
                    task.addOnSuccessListener(TaskExecutors.MAIN_THREAD, new LocationResultListener(this));
                    task.addOnFailureListener(TaskExecutors.MAIN_THREAD, new LocationResultListener(this));

                } else {
                    // Without background access, updates come through LocationUpdater to
                    // onLocationChanged below.
                    locationRequester.startLocationUpdates(getApplicationContext(), this, 0, 7000);
                }
            }
        } catch (Exception e) {
            // Any exception during setup stops the service, so it never stays in the foreground
            // waiting for a fix.
            log(DEBUG, "BackgroundLocationService", "exception " + e.getMessage());
            logWarning("BackgroundLocationService", e);
            stopLocationService();
        }
        return START_NOT_STICKY;
    }

    @Override
    public final void onLocationChanged(Location location) {
        // Fixes of 50 m accuracy or worse are ignored, and updates keep coming until a better one
        // arrives.
        if (location.getAccuracy() < 50.0f) {
            handleLocation(location);
            // The listener is dropped and updates are removed, so no further fixes reach this
            // service after it stops.
            locationRequester.listener = null;
            LocationManager locationManager = locationRequester.locationManager;
            if (locationManager != null) {
                locationManager.removeUpdates(locationRequester);
            }
            stopLocationService();
        }

    }
}
