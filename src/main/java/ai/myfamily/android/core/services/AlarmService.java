/*
 * Runs the panic alarm as a foreground service driven by the intent_panic_state extra. The self
 * state raises the alarm for the master's last group and sends a panic info message to each group
 * that allows it. The other-user state raises it for a group known on this device and replies over
 * the socket, and any other intent stops the service. startAlarm is the shared step: it stores the
 * group, login and name in static fields, loops a sound only for another user's alarm, looks up
 * currentGroup and restarts alarmTimer. showAlarmNotification builds the notification from those
 * static fields.
 */
package ai.myfamily.android.core.services;

import ai.myfamily.android.R;
import ai.myfamily.android.core.model.AbstractUser;
import ai.myfamily.android.core.model.ChatMessage;
import ai.myfamily.android.core.model.Group;
import ai.myfamily.android.core.network.ws.model.WsPayload;
import ai.myfamily.android.view.activities.SplashActivity;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.util.Log;
import android.widget.RemoteViews;

import app.calendar.IconResources;
import app.calendar.SubscriptionHelper;

import repository.SocketRepository;
import repository.ChatRepository;
import repository.GroupRepository;
import repository.MasterTask;
import repository.MasterRepo;

import app.callbacks.AlarmTimer;
import app.callbacks.BaseLocationService;

import app.listeners2.TaskRunnable;

import app.util2.AppUtils;

import model.SocketMessageType;

import androidx.core.app.NotificationCompat;

import injection.Injector;

import app.common.NotificationHelper;

import java.nio.charset.StandardCharsets;

public class AlarmService extends BaseLocationService {
    /**
     * Android reads this as a 0 ms delay, then alternating on and off times: three 200 ms pulses,
     * three 1000 ms pulses, then three 200 ms pulses, each followed by a 100 ms pause, about 5.1
     * seconds in all.
     */
    public static final long[] vibrationPattern = new long[]{
            0, 200, 100, 200, 100, 200,
            100, 1000, 100, 1000, 100, 1000,
            100, 200, 100, 200, 100, 200,
            100
    };

    /**
     * Static, so the values outlive one service instance; startAlarm writes all three,
     * showAlarmNotification reads userName, and the group lookup reads groupId.
     */
    public static String groupId;
    public static String userLogin;
    public static String userName;

    /**
     * Survives stopAlarm and onDestroy, so a new instance can show a notification for a group
     * found by an earlier one.
     */
    public static Group currentGroup = null;

    /**
     * alarmPlayer holds the last sound created for another user's alarm until startAlarm or
     * onDestroy releases it and sets it to null.
     */
    public static AlarmTimer alarmTimer = null;
    public static MediaPlayer alarmPlayer = null;

    @Override
    public final IBinder onBind(Intent intent) {
        super.onBind(intent);

        return null;
    }

    @Override
    public final void onCreate() {
        Injector.inject(this);
        super.onCreate();

        // The channel itself has no sound, so alarmPlayer is the only audio; high importance lets
        // the notification appear as a heads-up.
        NotificationChannel mp = new NotificationChannel(
                "1004_CHANNEL_ID",
                "Place arrive",
                NotificationManager.IMPORTANCE_HIGH);

        mp.setSound(null, null);
        mp.setVibrationPattern(vibrationPattern);

        NotificationManager mNotificationManager =
                (NotificationManager) getSystemService(
                        Context.NOTIFICATION_SERVICE
                );

        if (mNotificationManager != null) {
            mNotificationManager.createNotificationChannel(
                    mp
            );
        }

        // In a fresh process currentGroup is null and this posts nothing; a group kept from an
        // earlier run is shown instead.
        showAlarmNotification(10);

        alarmTimer = new AlarmTimer(this);
    }

    @Override
    public final void onDestroy() {
        NotificationHelper.log(Log.DEBUG, "AlarmService", "onDestroy");
        if (alarmTimer != null) {
            alarmTimer.cancel();
        }
        // Releasing and nulling the static player means a later startAlarm finds null instead of
        // calling stop on a released MediaPlayer, which throws IllegalStateException.
        if (alarmPlayer != null) {
            alarmPlayer.release();
            alarmPlayer = null;
        }
        super.onDestroy();
    }

    /**
     * The static fields, including currentGroup, keep their values after the service stops;
     * alarmPlayer is released when the service is destroyed.
     */
    public final void stopAlarm() {
        NotificationHelper.log(Log.DEBUG, "AlarmService", "Stop service");
        if (alarmPlayer != null) {
            // Only stopped here; the release happens in onDestroy, which stopSelf leads to.
            alarmPlayer.stop();
        }

        stopForeground(true);
        stopSelf();
    }

    public final void startAlarm(final String groupId, final String userLogin, final String userName) {
        AlarmService.groupId = groupId;
        AlarmService.userLogin = userLogin;
        AlarmService.userName = userName;

        if (masterRepository.getMaster() == null) {
            stopAlarm();
        } else {
            masterRepository.getMaster();
            // Any earlier sound is stopped and released first, so a second alarm never leaves two
            // sounds looping.
            if (alarmPlayer != null) {
                alarmPlayer.stop();
                alarmPlayer.release();
                alarmPlayer = null;
            }

            // the alarm sound plays only for another user's panic signal
            if (userLogin != null && !userLogin.equals(masterRepository.getLogin())) {
                alarmPlayer = MediaPlayer.create(getApplicationContext(), R.raw.alarm);
                alarmPlayer.setLooping(true);
                alarmPlayer.start();
            }

            // currentGroup changes only on a match. With no match it keeps its earlier value, so
            // the null check below stops the alarm only when no group was ever found.
            if (groupRepository.groupDao.countGroups() > 0) {
                for (Group group : groupRepository.getAllGroups()) {
                    if (group.getGroupId().equals(AlarmService.groupId)) {
                        currentGroup = group;
                        break;
                    }
                }
            }

            if (currentGroup == null) {
                stopAlarm();
                return;
            }

            alarmTimer.cancel();
            alarmTimer.start();
        }
    }

    @Override
    public final int onStartCommand(Intent intent, int flags, int startId) {
        super.onStartCommand(intent, flags, startId);

        // не убиваем сервис
        showAlarmNotification(10);

        // Missing extras or an unknown state reach the final else and stop the service. Every path
        // returns START_NOT_STICKY, so the system does not recreate the service after killing it.
        if (intent.getExtras() != null && "PANIC_STATE_SELF".equals(intent.getExtras().getString("intent_panic_state"))) {
            // The self alarm runs only when this subscription check passes; when it fails the
            // branch does nothing and the service keeps running.
            if (masterRepository != null
                    && masterRepository.getMaster() != null
                    && SubscriptionHelper.isRubleOnlyProduct(masterRepository.getMaster().getPremiumType(), masterRepository.getMaster().currencyCode)) {
                // The user's own login is passed as userLogin, so startAlarm plays no sound for
                // their own panic.
                startAlarm(masterRepository.getMaster().getLastGroupId(), masterRepository.getLogin(), AppUtils.getNameOrDefault(getApplicationContext(), masterRepository.getMaster().getName()));
                MasterRepo master = masterRepository;
                master.executor.execute(new MasterTask(master, 3));
                ChatRepository chatStore = chatRepository;
                // Each group with the panic flag gets the same info message, addressed to its own
                // group id.
                for (Group g : groupRepository.getAllGroups()) {
                    if (g.isSendPanicSignal()) {
                        MasterRepo sender = masterRepository;
                        chatStore.dispatchMessage(ChatMessage.getInfoChatMessagePanicSignal(sender.getMaster(), sender.getLogin(), g.getGroupId()), true);
                    }
                }

                socketRepository.socketClient.startConnect(masterRepository.getJwt());

                new Handler(Looper.getMainLooper()).postDelayed(
                        new TaskRunnable(this, 3),
                        3000
                );
            }
        } else if (intent.getExtras() != null &&
                "PANIC_STATE_ANOTHER".equals(intent.getExtras().getString("intent_panic_state"))) {
            // Another user's panic starts the alarm only if the group is known locally. If that
            // user is stored, a RES_PANIC_SIGNAL reply goes back carrying the group id.
            String groupId = intent.getExtras().getString("intent_group_id");
            String user = intent.getExtras().getString("intent_user_login");
            String userName = intent.getExtras().getString("intent_user_name");
            // Login and group id are both required; the name may be null and is passed on as it
            // is.
            if (user == null || groupId == null) {
                stopAlarm();
                return START_NOT_STICKY;
            }

            if (groupRepository.getGroupById(groupId) != null) {
                startAlarm(groupId, user, userName);
                AbstractUser recipient = userRepository.getUser(user);
                if (recipient != null) {
                    WsPayload payload = new WsPayload();
                    payload.setRecipient(recipient.getLogin());
                    payload.setSender(masterRepository.getLogin());
                    SocketRepository socket = socketRepository;
                    // The group id goes as a JSON string, encoded as UTF-8 bytes for the payload.
                    payload.setEncryptedData(socket.gson.toJson(groupId).getBytes(StandardCharsets.UTF_8));
                    // For group id g1 the payload holds the JSON text "g1" with both quotes, four
                    // bytes in all.
                    socket.socketClient.sendMessage(payload, SocketMessageType.RES_PANIC_SIGNAL, "");
                }
            } else {
                stopAlarm();
            }
        } else {
            stopAlarm();
        }

        return START_NOT_STICKY;
    }

    public final void showAlarmNotification(int countDown) {
        // Without a group nothing is posted and startForeground is not called, since the small
        // icon comes from the group's logo.
        if (currentGroup == null) {
            return;
        }

        final RemoteViews mContentView = new RemoteViews(
                this.getPackageName(), R.layout.item_notification_alarm);
        mContentView.setTextViewText(R.id.item_notify_subtitle,
                AppUtils.getNameOrDefault(this, userName) + " "
                        + getString(R.string.item_notify_alarm_subtitle));

        mContentView.setTextViewText(R.id.item_notify_alarm_counter, String.valueOf(countDown));

        int cachedResId = IconResources.getIconInfo(currentGroup.getLogo()).iconRes;

        PendingIntent pendIntent;
        Intent intent1 = new Intent(this, SplashActivity.class);
        // Tapping the view opens SplashActivity; FLAG_IMMUTABLE supplies the mutability flag
        // Android 12 and later require.
        pendIntent = PendingIntent.getActivity(this, 0, intent1,
                PendingIntent.FLAG_IMMUTABLE);
        mContentView.setOnClickPendingIntent(R.id.item_notify_alarm, pendIntent);

        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, "1004_CHANNEL_ID");
        builder.setSmallIcon(cachedResId);
        builder.setStyle(new NotificationCompat.DecoratedCustomViewStyle());
        builder.setCustomContentView(mContentView);
        builder.setCustomBigContentView(mContentView);
        builder.setPriority(NotificationCompat.PRIORITY_HIGH);
        builder.setAutoCancel(false);
        builder.setVisibility(NotificationCompat.VISIBILITY_PUBLIC);
        // Sound, lights and vibration are also set on the builder, but on Android 8 and later the
        // channel's settings apply instead.
        builder.setSound(null);
        builder.setDefaults(Notification.DEFAULT_LIGHTS);
        builder.setVibrate(vibrationPattern);

        // The fixed id 10099 makes each call replace the same notification instead of adding
        // another.
        startForeground(10099, builder.build());
    }
}
