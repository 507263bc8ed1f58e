package ai.myfamily.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import ai.myfamily.android.view.activities.SplashActivity;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The program's start: the manifest's application class is created with its graph, the launcher
 * activity starts, and on a first launch it reaches its first screen, the start step (agreement and
 * Start button). `mvn -B test -Dtest=AppStartTest` prints the screen reached.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void launcherReachesFirstScreen() {
        Application application = RuntimeEnvironment.getApplication();
        assertTrue(application instanceof App);
        App app = (App) application;

        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(SplashActivity.class.getName(), launch.getComponent().getClassName());
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launch).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));

        Intent next = shadowOf(splash).getNextStartedActivity();
        boolean startStep = splash.binding2.startLayout.getVisibility() == View.VISIBLE;
        System.out.println("screen reached: " + (next != null ? next.getComponent().getClassName()
                : splash.getClass().getName() + (startStep ? " (first launch: agreement and Start button)" : "")));
        assertNull(next);
        assertTrue(startStep);
        // the screen's view models come from App's graph
        assertEquals(app.sessionManager, splash.userViewModel.session);
    }
}
