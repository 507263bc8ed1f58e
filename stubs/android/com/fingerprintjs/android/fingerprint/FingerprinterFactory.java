// Stand-in for fingerprintjs-android (com.fingerprintjs.android:fingerprint), which no registry here serves.
package com.fingerprintjs.android.fingerprint;

import android.content.Context;

/** Hands out one Fingerprinter per process, as the library does. */
public final class FingerprinterFactory {
    private static Fingerprinter instance;

    private FingerprinterFactory() {
    }

    public static synchronized Fingerprinter getInstance(Context context, Configuration configuration) {
        if (instance == null) {
            instance = new Fingerprinter(context.getApplicationContext(), configuration);
        }
        return instance;
    }
}
