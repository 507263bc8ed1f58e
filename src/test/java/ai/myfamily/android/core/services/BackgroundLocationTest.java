package ai.myfamily.android.core.services;

import static ai.myfamily.android.view.activities.map.MapScreen.idle;
import static ai.myfamily.android.view.activities.map.MapScreen.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import ai.myfamily.android.App;
import ai.myfamily.android.core.model.User;
import ai.myfamily.android.view.activities.map.MapActivity;
import ai.myfamily.android.view.activities.map.MapScreen;

import model.MapProvider;

import org.robolectric.android.controller.ActivityController;

import android.app.AlarmManager;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowAlarmManager;

import server.SecondUser;
import server.StandInServer;

/** Background location (job 8): alarm, receiver, service, fix, store, sync to the group; state syncs; wake requests. */
@RunWith(RobolectricTestRunner.class)
public class BackgroundLocationTest {
    @BeforeClass
    public static void startServer() throws Exception {
        StandInServer.start();
    }

    @After
    public void closeMembers() throws InterruptedException {
        MapScreen.closeMembers();
    }

    private static User me(SecondUser member, App app) {
        return member.groups.userRepository.userDao.LoadUser(app.sessionManager.getLogin());
    }

    /** What the platform does with a started foreground service intent: create it and hand it the command. */
    private static ServiceController<BackgroundLocationService> runStartedService(App app) {
        Intent started = shadowOf(app).getNextStartedService();
        assertNotNull("a started service", started);
        assertEquals(BackgroundLocationService.class.getName(), started.getComponent().getClassName());
        return Robolectric.buildService(BackgroundLocationService.class, started).create().startCommand(0, 1);
    }

    @Test
    public void alarmTakesAFixStoresItAndSyncsItToTheGroup() throws Exception {
        ActivityController<MapActivity> screen = MapScreen.open(MapProvider.OSM);
        App app = (App) screen.get().getApplication();
        SecondUser bob = MapScreen.joinedMember(screen.get());

        // the app goes to the background: the location alarm is set
        screen.pause().stop();
        idle(1000);
        ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.getNextScheduledAlarm();
        assertNotNull(alarm);
        assertEquals(app.sessionManager.getMaster().locationServiceFrequencySec * 1000L, alarm.getIntervalMs());

        alarm.operation.send();
        idle(100);
        ServiceController<BackgroundLocationService> service = runStartedService(app);
        assertTrue(BackgroundLocationService.isRunning);

        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(52.5219);
        fix.setLongitude(13.4132);
        fix.setAccuracy(15);
        fix.setTime(System.currentTimeMillis());
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(fix);
        idle(100);
        assertFalse(BackgroundLocationService.isRunning);
        assertTrue(shadowOf(service.get()).isStoppedBySelf());

        until(() -> app.sessionManager.locationsDao.loadMyLastTrackPoint(app.sessionManager.getLogin()) != null, "the fix in the history");
        until(() -> me(bob, app) != null && me(bob, app).getLastLocation() != null
                && me(bob, app).getLastLocation().getLat() == 52.5219, "my location at bob's app");
        assertEquals(13.4132, me(bob, app).getLastLocation().getLng(), 1e-9);
    }

    @Test
    public void syncsOwnStateOnABatteryChangeAndEveryMinute() {
        ActivityController<MapActivity> screen = MapScreen.open(MapProvider.OSM);
        App app = (App) screen.get().getApplication();
        SecondUser bob = MapScreen.joinedMember(screen.get());

        Intent battery = new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra("level", 21).putExtra("scale", 50);
        app.sendStickyBroadcast(battery);
        until(() -> me(bob, app).getBattery() == 42, "the new battery level at bob's app");

        // the minute's state sync sends what changed meanwhile
        app.sessionManager.getMaster().setBattery(17);
        idle(61000);
        until(() -> me(bob, app).getBattery() == 17, "the state of the minute at bob's app");
    }

    @Test
    public void answersAMembersRequestToWakeItsLocation() {
        ActivityController<MapActivity> screen = MapScreen.open(MapProvider.OSM);
        App app = (App) screen.get().getApplication();
        SecondUser bob = MapScreen.joinedMember(screen.get());
        shadowOf(app).clearStartedServices();

        bob.groups.userRepository.sendSyncRequest(me(bob, app));
        until(() -> shadowOf(app).peekNextStartedService() != null, "my location service woken");
        runStartedService(app);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(48.1374);
        fix.setLongitude(11.5755);
        fix.setAccuracy(5);
        fix.setTime(System.currentTimeMillis());
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(fix);
        until(() -> me(bob, app).getLastLocation() != null && me(bob, app).getLastLocation().getLat() == 48.1374, "my fix at bob's app");
    }
}
