// Stand-in for fingerprintjs-android (com.fingerprintjs.android:fingerprint), which no registry here serves.
package com.fingerprintjs.android.fingerprint;

/** A fingerprint: the hash of the device signals picked by a stability level. */
public interface FingerprintResult {
    String getFingerprint();
}
