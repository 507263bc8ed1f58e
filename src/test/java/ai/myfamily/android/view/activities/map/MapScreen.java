package ai.myfamily.android.view.activities.map;

import static org.robolectric.Shadows.shadowOf;

import ai.myfamily.android.App;
import ai.myfamily.android.view.activities.SplashActivity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import ai.myfamily.android.R;
import ai.myfamily.android.core.model.User;
import ai.myfamily.android.core.network.response.ApiResponse;
import ai.myfamily.android.core.utils.LocationUtils;
import ai.myfamily.android.view.fragments.users.ListMembersFragment;
import ai.myfamily.android.view.fragments.users.UserProfileFragment;

import app.ui.dialog.PremiumDialog;

import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.RecyclerView;

import model.ActivityType;
import ai.myfamily.android.core.network.response.ResInviteCode;

import model.MapProvider;

import server.SecondUser;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * Test fixture for the map and places jobs: a user signed up the way a first launch does it (the
 * splash screen's agreement and Start, against the stand-in server, which also creates the default
 * group), then the map screen opened as the bottom navigation opens it.
 */
public final class MapScreen {
    private static final List<SecondUser> MEMBERS = new ArrayList<>();

    private MapScreen() {
    }

    /** Ends the members' apps (socket, database) that joinedMember started; call it after each test. */
    public static void closeMembers() throws InterruptedException {
        for (SecondUser member : MEMBERS) member.close();
        MEMBERS.clear();
    }

    /** First launch: agreement, Start, sign-up, login, keys; returns when the splash opens the next screen. */
    public static App signUp() {
        App app = (App) RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        ActivityController<SplashActivity> controller = Robolectric.buildActivity(SplashActivity.class, launch).setup();
        SplashActivity splash = controller.get();
        idle(100);
        splash.binding2.agreementCheckbox.setChecked(true);
        splash.binding2.startButton.performClick();
        until(() -> shadowOf(splash).peekNextStartedActivity() != null, "the splash screen's next screen");
        // the splash finished itself: the platform takes it down
        controller.pause().stop().destroy();
        return app;
    }

    /**
     * A second member: "bob" signs up and joins the default group of the user under test with its
     * invite code (the join is answered by the app under test over the socket, so a screen of it
     * must be open).
     */
    public static SecondUser joinedMember(MapActivity map) {
        App app = (App) map.getApplication();
        String groupId = app.sessionManager.getMaster().getLastGroupId();
        app.settingsManager.joinResult.setValue(null);
        map.groupViewModel.requestInviteCode(groupId, false, false);
        until(() -> app.settingsManager.joinResult.getValue() != null, "an invite code");
        ApiResponse invite = (ApiResponse) app.settingsManager.joinResult.getValue();
        SecondUser bob = new SecondUser("bob").signUp();
        MEMBERS.add(bob);
        bob.join(((ResInviteCode) invite.getData()).code);
        String login = bob.session.getLogin();
        until(() -> app.settingsManager.getGroupById(groupId).getMembers().contains(login), "bob in the group");
        return bob;
    }

    /**
     * The member's app takes a fix and saves it as its location service does (stored, then synced
     * to each group); returns when the app under test has stored it as the member's last location.
     */
    public static void locate(App app, SecondUser member, double lat, double lng) {
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(lat);
        fix.setLongitude(lng);
        fix.setAccuracy(10);
        fix.setTime(System.currentTimeMillis());
        LocationUtils.saveLocation(member.app, fix, 0, false, ActivityType.UNKNOWN, member.session,
                member.groups.placeRepository, member.chat, member.groups, member.groups.userRepository, true);
        String login = member.session.getLogin();
        until(() -> {
            User user = app.settingsManager.userRepository.userDao.LoadUser(login);
            return user != null && user.getLastLocation() != null && user.getLastLocation().getLat() == lat;
        }, "the member's location at the app under test");
    }

    /** Taps the member's row in the map panel's list and returns the profile it opens. */
    public static UserProfileFragment profileOf(MapActivity map, String login) {
        ListMembersFragment list = (ListMembersFragment) panel(map);
        RecyclerView rows = list.binding.verticalMembersList;
        until(() -> row(list, login) >= 0 && rows.findViewHolderForAdapterPosition(row(list, login)) != null, "the member in the panel list");
        rows.findViewHolderForAdapterPosition(row(list, login)).itemView.performClick();
        idle(200);
        return (UserProfileFragment) panel(map);
    }

    private static int row(ListMembersFragment list, String login) {
        for (int i = 0; i < list.users.size(); i++) {
            if (login.equals(list.users.get(i).getLogin())) return i;
        }
        return -1;
    }

    /** The premium dialogs open over the map screen (an unpaid user gets one at start-up). */
    public static long premiumDialogs(MapActivity map) {
        return map.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof PremiumDialog).count();
    }

    /** The fragment the map's sliding panel shows. */
    public static Fragment panel(MapActivity map) {
        NavHostFragment host = (NavHostFragment) map.getSupportFragmentManager().findFragmentById(R.id.slidingFragment);
        return host.getChildFragmentManager().getPrimaryNavigationFragment();
    }

    /** Signs up, chooses the map provider in the stored settings and opens the map screen with location granted. */
    public static ActivityController<MapActivity> open(MapProvider provider) {
        App app = signUp();
        app.sessionManager.getMaster().getSettings().setMapProvider(provider);
        app.sessionManager.save();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        return reopen();
    }

    /** The map screen as the bottom navigation starts it. */
    public static ActivityController<MapActivity> reopen() {
        ActivityController<MapActivity> controller = Robolectric.buildActivity(MapActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MapActivity.class)).setup();
        idle(100);
        return controller;
    }

    /** A fix from the platform's GPS provider, 5 s after the last (the map asks for one each 5 s at most). */
    public static void fix(double lat, double lng, float accuracy) {
        idle(5000);
        LocationManager manager = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(lat);
        location.setLongitude(lng);
        location.setAccuracy(accuracy);
        location.setTime(System.currentTimeMillis());
        location.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        shadowOf(manager).simulateLocation(location);
        idle(100);
    }

    /** Runs the main looper with its clock advanced by ms. */
    public static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** Lets background work (database, server) finish until condition holds, for at most 30 s. */
    public static void until(BooleanSupplier condition, String what) {
        for (long end = System.currentTimeMillis() + 30000; !condition.getAsBoolean(); ) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out waiting for " + what);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            idle(50);
        }
    }
}
