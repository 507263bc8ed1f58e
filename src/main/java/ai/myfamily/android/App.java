/*
 * Sets up the application process and reacts when the whole app moves between foreground and
 * background. onCreate starts logging, Firebase, VoIP, WorkManager, a Picasso singleton, activity
 * recognition, a battery receiver and the map key. When a master is present, it also shows the SOS
 * notification and schedules location updates. onAppStart marks the app as in foreground,
 * reconnects the socket with the current JWT, queues a refresh one minute later and retries
 * activity recognition. onAppStop undoes most of that and records lastStopTime. The static
 * volatile flags are shared state that other threads read without locking.
 */
package ai.myfamily.android;

import ai.myfamily.android.core.voip.VoipControllerImpl;

import android.content.Context;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Handler;
import android.util.Log;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import app.callbacks.BatteryLevelReceiver;
import app.di.AppModule;
import app.di.AppComponent;
import ai.myfamily.android.core.dagger.NetModule;
import ai.myfamily.android.core.dagger.PicassoModule;
import app.di.DatabaseModule;

import app.util2.AppUtils;

import helpers.MultiRoleHolder;

import com.squareup.picasso.Downloader;
import com.squareup.picasso.Picasso;
import com.yandex.mapkit.MapKitFactory;

import executor.ExecutorModule;

import app.location.LocationUtils;

import app.common.NotificationHelper;

import repository.SocketRepository;
import repository.GroupRepository;
import repository.MasterTask;
import repository.MasterRepo;

import androidx.core.content.ContextCompat;
import androidx.work.Configuration;
import androidx.work.WorkManager;
import androidx.work.WorkerFactory;

import base.BaseApplication;

import com.google.firebase.FirebaseApp;

/**
 * sessionManager, settingsManager, downloader and dataProvider must be set before onCreate's body
 * uses them; process lifecycle callbacks run on the main thread.
 */
public class App extends BaseApplication implements LifecycleObserver {
    /**
     * When true, onAppStop leaves the socket connected while the app goes to background.
     */
    public static volatile boolean connectedToApp;
    public static volatile boolean debugEnabled;
    public static volatile boolean inForeground;
    public static App instance;
    /**
     * Wall-clock milliseconds of the last stop, seeded in onCreate so the first start measures its
     * gap from process start rather than from zero.
     */
    public static volatile long lastStopTime;
    public static volatile String pendingMessage = "";
    /**
     * Set true again by onAppStart after a gap longer than 30 s; nothing in this class clears it.
     */
    public static volatile boolean shouldRefresh = true;
    public BatteryLevelReceiver batteryReceiver;
    public SocketRepository connectionManager;
    public WorkerFactory dataProvider;
    public Downloader downloader;
    /**
     * Takes only startActivityTransition's result, so a false result lets the next start try
     * again.
     */
    public boolean activityRecognitionEnabled = false;
    public MasterRepo sessionManager;
    public GroupRepository settingsManager;

    @Override
    public final void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // MultiDex install: on minSdk 24 (ART) the VM loads every dex file itself, as MultiDex.install finds.
    }

    /**
     * Builds a fresh set of modules on each call; the argument order must match AppComponent's
     * constructor, which takes two separate LocationUtils instances.
     */
    @Override
    public final AppComponent createAppComponent() {
        DatabaseModule databaseModule = new DatabaseModule(this);
        AppModule appModule = new AppModule(this);
        LocationUtils locationUtils = new LocationUtils();
        ExecutorModule executorModule = new ExecutorModule(null);
        NetModule colorClickListener = new NetModule();
        LocationUtils locationUtils2 = new LocationUtils();
        PicassoModule picassoModule = new PicassoModule();
        return new AppComponent(appModule, databaseModule, locationUtils, executorModule, colorClickListener, locationUtils2, picassoModule);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onAppDestroy() {
        NotificationHelper.log(Log.DEBUG, "Application", "onDestroy: ");
        getApplicationContext().unregisterReceiver(this.batteryReceiver);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onAppStart() {
        NotificationHelper.log(Log.DEBUG, "Application", "App in foreground");
        // Example: stopped at t = 100000 and restarted at t = 145000 gives 45000 > 30000, so a
        // refresh is flagged; a 20000 gap leaves the flag as it was.
        if (System.currentTimeMillis() - lastStopTime > 30000) {
            shouldRefresh = true;
        }
        inForeground = true;
        // The JWT is read fresh on each start, so the reconnect uses whatever token the session
        // holds now.
        if (this.connectionManager != null && this.sessionManager.getMaster() != null) {
            this.connectionManager.socketClient.startConnect(this.sessionManager.getJwt());
        }
        MasterRepo sessionManager = this.sessionManager;
        sessionManager.scheduleUserSync();
        Handler handler = sessionManager.mainHandler;
        MasterTask syncTask = sessionManager.refreshTask;
        // Drops any copy still pending from an earlier start, so repeated starts don't queue
        // duplicates; the task then runs 60000 ms (one minute) later.
        handler.removeCallbacks(syncTask);
        handler.postDelayed(syncTask, 60000);
        // The request is skipped once enabled.
        if (!this.activityRecognitionEnabled && ContextCompat.checkSelfPermission(this, "android.permission.ACTIVITY_RECOGNITION") == PackageManager.PERMISSION_GRANTED) {
            try {
                this.activityRecognitionEnabled = LocationUtils.startActivityTransition(getApplicationContext());
                LocationUtils.startActivitySampling(getApplicationContext());
            } catch (Exception e10) {
                NotificationHelper.logWarning("Application", e10);
            }
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    public void onAppStop() {
        NotificationHelper.log(Log.DEBUG, "Application", "App in background");
        inForeground = false;
        lastStopTime = System.currentTimeMillis();
        MasterRepo sessionManager = this.sessionManager;
        sessionManager.scheduleUserSync();
        // Cancels the refresh posted by onAppStart so it doesn't fire while in background.
        sessionManager.mainHandler.removeCallbacks(sessionManager.refreshTask);
        // The socket closes unless connectedToApp is set; onAppStart reopens it on the next
        // foreground.
        if (this.connectionManager != null && !connectedToApp) {
            NotificationHelper.log(Log.DEBUG, "Application", "stopConnectWithApp");
            this.connectionManager.socketClient.stopConnect();
        }
        // Repeats the end of onCreate on every stop, using the master's stored frequency in
        // seconds.
        if (this.sessionManager.getMaster() != null) {
            AppUtils.showSosNotification(this, this.settingsManager.getAllGroups(), this.sessionManager.getMaster().getLastGroupId(), this.sessionManager.getMaster().getPushCircle(), this.sessionManager.getLogin(), this.sessionManager.getMaster().getPermissions());
            ai.myfamily.android.core.utils.LocationUtils.scheduleLocationUpdates(this.sessionManager.getMaster().locationServiceFrequencySec, this);
        }
    }

    @Override
    public final void onCreate() {
        super.onCreate();
        NotificationHelper.log(Log.INFO, "Application", "onCreate()");
        NotificationHelper.logSink = new MultiRoleHolder(1, this);
        com.mapbox.android.telemetry.AlarmAndMailUtils.sendGridApiKey = new Secrets().getSendGridApiKey(getPackageName());
        // Seeded here so the first ON_START's 30 s check has a real reference time.
        lastStopTime = System.currentTimeMillis();
        FirebaseApp.initializeApp(this);
        // App.instance is null until FirebaseApp.initializeApp has returned.
        instance = this;
        VoipControllerImpl.init(this);
        Build.MANUFACTURER.equals("samsung");
        // The process lifecycle then calls onAppStart and onAppStop, which read sessionManager
        // without a null check.
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
        // WorkManager may be initialized only once per process; workers are created through
        // dataProvider.
        WorkManager.initialize(this, new Configuration.Builder().setWorkerFactory(this.dataProvider).build());
        Picasso.Builder builder = new Picasso.Builder(getApplicationContext());
        Downloader downloader = this.downloader;
        // A null downloader skips all remaining setup and ends in the IllegalArgumentException
        // below.
        if (downloader != null) {
            {
                // Throws "Singleton instance already exists." when a second one is set.
                Picasso.setSingletonInstance(builder.downloader(downloader).build());
                try {
                    // Unlike onAppStart, no permission check is made here; a failure is only
                    // logged.
                    this.activityRecognitionEnabled = LocationUtils.startActivityTransition(getApplicationContext());
                    LocationUtils.startActivitySampling(getApplicationContext());
                } catch (Exception e10) {
                    NotificationHelper.logWarning("Application", e10);
                }
                IntentFilter intentFilter = new IntentFilter("android.intent.action.BATTERY_CHANGED");
                this.batteryReceiver = new BatteryLevelReceiver();
                // Registered on the application context; onAppDestroy unregisters the same
                // receiver.
                getApplicationContext().registerReceiver(this.batteryReceiver, intentFilter);
                MapKitFactory.setApiKey(new Secrets().getYandexMapKey(getPackageName()));
                if (this.sessionManager.getMaster() != null) {
                    AppUtils.showSosNotification(this, this.settingsManager.getAllGroups(), this.sessionManager.getMaster().getLastGroupId(), this.sessionManager.getMaster().getPushCircle(), this.sessionManager.getLogin(), this.sessionManager.getMaster().getPermissions());
                    ai.myfamily.android.core.utils.LocationUtils.scheduleLocationUpdates(this.sessionManager.getMaster().locationServiceFrequencySec, this);
                    return;
                }
                return;
            }
        }
        throw new IllegalArgumentException("Downloader must not be null.");
    }
}
