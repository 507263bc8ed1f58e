/*
 * Shows a running elapsed-time counter. Each run computes whole seconds since startTime, writes
 * them as a clock string and reposts itself on the main thread one second later. Once the count
 * reaches limitSeconds it calls onLimitReached instead and stops rescheduling. startTime must be
 * set to a positive millisecond timestamp before the first run, or nothing happens.
 */
package app.listeners2;

import android.text.format.DateUtils;
import android.widget.ImageView;
import android.widget.TextView;

import app.calendar.ColorSchemeHelper;
import app.util2.AppUtils;

import java.util.concurrent.TimeUnit;

public final class ElapsedTimeUpdater implements Runnable {

    public final TextView timeView;
    public final ImageView iconView;
    public final long limitSeconds;
    public final Runnable onLimitReached;
    public long startTime;

    public ElapsedTimeUpdater(TextView timeView, ImageView iconView, long j, TaskRunnable Runnable) {
        // The icon is tinted once, at construction, with the theme color.
        iconView.setColorFilter(ColorSchemeHelper.getThemeColor(iconView.getContext()));
        this.timeView = timeView;
        this.iconView = iconView;
        this.limitSeconds = j;
        this.onLimitReached = Runnable;
    }

    @Override
    public final void run() {
        long j = this.startTime;
        // A zero or negative start time means nothing to count, so the tick neither updates the
        // view nor reschedules.
        if (j > 0) {
            long elapsed = System.currentTimeMillis() - j;
            // Truncates, e.g. 61,999 ms becomes 61 s, which is shown as 01:01.
            long seconds = TimeUnit.MILLISECONDS.toSeconds(elapsed);
            if (seconds >= this.limitSeconds) {
                this.onLimitReached.run();
                return;
            }
            this.timeView.setText(DateUtils.formatElapsedTime(seconds));
            // Ticks again in one second until the limit is reached
            AppUtils.postDelayedOnMain(this, TimeUnit.SECONDS.toMillis(1L));
        }
    }
}
