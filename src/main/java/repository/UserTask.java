/*
 * Processes one incoming user-related socket frame on an executor thread, with nr choosing among
 * four kinds of payload. Every branch first requires the sender to be a known user. nr 0 and the
 * default branch read plain JSON bodies, advance the session sequence and queue DispatchRunnable
 * work on the session executor. nr 1 and 2 decrypt group payloads to store location history or to
 * update a member's profile. Results are saved through the repository's DAOs and announced on its
 * LiveData fields.
 */
package repository;

import ai.myfamily.android.App;
import ai.myfamily.android.core.model.Group;
import ai.myfamily.android.core.model.Location;
import ai.myfamily.android.core.model.User;
import ai.myfamily.android.core.network.ws.model.WsBase;
import ai.myfamily.android.core.network.ws.model.WsLocation;
import ai.myfamily.android.core.network.ws.model.WsLocationHistory;
import ai.myfamily.android.core.network.ws.model.WsPayload;
import ai.myfamily.android.core.network.ws.model.WsUser;
import ai.myfamily.android.core.services.BackgroundLocationBroadcastReceiver;

import android.content.Intent;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Date;

import app.common.NotificationHelper;

public final class UserTask implements Runnable {

    public final UserRepository repository;
    public final WsBase base;
    public final int nr;


    public UserTask(UserRepository repository, WsBase base, int nr) {
        this.nr = nr;
        this.repository = repository;
        this.base = base;
    }

    @Override
    public void run() {
        // Set only by cases 1 and 2; a frame with no group id or an unknown group leaves it null
        // and ends the run.
        Group group = null;
        switch (nr) {
            case 0: {

                MasterRepo masterRepository = repository.session;
                if (repository.getUser(((WsPayload) base.getWsPayload()).getSender()) == null) return;

                try {
                    // Starts the background location receiver first; a failed broadcast is printed
                    // and does not stop the rest of the branch.
                    Intent intent = new Intent(App.instance, BackgroundLocationBroadcastReceiver.class);
                    try {
                        App.instance.sendBroadcast(intent);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    // The body is a plain JSON string, not encrypted. It is parsed before
                    // updateSeq, so a malformed body skips the sequence update and goes to the
                    // catch.
                    String sender3 = repository.hub.gson.fromJson(new String(((WsPayload) base.getWsPayload()).getEncryptedData(), StandardCharsets.UTF_8), String.class);

                    masterRepository.updateSeq((WsPayload) base.getWsPayload());
                    // A non-null string is handed on its own to DispatchRunnable 3.
                    if (sender3 != null)
                        masterRepository.executor.execute(new DispatchRunnable(3, masterRepository, sender3));

                } catch (Exception e) {
                    NotificationHelper.logWarning("UserRepo", e);

                    // On any failure in this branch, DispatchRunnable 3 is queued once per group
                    // id from GroupRepository instead; three groups give three runnables.
                    for (Group group1 : ((GroupRepository) repository.apiService.get()).getAllGroups()) {
                        masterRepository.executor.execute(new DispatchRunnable(3, masterRepository, group1.groupId));
                    }

                }
                break;
            }
            case 1: {

                String sender = ((WsPayload) base.getWsPayload()).getSender();
                User user = repository.getUser(sender);
                if (user == null) return;

                if (((WsPayload) base.getWsPayload()).getGroupId() != null) {
                    group = ((GroupRepository) repository.apiService.get()).getGroupById(((WsPayload) base.getWsPayload()).getGroupId());
                }
                // The group sequence advances before decryption, so a body that fails to decrypt
                // still counts as received. Unlike chat messages, no join request is resent.
                if (group == null) return;
                ((GroupRepository) repository.apiService.get()).updateGroupSeq((WsPayload) base.getWsPayload(), group);


                byte[] data = ((WsPayload) base.getWsPayload()).getEncryptedData();
                WsLocationHistory wsLocationHistory = repository.hub.decryptGroupMessage(WsLocationHistory.class, user, group, data);

                // Each tracking point becomes a Location and the list is saved in one call;
                // observers of pendingUserLiveData then get the sender.
                if (wsLocationHistory != null) {
                    ArrayList<Location> locations = new ArrayList<>();
                    for (WsLocation wsLocation : wsLocationHistory.getTracking()) {
                        locations.add(wsLocation.toLocation());
                    }
                    repository.session.locationsDao.saveMyLocationPoints(locations);
                    repository.pendingUserLiveData.postValue(user);
                }
                break;
            }
            case 2: {

                String sender1 = ((WsPayload) base.getWsPayload()).getSender();
                User user1 = repository.getUser(sender1);
                if (user1 == null) return;

                if (((WsPayload) base.getWsPayload()).getGroupId() != null) {
                    group = ((GroupRepository) repository.apiService.get()).getGroupById(((WsPayload) base.getWsPayload()).getGroupId());
                }
                if (group == null) return;

                // This branch does not advance any sequence.
                byte[] data1 = ((WsPayload) base.getWsPayload()).getEncryptedData();
                WsUser wsUser = repository.hub.decryptGroupMessage(WsUser.class, user1, group, data1);
                if (wsUser == null) return;

                // The profile is looked up by the login inside the decrypted body, which may
                // differ from the sender's; unknown logins are dropped.
                User oldUser = repository.getUser(wsUser.getLogin());
                if (oldUser == null) return;
                // The payload timestamp is passed with the update. Saving is followed by a group
                // refresh and a post of oldUser.
                User updatedUser = oldUser.updateFromWsUser(wsUser, ((WsPayload) base.getWsPayload()).getTs());
                repository.userDao.save(updatedUser);
                ((GroupRepository) repository.apiService.get()).refreshGroup(group);
                repository.userLiveData.postValue(oldUser);
                break;
            }
            default: {

                String sender2 = ((WsPayload) base.getWsPayload()).getSender();
                if (repository.getUser(sender2) == null) return;

                WsPayload wsPayload = (WsPayload) base.getWsPayload();
                MasterRepo masterRepository = repository.session;
                // The sequence advances before the body is parsed, the reverse of case 0.
                masterRepository.updateSeq(wsPayload);

                byte[] data2 = ((WsPayload) base.getWsPayload()).getEncryptedData();
                // The body is a JSON number of milliseconds. For example, 5000 becomes a Date 5 s
                // after the epoch, which is passed to DispatchRunnable 2.
                Long userTimeStamp = repository.hub.gson.fromJson(new String(data2, StandardCharsets.UTF_8), Long.class);


                Date date = new Date(userTimeStamp);

                masterRepository.executor.execute(new DispatchRunnable(2, masterRepository, date));

                break;
            }
        }
    }

}
