/*
 * Holds four objects whose roles depend on the method called: a handler for a geocoded address
 * over two locations and two repositories, an event-store step that runs a dropped-events query,
 * and a continuation that fetches remote config once its installation id and auth token tasks
 * finish. apply hands its cursor to EventStoreCallback of kind 7, whose default branch builds the
 * MetricsSnapshot. then writes successfully fetched configs through the config storage chain.
 */
package app.util2;

import ai.myfamily.android.core.model.Location;
import app.calendar.AvatarLoadCallback;
import c6.LogEventDropped;
import c6.MetricsSnapshot;
import f6.EventStore;
import f6.SqlFunction;
import m7.Task;
import m7.TaskContinuation;
import q9.InstallationToken;
import repository.MasterRepo;
import repository.UserRepository;
import s6.TaskUtils;
import u9.MetricsHolder;
import x9.RemoteConfigClientException;
import x9.RemoteConfigException;
import y9.ConfigCacheUpdater;
import y9.ConfigContainer;
import y9.ConfigFetchHandler;
import y9.ConfigStorageClient;
import y9.ConfigWriter;
import y9.FetchResponse;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.Date;
import java.util.List;
import java.util.Map;

import app.geo.GeocodeCallback;

public final class LocationFetchCallback implements GeocodeCallback, SqlFunction, TaskContinuation {
    public final Object extra;
    public final Object owner;
    public final Object secondLocation;
    public final Object firstLocation;

    /**
     * Stores Locations in owner and firstLocation, the MasterRepo in secondLocation and the
     * UserRepository in extra, the layout onResult reads.
     */
    public LocationFetchCallback(Location owner, MasterRepo masterRepo, Location firstLocation, UserRepository userRepo) {
        this.owner = owner;
        this.secondLocation = masterRepo;
        this.firstLocation = firstLocation;
        this.extra = userRepo;
    }

    /**
     * Stores the fetch handler in owner, the installation id task in firstLocation, the auth token
     * task in secondLocation and the fetch time in extra, the layout then reads.
     */
    public LocationFetchCallback(ConfigFetchHandler fetcher, m7.u_2 installIdTask, m7.u_2 authTokenTask, Date fetchTime) {
        this.owner = fetcher;
        this.firstLocation = installIdTask;
        this.secondLocation = authTokenTask;
        this.extra = fetchTime;
    }

    @Override
    public final Object apply(Object data) {
        // Expects owner to be an EventStore, firstLocation a SQL query, secondLocation the map
        // that collects drops per backend and extra the MetricsHolder; the query runs with no bind
        // arguments.
        EventStore eventStore = (EventStore) owner;
        String query = (String) firstLocation;
        Map<String, List<LogEventDropped>> dropsMap = (Map) secondLocation;
        MetricsHolder logBuilder = (MetricsHolder) extra;
        SQLiteDatabase db = (SQLiteDatabase) data;
        
        eventStore.getClass();
        
        Cursor cursor = db.rawQuery(query, new String[0]);
        EventStoreCallback callback = new EventStoreCallback(eventStore, dropsMap, logBuilder, 7);
        
        return (MetricsSnapshot) EventStore.tryWithCursor(cursor, callback);
    }

    @Override
    public final void onResult(String address) {
        Location location = (Location) owner;
        MasterRepo masterRepo = (MasterRepo) secondLocation;
        Location originalLocation = (Location) firstLocation;
        UserRepository userRepo = (UserRepository) extra;
        
        String finalAddress = (address == null || address.isEmpty()) ? "" : address;
        // saveLocation runs before the fallback below, so the history copy keeps an empty address
        // while the last location gets the earlier location's address.
        location.setAddress(finalAddress);
        
        if (masterRepo.getMaster().isRecordLocations()) {
            masterRepo.saveLocation(location);
        }
        
        // Fall back to the previous address when none was resolved
        if ("".equals(location.getAddress())) {
            location.setAddress(originalLocation.getAddress());
        }
        
        masterRepo.getMaster().setLastLocation(location);
        masterRepo.save();
        masterRepo.scheduleUserSync();
        userRepo.userLiveData.i(masterRepo.getMaster().getUserFromThisMaster());
    }

    @Override
    public final Object then(Task task) {
        m7.u_2 result;
        ConfigFetchHandler remoteConfigFetcher = (ConfigFetchHandler) owner;
        Task installFidTask = (Task) firstLocation;
        Task authTokenTask = (Task) secondLocation;
        Date fetchTime = (Date) extra;
        
        remoteConfigFetcher.getClass();
        
        // The installation id task is checked before the token task, so when both failed only the
        // id failure is reported, wrapping that task's i() value.
        if (!installFidTask.l()) {
            result = TaskUtils.forException(new RemoteConfigClientException("Firebase Installations failed to get installation ID for fetch.", installFidTask.i()));
        } else if (!authTokenTask.l()) {
            result = TaskUtils.forException(new RemoteConfigClientException("Firebase Installations failed to get installation auth token for fetch.", authTokenTask.i()));
        } else {
            String installationId = (String) installFidTask.j();
            String authToken = ((InstallationToken) authTokenTask.j()).token;
            
            try {
                // A RemoteConfigException thrown here becomes a failed task instead of
                // propagating.
                FetchResponse fetchResponse = remoteConfigFetcher.fetchFromBackend(installationId, authToken, fetchTime);
                
                // A non-zero status returns the response without writing anything; status 0 writes
                // the configs, updates the cache, then continues on the handler's executor with
                // AvatarLoadCallback of kind 7 holding the response.
                if (fetchResponse.status != 0) {
                    result = TaskUtils.forResult(fetchResponse);
                } else {
                    ConfigStorageClient configStorage = remoteConfigFetcher.configStorage;
                    ConfigContainer configs = fetchResponse.configs;
                    
                    configStorage.getClass();
                    
                    result = TaskUtils.call(configStorage.executor, new ConfigWriter(configStorage, configs))
                            .m(configStorage.executor, new ConfigCacheUpdater(configStorage, configs))
                            .m(remoteConfigFetcher.executor, new AvatarLoadCallback(fetchResponse, 7));
                }
            } catch (RemoteConfigException exception) {
                result = TaskUtils.forException(exception);
            }
        }
        
        return result;
    }
}
