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

import androidx.lifecycle.MutableLiveData;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.Executor;

import okhttp3.Response;

import org.signal.libsignal.protocol.InvalidMessageException;
import org.signal.libsignal.protocol.UntrustedIdentityException;

import app.api.ApiService;
import app.common.NotificationHelper;
import errors.StatusParams;
import model.SocketMessageType;
import app.socket.SocketClient;
import app.util2.AppUtils;
import websocket.listeners.SocketListener;
import websocket.listeners.WsListener;
import websocket.listeners.WsListenerBroadcaster;

final public class SocketRepository implements SocketListener {

    final public WsListenerBroadcaster messageHandler = new WsListenerBroadcaster();
    final public SocketClient socketClient;
    final public ApiService userStore;
    final public MyFamilySignalStore signalStore;
    final public com.google.gson.j_2 gson;
    final public Executor executor;
    final public MutableLiveData<Integer> connectionState = new MutableLiveData<>();

    public final SocketMessageDAO socketMessageDao;

    public long lastCloseTime = 0;

    final public MutableLiveData<Set<String>> decryptFailures = new MutableLiveData<>(new HashSet<String>());

    static {
        new Handler(Looper.getMainLooper());
    }

    public SocketRepository(MyFamilySignalStore signalStore, ApiService userStore, SocketClient socketClient, com.google.gson.j_2 gson, Executor executor, SocketMessageDAO socketMessageDao) {
        new s4.w_2();
        NotificationHelper.log(3,"Repository","REPOSITORY CONSTRUCTOR");

        this.signalStore = signalStore;
        this.userStore = userStore;
        this.socketClient = socketClient;
        this.gson = gson;
        this.executor = executor;
        this.socketMessageDao = socketMessageDao;

        socketClient.listener = this;
    }


    public final <T> T decryptGroupMessage(Class<T> model, User sender, Group group, byte[] data) {
        try {
            String messageJson = SignalGroupSession.Decrypt(signalStore, group, sender, data);
            Set<String> set = decryptFailures.getValue();
            if (set == null) set = new HashSet<>();
            set.remove(sender.login);
            decryptFailures.postValue(set);
            return (T) gson.d(model, messageJson);
        } catch (InvalidMessageException e) {
            Set<String> set = decryptFailures.getValue();
            if (set == null) set = new HashSet<>();
            set.add(sender.login);
            decryptFailures.postValue(set);
            e.printStackTrace();
        }
        return null;
    }

    public final <T> T decryptMessage(Class<T> model, User user, byte[] data) throws UntrustedIdentityException {
        String messageJson = SignalSession.Decrypt(signalStore, user, data);
        return (T) gson.d(model, messageJson);
    }

    @Override
    public final void onClosed() {
        NotificationHelper.log(3,"Repository","onClosed");
        if (System.currentTimeMillis() - lastCloseTime > 1000 * 30) connectionState.postValue(1);
        scheduleReSendWorker();
    }

    @Override
    public final void onFailure2(Throwable t, Response response) {


        connectionState.postValue(2);
        messageHandler.onFailure(t, response);

        if (t instanceof StatusParams) return;

        NotificationHelper.log(3,"Repository","onFailure");

        if (response != null) NotificationHelper.log(3,"Repository","onFailure: " + response.toString());
        if (t != null) NotificationHelper.logWarning("Repository", t);

        if (response != null && response.code() == 403) return;
        if (!AppUtils.isAppInForeground(App.INSTANCE)) scheduleReSendWorker();
    }

    @Override
    public final void onPong(WsBase wsBase) {

        try {

            if (wsBase.getType() != SocketMessageType.SERVER_ACK && wsBase.getWsPayload() != null) {
                if (((WsPayload) wsBase.getWsPayload()).getEncryptedData()!=null) {
                    NotificationHelper.log(3,"SOCKET", "onMessage seq = " + ((WsPayload) wsBase.getWsPayload()).getSeq() + " id = " + wsBase.getPayloadId() + " " + wsBase.getType() + " size " + ((WsPayload) wsBase.getWsPayload()).getEncryptedData().length);
                } else {
                    NotificationHelper.log(3,"SOCKET", "onMessage seq = " + ((WsPayload) wsBase.getWsPayload()).getSeq() + " id = " + wsBase.getPayloadId() + " " + wsBase.getType());
                }

            }

            // The cases are ordinals of SocketMessageType
            switch (wsBase.type.ordinal()) {
                case 0:

                    messageHandler.onTyping(wsBase);

                    break;

                case 1:


                    messageHandler.onAuthFailure(wsBase);

                    break;

                case 4:


                    messageHandler.onAuth(wsBase);

                    break;


                case 5:

                    messageHandler.onSos(wsBase);

                    break;

                case 2:

                    messageHandler.onSync(wsBase);


                    break;

                case 3:

                    messageHandler.onJoin(wsBase);
                    break;

                case 8:

                    messageHandler.onStatus(wsBase);

                    break;

                case 6:

                    messageHandler.onCall(wsBase);

                    break;

                case 7:

                    messageHandler.onAuthSuccess(wsBase);

                    break;

                case 9:


                    messageHandler.onMessageReceived(wsBase);

                    break;


                case 18:

                    messageHandler.onPing(wsBase);

                    break;


                case 13:

                    messageHandler.onLocation(wsBase);


                    break;

                case 15:

                    messageHandler.onLeave(wsBase);

                    break;

                case 16:

                    messageHandler.onClose(wsBase);

                    break;


                case 17:

                    messageHandler.onDelivered(wsBase);

                    break;


                case 21:

                    messageHandler.onRead(wsBase);

                    break;

                case 23:

                    messageHandler.onOpen(wsBase);

                    break;

                case 25:

                    messageHandler.onUserAck(wsBase);

                    break;

                case 10:


                    SocketMessageDBModel message = socketMessageDao.loadSendMessageById(((WsPayload) wsBase.wsPayload).ackId);
                    if (message != null) {
                        messageHandler.onMessage(message, wsBase);
                    }
                    socketMessageDao.deleteMessagesById(((WsPayload) wsBase.wsPayload).ackId);

                    NotificationHelper.log(3,"SOCKET", "Сообщение id=" + ((WsPayload) wsBase.wsPayload).ackId + " доставлено TYPE = " + wsBase.type);


                    break;

            }

        } catch (Exception e) {
            NotificationHelper.logWarning("SOCKET", e);
        }

    }


    public final void addListener(WsListener wsListener) {
        synchronized (messageHandler.listeners) {
            messageHandler.listeners.add(wsListener);
        }
    }


    public final void scheduleReSendWorker() {

        NotificationHelper.log(3,"Repository", "scheduleReSendWorker: ");

        if (socketClient.isConnected()) return;

        k3.k_2 workManager = k3.k_2.e();
        if (workManager == null) {
            throw new IllegalStateException("WorkManager is not initialized properly.  The most likely cause is that you disabled WorkManagerInitializer in your manifest but forgot to call WorkManager#initialize in your Application#onCreate or a ContentProvider.");
        }
        t3.a_2 cancelTask = new t3.a_2(workManager, "RE_SEND_MESSAGES_WORKER_TAG", 1);
        workManager.e.p(cancelTask);

        if (socketMessageDao.loadSendMessagesCount() > 0) {
            if (!socketClient.isConnected()) {
                NotificationHelper.log(3,"Repository", "startWorker: ");
                j3.e_2 constraintsBuilder = new j3.e_2();
                constraintsBuilder.a = j3.s_2.CONNECTED;
                j3.f_2 constraints = new j3.f_2(constraintsBuilder);

                j3.b0_2 builder = new j3.t_2(ReSendMessagesWorker.class);
                builder.b.j = constraints;
                builder.c.add("RE_SEND_MESSAGES_WORKER_TAG");

                j3.u_2 request = builder.a();

                k3.k_2 workManager1 = k3.k_2.e();
                if (workManager1 == null) {
                    throw new IllegalStateException("WorkManager is not initialized properly.  The most likely cause is that you disabled WorkManagerInitializer in your manifest but forgot to call WorkManager#initialize in your Application#onCreate or a ContentProvider.");
                }
                workManager1.c(Collections.singletonList(request));
            }
        }

    }
}
