/*
 * Stores place records through PlacesDAO and reacts to WebSocket connection events. The
 * constructor keeps its collaborators and registers the instance as a listener on repository, so
 * disconnect and authentication callbacks reach it. Each callback hands a PlaceEventRunnable to
 * the executor, with an integer code telling the runnable which event it handles.
 */
package ai.myfamily.android.core.repo;

import ai.myfamily.android.core.db.dao.PlacesDAO;
import ai.myfamily.android.core.model.Place;
import ai.myfamily.android.core.network.ws.WsSocketEventListener;
import ai.myfamily.android.core.network.ws.model.WsBase;
import ai.myfamily.android.core.repo.crypto.CryptoProvider;

import dagger.Lazy;

import java.util.concurrent.Executor;

public class PlaceRepository extends WsSocketEventListener {
    public final Executor executor;
    public final Repository repository;
    public final MasterRepository masterRepository;
    public final Lazy lazyDependency;
    public final OldUserRepository oldUserRepository;
    public final CryptoProvider cryptoProvider;
    public final PlacesDAO placesDao;

    public PlaceRepository(
            Repository repository,
            MasterRepository masterRepository,
            Lazy lazyDependency1,
            OldUserRepository oldUserRepository,
            CryptoProvider cryptoProvider,
            PlacesDAO placesDao,
            Executor executor) {
        this.repository = repository;
        this.masterRepository = masterRepository;
        this.lazyDependency = lazyDependency1;
        this.oldUserRepository = oldUserRepository;
        this.cryptoProvider = cryptoProvider;
        this.placesDao = placesDao;
        this.executor = executor;
        // Registration comes after every field is assigned, so a callback that reaches
        // onDisconnected or onAuthenticated finds executor already set.
        this.repository.addListener(this);
    }

    /**
     * Synchronized on this instance, so a save and its read-back cannot interleave with another
     * synchronized call on the same repository. The long returned by savePlace is passed to
     * getPlaceById as the id.
     */
    public final synchronized Place savePlaceAndFetch(Place place) {
        long result = placesDao.savePlace(place);

        return placesDao.getPlaceById(result);
    }

    @Override
    public final void onDisconnected(WsBase event) {
        // Handling runs on executor, not on the calling thread; code 0 marks the disconnect case,
        // and onAuthenticated passes 1.
        executor.execute(new PlaceEventRunnable(this, event, 0));
    }

    @Override
    public final void onAuthenticated(WsBase event) {
        executor.execute(new PlaceEventRunnable(this, event, 1));
    }
}
