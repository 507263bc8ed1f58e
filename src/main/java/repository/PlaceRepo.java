/*
 * Receives place sync and delete messages from the socket, as a listener it registers on
 * construction, and hands each to a PlaceMessageTask on the executor so parsing and database work
 * leave the socket callback. It also holds the dependencies those tasks and PlaceTask read through
 * it.
 */
package repository;

import ai.myfamily.android.core.db.dao.PlacesDAO;
import ai.myfamily.android.core.model.Place;
import ai.myfamily.android.core.network.ws.model.WsBase;

import android.util.Log;

import java.util.concurrent.Executor;

import app.common.NotificationHelper;
import app.socket.SocketListenerAdapter;
import dagger.Lazy;

public final class PlaceRepo extends SocketListenerAdapter {
    public final SocketRepository services;
    public final MasterRepo masterRepo;
    public final Lazy groupsProvider;
    public final UserRepository usersRepo;
    public final PlacesDAO placesDao;
    public final Executor executor;

    public PlaceRepo(SocketRepository services, MasterRepo masterRepo, Lazy groupsProvider,
                     UserRepository usersRepo,
                     PlacesDAO placesDao,
                     Executor executor) {
        NotificationHelper.log(Log.DEBUG, PlaceRepo.class.getSimpleName(), "PLACES REPOSITORY CONSTRUCTOR");
        this.services = services;
        this.masterRepo = masterRepo;
        this.groupsProvider = groupsProvider;
        this.usersRepo = usersRepo;
        this.placesDao = placesDao;
        this.executor = executor;
        services.addListener(this);
    }

    @Override
    public void onPlaceDelete(WsBase message) {
        // Action 1 lands in the task's default branch, the delete path.
        final var task = new PlaceMessageTask(this, message, 1);
        executor.execute(task);
    }

    @Override
    public void onPlaceSync(WsBase message) {
        executor.execute(new PlaceMessageTask(this, message, 0));
    }

    public synchronized Place savePlace(Place place) {
        long id = placesDao.savePlace(place);
        // Returns the row read back by the id that savePlace returned, so callers get the stored
        // state.
        return placesDao.getPlaceById(id);
    }
}
