package ai.myfamily.android.view.activities.tasks;

import static org.robolectric.Shadows.shadowOf;

import ai.myfamily.android.App;
import ai.myfamily.android.view.activities.SplashActivity;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import model.Section;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * Test helper: the program from its start to the tasks screen. The launcher's first run signs up
 * against the stand-in server (Start button) and makes the default group; the tasks screen records
 * itself as the last section, so the next launch opens it, as the launcher does after a tasks session.
 */
public final class TasksScreen {
    private TasksScreen() {
    }

    public static TasksActivity open() {
        App app = (App) RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        SplashActivity first = Robolectric.buildActivity(SplashActivity.class, launch).setup().get();
        first.binding2.agreementCheckbox.setChecked(true);
        first.binding2.startButton.performClick();
        next(first);
        first.userViewModel.getMaster().setLastSection(Section.TASKS);
        first.userViewModel.persistMaster();
        Intent tasks = next(Robolectric.buildActivity(SplashActivity.class, launch).setup().get());
        TasksActivity activity = Robolectric.buildActivity(TasksActivity.class, tasks).setup().get();
        await("tasks screen loaded", () -> activity.group != null && activity.binding6.tasksLoading.getVisibility() != 0);
        return activity;
    }

    /** The screen the activity starts next, after its background work. */
    public static Intent next(Activity activity) {
        Intent[] next = new Intent[1];
        await("next screen after " + activity.getClass().getSimpleName(),
                () -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return next[0];
    }

    /** Runs the main looper (and its clock) until the condition holds; background work runs meanwhile. */
    public static void await(String what, BooleanSupplier condition) {
        for (long end = System.currentTimeMillis() + 30000; !condition.getAsBoolean(); ) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out: " + what);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }
}
