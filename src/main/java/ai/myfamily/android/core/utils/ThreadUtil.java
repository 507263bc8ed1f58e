/*
 * Posts runnables to the main thread after a delay, creating the shared main-looper Handler on
 * first use.
 */
package ai.myfamily.android.core.utils;

import android.os.Handler;
import android.os.Looper;

public final class ThreadUtil {

    public static volatile Handler mainHandler;

    public static void postDelayed(final Runnable runnable, final long delayMs) {
        if (mainHandler == null) {
            // The second null check inside the lock stops two threads that both saw null from each
            // creating a Handler.
            synchronized (ThreadUtil.class) {
                if (mainHandler == null) {
                    mainHandler = new Handler(Looper.getMainLooper());
                }
            }
        }
        mainHandler.postDelayed(runnable, delayMs);
    }
}
