package ai.myfamily.android;

import static org.robolectric.Shadows.shadowOf;

import ai.myfamily.android.view.activities.SplashActivity;

import android.content.Intent;
import android.os.Looper;

import java.time.Duration;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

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
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launch).setup().get();
        idle();
        splash.binding2.agreementCheckbox.setChecked(true);
        splash.binding2.startButton.performClick();
        return Await.nextActivity(splash);
    }

    /** Runs the main looper for 100 ms of the program's clock. */
    public static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }
}
