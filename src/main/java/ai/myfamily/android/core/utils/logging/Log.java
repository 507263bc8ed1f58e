package ai.myfamily.android.core.utils.logging;

/**
 * Error log of the network setup (certificate and key store loading).
 */
public final class Log {
    private static final String TAG = "MyFamily";

    private Log() {
    }

    public static void e(Throwable throwable) {
        android.util.Log.e(TAG, String.valueOf(throwable.getMessage()), throwable);
    }
}
