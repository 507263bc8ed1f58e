/*
 * Runs one background job for MasterRepo, chosen by the action code given at construction: 0 sends
 * the push token and platform with updateUser, 1 queues a user sync and reposts itself every
 * minute, 2 sends the user profile to groups, 3 sends panic signals, 4 uploads keys built from the
 * local store, and any other code generates and stores a new local key set. Jobs read state
 * through the repo and send data either by Retrofit, answered by MasterCallback, or over the
 * socket as group-encrypted payloads.
 */
package repository;

import ai.myfamily.android.core.crypto.KeyHelper;
import ai.myfamily.android.core.crypto.SignalGroupSession;
import ai.myfamily.android.core.model.Group;
import ai.myfamily.android.core.network.dto.MasterDTO;
import ai.myfamily.android.core.network.request.ReqKeys;
import ai.myfamily.android.core.network.response.ResEmpty;
import ai.myfamily.android.core.network.ws.model.WsPanicSignal;
import ai.myfamily.android.core.network.ws.model.WsPayload;
import ai.myfamily.android.core.network.ws.model.WsUser;

import android.text.TextUtils;

import model.SocketMessageType;
import app.common.NotificationHelper;

public final class MasterTask implements Runnable {
    public final int action;
    public final MasterRepo repo;

    public MasterTask(MasterRepo repo, int action) {
        this.action = action;
        this.repo = repo;
    }

    @Override
    public void run() {
        switch (action) {
            case 0:
                // Without a JWT or a stored push token there is nothing to send, so the job ends
                // quietly.
                if (repo.getJwt() == null || repo.getJwt().isEmpty()) {
                    break;
                }
                final var fcm = repo.masterDao.getMasterPushToken();
                if (fcm == null || fcm.isEmpty()) {
                    break;
                }
                // The platform string is saved on the master only when it differs, avoiding a
                // write on every run.
                if (!TextUtils.equals(repo.master.getSystem(), "ANDROID")) {
                    repo.master.setSystem("ANDROID");
                    repo.save();
                }
                final var md = MasterDTO.createMasterDTO(fcm, "ANDROID");
                repo.services.userStore.updateUser(repo.getJwt(), md).enqueue((new MasterCallback(repo, 2)));
                break;
            case 1:
                repo.scheduleUserSync();
                // Removing first keeps at most one pending repeat, so running this job twice still
                // leaves a single 60-second cycle.
                repo.mainHandler.removeCallbacks(repo.refreshTask);
                repo.mainHandler.postDelayed(repo.refreshTask, 60000L);
                break;
            case 2:
                // The WsUser is built once and the same object is encrypted separately for each
                // group.
                WsUser wu = (new WsUser()).fromMaster(repo.getMaster(), repo.getLogin());
                for (Group g : ((GroupRepository) repo.groupsProvider.get()).getAllGroups()) {
                    if (g.getMembers().size() <= 1) continue;
                    repo.sendUserSync(g, wu);
                }
                break;
            case 3:
                for (Group g : ((GroupRepository) repo.groupsProvider.get()).getAllGroups()) {
                    if (!g.isSendPanicSignal() || g.getMembers().size() <= 1) continue;
                    WsPanicSignal wps = new WsPanicSignal(repo.getLogin(), repo.getMaster().getName(), g.getGroupId());

                    final var encryptedMessage = SignalGroupSession.Encrypt(
                            repo.services.signalStore,
                            g,
                            repo.getLogin(),
                            repo.services.gson.toJson(wps)
                    );

                    final var encryptedPayload = new WsPayload();
                    encryptedPayload.setSender(repo.getLogin());
                    encryptedPayload.setGroupId(g.getGroupId());
                    encryptedPayload.setEncryptedData(encryptedMessage);

                    repo.services.socketClient.sendMessage(
                            encryptedPayload,
                            SocketMessageType.REQ_PANIC_SIGNAL,
                            null
                    );
                }
                break;
            case 4:
                // The reply goes to MasterCallback action 1, so the upload outcome lands in
                // pinResult.
                repo.services.userStore.updateKeys(
                        repo.getJwt(),
                        ReqKeys.fromLocalStore(repo.services.signalStore, repo.getMaster())
                ).enqueue(new MasterCallback(repo, 1));
                break;
            default:
                try {
                    final var identityKeyPair = KeyHelper.generateIdentityKeyPair();
                    // The signed pre-key uses the master's stored index; the identity, signed
                    // pre-key and pre-keys are all written to the store before keyResult reports
                    // success.
                    final var signedPreKey = KeyHelper.generateSignedPreKey(identityKeyPair, repo.master.getSignedPreKeyIndex());
                    final var preKeys = KeyHelper.generatePreKeys(1, 10);

                    final var store = repo.services.signalStore;

                    store.saveIdentityKeyPair(KeyHelper.generateRegistrationId(true), identityKeyPair);
                    store.storeSignedPreKey(signedPreKey.getId(), signedPreKey);
                    store.storePreKeys(preKeys);
                    repo.keyResult.postValue(new ResEmpty(true, ""));
                } catch (Exception e) {
                    NotificationHelper.logWarning(MasterRepo.class.getSimpleName(), e);
                    // Any exception from generation or storage posts a failed keyResult carrying
                    // its message.
                    repo.keyResult.postValue(new ResEmpty(false, e.getMessage()));
                }
        }
    }
}
