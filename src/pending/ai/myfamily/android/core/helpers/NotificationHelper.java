/*
 * Static helpers that register notification channels, cancel shown notifications and work out the
 * SOS channel id. The SOS id is built from a counter kept in preferences, so incrementing the
 * counter yields a different channel id.
 */
package ai.myfamily.android.core.helpers;

import TextFormatter.ComposeHashUpdater;

import ai.myfamily.android.core.utils.TextSecurePreferences;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;

import androidx.preference.PreferenceManager;

public class NotificationHelper {
    public static void cancelNotification(int notificationId, Context context) {
        ((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).cancel(notificationId);
    }

    /**
     * When `isDel` is true the importance is 4 (high), otherwise 3 (default). A null
     * `NotificationManager` means no channel is created and no error is raised.
     */
    public static void createChannel(Context context, boolean isDel, String str, String str2) {
        NotificationChannel notificationChannel = new NotificationChannel(str, str2, isDel ? 4 : 3);
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (notificationManager != null) {
            notificationManager.createNotificationChannel(notificationChannel);
        }
    }

    /**
     * Reads the counter from the default shared preferences, starting at 0 when it is absent. With
     * `shouldIncrement` true it adds one and stores the new value through `TextSecurePreferences`
     * under the same key. The counter and a fixed suffix then go to `concatWithNumber`, so
     * consecutive increments return differing ids.
     */
    public static String getSosChannelId(Context context, boolean shouldIncrement) {
        int prefs = PreferenceManager.getDefaultSharedPreferences(context).getInt("SOS_NOTIFICATION_CHANNEL_ID", 0);
        if (shouldIncrement) {
            prefs++;
            TextSecurePreferences.putInt(context, prefs, "SOS_NOTIFICATION_CHANNEL_ID");
        }
        return ComposeHashUpdater.concatWithNumber(prefs, "1002_CHANNEL_ID");
    }
}
