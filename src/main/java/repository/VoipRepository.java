/*
 * Bridges a VoIP controller and the socket connection. Outgoing signaling messages and ICE
 * requests from the controller are queued on the executor, and controller events are posted to the
 * main thread. Incoming socket payloads are parsed from JSON with Jackson and fed back to the
 * controller. ICE server lists are fetched over HTTP through AuthCallback. The controller is
 * created in the constructor and the repository registers itself with the hub there, so socket
 * callbacks may arrive right after construction.
 */
package repository;

import ai.myfamily.android.core.network.response.ApiResponse;
import ai.myfamily.android.core.network.ws.model.WsBase;
import ai.myfamily.android.core.network.ws.model.WsPayload;
import ai.myfamily.android.core.voip.VoipControllerImpl;
import ai.myfamily.android.core.voip.event.VoipEvent;
import ai.myfamily.android.core.voip.msg.WsSignalingMsg;
import ai.myfamily.android.core.voip.msg.ice.IceReqMsg;
import ai.myfamily.android.core.voip.msg.ice.IceResMsg;
import ai.myfamily.android.core.voip.msg.ice.IceServers;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import app.common.NotificationHelper;
import app.socket.SocketListenerAdapter;

import androidx.lifecycle.MutableLiveData;

import com.fasterxml.jackson.databind.json.JsonMapper;

import java.io.IOException;
import java.util.concurrent.Executor;
import java.util.function.Consumer;

import retrofit2.Response;

public final class VoipRepository extends SocketListenerAdapter implements VoipControllerImpl.EventListener {
    public final UserRepository userRepository;
    public final MasterRepo session;
    public final SocketRepository hub;
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    public final JsonMapper jsonMapper = new JsonMapper();
    public final Executor executor;
    public final VoipControllerImpl voipController;
    public final MutableLiveData iceServersLiveData = new MutableLiveData();

    public VoipRepository(SocketRepository hub, MasterRepo session,
                          UserRepository userRepository, Executor executor) {
        NotificationHelper.log(Log.DEBUG, "VoipRepository", "VoIP REPOSITORY CONSTRUCTOR");
        this.hub = hub;
        this.session = session;
        this.userRepository = userRepository;
        this.executor = executor;
        // isChild falls back to false when the session has no master yet.
        boolean isChild = session.getMaster() != null && session.getMaster().isChild();
        this.voipController = new VoipControllerImpl(session.getLogin(), this, isChild);
        hub.addListener(this);
    }

    // Called by VoipControllerImpl
    @Override
    public final synchronized void onSendSignalingMsg(String login, WsSignalingMsg msg) {
        executor.execute(new MessageTask(this, login, msg, 5));
    }

    // Called by VoipControllerImpl
    @Override
    public final void onEvent(VoipEvent event) {
        // Events go to the main looper, unlike the two send paths, which run on the executor.
        mainHandler.post(new DispatchRunnable(6, this, event));
    }

    @Override
    public final synchronized void onSendIceReq(IceReqMsg msg) {
        executor.execute(new DispatchRunnable(5, this, msg));
    }

    @Override
    public final void onLocation(WsBase response) {
        NotificationHelper.log(Log.DEBUG, "VoipRepository", "onIceRes: ");
        try {
            // The payload bytes are decoded with the platform default charset and parsed as an ICE
            // response. A parse failure is only logged, so the controller receives nothing for
            // that message.
            String iceResJson = new String(((WsPayload) response.getWsPayload()).getEncryptedData());
            IceResMsg iceResMsg = jsonMapper.readValue(iceResJson, IceResMsg.class);
            voipController.onIceResMsg(iceResMsg);
        } catch (IOException e) {
            NotificationHelper.logVoipError("Error parsing IceResMsg", e);
        }
    }

    @Override
    public final void fetchIceServers(Consumer callback) {
        // Returns at once; the request runs asynchronously via enqueue, and its response is
        // handled by AuthCallback.
        hub.userStore.getIceServers(session.getJwt()).enqueue(new AuthCallback(this, callback, 2));
    }

    @Override
    public final void onStatus(WsBase response) {
        String login = ((WsPayload) response.getWsPayload()).getSender();
        // An unknown sender drops the message before parsing; getUser may block on a server fetch
        // for a login missing locally.
        if (userRepository.getUser(login) == null) return;

        try {
            String wsSignalingMsgJson = new String(((WsPayload) response.getWsPayload()).getEncryptedData());
            WsSignalingMsg msg = jsonMapper.readValue(wsSignalingMsgJson, WsSignalingMsg.class);
            // A null parse result returns early and, like an unknown sender, skips the sequence
            // update below. A parse exception, by contrast, still falls through to that update.
            if (msg == null) {
                return;
            }
            // The payload's timestamp is copied onto the message before the controller sees it.
            msg.setTs(((WsPayload) response.getWsPayload()).getTs());
            voipController.onSignalingMsg(msg);
        } catch (IOException e) {
            NotificationHelper.logVoipError("Error parsing WsSignalingMsg", e);
        }
        session.updateSeq((WsPayload) response.getWsPayload());
    }

    /**
     * Invokes the callback exactly once. It passes the IceServers data when the response is
     * successful and both body and data are non-null, and passes null in every other case.
     */
    public static void handleIceResponse(VoipRepository voipRepository, Response<ApiResponse<IceServers>> response, Consumer callback) {
        if (response.isSuccessful()) {
            ApiResponse<IceServers> body = response.body();
            if (body != null && body.getData() != null) {
                NotificationHelper.log(Log.DEBUG, "VoipRepository", "ICE servers api response: " + body);
                callback.accept(body.getData());
            } else {
                NotificationHelper.log(Log.DEBUG, "VoipRepository", "Error fetching ICE servers, api response: " + body);
                callback.accept(null);
            }
        } else {
            NotificationHelper.log(Log.DEBUG, "VoipRepository", "Error fetching ICE servers, response: " + response);
            callback.accept(null);
        }
    }
}
