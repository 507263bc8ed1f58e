package ai.myfamily.android.view.activities;

/**
 * Carries the splash screen into the device-id callback, which starts the fingerprint step for it.
 */
public final class SplashActivityHolder {

    public final SplashActivity activity;

    public SplashActivityHolder(SplashActivity activity) {
        this.activity = activity;
    }
}
