package ai.myfamily.android.view.activities.map;

import ai.myfamily.android.App;
import ai.myfamily.android.core.model.User;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import server.SecondUser;
import server.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class ScratchFamilyTest {
    @BeforeClass
    public static void startServer() throws Exception { StandInServer.start(); }

    @Test
    public void family() {
        Thread.setDefaultUncaughtExceptionHandler((t, e) -> e.printStackTrace());
        App app = MapScreen.signUp();
        SecondUser bob = MapScreen.joinedMember(app);
        System.out.println("JOINED " + bob.session.getLogin());
        android.location.Location fix = new android.location.Location("gps");
        fix.setLatitude(52.50); fix.setLongitude(13.40); fix.setAccuracy(8); fix.setTime(System.currentTimeMillis());
        ai.myfamily.android.core.utils.LocationUtils.saveLocation(bob.app, fix, 0, false, model.ActivityType.UNKNOWN,
            bob.session, bob.groups.placeRepository, bob.chat, bob.groups, bob.groups.userRepository, true);
        String login = bob.session.getLogin();
        SecondUser.await(() -> { User u = app.settingsManager.userRepository.userDao.LoadUser(login); return u != null && u.getLastLocation() != null ? u : null; });
        System.out.println("BOB AT " + app.settingsManager.userRepository.userDao.LoadUser(login).getLastLocation());
    }
}
