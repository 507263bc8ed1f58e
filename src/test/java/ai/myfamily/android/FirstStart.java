package ai.myfamily.android;

import static org.robolectric.Shadows.shadowOf;

import ai.myfamily.android.view.activities.SplashActivity;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.time.Duration;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * Test helper: the program's first start as a new user goes through it. SplashActivity's agreement
 * and Start button run sign-up, login and the key upload against the stand-in server (start it in
 * the test's @BeforeClass) and make the first group; screens then open with the intents the program
 * gives them.
 */
public final class FirstStart {
    private FirstStart() {
    }

    /** Runs the first start and returns the intent of the screen the program opens next. */
    public static Intent signUp() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        idle();
        splash.binding2.agreementCheckbox.setChecked(true);
        splash.binding2.startButton.performClick();
        return Await.nextActivity(splash);
    }

    /** Opens a screen as the program does; get() is the screen shown (a new one after recreate()). */
    public static <T extends Activity> ActivityController<T> open(Class<T> screen, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(screen, intent).setup();
        idle();
        return controller;
    }

    public static <T extends Activity> ActivityController<T> open(Class<T> screen) {
        return open(screen, new Intent(RuntimeEnvironment.getApplication(), screen));
    }

    /** The fragment (a dialog or modal) of that class the screen shows, else null. */
    public static <T extends Fragment> T shown(FragmentActivity screen, Class<T> type) {
        for (Fragment fragment : screen.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) return type.cast(fragment);
        }
        return null;
    }

    /** Lets the main looper run what is due in the next 100 ms of the app's clock. */
    public static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }
}
