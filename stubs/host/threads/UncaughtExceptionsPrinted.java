// Host test support (Robolectric), no stand-in: on a device each run of the app is its own process, and an uncaught
// exception on a background thread ends that process only. In the test JVM every test's App lives on after its test
// (its executor and socket threads included), and Crashlytics' handler, finding no handler before it, ends the whole
// JVM (System.exit) on any such exception, so one stray thread of a finished test aborts the whole run. Before the
// first App installs Crashlytics' handler, this puts the JVM's own behaviour behind it: the exception is printed and
// its thread ends, as on a plain JVM.
package threads;

import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin;

public class UncaughtExceptionsPrinted implements TestEnvironmentLifecyclePlugin {
    @Override
    public void onSetupApplicationState() {
        if (Thread.getDefaultUncaughtExceptionHandler() == null) {
            Thread.setDefaultUncaughtExceptionHandler((thread, e) -> {
                System.err.println("Exception in thread \"" + thread.getName() + "\"");
                e.printStackTrace();
            });
        }
    }
}
