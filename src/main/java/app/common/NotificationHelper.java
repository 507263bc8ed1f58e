/*
 * Static helpers for app logging, incoming-call and SOS notification channels, and notification
 * text styling. Every log helper funnels into log. log writes a timestamped line to the shared
 * logSink stream and forwards only ERROR lines to logcat. The throwable helpers first render the
 * trace through stackTraceToString. Channel ids are a fixed prefix plus a counter read from
 * default shared preferences. getIncomingCallChannel bumps that counter whenever a stored
 * channel's importance no longer fits, so each replacement channel gets a fresh id.
 */
package app.common;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.Log;

import java.io.IOException;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.net.UnknownHostException;
import java.nio.charset.StandardCharsets;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

import androidx.preference.PreferenceManager;
import app.util.StringUtils;
import app.util2.LocationUtils;
import helpers.MultiRoleHolder;

public abstract class NotificationHelper {
    /**
     * Shared destination for log lines; while it is null, log returns at once and nothing reaches
     * logcat either. A non-null target must be an OutputStream, because log casts it without a
     * check.
     */
    public static MultiRoleHolder logSink = null;

    // Appends a timestamped line to the log sink; only the error level also goes to logcat.
    public static void log(int level, String tag, String message) {
        String levelLabel;
        // A null tag or message drops the line from both the sink and logcat.
        if (logSink == null || tag == null || message == null) {
            return;
        }
        // A holder whose target is null still lets ERROR lines through to logcat below.
        if (logSink.target != null) {
            try {
                // A new formatter is built on every call, so no SimpleDateFormat instance is
                // shared between threads. The pattern gives local time with milliseconds and the
                // zone offset.
                DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ");
                StringBuilder builder = new StringBuilder();
                builder.append(dateFormat.format(new Date()));
                builder.append(":   ");
                // Levels VERBOSE to ERROR get labels padded to one width so columns line up; any
                // other level is written as ASSERT.
                if (level == Log.VERBOSE) {
                    levelLabel = "VERBOSE:  ";
                } else if (level == Log.DEBUG) {
                    levelLabel = "DEBUG:    ";
                } else if (level == Log.INFO) {
                    levelLabel = "INFO:     ";
                } else {
                    levelLabel = level == Log.WARN ? "WARN:     " : level == Log.ERROR ? "ERROR:    " : "ASSERT:   ";
                }
                builder.append(levelLabel);
                builder.append(tag);
                builder.append(":   ");
                builder.append(message);
                builder.append("\n");
                ((OutputStream) logSink.target).write(builder.toString().getBytes(StandardCharsets.UTF_8));
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        // The whole condition reduces to level != Log.ERROR, so only ERROR lines also reach logcat.
        if (level == Log.VERBOSE || level == Log.DEBUG || level == Log.INFO || level == Log.WARN || level != Log.ERROR) {
            return;
        }
        Log.e(tag, message);
    }

    public static void logWarningWithMessage(String tag, String message, Exception exception) {
        // The line is the message, a newline, then the trace. When the trace is empty (null or a
        // host-lookup failure), the message simply ends with that newline.
        log(Log.WARN, tag, message + "\n" + stackTraceToString(exception));
    }

    /**
     * Cancels by numeric id with no tag, so only a notification posted under this id without a tag
     * is removed.
     */
    public static void cancelNotification(int id, Context context) {
        ((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).cancel(id);
    }

    public static void logVoipError(String message, Throwable throwable) {
        // Written at debug level under a fixed tag, whatever the caller's class.
        log(Log.DEBUG, "VoipRepository", message + "\n" + stackTraceToString(throwable));
    }

    public static SpannableString createColoredText(Context context, int textRes, int colorRes) {
        SpannableString spannableString = new SpannableString(context.getText(textRes));
        // The span runs from 0 to the full text length with no span flags, so the whole resource
        // text takes the color.
        spannableString.setSpan(new ForegroundColorSpan(context.getColor(colorRes)), 0, spannableString.length(), 0);
        return spannableString;
    }

    // Reuses the stored channel if its importance still matches, otherwise replaces it under a new id.
    public static NotificationChannel getIncomingCallChannel(Context context, boolean highImportance) {
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        try {
            if (highImportance) {
                // Reads the id for the current counter without bumping it, to find the channel
                // made last time.
                NotificationChannel notificationChannel = notificationManager.getNotificationChannel(getNotificationChannelId(context, false));
                // 4 is NotificationManager.IMPORTANCE_HIGH. Android does not let an app change an
                // existing channel's importance, so a mismatch is handled by deleting that channel
                // and creating a replacement under a new id.
                if (notificationChannel == null || notificationChannel.getImportance() != 4) {
                    if (notificationChannel != null) {
                        notificationManager.deleteNotificationChannel(getNotificationChannelId(context, false));
                    }
                    // Passing true bumps the stored counter first, so a channel first read with
                    // counter 0 is replaced by one built from counter 1. The sound is cleared so
                    // the channel itself plays nothing.
                    NotificationChannel newChannel = new NotificationChannel(getNotificationChannelId(context, true), "Incoming call", 4);
                    newChannel.setSound(null, null);
                    notificationManager.createNotificationChannel(newChannel);
                    return newChannel;
                }
                return notificationChannel;
            }
            NotificationChannel lowChannel = notificationManager.getNotificationChannel(getLowNotificationChannelId(context, false));
            // 2 is IMPORTANCE_LOW; the same replace-on-mismatch flow runs with the separate low
            // counter and prefix.
            if (lowChannel == null || lowChannel.getImportance() != 2) {
                if (lowChannel != null) {
                    notificationManager.deleteNotificationChannel(getLowNotificationChannelId(context, false));
                }
                NotificationChannel newLowChannel = new NotificationChannel(getLowNotificationChannelId(context, true), "Incoming call", 2);
                newLowChannel.setSound(null, null);
                notificationManager.createNotificationChannel(newLowChannel);
                return newLowChannel;
            }
            return lowChannel;
        } catch (SecurityException e) {
            logWarning("NotificationHelper", e);
            return null;
        }
    }

    // With increment set, the stored counter is bumped so that a fresh channel id is returned.
    public static String getSosNotificationChannelId(Context context, boolean increment) {
        // The counter defaults to 0 until a value has been stored under this key.
        int counter = PreferenceManager.getDefaultSharedPreferences(context).getInt("SOS_NOTIFICATION_CHANNEL_ID", 0);
        if (increment) {
            counter++;
            // The bumped value is handed to LocationUtils.putInt under the same key read above.
            LocationUtils.putInt(context, counter, "SOS_NOTIFICATION_CHANNEL_ID");
        }
        return StringUtils.concatInt("1002_CHANNEL_ID", counter);
    }

    public static String getNotificationChannelId(Context context, boolean increment) {
        int counter = PreferenceManager.getDefaultSharedPreferences(context).getInt("CALL_NOTIFICATION_CHANNEL_ID", 0);
        if (increment) {
            counter++;
            LocationUtils.putInt(context, counter, "CALL_NOTIFICATION_CHANNEL_ID");
        }
        String channelId = StringUtils.concatInt("INCOMING_CALL_CHANNEL_ID", counter);
        // Every call, bumped or not, also writes a DEBUG line under the tag "TAG".
        log(Log.DEBUG, "TAG", "getNotificationChannelId: " + channelId);
        return channelId;
    }

    public static void logWarning(String tag, Throwable throwable) {
        log(Log.WARN, tag, stackTraceToString(throwable));
    }

    public static void logError(String tag, Throwable throwable) {
        log(Log.ERROR, tag, stackTraceToString(throwable));
    }

    public static String getLowNotificationChannelId(Context context, boolean increment) {
        int counter = PreferenceManager.getDefaultSharedPreferences(context).getInt("LOW_CALL_NOTIFICATION_CHANNEL_ID", 0);
        if (increment) {
            counter++;
            LocationUtils.putInt(context, counter, "LOW_CALL_NOTIFICATION_CHANNEL_ID");
        }
        // Uses its own prefix and counter key, so it never matches an id from getNotificationChannelId.
        String channelId = StringUtils.concatInt("LOW_INCOMING_CALL_CHANNEL_ID", counter);
        log(Log.DEBUG, "TAG", "getLowNotificationChannelId: " + channelId);
        return channelId;
    }

    public static void createChannel(Context context, boolean highImportance, String channelId, String channelName) {
        // 4 is IMPORTANCE_HIGH and 3 is IMPORTANCE_DEFAULT. Creating a channel whose id already
        // exists does not change its importance.
        NotificationChannel notificationChannel = new NotificationChannel(channelId, channelName, highImportance ? 4 : 3);
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (notificationManager != null) {
            notificationManager.createNotificationChannel(notificationChannel);
        }
    }

    // Empty for null and for any throwable caused by an UnknownHostException.
    public static String stackTraceToString(Throwable throwable) {
        if (throwable == null) {
            return "";
        }
        Throwable current = throwable;
        // Walks the cause chain until getCause returns null. A host-lookup failure anywhere in the
        // chain suppresses the whole trace, so an IOException caused by an UnknownHostException
        // yields an empty string.
        while (true) {
            if (current != null) {
                if (current instanceof UnknownHostException) {
                    return "";
                }
                current = current.getCause();
            } else {
                // Reached only when no UnknownHostException was found. It prints the outermost
                // throwable, whose printed trace also lists its causes.
                StringWriter stringWriter = new StringWriter();
                PrintWriter printWriter = new PrintWriter(stringWriter);
                throwable.printStackTrace(printWriter);
                printWriter.flush();
                return stringWriter.toString();
            }
        }
    }
}
