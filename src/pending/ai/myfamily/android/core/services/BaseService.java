/*
 * Base LifecycleService for the app's services. It wraps its context in a localized one, creates
 * the place-arrival notification channel in onCreate and releases a shared Wi-Fi lock in
 * onDestroy. processLocation forwards each location fix to LocationUtils.saveLocation together
 * with the repository fields. Those fields are public and never assigned here, so something must
 * set them before processLocation runs, or saveLocation receives nulls.
 */
package ai.myfamily.android.core.services;

import ai.myfamily.android.core.helpers.NotificationHelper;
import ai.myfamily.android.core.repo.ChatRepository;
import ai.myfamily.android.core.repo.MasterRepository;
import ai.myfamily.android.core.repo.OldUserRepository;
import ai.myfamily.android.core.repo.PlaceRepository;
import ai.myfamily.android.core.repo.Repository;
import ai.myfamily.android.core.repo.groups.OldGroupRepository;
import ai.myfamily.android.core.utils.LocationUtils;
import ai.myfamily.android.core.utils.Utils;
import ai.myfamily.android.core.utils.logging.Log;

import android.annotation.SuppressLint;
import android.content.Context;
import android.location.Location;
import android.net.wifi.WifiManager;

import androidx.lifecycle.LifecycleService;

import net.ixvilix.android.core.db.LocationActivityType;

@SuppressLint("Registered")
public class BaseService extends LifecycleService {

    /**
     * Static, so one lock and one manager are shared by every instance of this class and its
     * subclasses; whichever instance is destroyed first releases a held lock for all of them.
     */
    public static WifiManager.WifiLock wifiLock;
    public static WifiManager wifiManager;
    public Repository repository;
    public MasterRepository masterRepository;
    public PlaceRepository placeRepository;
    public ChatRepository chatRepository;
    public OldGroupRepository oldGroupRepository;
    public OldUserRepository oldUserRepository;

    @Override
    public final void attachBaseContext(Context base) {
        // The superclass receives the wrapped context, so resources this service resolves come
        // from whatever Utils.localizedContext returns.
        super.attachBaseContext(Utils.localizedContext(base));
    }

    @Override
    public void onCreate() {
        super.onCreate();

        NotificationHelper.createChannel(this, false, "1007_CHANNEL_ID", "Place arrive");
    }

    @Override
    public void onDestroy() {
        try {
            // Both statics may still be unset, hence the null checks; isHeld keeps an unheld lock
            // from being released.
            if (wifiManager != null && wifiLock != null && wifiLock.isHeld())
                wifiLock.release();
        } catch (Exception e) {
            // The exception is logged and not rethrown, so super.onDestroy below still runs when
            // the release fails.
            Log.logException(e);
        }
        super.onDestroy();
    }

    /**
     * The application context is passed rather than the service itself, along with a fixed
     * trailing false; gpsOn is a boxed Boolean and may be null.
     */
    public final void processLocation(Location location, long time, Boolean gpsOn, LocationActivityType activityType) {
        LocationUtils.saveLocation(
                getApplicationContext(),
                location,
                time,
                gpsOn,
                activityType,
                masterRepository,
                placeRepository,
                chatRepository,
                oldGroupRepository,
                oldUserRepository,
                false
        );
    }
}
