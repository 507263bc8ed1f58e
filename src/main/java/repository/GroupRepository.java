/*
 * Keeps the local store of groups and reacts to the socket. The constructor registers the instance
 * as a socket listener, and each incoming event except the open response is handed to the executor
 * as a GroupWsTask. Group rows go through GroupDAO, and every save prunes old disabled tasks.
 * Changes reach observers through the public MutableLiveData fields, which Retrofit callbacks and
 * executor tasks post to. The selected group is whatever master's lastGroupId points to, so a
 * selection must be saved before publishSelectedGroup re-reads it.
 */
package repository;

import static android.util.Log.DEBUG;

import ai.myfamily.android.core.crypto.SignalGroupSession;
import ai.myfamily.android.core.crypto.SignalSession;
import ai.myfamily.android.core.db.dao.GroupDAO;
import ai.myfamily.android.core.model.Group;
import ai.myfamily.android.core.model.Master;
import ai.myfamily.android.core.model.User;
import ai.myfamily.android.core.network.dto.ExitRequestDto;
import ai.myfamily.android.core.network.ws.model.WsBase;
import ai.myfamily.android.core.network.ws.model.WsJoinReq;
import ai.myfamily.android.core.network.ws.model.WsPayload;
import ai.myfamily.android.core.network.ws.model.WsSubscribeMessage;

import app.socket.SocketClient;
import app.socket.SocketListenerAdapter;
import app.common.NotificationHelper;

import model.SocketMessageType;

import androidx.sqlite.db.SimpleSQLiteQuery;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.Executor;

import okhttp3.Response;

import org.signal.libsignal.protocol.message.CiphertextMessage;

public final class GroupRepository extends SocketListenerAdapter {

    public androidx.lifecycle.MutableLiveData joinResult = new androidx.lifecycle.MutableLiveData();
    /**
     * enterGroupResult is posted by EnterGroupTask and by GroupTaskCallback kind 1.
     * exitGroupResult and deleteGroupResult are posted by GroupExitCallback.
     */
    public androidx.lifecycle.MutableLiveData enterGroupResult = new androidx.lifecycle.MutableLiveData();
    /**
     * Written by publishSelectedGroup with the group that master's lastGroupId points to.
     */
    public final androidx.lifecycle.MutableLiveData selectedGroup = new androidx.lifecycle.MutableLiveData();
    public androidx.lifecycle.MutableLiveData exitGroupResult = new androidx.lifecycle.MutableLiveData();
    public androidx.lifecycle.MutableLiveData deleteGroupResult = new androidx.lifecycle.MutableLiveData();

    /**
     * Set when a RES_JOIN has been applied, so the join time-out (TimeoutTask 1) stays silent.
     */
    public volatile boolean joinCompleted = false;
    /**
     * Bound to the main looper, so heartbeatTask runs on the main thread whichever thread
     * schedules it.
     */
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    public final TimeoutTask heartbeatTask = new TimeoutTask(this, 0);
    /**
     * Maps a login to a flag that is set once a join resend has been queued. resendJoinRequest
     * skips a login whose flag is true.
     */
    public final HashMap<String, Boolean> resendJoinTryingMap = new HashMap<>();


    public final UserRepository userRepository;
    public final GroupDAO groupDao;
    public final Executor executor;
    public final PlaceRepo placeRepository;
    public final ChatRepository chatRepository;
    public final MasterRepo session;
    public final SocketRepository dependencies;


    public GroupRepository(SocketRepository dependencies, MasterRepo session, UserRepository userRepository, ChatRepository chatRepository, PlaceRepo placeRepository, GroupDAO groupDao, Executor executor) {
        NotificationHelper.log(DEBUG, "GroupRepo", "GROUP REPOSITORY CONSTRUCTOR");
        this.dependencies = dependencies;
        this.session = session;
        this.userRepository = userRepository;
        this.chatRepository = chatRepository;
        this.placeRepository = placeRepository;
        this.executor = executor;
        this.groupDao = groupDao;
        // Registration is the last step of construction, so socket callbacks can arrive as soon as
        // the repository exists.
        this.dependencies.addListener(this);
    }


    public void deleteGroup(Group group) {
        groupDao.deleteGroup(group);
        // Places are removed by group id too. The selected group is then republished so observers
        // re-read it after the row is gone.
        placeRepository.placesDao.deletePlacesByGroupId(group.getGroupId());
        publishSelectedGroup();
    }

    /**
     * Asks every other member of the selected group whose user record reports system "IOS" to
     * sync, then reschedules heartbeatTask. Members without a local user record are skipped.
     */
    public void scheduleIosCleanup() {
        final Group group = getGroupById(session.getMaster().getLastGroupId());
        if (group != null) {
            for (String login: group.getMembers()) {
                if (!TextUtils.equals(login, session.getLogin())) {
                    final User user = userRepository.getUser(login);
                    if (user != null && TextUtils.equals(user.getSystem(), "IOS")) {
                        userRepository.sendSyncRequest(user);
                    }
                }
            }
        }
        // Removing the callback first keeps a single pending heartbeat. Each call pushes it back
        // to a full 60000 ms (60 s).
        mainHandler.removeCallbacks(heartbeatTask);
        mainHandler.postDelayed(heartbeatTask, 60000);
    }

    public void sendJoinRequest(Group group, User target, Master me, byte[] skdm, String parent) {
        final WsJoinReq output = new WsJoinReq(me, session.getLogin());

        output.setGroupId(group.getGroupId());
        output.setSkdm(skdm);
        output.setParent(parent);

        // The join request is serialized to JSON and encrypted for the target's Signal session. If
        // encryption yields null, the request is dropped without any error or result.
        final CiphertextMessage message = SignalSession.Encrypt(dependencies.signalStore, target, dependencies.gson.toJson(output));
        if (message == null) {
            return;
        }
        final WsPayload payload = new WsPayload();
        payload.setRecipient(target.getLogin());
        payload.setSender(session.getLogin());
        payload.setGroupId(group.getGroupId());
        payload.setEncryptedData(message.serialize());
        // Sent as REQ_JOIN with sender, recipient and group id set as plain payload fields; only
        // the join data is in the ciphertext.
        dependencies.socketClient.sendMessage(payload, SocketMessageType.REQ_JOIN, null);
    }

    public void selectGroup(String groupId) {
        final Master master = session.getMaster();

        // The id is saved through the session first because publishSelectedGroup reads it back
        // from the master.
        master.setLastGroupId(groupId);
        session.save();

        publishSelectedGroup();
    }

    public synchronized void refreshGroup(Group group) {
        executor.execute(new DispatchRunnable(1, this, group));
    }

    /**
     * Stamps the update time, saves, publishes, and only then queues the DeferredAction with flag
     * false. sendGroupSync queues the same action with true.
     */
    public synchronized void updateGroup(Group group) {
        group.setUpdatedTime(new Date());

        saveGroup(group);
        publishSelectedGroup();

        executor.execute(new DeferredAction(this, group, false, 0));
    }

    /**
     * Sends the group with its member list (GROUP_SYNC) and its tasks (GROUP_TASKS_SYNC), as a
     * member does after answering a join request.
     */
    public void sendGroupSync(Group group) {
        executor.execute(new DeferredAction(this, group, true, 0));
        refreshGroup(group);
    }

    public synchronized void saveGroup(Group group) {
        // Drops disabled tasks completed more than 1209600000 ms (14 days) ago, and keeps tasks
        // without a completeDate. The i-- makes up for the shift after each remove. With [old,
        // old, new], index 0 is removed twice, then the new task is checked and kept.
        for (int i = 0; i < group.getDisabledTasks().size(); i++) {
            if (group.getDisabledTasks().get(i).completeDate != null
                    && (System.currentTimeMillis() - group.getDisabledTasks().get(i).completeDate.getTime()) > 1209600000) {
                group.getDisabledTasks().remove(i);
                i--;
            }
        }
        // The caller's Group object is changed in place, and the pruned list is what gets written.
        groupDao.saveGroup(group);
    }

    public void publishSelectedGroup() {
        // postValue lets executor threads call this; observers receive the value on the main
        // thread.
        selectedGroup.postValue(getGroupById(session.getMaster().getLastGroupId()));
    }

    public void resendJoinRequest(Group group, User user) {
        NotificationHelper.log(DEBUG, "GroupRepo", "resendReqJoinToUserIfNeed: " + user.login + ", " + group.groupId);
        // While its flag stays true, a login gets no further resends: later calls return here
        // without fetching keys.
        if (resendJoinTryingMap.containsKey(user.login) && resendJoinTryingMap.get(user.login) == true) {
            NotificationHelper.log(DEBUG, "GroupRepo", "resendReqJoinToUserIfNeed: resendReqJoinTryingMap already contains this login");
            return;
        }
        // The pre-key bundle is fetched on the calling thread before the MessageTask is queued
        // with the fresh User.
        User newUser = userRepository.fetchPreKeysBundle(user.login);
        executor.execute(new MessageTask(this, newUser, group));
        resendJoinTryingMap.put(user.login, true);
    }

    /**
     * In each event callback below, the third argument tells GroupWsTask which handling to run.
     * Each event uses a different number from 0 to 6.
     */
    @Override
    public void onClose(WsBase payload) {
        executor.execute(new GroupWsTask(this, payload, 1));
    }

    @Override
    public void onPing(WsBase payload) {
        executor.execute(new GroupWsTask(this, payload, 4));
    }

    @Override
    public void onPong(WsBase payload) {
        executor.execute(new GroupWsTask(this, payload, 2));
    }

    @Override
    public void onAuth(WsBase payload) {
        executor.execute(new GroupWsTask(this, payload, 5));
    }

    @Override
    public void onMessageReceived(WsBase payload) {
        executor.execute(new GroupWsTask(this, payload, 6));
    }

    @Override
    public void onDelivered(WsBase payload) {
        executor.execute(new GroupWsTask(this, payload, 3));
    }

    @Override
    public void onResponse(Response response) {
        // Runs on the socket open response and subscribes from the next wanted sequence numbers.
        // With personalSeq 41 and a group at seq 7, it asks for 42 personally and 8 for that
        // group.
        final WsSubscribeMessage wsSubscribeMessage = new WsSubscribeMessage();
        wsSubscribeMessage.setPersonalSeq(session.getMaster().getPersonalSeq() + 1L);
        final HashMap<String, Long> groupToSeq = new HashMap<>();
        for (Group group : getAllGroups()) {
            groupToSeq.put(group.getGroupId(), group.getGroupSeq() + 1L);
        }
        NotificationHelper.log(DEBUG, "SOCKET", "onOpen: " + session.getMaster().getPersonalSeq() + ", " + groupToSeq.toString());
        wsSubscribeMessage.setGroupToSeq(groupToSeq);
        final SocketClient socketClient = dependencies.socketClient;
        final WsBase base = new WsBase<>();
        base.setPayloadId(UUID.randomUUID().toString());
        base.setType(SocketMessageType.CLIENT_SUBSCRIBE);
        base.setWsPayload(wsSubscribeMessage);
        // Sent directly as JSON with the socket client's Gson, rather than through sendMessage.
        // Unlike the other events, this work, including the getAllGroups read, is not moved to the
        // executor.
        socketClient.send(socketClient.gson.toJson(base));
        NotificationHelper.log(DEBUG, "SOCKET", "Client subscribe to socket");
    }

    @Override
    public void onSos(WsBase payload) {
        executor.execute(new GroupWsTask(this, payload, 0));
    }

    public byte[] getSenderKeyDistribution(Group group) {
        // Builds a new sender-key distribution message for the group under the current login and
        // returns its serialized bytes.
        return new SignalGroupSession(dependencies.signalStore, group, session.getLogin()).createSKDM().serialize();
    }

    public void exitGroup(Group group, String login) {
        ExitRequestDto dto = new ExitRequestDto(group.getGroupId(), null, login);
        // The call runs asynchronously. GroupExitCallback compares login with the session's login
        // to decide whether a 404 deletes the whole group locally or only removes that member.
        dependencies.userStore.exitGroup(session.getJwt(), dto).enqueue(new GroupExitCallback(this, login, group));
    }

    /**
     * Loads User rows for the given logins with one case-insensitive OR query ordered by name,
     * skipping the current login. With anyGroup set, the master comes first, ahead of the sorted
     * rows.
     */
    public ArrayList findUsersByLogins(List<String> logins, boolean anyGroup) {
        final StringBuilder query = new StringBuilder("SELECT * FROM user WHERE ");
        final ArrayList users = new ArrayList<>();
        if (anyGroup) {
            users.add(session.getMaster());
        }
        for (String login : logins) {
            if (login.equals(session.getLogin())) {
                continue;
            }
            // одинарные кавычки удваиваются, чтобы логин не ломал SQL-литерал
            query.append("login = '").append(login.replace("'", "''")).append("' COLLATE NOCASE or ");
        }
        // The prefix contains no "or", so finding none means no login was added. In that case the
        // list holds at most the master.
        if (query.lastIndexOf("or") == -1) {
            return users;
        }
        // Cuts the trailing "or" but keeps the final character. For example, "login = 'a' COLLATE
        // NOCASE or " ends as "login = 'a' COLLATE NOCASE" followed by spaces, before ORDER BY is
        // appended.
        query.delete(query.lastIndexOf("or"), query.length() - 1);
        query.append(" ORDER BY name");

        users.addAll(userRepository.userDao.getUsersViaQuery(new SimpleSQLiteQuery(query.toString())));
        return users;
    }

    public List<Group> getAllGroups() {
        return groupDao.loadAllGroups();
    }

    public Group getGroupById(String id) {
        return groupDao.getGroupById(id);
    }

    public void updateGroupSeq(WsPayload wsPayload, Group group) {
        if (wsPayload == null) return;
        NotificationHelper.log(DEBUG, "GroupRepo", "group seq = " + group.getGroupSeq() + " wsPayload seq = " + wsPayload.getSeq());
        // The sequence only moves forward. With the group at 10, a payload seq of 12 is stored in
        // memory and in the database, while 9 or 10 changes nothing.
        if (group.getGroupSeq() < wsPayload.getSeq()) {
            group.setGroupSeq(wsPayload.getSeq());
            int updated = groupDao.updateSeq(group.getGroupId(), group.getGroupSeq());
            if (updated > 0) {
                NotificationHelper.log(DEBUG, "GroupRepo", "updateSeq");
            }
        }
    }

}
