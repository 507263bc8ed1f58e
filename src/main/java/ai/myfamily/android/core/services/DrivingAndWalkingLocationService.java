/*
 * Tracks location for record mode and drive mode in a foreground service, and detects high speed
 * and crashes from GPS fixes and the accelerometer. onStartCommand sets the activity type, and on
 * the first start in one of those modes it takes a Wi-Fi lock, keeps the socket alive, requests
 * location updates and registers the accelerometer. onLocationChanged filters fixes by accuracy,
 * keeps a window of recent speeds, reports a speed peak once it has dropped out of that window,
 * and forwards each fix with the current rideId. onSensorChanged runs a two-state crash detector
 * whose thresholds come from the drive-mode sensitivity. stopTracking undoes the setup and stops
 * the service; cancelRide first deletes the stored points of the current ride.
 */
package ai.myfamily.android.core.services;

import ai.myfamily.android.R;
import ai.myfamily.android.core.model.ChatMessage;
import ai.myfamily.android.core.model.Group;
import ai.myfamily.android.view.activities.SplashActivity;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.net.wifi.WifiManager;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.core.app.NotificationCompat;

import com.google.android.gms.location.DetectedActivity;

import app.calendar.SubscriptionHelper;
import app.callbacks.BaseLocationService;
import app.callbacks.LocationTrackTask;
import app.common.NotificationHelper;
import app.util2.LocationUpdater;
import injection.Injector;

import model.ActivityType;
import model.MessageType;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class DrivingAndWalkingLocationService extends BaseLocationService implements LocationListener, SensorEventListener {

    /**
     * Set once, from the first fix with accuracy under 200 m. While it is non-null, no further
     * follow-up task is scheduled.
     */
    public Location lastAccurateLocation;
    /**
     * Set one millisecond before the time of that first accurate fix.
     */
    public long lastGpsFixTime;
    /**
     * Ride identifier read from RIDE_ID_KEY, with a default of 0. It is attached to every location
     * sent and used by cancelRide to find the ride's points. onDestroy resets it to 0.
     */
    public long rideId;
    /**
     * Latest fix with accuracy under 200 m. Crash messages use its coordinates, and
     * sendDrivingEvent and crash detection do nothing while it is null.
     */
    public Location lastLocation;

    /**
     * Guards onStartCommand so that the location and sensor setup runs only once per service
     * instance. Cleared in onCreate and onDestroy.
     */
    public boolean isTracking;

    /**
     * Highest speed already sent as an event. A new peak is reported only when it is above this
     * value.
     */
    public int maxSpeedReported = 0;

    /**
     * Main-thread handler that holds only the five-minute timeoutRunnable, so clearing all of its
     * messages affects nothing else.
     */
    public final Handler timeoutHandler = new Handler(Looper.getMainLooper());

    public DrivingAndWalkingLocationService() {
    }

    public final void showForegroundNotification() {
        String txt;
        // ON_FOOT, WALKING and RUNNING count as on foot, which matches the walking and running cases
        // in onLocationChanged. getMaster() must not be null here.
        if (masterRepository.getMaster().isDriveMode()) {
            if (activityType == DetectedActivity.ON_FOOT || activityType == DetectedActivity.WALKING || activityType == DetectedActivity.RUNNING)
                txt = getString(R.string.n_service_txt_walking_mode);
            else {
                txt = getString(R.string.n_service_txt_driving_mode);
            }
        } else {
            txt = getString(R.string.n_service_txt_record_locations);
        }
        Intent notificationIntent = new Intent(this, SplashActivity.class);
        PendingIntent pI = PendingIntent.getActivity(this, 0, notificationIntent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);

        // The channel id must match the channel created in onCreate.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, "1003_CHANNEL_ID");
        builder.setSmallIcon(R.drawable.logo02_notification);
        builder.setContentIntent(pI);
        builder.setContentTitle(txt);
        builder.setPriority(NotificationCompat.PRIORITY_DEFAULT);
        builder.setAutoCancel(false);
        builder.setOngoing(false);
        builder.setVisibility(NotificationCompat.VISIBILITY_PUBLIC);
        Notification notification = builder.build();

        // With FLAG_ONLY_ALERT_ONCE, repeated calls from onStartCommand update the title without
        // alerting again.
        notification.flags |= Notification.FLAG_ONLY_ALERT_ONCE;

        // Both calls use id 10003, so later calls replace the notification instead of adding
        // another one.
        startForeground(10003, notification);

        final NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.notify(10003, notification);
    }

    @Override
    public final void onCreate() {
        Injector.inject(this);
        super.onCreate();

        // The channel is created before showForegroundNotification, which posts to it. Because its
        // sound is null, it is silent.
        NotificationChannel channel = new NotificationChannel("1003_CHANNEL_ID", "Background Location", NotificationManager.IMPORTANCE_DEFAULT);
        channel.setSound(null, null);
        final NotificationManager notificationManager = (NotificationManager) this.getSystemService(Context.NOTIFICATION_SERVICE);
        if (notificationManager != null) {
            notificationManager.createNotificationChannel(channel);
        }
        showForegroundNotification();
        isTracking = false;

        // A LocationTrackTask with index 0 is scheduled 120 seconds after creation on the main
        // looper.
        new Handler(Looper.getMainLooper()).postDelayed(new LocationTrackTask(this, 0), 120 * 1000L);
    }

    @Override
    public final void onDestroy() {
        NotificationHelper.log(Log.DEBUG, "DWLocationService", "onDestroy");
        isTracking = false;
        rideId = 0;
        NotificationHelper.log(Log.DEBUG, "DWLocationService", "Stop service");
        super.onDestroy();
    }

    /**
     * End of the crash cooldown. A crash is sent only once the current time passes it, and each
     * crash sets it five minutes ahead.
     */
    public long lastCrashEventTime;
    /**
     * Peak speed in km/h since the service started. It only grows here, and the time, coordinates
     * and accuracy fields below are the snapshot taken at that peak.
     */
    public int maxSpeed = 0;
    public long maxSpeedTime = 0;
    public double maxSpeedLatitude = 0;
    public double maxSpeedLongitude = 0;
    public int maxSpeedAccuracy = 0;
    /**
     * Google activity-recognition code from the last start intent that carried one. It selects the
     * notification title and the ActivityType sent with each location.
     */
    public int activityType = DetectedActivity.UNKNOWN;

    public final void cancelRide() {
        //remove all points from current ride
        NotificationHelper.log(Log.DEBUG, "DWLocationService", "provideServiceCancel: ");
        // Loads every stored point tagged with the current rideId and deletes them one by one. The
        // service then stops through stopTracking.
        List<ai.myfamily.android.core.model.Location> rideLocations = masterRepository.locationsDao.loadMyRide(rideId);
        for (ai.myfamily.android.core.model.Location location : rideLocations) {
            masterRepository.deleteLocation(location);
        }
        stopTracking();
    }

    public final void sendDrivingEvent(MessageType typeEvent) {
        // Sends nothing unless SubscriptionHelper.isRubleOnlyProduct returns true for the master's
        // premium type and currency code.
        if (!SubscriptionHelper.isRubleOnlyProduct(masterRepository.getMaster().getPremiumType(), masterRepository.getMaster().currencyCode))
            return;
        try {
            if (!masterRepository.getMaster().isDriveMode()) return;
            if (lastLocation == null) return;
            ChatMessage message;
            // One message goes to each group. Any exception during building or dispatch is
            // swallowed, so a failing group stops the remaining groups without an error.
            for (Group group : groupRepository.getAllGroups()) {
                if (typeEvent == MessageType.TYPE_CRASH) {
                    // Crash messages use the last accepted fix and a speed of 0.
                    message = ChatMessage.getInfoChatMessageSpeed(
                            masterRepository.getLogin(), group.getGroupId(), lastLocation.getLatitude()
                            , lastLocation.getLongitude(), lastLocation.getAccuracy(),
                            0, typeEvent);
                } else {
                    // Speed messages use the snapshot from the peak, not the latest fix, and are
                    // dated with the time of the peak.
                    message = ChatMessage.getInfoChatMessageSpeed(
                            masterRepository.getLogin(), group.groupId, maxSpeedLatitude
                            , maxSpeedLongitude, maxSpeedAccuracy, maxSpeed, typeEvent);
                    message.createdAt = new Date(maxSpeedTime);
                }
                // The group's isReceiveDriveSecurityMsg flag is passed as the second argument of
                // the dispatch.
                chatRepository.dispatchMessage(message, group.isReceiveDriveSecurityMsg());
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * Stops location and sensor tracking and the service.
     */
    public final void stopTracking() {
        // Called with a null token and false, to turn off the socket keep-alive that
        // onStartCommand turned on.
        socketRepository.socketClient.setBackgroundKeepAlive(null, false);
        // The listener is cleared before updates are removed.
        locationHelper.listener = null;
        LocationManager locationManager = locationHelper.locationManager;
        if (locationManager != null) {
            locationManager.removeUpdates(locationHelper);
        }

        if (sensorManager != null) {
            sensorManager.unregisterListener(this);
        }
        // A LocationTrackTask with index 2 runs on a new thread instead of the calling one.
        new Thread(new LocationTrackTask(this, 2)).start();

        // Passing true also removes the notification with id 10003.
        stopForeground(true);
        stopSelf();
    }

    /**
     * Last eight speed samples in km/h, oldest first. Only fixes under 50 m accuracy with a
     * positive speed are added.
     */
    public final ArrayList<Integer> recentSpeeds = new ArrayList<>();

    @Override
    public final void onLocationChanged(@NonNull Location location) {
        NotificationHelper.log(Log.INFO, "DWLocationService", "LocationChanged: " + location);
        // Fixes with accuracy of 200 m or more are ignored completely: they are not stored, not
        // used for speed and not sent.
        if (location.getAccuracy() < 200) {
            if (lastAccurateLocation == null) {
                lastGpsFixTime = System.currentTimeMillis() - 1;
                lastAccurateLocation = location;

                // A LocationTrackTask with index 1 is scheduled 120 seconds after the first
                // accurate fix.
                new Handler(Looper.getMainLooper()).postDelayed(new LocationTrackTask(this, 1), 120 * 1000L);
            }

            if (location.getAccuracy() < 50) {
                if (location.getSpeed() > 0) {
                    // m/s times 18/5 gives km/h, and the cast truncates. Example: 13.9 m/s gives
                    // 50.04, stored as 50.
                    int curSpeed = (int) (18 * location.getSpeed() / 5);// kmh from ms
                    NotificationHelper.log(Log.DEBUG, "DWLocationService", "getSpeedFromCore: " + curSpeed + " km/h");

                    // speed stat
                    final double lat = location.getLatitude();
                    final double lon = location.getLongitude();
                    final int locAcc = (int) location.getAccuracy();

                    NotificationHelper.log(Log.DEBUG, "DWLocationService", "notifySpeed: curSpeed: " + curSpeed);
                    StringBuilder l = new StringBuilder();
                    for (int s : recentSpeeds) {
                        l.append(String.valueOf(s)).append("; ");
                    }
                    NotificationHelper.log(Log.DEBUG, "DWLocationService", "notifySpeed: " + l);

                    if (maxSpeed < curSpeed) { // update max speed
                        maxSpeed = curSpeed;
                        maxSpeedTime = System.currentTimeMillis();
                        maxSpeedLatitude = lat;
                        maxSpeedLongitude = lon;
                        maxSpeedAccuracy = locAcc;
                    }
                    recentSpeeds.add(curSpeed);
                    // Keeps the window at eight samples by dropping the oldest.
                    if (recentSpeeds.size() > 8) recentSpeeds.remove(0);

                    // report only when every recent speed is below the max speed
                    boolean speedsBelowMax = true;
                    // A new peak enters the window when it is set, so the check fails until eight
                    // later samples have pushed it out. Example: a peak of 120 followed by eight
                    // samples below 120 is reported on the eighth of them. If any of those samples
                    // reaches 120, the report waits longer.
                    for (int s : recentSpeeds) {
                        if (s < maxSpeed) continue;
                        speedsBelowMax = false;
                        break;
                    }
                    if (speedsBelowMax && maxSpeed > maxSpeedReported) {
                        // The very-high threshold is checked first, so a peak above both
                        // thresholds sends only TYPE_VERY_HIGH_SPEED. A peak at or below both
                        // thresholds is not reported, and maxSpeedReported stays unchanged.
                        if (maxSpeed > masterRepository.getMaster().getDriveModeVeryHighSpeed()) {
                            sendDrivingEvent(MessageType.TYPE_VERY_HIGH_SPEED);
                            maxSpeedReported = maxSpeed;
                            NotificationHelper.log(Log.DEBUG, "DWLocationService", "notifySpeed: very high: " + maxSpeed + " kn/h");
                        } else if (maxSpeed > masterRepository.getMaster().getDriveModeHighSpeed()) {
                            sendDrivingEvent(MessageType.TYPE_HIGH_SPEED);
                            maxSpeedReported = maxSpeed;
                            NotificationHelper.log(Log.DEBUG, "DWLocationService", "notifySpeed: high " + maxSpeed + " kn/h");
                        }
                    }
                }
            }
            // Updated for every fix under 200 m, including fixes that were too inaccurate for the
            // speed statistics.
            lastLocation = location;

            ActivityType type = ActivityType.UNKNOWN_SERVICE;
            // Codes not listed here, including the default UNKNOWN, are sent as UNKNOWN_SERVICE.
            switch (activityType) {
                case DetectedActivity.IN_VEHICLE:
                    type = ActivityType.IN_VEHICLE;
                    break;
                case DetectedActivity.ON_BICYCLE:
                    type = ActivityType.ON_BICYCLE;
                    break;
                case DetectedActivity.ON_FOOT:
                    type = ActivityType.WALKING;
                    break;
                case DetectedActivity.WALKING:
                    type = ActivityType.WALKING;
                    break;
                case DetectedActivity.RUNNING:
                    type = ActivityType.RUNNING;
                    break;
            }

            // The inherited sendLocation receives the fix, the current ride id, Boolean.FALSE and
            // the mapped activity type.
            sendLocation(location, rideId, Boolean.FALSE, type);
        }
    }

    @Override
    public final int onStartCommand(Intent intent, int flags, int startId) {
        super.onStartCommand(intent, flags, startId);
        NotificationHelper.log(Log.DEBUG, "DWLocationService", "onStartCommand");

        try {
            // Each start command removes the pending timeout and reposts it five minutes ahead, so
            // timeoutRunnable runs only after five minutes without a new start command.
            if (timeoutHandler != null) {
                timeoutHandler.removeCallbacks(timeoutRunnable);
                timeoutHandler.removeCallbacksAndMessages(null);
                timeoutHandler.postDelayed(timeoutRunnable, 5 * 60 * 1000L);
            }
        } catch (Exception e) {
            NotificationHelper.logWarning("DWLocationService", e);
        }

        // A null intent or a missing extra gives UNKNOWN. Since UNKNOWN never overwrites the field,
        // the last known activity type survives a restart.
        int activityType = intent == null ? DetectedActivity.UNKNOWN : intent.getIntExtra("ACTIVITY_TYPE_KEY", DetectedActivity.UNKNOWN);

        if (activityType != DetectedActivity.UNKNOWN)
            this.activityType = activityType;

        // The title is refreshed after activityType is updated, so a change between walking and
        // driving shows at once.
        showForegroundNotification();

        // Tracking runs only when recording or drive mode is on. Otherwise the service tears down
        // and stops.
        if (masterRepository.getMaster().isRecordLocations || masterRepository.getMaster().isDriveMode) {
            // A repeated start while tracking only updates the timeout, activity type and
            // notification above.
            if (isTracking) return START_NOT_STICKY;
            //already tracking
            isTracking = true;

            //start tracking
            if (masterRepository.getMaster() != null) {
                if (intent != null) {
                    // A missing RIDE_ID_KEY extra gives ride 0.
                    rideId = intent.getLongExtra("RIDE_ID_KEY", 0L);

                    //silent WAKE-LOCK
                    try {
                        Context context = getApplicationContext();
                        wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
                        if (wifiManager != null) {
                            // A high-performance Wi-Fi lock keeps Wi-Fi active while tracking. Any
                            // exception here is logged as a warning, and setup continues without
                            // the lock.
                            wifiLock = wifiManager.createWifiLock(WifiManager.WIFI_MODE_FULL_HIGH_PERF, "mf:wakeLockWiFi");
                            if (wifiLock != null)
                                wifiLock.acquire();
                        }
                    } catch (Exception e) {
                        NotificationHelper.logWarning("BaseService", e);
                    }

                    // The socket is kept alive with the master's JWT, and stopTracking turns this
                    // off again.
                    socketRepository.socketClient.setBackgroundKeepAlive(masterRepository.getJwt(), true);

                    Context context = getApplicationContext();
                    int frequencySec = masterRepository.getMaster().driveServiceFrequencySec;
                    // The setting is in seconds and the helper takes milliseconds. Example: 10
                    // seconds becomes 10000 ms.
                    int frequencyMs = frequencySec * 1000;

                    // This service is passed as the location listener. The value 20 is forwarded
                    // unchanged.
                    locationHelper.startLocationUpdates(context, this, 20,
                            frequencyMs);

                    int sensitivity = masterRepository.getMaster().getDriveModeSensitivity();
                    // The accelerometer is registered last, after location updates have started.
                    initSensorObjects(sensitivity);
                } else {
                    // A start without an intent sets isTracking and then stops the service without
                    // starting any tracking.
                    stopTracking();
                    return START_NOT_STICKY;
                }
            } else {
                stopTracking();
                return START_NOT_STICKY;
            }
            return START_NOT_STICKY;
        } else {
            stopTracking();
            return START_NOT_STICKY;
        }
    }

    /**
     * Owns the LocationManager registration. stopTracking clears its listener and removes this
     * helper from the manager.
     */
    public final LocationUpdater locationHelper = new LocationUpdater();
    /**
     * LocationTrackTask with index 3, posted on timeoutHandler by onStartCommand.
     */
    public final LocationTrackTask timeoutRunnable = new LocationTrackTask(this, 3);

    public SensorManager sensorManager;
    public Sensor sensor;
    /**
     * Raw drive-mode sensitivity as passed to initSensorObjects. It can be outside 0..9, so each
     * reader clamps it.
     */
    public int sensitivity = 8;
    /**
     * The three crash parameters are static, so every instance of the service shares the values
     * loaded last.
     */
    public static float crashStartThreshold;
    public static float crashEndThreshold;
    public static int crashWindowMs;
    /**
     * Crash detector state: 0 means idle, 1 means a candidate is open. Any other value is reset to
     * 0 on the next sample.
     */
    public int crashState = 0;
    /**
     * Set once a candidate is confirmed. While it is true, onSensorChanged confirms no further
     * crash.
     */
    public boolean crashDetected = false;
    public int crashSampleCount = 0;
    /**
     * Linear acceleration of the previous sample; starts as zeros, so the first delta equals the
     * first reading minus its gravity estimate.
     */
    public float[] previousAcceleration = new float[3];
    /**
     * Ring buffer of per-sample deltas. It starts with zeros, so the first average is diluted: a
     * single delta of 50 averages to 10.
     */
    public final float[] accelerationWindow = new float[5]; // Store last 5 samples
    public int windowIndex = 0;
    /**
     * Gravity estimate from the low-pass filter. It starts at zero and needs several samples to
     * settle.
     */
    public final float[] gravity = new float[]{0, 0, 0};
    public long lastSensorTime;
    public final Handler crashHandler = new Handler(Looper.getMainLooper());
    /**
     * LocationTrackTask with index 4. It is reposted for crashWindowMs each time a crash candidate
     * opens.
     */
    public final LocationTrackTask crashResetRunnable = new LocationTrackTask(this, 4);

    /**
     * Crash detection per drive-mode sensitivity 0..9 (9 reacts to the smallest shock): column 0
     * is the windowed acceleration change (m/s²) that starts a crash candidate, column 1 the calm
     * level that confirms it, column 4 the time in ms the candidate stays open. Columns 2 and 3
     * are not read.
     */
    public static final double[][] sensitivityThresholds = {
            {60, 2, 0, 0, 5000}, {55, 2, 0, 0, 5000}, {50, 2, 0, 0, 5000}, {45, 2, 0, 0, 5000}, {40, 2, 0, 0, 5000},
            {35, 2, 0, 0, 5000}, {30, 2, 0, 0, 5000}, {25, 2, 0, 0, 5000}, {20, 2, 0, 0, 5000}, {15, 2, 0, 0, 5000}};


    private void initSensorObjects(int sensitivity) {
        // Clamps the index into 0..9. Example: 12 uses row 9 and -3 uses row 0. The unclamped
        // value is still stored in this.sensitivity.
        int index = sensitivity <= 9 ? Math.max(sensitivity, 0) : 9;
        // Column 4 is 5000 in every row, so the candidate window is always 5000 ms with this
        // table.
        crashWindowMs = (int) (float) sensitivityThresholds[index][4];
        crashStartThreshold = (float) sensitivityThresholds[index][0];
        crashEndThreshold = (float) sensitivityThresholds[index][1];
        this.sensitivity = sensitivity;
        NotificationHelper.log(Log.DEBUG, "DWLocationService", "InitSensorObject");
        sensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
        // The accelerometer is registered at SENSOR_DELAY_NORMAL. Each reading then comes to
        // onSensorChanged.
        sensor = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        sensorManager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_NORMAL);
    }

    /**
     * The start and end thresholds, columns 0 and 1, are loaded in initSensorObjects and again here. Both are static, so
     * every instance shares them.
     */
    @Override
    public final void onAccuracyChanged(Sensor sensor, int accuracy) {
        // Does nothing until initSensorObjects has set a sensor. The clamp matches the one in
        // initSensorObjects, so the same row is used.
        if (this.sensor != null) {
            int index = Math.max(this.sensitivity, 0);
            if (this.sensitivity > 9) {
                index = 9;
            }
            DrivingAndWalkingLocationService.crashStartThreshold = (float) sensitivityThresholds[index][0];
            int index2 = Math.max(this.sensitivity, 0);
            if (this.sensitivity > 9) {
                index2 = 9;
            }
            DrivingAndWalkingLocationService.crashEndThreshold = (float) sensitivityThresholds[index2][1];
        }
    }

    @Override
    public final void onSensorChanged(SensorEvent sensorEvent) {
        // Wall-clock time in milliseconds, used only for the minimum spacing between samples
        // below.
        long currentTime = System.currentTimeMillis();
        // Skip samples that arrive within 1 ms of the previous one
        if (currentTime - lastSensorTime < 1) {
            return;
        }
        lastSensorTime = currentTime;

        float deltaX;
        float deltaY;
        float deltaZ;
        // Apply low-pass filter to remove gravity (alpha = 0.8)
        final float alpha = 0.8f;
        gravity[0] = alpha * gravity[0] + (1 - alpha) * sensorEvent.values[0];
        gravity[1] = alpha * gravity[1] + (1 - alpha) * sensorEvent.values[1];
        gravity[2] = alpha * gravity[2] + (1 - alpha) * sensorEvent.values[2];

        // Subtract gravity to get linear acceleration
        float[] linearAcceleration = new float[]{
                sensorEvent.values[0] - gravity[0],
                sensorEvent.values[1] - gravity[1],
                sensorEvent.values[2] - gravity[2]
        };
        // Calculate linear acceleration delta
        deltaX = Math.abs(DrivingAndWalkingLocationService.this.previousAcceleration[0] - linearAcceleration[0]);
        deltaY = Math.abs(DrivingAndWalkingLocationService.this.previousAcceleration[1] - linearAcceleration[1]);
        deltaZ = Math.abs(DrivingAndWalkingLocationService.this.previousAcceleration[2] - linearAcceleration[2]);
        // Mean absolute change of linear acceleration over the three axes since the previous
        // sample. Example: changes of 30, 15 and 15 give 20.
        float avgDelta = (deltaX + deltaY + deltaZ) / 3.0f;
        // Update previous acceleration
        previousAcceleration = linearAcceleration;

        // Update sliding window
        accelerationWindow[windowIndex] = avgDelta;
        // The index wraps at 5, so each new delta overwrites the oldest one.
        windowIndex = (windowIndex + 1) % accelerationWindow.length;
        if (crashSampleCount < accelerationWindow.length) {
            crashSampleCount++;
        }

        // Compute windowed average (moving average of last 5 samples)
        double deltaSum = 0;
        for (float delta : accelerationWindow) {
            deltaSum += delta;
        }
        // Average of all five slots. Example: 30, 25, 22, 20 and 18 give 23, which opens a
        // candidate at sensitivity 8 (start threshold 20).
        float windowedDelta = (float) deltaSum / accelerationWindow.length;

        switch (crashState) {
            case 0:
                if (windowedDelta > crashStartThreshold) {
                    crashState = 1;

                    // Removing the reset first means a new candidate restarts its window instead
                    // of stacking two reset tasks.
                    crashHandler.removeCallbacks(crashResetRunnable);
                    crashHandler.postDelayed(crashResetRunnable, crashWindowMs);

                    crashSampleCount = 0;
                    return;
                }
                return;
            case 1:
                // The candidate is confirmed once the averaged motion falls to the end threshold,
                // 2 in every row.
                if (!this.crashDetected && windowedDelta <= crashEndThreshold) {
                    crashSampleCount = 0;
                    this.crashDetected = true;

                    // Nothing is sent within five minutes of the last crash event or before any
                    // accepted fix; the crash still counts as detected in that case.
                    if (lastCrashEventTime < System.currentTimeMillis() && lastLocation != null) {
                        sendDrivingEvent(MessageType.TYPE_CRASH);
                        lastCrashEventTime = System.currentTimeMillis() + (5 * 60 * 1000L);
                    }
                }
                return;
            default:
                crashState = 0;
        }
    }
}
