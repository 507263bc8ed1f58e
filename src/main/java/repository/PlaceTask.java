/*
 * Sends a local place change to its group over the socket: action 0 sends a group-encrypted
 * PLACE_SYNC, any other action sends PLACE_DELETE and then deletes the place locally. The
 * receiving side of both messages is PlaceMessageTask.
 */
package repository;

import ai.myfamily.android.core.crypto.SignalGroupSession;
import ai.myfamily.android.core.model.Place;
import ai.myfamily.android.core.network.ws.model.WsPayload;
import ai.myfamily.android.core.network.ws.model.WsSyncPlace;

import java.nio.charset.StandardCharsets;

import model.SocketMessageType;

public final class PlaceTask implements Runnable {
    public final int action;
    public final PlaceRepo repo;
    public final Place place;

    public PlaceTask(PlaceRepo repo, Place place, int action) {
        this.action = action;
        this.repo = repo;
        this.place = place;
    }

    @Override
    public void run() {
        switch (action) {
            case 0: {
                final var login = repo.masterRepo.getLogin();
                final var syncPlace = new WsSyncPlace().fromPlace(place);
                final var services = repo.services;

                // The group is looked up by the place's group id, and the place is serialized to
                // WsSyncPlace JSON before encryption.
                final var encryptedMessage = SignalGroupSession.Encrypt(
                        services.signalStore,
                        ((GroupRepository) repo.groupsProvider.get()).getGroupById(place.getGroupId()),
                        login,
                        services.gson.toJson(syncPlace)
                );

                final var encryptedPayload = new WsPayload();
                encryptedPayload.setSender(login);
                encryptedPayload.setGroupId(place.getGroupId());
                encryptedPayload.setEncryptedData(encryptedMessage);

                services.socketClient.sendMessage(
                        encryptedPayload,
                        SocketMessageType.PLACE_SYNC,
                        null
                );
                break;
            }
            default: {
                final var payload = new WsPayload();
                payload.setSender(repo.masterRepo.getLogin());
                payload.setGroupId(place.getGroupId());
                final var services = repo.services;
                // The delete payload is not encrypted: the place id is written as UTF-8 JSON into
                // the encryptedData field, which PlaceMessageTask parses back with Gson.
                payload.setEncryptedData(services.gson.toJson(place.getPlaceId()).getBytes(StandardCharsets.UTF_8));

                services.socketClient.sendMessage(
                        payload,
                        SocketMessageType.PLACE_DELETE,
                        ""
                );
                // The local row is removed right after the sendMessage call returns.
                repo.placesDao.deletePlace(place);
            }
        }
    }
}
