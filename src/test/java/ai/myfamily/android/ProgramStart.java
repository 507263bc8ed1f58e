package ai.myfamily.android;

import static org.robolectric.Shadows.shadowOf;

import ai.myfamily.android.view.activities.SplashActivity;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * The program's first launch as a user makes it: the launcher opens the splash screen, the
 * agreement is ticked and Start pressed; the splash screen signs up, logs in, sends the keys and
 * creates the default group against the stand-in server (started by the test class).
 */
public final class ProgramStart {
    private ProgramStart() {
    }

    /** Runs the first launch and returns the intent the splash screen opens next. */
    public static Intent firstLaunch() {
        App app = (App) RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        SplashActivity splash = open(SplashActivity.class, launch);
        idle();
        splash.binding2.agreementCheckbox.setChecked(true);
        splash.binding2.startButton.performClick();
        return Await.nextActivity(splash);
    }

    private static final List<ActivityController<?>> opened = new ArrayList<>();

    /** Opens a screen as the system does (created, started, resumed); close() ends it after the test. */
    public static <T extends Activity> T open(Class<T> screen, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(screen, intent).setup();
        opened.add(controller);
        return controller.get();
    }

    /**
     * Ends the test's screens, as the system does when their task goes: their observers and pending
     * redraws go with them and can't reach the next test's start.
     */
    public static void close() {
        for (int i = opened.size() - 1; i >= 0; i--) opened.get(i).close();
        opened.clear();
    }

    /**
     * Waits for a sent frame's result as Await.until does, with the program's clock no faster than
     * the real one, so the socket's timed steps (resend, reconnect) come due as on a device.
     */
    public static void untilSent(String what, BooleanSupplier condition) {
        for (long end = System.currentTimeMillis() + 30000; !condition.getAsBoolean(); ) {
            idle();
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out waiting for " + what);
            try {
                Thread.sleep(100);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Runs the main looper for 100 ms of the program's clock. */
    public static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }
}
