package ai.myfamily.android.core.services;

import static ai.myfamily.android.view.activities.map.MapScreen.idle;
import static ai.myfamily.android.view.activities.map.MapScreen.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import ai.myfamily.android.App;
import ai.myfamily.android.core.model.ChatMessage;
import ai.myfamily.android.core.model.Group;
import ai.myfamily.android.view.activities.map.MapActivity;
import ai.myfamily.android.view.activities.map.MapScreen;

import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.SystemClock;

import com.billing.BillingService;
import com.google.android.gms.common.internal.safeparcel.SafeParcelableSerializer;
import com.google.android.gms.location.ActivityTransition;
import com.google.android.gms.location.ActivityTransitionEvent;
import com.google.android.gms.location.ActivityTransitionResult;
import com.google.android.gms.location.DetectedActivity;
import com.huawei.hms.location.ActivityIdentificationData;
import com.huawei.hms.location.ActivityIdentificationResponse;

import java.util.List;

import model.MapProvider;
import model.MessageType;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSensorManager;

import repository.ChatRepository;
import server.SecondUser;
import server.StandInServer;

/** Drive mode (job 9): activity recognition starts the driving service, which records the ride and alerts the groups. */
@RunWith(RobolectricTestRunner.class)
public class DrivingServiceTest {
    /** One metre north, in degrees of latitude. */
    private static final double METRE = 1 / 111195.0;

    @BeforeClass
    public static void startServer() throws Exception {
        StandInServer.start();
    }

    private ServiceController<DrivingAndWalkingLocationService> service;

    @After
    public void close() throws InterruptedException {
        if (service != null) service.destroy();
        MapScreen.closeMembers();
    }

    /** Me on the map (the phone has an accelerometer) with my group set to hear drive alerts. */
    private ActivityController<MapActivity> me() {
        SensorManager sensors = (SensorManager) org.robolectric.RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);
        shadowOf(sensors).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
        ActivityController<MapActivity> screen = MapScreen.open(MapProvider.OSM);
        App app = (App) screen.get().getApplication();
        Group mine = app.settingsManager.getGroupById(app.sessionManager.getMaster().getLastGroupId());
        mine.setReceiveDriveSecurityMsg(true);
        app.settingsManager.saveGroup(mine);
        return screen;
    }

    /**
     * Play services' activity recognition reports that I got into a car; returns the service it started, running, with
     * the app in the background (the map's own listener would store the same fixes: one point per fix time).
     */
    private DrivingAndWalkingLocationService inACar(ActivityController<MapActivity> screen) {
        App app = (App) screen.get().getApplication();
        shadowOf(app).clearStartedServices();
        Intent result = new Intent(app, ActivityRecognizedReceiverGMS.class);
        SafeParcelableSerializer.serializeToIntentExtra(new ActivityTransitionResult(List.of(new ActivityTransitionEvent(
                DetectedActivity.IN_VEHICLE, ActivityTransition.ACTIVITY_TRANSITION_ENTER, SystemClock.elapsedRealtimeNanos()))),
                result, "com.google.android.location.internal.EXTRA_ACTIVITY_TRANSITION_RESULT");
        app.sendBroadcast(result);
        idle(100);
        Intent started = shadowOf(app).getNextStartedService();
        assertNotNull("the driving service started", started);
        assertEquals(DrivingAndWalkingLocationService.class.getName(), started.getComponent().getClassName());
        assertEquals(0, started.getIntExtra("ACTIVITY_TYPE_KEY", 4));
        service = Robolectric.buildService(DrivingAndWalkingLocationService.class, started).create().startCommand(0, 1);
        assertTrue(service.get().isTracking);
        screen.pause().stop();
        return service.get();
    }

    /**
     * Nine GPS fixes 11 s and 300 m apart (the service asks for one each 10 s): 126 km/h first, then 72 km/h. Their
     * times are 11 s apart too: the history keeps one point per fix time.
     */
    private static void drive(App app) {
        LocationManager manager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        long start = System.currentTimeMillis() - 99000;
        for (int i = 0; i < 9; i++) {
            idle(11000);
            Location fix = new Location(LocationManager.GPS_PROVIDER);
            fix.setLatitude(52.40 + i * 300 * METRE);
            fix.setLongitude(13.06);
            fix.setAccuracy(8);
            fix.setSpeed(i == 0 ? 35 : 20);
            fix.setTime(start + i * 11000L);
            fix.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
            shadowOf(manager).simulateLocation(fix);
        }
        idle(100);
    }

    private static int count(ChatRepository chat, String groupId, MessageType type) {
        int n = 0;
        for (ChatMessage message : (List<ChatMessage>) chat.chatMessageDao.loadAllMessages(groupId)) {
            if (message.messageType == type) n++;
        }
        return n;
    }

    private static ChatMessage first(ChatRepository chat, String groupId, MessageType type) {
        for (ChatMessage message : (List<ChatMessage>) chat.chatMessageDao.loadAllMessages(groupId)) {
            if (message.messageType == type) return message;
        }
        return null;
    }

    /** The accelerometer: shaking hard, then lying still (the service drops samples less than 1 ms of wall clock apart). */
    private static void crash(DrivingAndWalkingLocationService driving) {
        ShadowSensorManager sensors = shadowOf((SensorManager) driving.getSystemService(Context.SENSOR_SERVICE));
        // the platform reports the sensor's accuracy with its first event
        driving.onAccuracyChanged(driving.sensor, SensorManager.SENSOR_STATUS_ACCURACY_HIGH);
        for (int i = 0; i < 50; i++) {
            float x = i < 10 ? (i % 2 == 0 ? 60 : -60) : 0;
            idle(20);
            try {
                Thread.sleep(2);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            sensors.sendSensorEventToListeners(SensorEventBuilder.newBuilder(driving.sensor, new float[]{x, 0, 9.8f})
                    .setTimestamp(SystemClock.elapsedRealtimeNanos()).build());
        }
    }

    @Test
    public void recognisedDrivingIsRecordedAndItsSpeedAndCrashReachTheGroup() {
        BillingService.grantForTest("ai.myfamily.android.family.one.month", System.currentTimeMillis() + 86400000L);
        ActivityController<MapActivity> screen = me();
        App app = (App) screen.get().getApplication();
        String groupId = app.sessionManager.getMaster().getLastGroupId();
        SecondUser bob = MapScreen.joinedMember(screen.get());
        Group his = bob.groups.getGroupById(groupId);
        his.setReceiveDriveSecurityMsg(true);
        bob.groups.saveGroup(his);

        DrivingAndWalkingLocationService driving = inACar(screen);
        drive(app);
        until(() -> app.sessionManager.locationsDao.loadMyRide(driving.rideId).size() == 9, "the ride's nine points");
        // the peak is told once the next eight fixes stayed below it
        until(() -> count(bob.chat, groupId, MessageType.TYPE_VERY_HIGH_SPEED) == 1, "the speed alert at bob's app");
        ChatMessage alert = first(bob.chat, groupId, MessageType.TYPE_VERY_HIGH_SPEED);
        assertEquals(126, alert.metricSpeed);
        assertEquals(52.40, alert.latitude, 1e-9);
        assertEquals(0, count(bob.chat, groupId, MessageType.TYPE_HIGH_SPEED));

        crash(driving);
        until(() -> count(bob.chat, groupId, MessageType.TYPE_CRASH) == 1, "the crash alert at bob's app");
        assertEquals(52.40 + 8 * 300 * METRE, first(bob.chat, groupId, MessageType.TYPE_CRASH).latitude, 1e-9);
    }

    @Test
    public void unpaidRidesAreRecordedButNothingIsSent() {
        ActivityController<MapActivity> screen = me();
        App app = (App) screen.get().getApplication();
        String groupId = app.sessionManager.getMaster().getLastGroupId();
        DrivingAndWalkingLocationService driving = inACar(screen);
        drive(app);
        crash(driving);
        until(() -> app.sessionManager.locationsDao.loadMyRide(driving.rideId).size() == 9, "the ride's nine points");
        assertEquals(0, count(app.settingsManager.chatRepository, groupId, MessageType.TYPE_VERY_HIGH_SPEED));
        assertEquals(0, count(app.settingsManager.chatRepository, groupId, MessageType.TYPE_CRASH));
    }

    @Test
    public void huaweiRecognitionStartsItTooUnlessDrivingAndRecordingAreOff() {
        App app = MapScreen.signUp();
        Intent identified = new Intent(app, ActivityRecognizedReceiverHMS.class).setAction("com.huawei.hms.location.ACTION_PROCESS_LOCATION")
                .putExtra(ActivityIdentificationResponse.EXTRA, new ActivityIdentificationResponse(List.of(
                        new ActivityIdentificationData(ActivityIdentificationData.STILL, 30),
                        new ActivityIdentificationData(ActivityIdentificationData.VEHICLE, 70))));
        shadowOf(app).clearStartedServices();
        app.sendBroadcast(identified);
        idle(100);
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(DrivingAndWalkingLocationService.class.getName(), started.getComponent().getClassName());
        // the most likely activity, in Play services' numbering
        assertEquals(0, started.getIntExtra("ACTIVITY_TYPE_KEY", 4));

        app.sessionManager.getMaster().isDriveMode = false;
        app.sessionManager.getMaster().isRecordLocations = false;
        app.sendBroadcast(identified);
        idle(100);
        assertNull(shadowOf(app).getNextStartedService());
    }
}
