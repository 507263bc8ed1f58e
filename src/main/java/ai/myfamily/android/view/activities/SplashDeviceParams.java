package ai.myfamily.android.view.activities;

/**
 * What the device-id step hands to the fingerprint step: the splash screen and the device id. Sign-up
 * then runs with both ids. `kind` 0 is the only one passed.
 */
public final class SplashDeviceParams {

    public final int kind;
    public final Object activity;
    public final Object deviceId;

    public SplashDeviceParams(int kind, Object activity, Object deviceId) {
        this.kind = kind;
        this.activity = activity;
        this.deviceId = deviceId;
    }
}
