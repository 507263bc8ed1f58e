// Stand-in for fingerprintjs-android (com.fingerprintjs.android:fingerprint), which no registry here serves.
// Reads device signals (Settings.Secure.ANDROID_ID, android.os.Build, screen and locale) and hashes them with
// SHA-256 into a stable id; like the library it answers on a worker thread and caches the device id.
package com.fingerprintjs.android.fingerprint;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.util.DisplayMetrics;

import com.fingerprintjs.android.fingerprint.signal_providers.StabilityLevel;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Locale;
import java.util.TimeZone;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public class Fingerprinter {
    private final Context context;
    private final Configuration configuration;
    private final Executor executor = Executors.newSingleThreadExecutor();
    private volatile DeviceIdResult deviceIdResult;

    Fingerprinter(Context context, Configuration configuration) {
        this.context = context;
        this.configuration = configuration;
    }

    public void getDeviceId(Function1<? super DeviceIdResult, Unit> listener) {
        DeviceIdResult cached = deviceIdResult;
        if (cached != null) {
            listener.invoke(cached);
            return;
        }
        executor.execute(() -> {
            String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
            String deviceId = androidId != null && !androidId.isEmpty()
                    ? androidId : hash(hardwareSignals());
            deviceIdResult = new DeviceIdResult(deviceId, androidId == null ? "" : androidId);
            listener.invoke(deviceIdResult);
        });
    }

    public void getFingerprint(StabilityLevel stabilityLevel, Function1<? super FingerprintResult, Unit> listener) {
        executor.execute(() -> {
            StringBuilder signals = new StringBuilder(hardwareSignals());
            if (stabilityLevel != StabilityLevel.STABLE) {
                DisplayMetrics metrics = context.getResources().getDisplayMetrics();
                signals.append('|').append(metrics.widthPixels).append('x').append(metrics.heightPixels)
                        .append('|').append(metrics.densityDpi)
                        .append('|').append(Build.VERSION.SDK_INT).append('|').append(Build.VERSION.RELEASE);
            }
            if (stabilityLevel == StabilityLevel.UNIQUE) {
                signals.append('|').append(Locale.getDefault()).append('|').append(TimeZone.getDefault().getID());
            }
            String fingerprint = hash(signals.toString());
            listener.invoke((FingerprintResult) () -> fingerprint);
        });
    }

    private String hardwareSignals() {
        return configuration.version + "|" + Build.MANUFACTURER + "|" + Build.MODEL + "|" + Build.BRAND + "|"
                + Build.BOARD + "|" + Build.HARDWARE + "|" + Build.DEVICE + "|" + Build.PRODUCT + "|"
                + String.join(",", Build.SUPPORTED_ABIS);
    }

    private static String hash(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (int i = 0; i < 16; i++) {
                hex.append(String.format("%02x", digest[i]));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
