/*
 * Runs a foreground service that checks the session, starts tracking through TrackingHelper and
 * then asks for one location, whose result goes to the success, complete and failure listeners.
 * onCreate shows a silent notification, enters the foreground with id 10005 and holds a partial
 * wake lock for at most 10 seconds. onStartCommand schedules a 30-second timeout. Every failed
 * check in onStartCommand ends in stopTracking, which cancels that timeout, leaves the foreground
 * and stops the service. onDestroy clears App.isTracking and releases the wake lock.
 */
package ai.myfamily.android.core.services;

import ai.myfamily.android.App;
import ai.myfamily.android.R;
import ai.myfamily.android.core.model.Master;
import ai.myfamily.android.view.activities.SplashActivity;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.os.Handler;
import android.os.Looper;
import android.os.PowerManager;
import android.provider.Settings;

import app.common.core.TrackingHelper;
import app.common.core.service.location.BaseForegroundService;
import app.common.core.service.location.FailureListener;
import app.common.core.service.location.SuccessListener;
import app.common.core.service.location.TimeoutTask;
import app.common.core.service.location.CompleteListener;

import e.h.c.l_2;

import f.k.a.c.g.i_2;
import f.k.a.c.k.b_2;
import f.p.a.a;

import h.a.a.e.c_2;

import java.util.concurrent.Executor;

public class BackgroundTimerService extends BaseForegroundService {

    public i_2 fusedLocationClient;
    public b_2 locationCallback;
    public PowerManager.WakeLock wakeLock;
    /**
     * The handler runs on the main looper, so the timeout runs on the main thread.
     */
    public Handler handler = new Handler(Looper.getMainLooper());
    /**
     * One runnable per service instance: removeCallbacks in stopTracking can only cancel it
     * because it is the same object posted in onStartCommand.
     */
    public Runnable timeoutRunnable = new TimeoutTask(this);

    @Override
    public void onCreate() {
        a.C(this);
        super.onCreate();
        toString();
        String channelId = "1005_CHANNEL_ID";
        // IMPORTANCE_LOW together with the null sound on the next line keeps the notification
        // silent.
        final NotificationChannel notificationChannel = new NotificationChannel(channelId, "Background Location detection", NotificationManager.IMPORTANCE_LOW);
        notificationChannel.setSound(null, null);

        final NotificationManager locationTrackingManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);

        if (locationTrackingManager != null) {
            locationTrackingManager.createNotificationChannel(notificationChannel);
        }
        toString();
        final PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, new Intent(this, SplashActivity.class), PendingIntent.FLAG_UPDATE_CURRENT);
        final l_2 builder = new l_2(this, channelId);
        builder.w.icon = R.drawable.logo02_notification;
        builder.g = pendingIntent;
        builder.e(getString(R.string.item_notify_bl_subtitle));
        builder.k = -1;
        builder.g(16, false);
        builder.g(2, false);
        builder.r = 1;
        builder.i(null);
        final Notification notification = builder.b();

        // notify below reuses id 10005, so it updates this same notification instead of adding a
        // second one.
        startForeground(10005, notification);
        final NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        notificationManager.notify(10005, notification);


        try {
            final PowerManager powerManager = (PowerManager) getSystemService(POWER_SERVICE);

            // Returning here leaves wakeLock null, which is why onDestroy checks it before
            // releasing.
            if (powerManager == null) {
                return;
            }

            wakeLock = powerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "BackgroundTS:WL");
            if (wakeLock != null) {
                // The 10000 ms timeout lets the system drop the lock after 10 seconds, so it only
                // covers startup.
                wakeLock.acquire(10000);
            }
        } catch (Exception e) {
            e.toString();
        }
    }

    @Override
    public void onDestroy() {
        App.isTracking = false;
        try {
            if (wakeLock != null) {
                // release can throw if the 10-second timeout already let the lock go; the catch
                // makes sure super.onDestroy still runs.
                wakeLock.release();
            }
            toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onDestroy();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        super.onStartCommand(intent, flags, startId);
        if (SessionStore.getCurrentMaster() == null) {
            stopTracking();
            return START_NOT_STICKY;
        } else {
            toString();
            final Master master = SessionStore.getCurrentMaster();
            if (master != null) {
                // The interval comes from the master's settings in minutes; 1 is used only when no
                // master is found.
                TrackingHelper.setInterval(getApplicationContext(), SessionStore.getCurrentMaster().getSettings().getTimeIntervalInMinutes());
            } else {
                TrackingHelper.setInterval(getApplicationContext(), 1);
            }
        }

        // Проверка входных данных
        if (SessionStore.getCurrentMaster() == null || SessionStore.getToken() == null) {
            stopTracking();
            return START_NOT_STICKY;
        }

        prepareTracking();

        TrackingHelper.startTracking(this, ConfigStore.getConfig(), SessionStore.getCurrentMaster().getLastGroupId(), SessionStore.getCurrentMaster().getPushCircle(), SessionStore.getToken(), SessionStore.getCurrentMaster().getQualities());

        // 30000 ms gives the location request 30 seconds. stopTracking removes this callback, so
        // any stop path cancels the timeout.
        handler.postDelayed(timeoutRunnable, 30000);

        try {
            // Проверка разрешений
            if (e.h.d.a.a(this, "android.permission.ACCESS_FINE_LOCATION") != 0) {
                stopTracking();
                return START_NOT_STICKY;
            }

            // Инициализация клиента местоположения
            final h.a.a.b_2 locationClient = new h.a.a.b_2(this, new c_2(null), true, null);
            final h.a.a.d.d.b_2 locationDataSource = new h.a.a.d.d.b_2(this);
            new h.a.a.b_2.b_3(locationClient, locationDataSource);

            // Проверка включения геолокации
            final Context clientContext = locationClient.a;
            if (h.a.a.d.e.a.a == null) {
                h.a.a.d.e.a.a = new h.a.a.d.e.a(clientContext.getApplicationContext());
            }
            final h.a.a.d.e.a locationState = h.a.a.d.e.a.a;
            int locationMode = 0;
            try {
                // If the "location_mode" setting is missing, locationMode stays 0. For example, 0
                // makes isGpsEnabled false and the service stops.
                locationMode = Settings.Secure.getInt(locationState.b.getContentResolver(), "location_mode");
            } catch (Settings.SettingNotFoundException ignored) {
                // режим не задан — считаем геолокацию выключенной
            }
            final boolean isGpsEnabled = locationMode != 0;

            if (!isGpsEnabled) {
                stopTracking();
                return START_NOT_STICKY;
            }

            // Запрос текущего местоположения
            locationCallback = new b_2();
            fusedLocationClient = new i_2(this);
            final f.k.a.c.k.l_2<Location> locationTask = fusedLocationClient.d(100, locationCallback.a);
            final Executor executor = f.k.a.c.k.n_2.a;
            // All three listeners get this service and run on the same executor. The request
            // result reaches the service only through them.
            locationTask.f(executor, new SuccessListener(this));
            locationTask.d(executor, new CompleteListener(this));
            locationTask.a(executor, new FailureListener(this));
        } catch (Exception e) {
            e.getMessage();
            e.printStackTrace();
            stopTracking();
            return START_NOT_STICKY;
        }

        // Every path returns START_NOT_STICKY, so the system does not recreate the service on its
        // own after killing it.
        return START_NOT_STICKY;
    }

    // Вспомогательный метод для остановки отслеживания
    public final void stopTracking() {
        toString();
        // locationCallback is still null when stopTracking runs before the location request is
        // built, for example on the early returns.
        if (locationCallback != null) {
            locationCallback.a();
        }
        handler.removeCallbacks(timeoutRunnable);
        // stopForeground(true) also removes the notification posted in onCreate.
        stopForeground(true);
        stopSelf();
    }
}
