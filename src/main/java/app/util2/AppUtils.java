package app.util2;

import ai.myfamily.android.App;
import ai.myfamily.android.R;
import ai.myfamily.android.core.Const;
import ai.myfamily.android.core.utils.AvatarImageCallback;
import ai.myfamily.android.core.utils.CircleTransform;
import ai.myfamily.android.core.utils.IconImageCallback;
import ai.myfamily.android.core.model.Group;
import ai.myfamily.android.view.activities.SplashActivity;
import ai.myfamily.android.view.widget.PanicButtonWidget;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.util.Log;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;

import app.calendar.PermissionChecker;

import java.util.Set;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.graphics.BlendMode;
import android.graphics.BlendModeColorFilter;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.view.Menu;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.PopupMenu;
import androidx.appcompat.widget.SwitchCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.preference.PreferenceManager;

import app.calendar.ColorSchemeHelper;
import app.calendar.ImageHelper;
import app.common.NotificationHelper;

import com.google.android.material.snackbar.Snackbar;
import com.squareup.picasso.Picasso;

import java.math.BigInteger;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

import javax.crypto.spec.SecretKeySpec;

/**
 * Static helpers shared by the screens: units, tints, texts with defaults, hashes and keys, image
 * loading of the encrypted avatars and icons, language and network state.
 */
public final class AppUtils {

    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    private AppUtils() {
    }

    public static int dpToPx(Context context, double dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5);
    }

    public static void tintDrawable(Drawable drawable, ColorStateList tintList) {
        if (drawable != null) {
            drawable.mutate();
            drawable.setTintList(tintList);
        }
    }

    public static void setTintList(Drawable drawable, ColorStateList tintList) {
        tintDrawable(drawable, tintList);
    }

    public static void setDrawableTint(Drawable drawable, int color) {
        tintDrawable(drawable, ColorStateList.valueOf(color));
    }

    public static void setDrawableColor(Drawable drawable, int color) {
        if (Build.VERSION.SDK_INT >= 29) {
            drawable.setColorFilter(new BlendModeColorFilter(color, BlendMode.SRC_ATOP));
        } else {
            drawable.setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
        }
    }

    /**
     * The switch track takes the theme colour when checked and grey otherwise.
     */
    public static void tintSwitchTrack(SwitchCompat switchCompat, Context context) {
        ColorStateList trackColors = new ColorStateList(
                new int[][]{new int[]{android.R.attr.state_checked}, new int[]{-android.R.attr.state_checked}},
                new int[]{ColorSchemeHelper.getThemeColor(context), ContextCompat.getColor(context, R.color.grey_700)});
        tintDrawable(switchCompat.getTrackDrawable().getCurrent(), trackColors);
    }

    public static void applyTrack(SwitchCompat switchCompat, Context context) {
        tintSwitchTrack(switchCompat, context);
    }

    /**
     * Popup menus show their item icons, tinted with the theme colour.
     */
    public static void applyMenuIcons(Context context, PopupMenu popupMenu) {
        popupMenu.setForceShowIcon(true);
        Menu menu = popupMenu.getMenu();
        for (int i = 0; i < menu.size(); i++) {
            tintDrawable(menu.getItem(i).getIcon(), ColorStateList.valueOf(ColorSchemeHelper.getThemeColor(context)));
        }
    }

    public static void applyMenuStyle(Context context, PopupMenu popupMenu) {
        applyMenuIcons(context, popupMenu);
    }

    public static String getNameOrDefault(Context context, String name) {
        return TextUtils.isEmpty(name) ? context.getString(R.string.no_name) : name;
    }

    public static String getDisplayName(Context context, String name) {
        return getNameOrDefault(context, name);
    }

    public static String getAddressOrDefault(Context context, String address) {
        return TextUtils.isEmpty(address) ? context.getString(R.string.group_distance_unknown) : address;
    }

    public static String formatAddress(Context context, String address) {
        return getAddressOrDefault(context, address);
    }

    /**
     * "1 member", "3 members", "5 members": the noun form follows the last digit, except that 11
     * to 14 (and 111 to 114, ...) take the "5 members" form.
     */
    public static String formatMembersCount(int count, Context context) {
        StringBuilder sb = new StringBuilder().append(count).append(" ");
        switch (count % 100 >= 11 && count % 100 <= 14 ? 0 : count % 10) {
            case 1:
                return sb.append(context.getString(R.string.member)).toString();
            case 2:
            case 3:
            case 4:
                return sb.append(context.getString(R.string.members2to4)).toString();
            default:
                return sb.append(context.getString(R.string.members5to9)).toString();
        }
    }

    public static String formatDateTime(Date date) {
        if (date == null || date.getTime() == 0) {
            return "";
        }
        return new SimpleDateFormat("dd.MM.yyyy HH:mm", Locale.getDefault()).format(date);
    }

    public static CharSequence getRelativeTime(Context context, long time) {
        return DateUtils.getRelativeTimeSpanString(time, System.currentTimeMillis(), DateUtils.MINUTE_IN_MILLIS);
    }

    /**
     * The largest whole unit: days, hours, else minutes ("0 min" below a minute).
     */
    public static String formatDuration(Context context, long milliseconds) {
        if (milliseconds > DateUtils.DAY_IN_MILLIS) {
            return milliseconds / DateUtils.DAY_IN_MILLIS + " " + context.getString(R.string.day_chopped);
        }
        if (milliseconds > DateUtils.HOUR_IN_MILLIS) {
            return milliseconds / DateUtils.HOUR_IN_MILLIS + " " + context.getString(R.string.hour_chopped);
        }
        if (milliseconds > DateUtils.MINUTE_IN_MILLIS) {
            return milliseconds / DateUtils.MINUTE_IN_MILLIS + " " + context.getString(R.string.minute_chopped);
        }
        return "0 " + context.getString(R.string.minute_chopped);
    }

    /**
     * A remaining time as days, hours and minutes, e.g. "1 d 2 h 5 min".
     */
    public static String formatDurationPart(Context context, long milliseconds) {
        long days = milliseconds / DateUtils.DAY_IN_MILLIS;
        long hours = milliseconds % DateUtils.DAY_IN_MILLIS / DateUtils.HOUR_IN_MILLIS;
        long minutes = milliseconds % DateUtils.HOUR_IN_MILLIS / DateUtils.MINUTE_IN_MILLIS;
        StringBuilder sb = new StringBuilder();
        if (days > 0) {
            sb.append(days).append(" ").append(context.getString(R.string.util_time_period_day)).append(" ");
        }
        if (days > 0 || hours > 0) {
            sb.append(hours).append(" ").append(context.getString(R.string.util_time_period_hour)).append(" ");
        }
        return sb.append(minutes).append(" ").append(context.getString(R.string.util_time_period_minute)).toString();
    }

    /**
     * As many columns of at least 120 dp as fit, at least three items' worth, and an odd count;
     * returns the width of one column in pixels.
     */
    public static int calculateGridColumns(FragmentActivity activity, int itemCount) {
        int maxColumns = Math.max(itemCount, 3);
        DisplayMetrics metrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getRealMetrics(metrics);
        int widthPixels = metrics.widthPixels;
        int columns = Math.min(widthPixels / dpToPx(activity.getApplicationContext(), 120.0), maxColumns);
        if (columns % 2 == 0) {
            columns--;
        }
        return widthPixels / Math.max(columns, 1);
    }

    public static String base64Encode(int flags, byte[] data) {
        return Base64.encodeToString(data, flags);
    }

    public static <T> T checkNotNull(T value) {
        return Objects.requireNonNull(value);
    }

    public static <T> T checkNotNullWithMessage(T value, String message) {
        return Objects.requireNonNull(value, message);
    }

    public static void logError(String tag, String message) {
        NotificationHelper.log(Log.ERROR, tag, message);
    }

    public static void postDelayedOnMain(Runnable runnable, long delayMillis) {
        mainHandler.postDelayed(runnable, delayMillis);
    }

    /**
     * AES key of the app's image encryption: the first 16 bytes of the SHA-1 of the key text (the
     * app's default secret when there is none).
     */
    public static SecretKeySpec createAesKey(String encoded) {
        try {
            byte[] digest = MessageDigest.getInstance("SHA-1")
                    .digest((encoded != null ? encoded : Const.versionCode).getBytes(Charset.defaultCharset()));
            return new SecretKeySpec(Arrays.copyOf(digest, 16), "AES");
        } catch (NoSuchAlgorithmException e) {
            NotificationHelper.logWarning("AppUtils", e);
            return null;
        }
    }

    /**
     * Lowercase hex of the SHA-512 of the app's secret followed by the text.
     */
    public static String createHash(String text) {
        try {
            MessageDigest digest = MessageDigest.getInstance("SHA-512");
            digest.update(Const.versionCode.getBytes(StandardCharsets.UTF_8));
            byte[] hash = digest.digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : hash) {
                hex.append(Integer.toString((b & 0xff) + 0x100, 16).substring(1));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new RuntimeException(e);
        }
    }

    public static String deriveKey(String secret) {
        return createHash(secret);
    }

    /**
     * MD5 of the text as 32 lowercase hex digits.
     */
    public static String createPasswordHash(String text) {
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            String hex = new BigInteger(1, digest.digest(text.getBytes())).toString(16);
            while (hex.length() < 32) {
                hex = "0" + hex;
            }
            return hex;
        } catch (NoSuchAlgorithmException e) {
            return text.substring(0, 32);
        }
    }

    /**
     * The context in the language chosen in the settings (the device language by default).
     */
    public static Context applyAppLanguage(Context context) {
        String language = PreferenceManager.getDefaultSharedPreferences(context)
                .getString("SETTINGS_LANGUAGE_PREF", Locale.getDefault().getLanguage());
        Locale locale = new Locale(language);
        Locale.setDefault(locale);
        Configuration configuration = new Configuration(context.getResources().getConfiguration());
        configuration.setLocale(locale);
        return context.createConfigurationContext(configuration);
    }

    public static Context wrapContext(Context context) {
        return applyAppLanguage(context);
    }

    public static boolean isNetworkAvailable(Context context) {
        try {
            ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            Network network = connectivityManager.getActiveNetwork();
            NetworkCapabilities capabilities = network == null ? null : connectivityManager.getNetworkCapabilities(network);
            return capabilities != null && (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)
                    || capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)
                    || capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)
                    || capabilities.hasTransport(NetworkCapabilities.TRANSPORT_BLUETOOTH));
        } catch (Exception e) {
            // The network is taken as available when its state cannot be read.
            return true;
        }
    }

    public static boolean isConnected(Context context) {
        return isNetworkAvailable(context);
    }

    public static boolean isAppInForeground(Context context) {
        if (context == null) {
            return App.inForeground;
        }
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = activityManager.getRunningAppProcesses();
        if (processes != null) {
            for (ActivityManager.RunningAppProcessInfo process : processes) {
                if (process.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
                        && process.processName.equals(context.getPackageName())) {
                    return true;
                }
            }
        }
        return false;
    }

    public static void showSnackbar(Activity activity, View anchor, String message, int colorRes) {
        Snackbar snackbar = Snackbar.make(anchor, message, Snackbar.LENGTH_LONG);
        snackbar.setBackgroundTint(ContextCompat.getColor(activity, colorRes));
        snackbar.show();
    }

    /**
     * Shows the decrypted avatar in a circle over the default group/person icon; a missing file
     * is reported with onComplete(true) (up to 10 times per image) so the caller downloads it.
     */
    public static void loadAvatar(Context context, ImageView imageView, String imageUrl, String imageKey,
                                  boolean defaultIcon, CompletionListener callback) {
        imageView.setColorFilter(defaultIcon ? ContextCompat.getColor(imageView.getContext(), R.color.white)
                : ColorSchemeHelper.getThemeColor(imageView.getContext()));
        imageView.setImageResource(defaultIcon ? R.drawable.ic_defavatar_group : R.drawable.ic_defavatar_person);
        if (TextUtils.isEmpty(imageUrl)) {
            return;
        }
        java.io.File file = ImageHelper.getImageFile(context, imageUrl, imageKey);
        if (file == null) {
            Integer attempts = (Integer) ImageHelper.counters.get(imageUrl);
            if (attempts == null || attempts < 10) {
                ImageHelper.incrementCounter(imageUrl);
                callback.onComplete(true);
            }
            return;
        }
        Picasso.get().load(file).noFade().centerCrop().fit().transform(new CircleTransform())
                .into(imageView, new AvatarImageCallback(imageView, callback, defaultIcon));
    }

    /**
     * Shows the decrypted icon (or the placeholder resource); a missing file is reported (up to 15
     * times per image) so the caller downloads it.
     */
    public static void loadIconImage(Context context, ImageView imageView, String imageUrl, String imageKey,
                                     Integer placeholder, CompletionListener callback) {
        if (placeholder != null) {
            imageView.setImageResource(placeholder);
        } else {
            imageView.setImageBitmap(null);
            imageView.setBackgroundTintList(null);
        }
        if (TextUtils.isEmpty(imageUrl)) {
            return;
        }
        java.io.File file = ImageHelper.getImageFile(context, imageUrl, imageKey);
        if (file == null) {
            Integer attempts = (Integer) ImageHelper.counters.get(imageUrl);
            if (attempts == null || attempts < 15) {
                ImageHelper.incrementCounter(imageUrl);
                callback.onComplete(true);
            }
            return;
        }
        imageView.setImageBitmap(null);
        imageView.setBackgroundTintList(null);
        Picasso.get().load(file).noFade().centerCrop().fit().transform(new CircleTransform())
                .into(imageView, new IconImageCallback(callback));
    }

    /**
     * The persistent SOS notification (id 10002): its SOS button broadcasts the panic action to
     * PanicButtonWidget, a tap elsewhere opens the app. pushCircle non-empty shows the SOS button;
     * the first group (or lastGroupId's) where the user's location is visible shows the safety
     * line. Location or GPS missing hides the group line; with neither, the notification goes.
     */
    public static void showSosNotification(Context context, List groups, String lastGroupId, String pushCircle,
                                           String login, Set permissions) {
        Context localizedContext = applyAppLanguage(context);
        NotificationManager notificationManager = (NotificationManager) localizedContext.getSystemService(Context.NOTIFICATION_SERVICE);
        if (notificationManager != null) {
            NotificationChannel oldChannel = notificationManager.getNotificationChannel(NotificationHelper.getSosNotificationChannelId(localizedContext, false));
            // A channel that already shows on the lock screen is kept; any other is replaced.
            if (oldChannel == null || (oldChannel.getLockscreenVisibility() != Notification.VISIBILITY_PUBLIC
                    && oldChannel.getLockscreenVisibility() != NotificationManager.VISIBILITY_NO_OVERRIDE)) {
                notificationManager.deleteNotificationChannel(NotificationHelper.getSosNotificationChannelId(localizedContext, false));
                NotificationChannel channel = new NotificationChannel(NotificationHelper.getSosNotificationChannelId(localizedContext, oldChannel != null),
                        "SOS", NotificationManager.IMPORTANCE_HIGH);
                channel.setSound(null, null);
                channel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
                notificationManager.createNotificationChannel(channel);
            }
        }
        Group mainDistantGroup = null;
        boolean locationMissing = PermissionChecker.isLocationDenied(permissions) || PermissionChecker.isGpsDenied(permissions, null);
        if (!locationMissing) {
            for (Group group : (List<Group>) groups) {
                if (mainDistantGroup == null && group.getShowUserLocationByLogin(login)) {
                    mainDistantGroup = group;
                }
                if (TextUtils.equals(group.getGroupId(), lastGroupId) && group.getShowUserLocationByLogin(login)) {
                    mainDistantGroup = group;
                    break;
                }
            }
        }
        if (TextUtils.isEmpty(pushCircle) && mainDistantGroup == null) {
            NotificationHelper.cancelNotification(10002, localizedContext);
            return;
        }
        boolean showSos = !TextUtils.isEmpty(pushCircle);
        RemoteViews expanded = new RemoteViews(localizedContext.getPackageName(), R.layout.layout_main_notification);
        RemoteViews small = new RemoteViews(localizedContext.getPackageName(), R.layout.layout_main_notification);
        for (RemoteViews views : new RemoteViews[]{expanded, small}) {
            views.setTextViewText(R.id.statusText, localizedContext.getString(R.string.notification_safety_is_ok));
            views.setTextViewText(R.id.statusDescription, localizedContext.getString(R.string.notification_name));
            views.setViewVisibility(R.id.statusText, showSos ? View.VISIBLE : View.GONE);
            views.setViewVisibility(R.id.alarmButtonContainer, showSos ? View.VISIBLE : View.GONE);
        }
        small.setTextViewText(R.id.alarmButtonText, localizedContext.getString(R.string.sos_signal));
        small.setTextViewText(R.id.smallTitle, localizedContext.getString(R.string.hidden_mode_notification_title));
        small.setImageViewResource(R.id.shieldImage, locationMissing ? R.drawable.ic_profile_earth_shield_red : R.drawable.ic_profile_earth_shield_green);
        small.setImageViewResource(R.id.alarmButton, R.drawable.ic_profile_alarm);
        small.setViewVisibility(R.id.smallLayout, View.VISIBLE);
        small.setViewVisibility(R.id.statusDescription, mainDistantGroup == null ? View.GONE : View.VISIBLE);
        expanded.setViewVisibility(R.id.statusDescription, mainDistantGroup != null && !showSos ? View.VISIBLE : View.GONE);

        Intent alarmIntent = new Intent(localizedContext, PanicButtonWidget.class);
        alarmIntent.setAction("ai.myfamily.android.action.PANIC_SIGNAL_ACTION");
        PendingIntent alarmBroadcast = PendingIntent.getBroadcast(localizedContext, 0, alarmIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        small.setOnClickPendingIntent(R.id.alarmButtonContainer, alarmBroadcast);
        expanded.setOnClickPendingIntent(R.id.alarmButtonContainer, alarmBroadcast);
        PendingIntent openApp = PendingIntent.getActivity(localizedContext, 0, new Intent(localizedContext, SplashActivity.class), PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        small.setOnClickPendingIntent(R.id.panicLayout, openApp);
        expanded.setOnClickPendingIntent(R.id.panicLayout, openApp);

        NotificationCompat.Builder builder = new NotificationCompat.Builder(localizedContext, NotificationHelper.getSosNotificationChannelId(localizedContext, false));
        builder.setSmallIcon(R.drawable.zorg_notification_icon);
        builder.setStyle(new NotificationCompat.DecoratedCustomViewStyle());
        builder.setCustomBigContentView(expanded);
        builder.setCustomContentView(small);
        builder.setPriority(NotificationCompat.PRIORITY_HIGH);
        builder.setAutoCancel(false);
        builder.setVisibility(NotificationCompat.VISIBILITY_PUBLIC);
        builder.setOngoing(true);
        builder.setSound(null);
        Notification notification = builder.build();
        notification.flags |= Notification.FLAG_ONLY_ALERT_ONCE;
        if (notificationManager != null) {
            notificationManager.notify(10002, notification);
        }
    }
}
