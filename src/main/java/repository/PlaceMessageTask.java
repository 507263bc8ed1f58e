/*
 * Applies incoming place messages off the socket thread: action 0 decrypts a place sync from a
 * known sender and creates or updates the local Place, while any other action handles a deletion
 * request. Both paths first resolve the group from the payload and advance its sequence, and both
 * refuse to touch a stored place whose group id differs from the message's group.
 */
package repository;

import ai.myfamily.android.core.db.dao.PlacesDAO;
import ai.myfamily.android.core.model.Group;
import ai.myfamily.android.core.model.Place;
import ai.myfamily.android.core.model.User;
import ai.myfamily.android.core.network.ws.model.WsBase;
import ai.myfamily.android.core.network.ws.model.WsPayload;
import ai.myfamily.android.core.network.ws.model.WsSyncPlace;

import java.nio.charset.StandardCharsets;
import java.util.Objects;

public final class PlaceMessageTask implements Runnable {
    public final int action;
    public final PlaceRepo repo;
    public final WsBase message;

    public PlaceMessageTask(PlaceRepo repo, WsBase message, int action) {
        this.action = action;
        this.repo = repo;
        this.message = message;
    }

    @Override
    public void run() {
        Group group = null;
        switch (action) {
            case 0: {
                final var sender = ((WsPayload) message.getWsPayload()).getSender();
                final User user = repo.usersRepo.getUser(sender);
                if (user == null) break;
                // A payload without a group id leaves group null and ends the task.
                if (((WsPayload) message.getWsPayload()).getGroupId() != null)
                    group = ((GroupRepository) repo.groupsProvider.get()).getGroupById(((WsPayload) message.getWsPayload()).getGroupId());
                if (group == null) break;
                ((GroupRepository) repo.groupsProvider.get()).updateGroupSeq((WsPayload) message.getWsPayload(), group);
                // The group sequence has already advanced before decryption, so a message that
                // fails to decrypt is still counted.
                final byte[] encryptedData = ((WsPayload) message.getWsPayload()).getEncryptedData();
                final var syncPlace = repo.services.decryptGroupMessage(WsSyncPlace.class, user, group, encryptedData);
                if (syncPlace == null) break;
                final Place stored = repo.placesDao.loadPlaceById(syncPlace.getPlaceId());
                if (stored == null) {
                    final Place created = new Place().updateFromWS(syncPlace);
                    // For members u1, u2 and the own login, both lists end up holding u1 and u2
                    // after the removals below.
                    created.getArriveNotification().addAll(group.getMembers());
                    created.getLeftNotification().addAll(group.getMembers());
                    // Notify every group member except the current user
                    created.getArriveNotification().remove(repo.masterRepo.getLogin());
                    created.getLeftNotification().remove(repo.masterRepo.getLogin());
                    repo.savePlace(created);
                } else if (Objects.equals(stored.getGroupId(), group.getGroupId())) {
                    // An existing place is updated only if it already belongs to this group; a
                    // sync naming another group's place is ignored.
                    repo.savePlace(stored.updateFromWS(syncPlace));
                }
                ((GroupRepository) repo.groupsProvider.get()).updateGroup(group);
                break;
            }
            default: {
                if (((WsPayload) message.getWsPayload()).getGroupId() != null)
                    group = ((GroupRepository) repo.groupsProvider.get()).getGroupById(((WsPayload) message.getWsPayload()).getGroupId());
                if (group == null) break;
                ((GroupRepository) repo.groupsProvider.get()).updateGroupSeq((WsPayload) message.getWsPayload(), group);
                final var deleteSender = ((WsPayload) message.getWsPayload()).getSender();
                // Only a current member of the group may delete its places.
                if (deleteSender == null || !group.getMembers().contains(deleteSender)) break;
                // The encryptedData field here holds plain UTF-8 JSON of the place id, as written
                // by PlaceTask, so it is parsed with Gson rather than decrypted.
                final var placeId = repo.services.gson.fromJson(
                        new String(((WsPayload) message.getWsPayload()).getEncryptedData(), StandardCharsets.UTF_8), String.class);
                if (placeId != null) {
                    final PlacesDAO placesDao = repo.placesDao;
                    final Place place = placesDao.loadPlaceById(placeId);
                    if (place != null && Objects.equals(place.getGroupId(), group.getGroupId())) {
                        placesDao.deletePlace(place);
                    }
                }
            }
        }
    }
}
