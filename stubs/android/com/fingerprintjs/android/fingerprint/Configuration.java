// Stand-in for fingerprintjs-android (com.fingerprintjs.android:fingerprint), which no registry here serves.
package com.fingerprintjs.android.fingerprint;

/** Fingerprint algorithm version; the stand-in knows one. */
public class Configuration {
    public final int version;

    public Configuration() {
        this(1);
    }

    public Configuration(int version) {
        this.version = version;
    }
}
