/*
 * Shared base for location-tracking services. It wraps the base context with AppUtils and creates
 * a notification channel on creation. It releases a static Wi-Fi lock on destruction and hands
 * each new fix, with all its repositories, to LocationUtils.processLocation. The repository fields
 * are public and never set here, so they must be filled before sendLocation is called.
 */
package app.callbacks;

import android.content.Context;
import android.location.Location;
import android.net.wifi.WifiManager;
import android.util.Log;

import androidx.lifecycle.LifecycleService;

import app.common.NotificationHelper;
import app.util2.AppUtils;
import app.util2.LocationUtils;

import model.ActivityType;

import repository.ChatRepository;
import repository.GroupRepository;
import repository.MasterRepo;
import repository.PlaceRepo;
import repository.SocketRepository;
import repository.UserRepository;

public abstract class BaseLocationService extends LifecycleService {
    /**
     * Static, so the manager and lock are shared by every instance of every subclass. onDestroy
     * releases the lock only when both are set and the lock is held.
     */
    public static WifiManager wifiManager;
    public static WifiManager.WifiLock wifiLock;
    public MasterRepo masterRepository;
    public PlaceRepo placeRepository;
    public GroupRepository groupRepository;
    public UserRepository userRepository;
    public ChatRepository chatRepository;
    public SocketRepository socketRepository;

    @Override
    public final void attachBaseContext(Context context) {
        super.attachBaseContext(AppUtils.wrapContext(context));
    }

    @Override
    public void onCreate() {
        super.onCreate();
        NotificationHelper.createChannel(this, false, "1007_CHANNEL_ID", "Place arrive");
    }

    @Override
    public void onDestroy() {
        NotificationHelper.log(Log.DEBUG, "BaseService", "onDestroy");

        // Any exception from releasing the lock is logged and swallowed, so super.onDestroy still
        // runs.
        try {
            if (wifiManager != null) {
                if (wifiLock != null && wifiLock.isHeld()) {
                    wifiLock.release();
                }
            }
        } catch (Exception e) {
            NotificationHelper.logError("BaseService", e);
        }

        super.onDestroy();
    }

    public final void sendLocation(Location location, long j, Boolean isEnd, ActivityType activity) {
        // Passes the fix, the long value, isEnd and the activity type through unchanged, together
        // with five repositories, in a fixed argument order.
        LocationUtils.processLocation(getApplicationContext(), location, j, isEnd, activity, this.masterRepository, this.placeRepository, this.chatRepository, this.groupRepository, this.userRepository);
    }
}
