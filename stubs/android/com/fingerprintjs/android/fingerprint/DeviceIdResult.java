// Stand-in for fingerprintjs-android (com.fingerprintjs.android:fingerprint), which no registry here serves.
package com.fingerprintjs.android.fingerprint;

/** The device id and the signal it came from. */
public class DeviceIdResult {
    private final String deviceId;
    private final String androidId;

    public DeviceIdResult(String deviceId, String androidId) {
        this.deviceId = deviceId;
        this.androidId = androidId;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getAndroidId() {
        return androidId;
    }
}
