// Stand-in for fingerprintjs-android (com.fingerprintjs.android:fingerprint), which no registry here serves.
package com.fingerprintjs.android.fingerprint.signal_providers;

/** How many device signals go into a fingerprint: STABLE the fewest, UNIQUE the most. */
public enum StabilityLevel {
    STABLE,
    OPTIMAL,
    UNIQUE
}
