package app.di;

import android.util.Log;

import app.common.NotificationHelper;

import okhttp3.logging.HttpLoggingInterceptor;

/**
 * Hands the HTTP client's request and response lines to the app log.
 */
public final class HttpLogSink implements HttpLoggingInterceptor.Logger {
    @Override
    public void log(String message) {
        NotificationHelper.log(Log.DEBUG, "HTTP", message);
    }
}
