/*
 * Serves as the SocketClient's listener and fans incoming frames out to registered WsListeners
 * through messageHandler. onPong logs each frame and routes it by type. Server acknowledgements
 * are matched to stored outgoing messages, forwarded, then deleted. Connection changes are posted
 * to connectionState, and on close or some failures a WorkManager job is queued to resend stored
 * messages once a network is available. It also decrypts payloads with the Signal stores and
 * tracks senders whose group messages last failed to decrypt.
 */
package repository;

import ai.myfamily.android.App;
import ai.myfamily.android.core.crypto.MyFamilySignalStore;
import ai.myfamily.android.core.crypto.SignalGroupSession;
import ai.myfamily.android.core.crypto.SignalSession;
import ai.myfamily.android.core.db.dao.SocketMessageDAO;
import ai.myfamily.android.core.model.Group;
import ai.myfamily.android.core.model.SocketMessageDBModel;
import ai.myfamily.android.core.model.User;
import ai.myfamily.android.core.network.ws.model.WsBase;
import ai.myfamily.android.core.network.ws.model.WsPayload;
import ai.myfamily.android.core.services.ReSendMessagesWorker;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import androidx.lifecycle.MutableLiveData;
import androidx.work.Constraints;
import androidx.work.NetworkType;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.google.gson.Gson;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.Executor;

import okhttp3.Response;

import org.signal.libsignal.protocol.InvalidMessageException;
import org.signal.libsignal.protocol.UntrustedIdentityException;

import app.api.ApiService;
import app.common.NotificationHelper;
import ai.myfamily.android.core.utils.exceptions.JwtTokenNullException;
import model.SocketMessageType;
import app.socket.SocketClient;
import app.util2.AppUtils;
import websocket.listeners.SocketListener;
import websocket.listeners.WsListener;
import websocket.listeners.WsListenerBroadcaster;

final public class SocketRepository implements SocketListener {

    /**
     * Registered listeners are kept in its items list, which addListener appends to.
     */
    final public WsListenerBroadcaster messageHandler = new WsListenerBroadcaster();
    final public SocketClient socketClient;
    final public ApiService userStore;
    final public MyFamilySignalStore signalStore;
    /**
     * Shared with the repositories, which parse and build payload JSON with it.
     */
    final public Gson gson;
    final public Executor executor;
    /**
     * onClosed posts 1 and onFailure posts 2.
     */
    final public MutableLiveData<Integer> connectionState = new MutableLiveData<>();

    public final SocketMessageDAO socketMessageDao;

    /**
     * Compared with the current time in onClosed; while it is 0, the gap always exceeds 30 s.
     */
    public long lastCloseTime = 0;

    /**
     * Logins of senders whose most recent group message failed to decrypt; starts as an empty set.
     */
    final public MutableLiveData<Set<String>> decryptFailures = new MutableLiveData<>(new HashSet<String>());

    static {
        new Handler(Looper.getMainLooper());
    }

    public SocketRepository(MyFamilySignalStore signalStore, ApiService userStore, SocketClient socketClient, Gson gson, Executor executor, SocketMessageDAO socketMessageDao) {
        new ObjectMapper();
        NotificationHelper.log(Log.DEBUG,"Repository","REPOSITORY CONSTRUCTOR");

        this.signalStore = signalStore;
        this.userStore = userStore;
        this.socketClient = socketClient;
        this.gson = gson;
        this.executor = executor;
        this.socketMessageDao = socketMessageDao;

        socketClient.listener = this;
    }


    /**
     * Returns the decrypted JSON parsed into model, or null when the group session reports an
     * invalid message. Success removes the sender's login from decryptFailures and failure adds
     * it, so the set follows each sender's last attempt. For example, bob failing and then
     * succeeding leaves bob out. Exceptions other than InvalidMessageException are not caught
     * here.
     */
    public final <T> T decryptGroupMessage(Class<T> model, User sender, Group group, byte[] data) {
        try {
            String messageJson = SignalGroupSession.Decrypt(signalStore, group, sender, data);
            // The held set is changed in place and posted again so observers are notified; a new
            // set is made if none is held.
            Set<String> set = decryptFailures.getValue();
            if (set == null) set = new HashSet<>();
            set.remove(sender.login);
            decryptFailures.postValue(set);
            return gson.fromJson(messageJson, model);
        } catch (InvalidMessageException e) {
            Set<String> set = decryptFailures.getValue();
            if (set == null) set = new HashSet<>();
            set.add(sender.login);
            decryptFailures.postValue(set);
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Pairwise counterpart with no failure tracking; an untrusted identity is thrown to the
     * caller.
     */
    public final <T> T decryptMessage(Class<T> model, User user, byte[] data) throws UntrustedIdentityException {
        String messageJson = SignalSession.Decrypt(signalStore, user, data);
        return gson.fromJson(messageJson, model);
    }

    @Override
    public final void onClosed() {
        NotificationHelper.log(Log.DEBUG,"Repository","onClosed");
        // State 1 is posted only if more than 30 000 ms have passed since lastCloseTime; the
        // resend worker is scheduled either way.
        if (System.currentTimeMillis() - lastCloseTime > 1000 * 30) connectionState.postValue(1);
        scheduleReSendWorker();
    }

    @Override
    public final void onFailure(Throwable t, Response response) {


        // State 2 and the listener callback happen for every failure, before any of the early
        // returns below.
        connectionState.postValue(2);
        messageHandler.onFailure(t, response);

        // A missing JWT token skips both logging and rescheduling.
        if (t instanceof JwtTokenNullException) return;

        NotificationHelper.log(Log.DEBUG,"Repository","onFailure");

        if (response != null) NotificationHelper.log(Log.DEBUG,"Repository","onFailure: " + response.toString());
        if (t != null) NotificationHelper.logWarning("Repository", t);

        // A 403 response never schedules the resend worker. Any other failure schedules it only
        // while the app is in the background.
        if (response != null && response.code() == 403) return;
        if (!AppUtils.isAppInForeground(App.instance)) scheduleReSendWorker();
    }

    @Override
    public final void onPong(WsBase wsBase) {

        try {

            // Server acks and frames without a payload are not logged; the body length is added
            // when encrypted data is present.
            if (wsBase.getType() != SocketMessageType.SERVER_ACK && wsBase.getWsPayload() != null) {
                if (((WsPayload) wsBase.getWsPayload()).getEncryptedData()!=null) {
                    NotificationHelper.log(Log.DEBUG,"SOCKET", "onMessage seq = " + ((WsPayload) wsBase.getWsPayload()).getSeq() + " id = " + wsBase.getPayloadId() + " " + wsBase.getType() + " size " + ((WsPayload) wsBase.getWsPayload()).getEncryptedData().length);
                } else {
                    NotificationHelper.log(Log.DEBUG,"SOCKET", "onMessage seq = " + ((WsPayload) wsBase.getWsPayload()).getSeq() + " id = " + wsBase.getPayloadId() + " " + wsBase.getType());
                }

            }

            // Each type goes to the listener method whose handlers decode that type's payload.
            switch (wsBase.type) {
                case PLACE_SYNC:

                    messageHandler.onPlaceSync(wsBase);

                    break;

                case REQ_SYNC_USER:


                    messageHandler.onAuthFailure(wsBase);

                    break;

                case GROUP_SYNC:


                    messageHandler.onAuth(wsBase);

                    break;


                case RES_JOIN:

                    messageHandler.onSos(wsBase);

                    break;

                // TaskRepository's onSync queues a DispatchRunnable with nr 4 for this frame.
                case REQ_NEW_TASK:

                    messageHandler.onSync(wsBase);


                    break;

                // ChatRepository's onJoin queues this as a ChatMessageTask with nr 1, the
                // new-message branch.
                case REQ_NEW_CHAT_MSG:

                    messageHandler.onJoin(wsBase);
                    break;

                case SIGNALING_PERSONAL:

                    messageHandler.onStatus(wsBase);

                    break;

                case REQ_SYNC_HISTORY:

                    messageHandler.onCall(wsBase);

                    break;

                case RES_SYNC_HISTORY:

                    messageHandler.onAuthSuccess(wsBase);

                    break;

                case RES_EXIT_MEMBER:


                    messageHandler.onMessageReceived(wsBase);

                    break;


                case REQ_JOIN:

                    messageHandler.onPing(wsBase);

                    break;


                case SERVER_RES_ICE:

                    messageHandler.onLocation(wsBase);


                    break;

                // ChatRepository's onLeave queues this as a ChatMessageTask with nr 0, the receipt
                // branch.
                case RES_CHAT_MSG:

                    messageHandler.onLeave(wsBase);

                    break;

                case RES_PANIC_SIGNAL:

                    messageHandler.onClose(wsBase);

                    break;


                case REQ_PANIC_SIGNAL:

                    messageHandler.onDelivered(wsBase);

                    break;


                case PERSONAL_REQ_SYNC_USER:

                    messageHandler.onRead(wsBase);

                    break;

                case PLACE_DELETE:

                    messageHandler.onPlaceDelete(wsBase);

                    break;

                case GROUP_TASKS_SYNC:

                    messageHandler.onPong(wsBase);

                    break;

                case SERVER_ACK:


                    // ackId names the stored outgoing message the server confirmed. When a row is
                    // found, it goes to messageHandler.onMessage with the ack frame;
                    // ChatRepository and TaskRepository turn that into MessageTasks.
                    SocketMessageDBModel message = socketMessageDao.loadSendMessageById(((WsPayload) wsBase.wsPayload).ackId);
                    if (message != null) {
                        messageHandler.onMessage(message, wsBase);
                    }
                    // Deleted whether or not a row was found, so a repeated ack for the same id
                    // finds nothing to forward.
                    socketMessageDao.deleteMessagesById(((WsPayload) wsBase.wsPayload).ackId);

                    NotificationHelper.log(Log.DEBUG,"SOCKET", "Сообщение id=" + ((WsPayload) wsBase.wsPayload).ackId + " доставлено TYPE = " + wsBase.type);


                    break;

            }

        } catch (Exception e) {
            // An exception from a handler or the DAO is logged here rather than thrown to the
            // caller. Types with no case match nothing in the switch and are ignored.
            NotificationHelper.logWarning("SOCKET", e);
        }

    }


    public final void addListener(WsListener wsListener) {
        // Locks the items list while adding; ChatRepository and TaskRepository register from their
        // constructors.
        synchronized (messageHandler.items) {
            messageHandler.items.add(wsListener);
        }
    }


    public final void scheduleReSendWorker() {

        NotificationHelper.log(Log.DEBUG,"Repository", "scheduleReSendWorker: ");

        // Nothing is cancelled or queued while the socket is connected.
        if (socketClient.isConnected()) return;

        WorkManager workManager = WorkManager.getInstance();
        if (workManager == null) {
            throw new IllegalStateException("WorkManager is not initialized properly.  The most likely cause is that you disabled WorkManagerInitializer in your manifest but forgot to call WorkManager#initialize in your Application#onCreate or a ContentProvider.");
        }
        // Cancelling by tag first leaves at most one queued resend request from these calls.
        workManager.cancelAllWorkByTag("RE_SEND_MESSAGES_WORKER_TAG");

        // Queues only when stored outgoing messages exist; with a count of 0, the cancel above
        // leaves no job. For example, three unsent messages while offline give one request that
        // runs once a network connection is available.
        if (socketMessageDao.loadSendMessagesCount() > 0) {
            if (!socketClient.isConnected()) {
                NotificationHelper.log(Log.DEBUG,"Repository", "startWorker: ");
                Constraints.Builder constraintsBuilder = new Constraints.Builder();
                constraintsBuilder.setRequiredNetworkType(NetworkType.CONNECTED);
                Constraints constraints = constraintsBuilder.build();

                OneTimeWorkRequest.Builder builder = new OneTimeWorkRequest.Builder(ReSendMessagesWorker.class);
                builder.setConstraints(constraints);
                builder.addTag("RE_SEND_MESSAGES_WORKER_TAG");

                OneTimeWorkRequest request = builder.build();

                WorkManager workManager1 = WorkManager.getInstance();
                if (workManager1 == null) {
                    throw new IllegalStateException("WorkManager is not initialized properly.  The most likely cause is that you disabled WorkManagerInitializer in your manifest but forgot to call WorkManager#initialize in your Application#onCreate or a ContentProvider.");
                }
                workManager1.enqueue(Collections.singletonList(request));
            }
        }

    }
}
