package ai.myfamily.android.core.services;

import static ai.myfamily.android.ProgramStart.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import ai.myfamily.android.App;
import ai.myfamily.android.Await;
import ai.myfamily.android.ProgramStart;
import ai.myfamily.android.core.model.ChatMessage;
import ai.myfamily.android.view.activities.chat.ChatActivity;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;

import androidx.work.WorkInfo;
import androidx.work.WorkManager;

import java.util.ArrayList;
import java.util.List;

import model.MessageStatus;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkCapabilities;

import repository.SocketRepository;
import server.StandInServer;

/** A message written while the app had no connection waits in the outbox; the resend worker sends it once connected. */
@RunWith(RobolectricTestRunner.class)
public class ReSendMessagesWorkerTest {
    @BeforeClass
    public static void startServer() throws Exception {
        StandInServer.start();
    }

    @After
    public void closeScreens() {
        ProgramStart.close();
    }

    @Test
    public void unsentMessageGoesOutWhenTheWorkerRuns() throws Exception {
        App app = (App) RuntimeEnvironment.getApplication();
        // the process name a device's package manager gives the app (Robolectric leaves it null, and WorkManager's
        // in-process scheduler then takes the app for a secondary process and runs nothing)
        app.getApplicationInfo().processName = app.getPackageName();
        String groupId = ProgramStart.firstLaunch().getStringExtra("intent_group_id");
        ChatActivity chat = ProgramStart.open(ChatActivity.class, new Intent(app, ChatActivity.class).putExtra("intent_group_id", groupId));
        idle();
        SocketRepository socket = app.connectionManager;
        // the connection is gone (as when the app went to the background)
        socket.socketClient.stopConnect();
        socket.socketClient.disconnect();
        Await.until("socket closed", () -> !socket.socketClient.isConnected());

        chat.inputPanel.getInputEditText().setText("sent later");
        chat.inputPanel.sendButton.performClick();
        String id = chat.messagesAdapter.getMessages().get(0).getMessageId();
        idle();
        assertTrue(socket.socketMessageDao.loadSendMessagesCount() > 0);
        List<WorkInfo> work = resendWork(app);
        assertEquals(1, work.size());

        // no network reported yet: the worker waits for one
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        Await.until("worker waiting for the network", () -> !shadowOf(connectivity).getNetworkCallbacks().isEmpty());
        for (int i = 0; i < 10; i++) idle();
        assertEquals(WorkInfo.State.ENQUEUED, resendWork(app).get(0).getState());
        assertEquals(MessageStatus.STATUS_CREATED, app.settingsManager.chatRepository.chatMessageDao.loadMessageById(id).getMessageStatus());

        // the system reports a validated network to those listening, as a device does when it connects
        Network network = connectivity.getActiveNetwork();
        NetworkCapabilities capabilities = ShadowNetworkCapabilities.newInstance();
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
        shadowOf(capabilities).addTransportType(NetworkCapabilities.TRANSPORT_WIFI);
        shadowOf(connectivity).setNetworkCapabilities(network, capabilities);
        for (ConnectivityManager.NetworkCallback callback : shadowOf(connectivity).getNetworkCallbacks()) {
            callback.onAvailable(network);
            callback.onCapabilitiesChanged(network, capabilities);
        }
        ProgramStart.untilSent("resent and acknowledged", () ->
                app.settingsManager.chatRepository.chatMessageDao.loadMessageById(id).getMessageStatus() == MessageStatus.STATUS_SENT);
        assertEquals(0, socket.socketMessageDao.loadSendMessagesCount());
        assertEquals(WorkInfo.State.SUCCEEDED, resendWork(app).get(0).getState());
    }

    /** The resend work not cancelled: each scheduling (a send while offline, the socket's close) cancels the one before. */
    private static List<WorkInfo> resendWork(App app) throws Exception {
        List<WorkInfo> work = new ArrayList<>(WorkManager.getInstance(app).getWorkInfosByTag("RE_SEND_MESSAGES_WORKER_TAG").get());
        work.removeIf(info -> info.getState() == WorkInfo.State.CANCELLED);
        return work;
    }
}
