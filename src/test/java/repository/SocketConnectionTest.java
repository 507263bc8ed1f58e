package repository;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import ai.myfamily.android.App;
import ai.myfamily.android.core.model.Master;
import ai.myfamily.android.core.model.MasterSensitive;
import ai.myfamily.android.core.network.response.ResEmpty;
import ai.myfamily.android.view.activities.SplashActivity;

import android.os.Looper;

import app.socket.SocketClient;

import java.time.Duration;

import model.MessageStatus;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import server.SecondUser;
import server.StandInServer;

/**
 * The socket connection the other jobs rest on: opened and closed with the app's foreground, a refused token renewed
 * by logging in again, and frames that a drop kept from either side delivered after reconnecting.
 */
@RunWith(RobolectricTestRunner.class)
public class SocketConnectionTest {
    @BeforeClass
    public static void startServer() throws Exception {
        StandInServer.start();
    }

    @Test
    public void foregroundOpensAndBackgroundClosesTheSocket() {
        MasterRepo session = ((App) RuntimeEnvironment.getApplication()).sessionManager;
        session.masterDao.save(new MasterSensitive());
        session.master = new Master();
        session.save();
        session.executor.execute(new MessageTask(session, "device-1", "push-1", 3));
        assertTrue(((ResEmpty) SecondUser.await(session.signupResult)).isSuccess);
        session.autoLogin(ok -> { });
        assertTrue(((ResEmpty) SecondUser.await(session.loginResult)).isSuccess);
        SocketClient socket = session.services.socketClient;
        SecondUser.await(() -> socket.isConnected() ? true : null);
        socket.disconnect();

        // the first screen comes to the foreground: App connects with the stored token
        ActivityController<SplashActivity> screen = Robolectric.buildActivity(SplashActivity.class).setup();
        SecondUser.await(() -> socket.isConnected() ? true : null);
        assertEquals(session.getJwt(), socket.authToken);

        // the last screen stops: App lets the socket go once nothing keeps it alive (5 s)
        screen.pause().stop();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        assertFalse(App.inForeground);
        assertFalse(socket.isConnected());
    }

    @Test
    public void refusedTokenIsRenewedByLoggingInAgain() throws Exception {
        SecondUser bob = new SecondUser("bob").signUp();
        SocketClient socket = bob.socket.socketClient;
        socket.disconnect();
        bob.session.masterDao.setMasterJwt("Bearer_expired");

        socket.startConnect(bob.session.getJwt());
        // the server refuses the upgrade (403); MasterRepo logs in again and connects with the new token
        SecondUser.await(() -> socket.isConnected() ? true : null);
        assertNotEquals("Bearer_expired", bob.session.getJwt());
        assertEquals(bob.session.getJwt(), socket.authToken);
        bob.close();
    }

    @Test
    public void framesKeptByADropArriveAfterReconnecting() throws Exception {
        SecondUser alice = new SecondUser("alice").signUp();
        SecondUser bob = new SecondUser("bob").signUp();
        String groupId = bob.join(alice.createGroup("Family")).getGroupId();
        SecondUser.await(() -> alice.groups.getGroupById(groupId).getMembers().contains(bob.session.getLogin()) ? true : null);

        // alice's app closed its socket (in the background); bob's dropped: his message waits in his queue, reconnects
        // him and goes out, and the server keeps it for alice
        alice.socket.socketClient.stopConnect();
        alice.socket.socketClient.disconnect();
        bob.socket.socketClient.disconnect();
        bob.sendChat(groupId, "sent while offline");
        SecondUser.await(() -> bob.chat(groupId, "sent while offline").getMessageStatus() == MessageStatus.STATUS_SENT ? true : null);
        assertFalse(alice.socket.socketClient.isConnected());

        // alice subscribes again from her last sequence numbers and gets it replayed
        alice.socket.socketClient.startConnect(alice.session.getJwt());
        assertEquals(bob.session.getLogin(), SecondUser.await(() -> alice.chat(groupId, "sent while offline")).getUserId());
        alice.close();
        bob.close();
    }
}
