package ai.myfamily.android.core.services;

import static org.robolectric.Shadows.shadowOf;

import ai.myfamily.android.App;
import ai.myfamily.android.Await;
import ai.myfamily.android.ProgramStart;

import android.os.Looper;

import com.google.firebase.messaging.RemoteMessage;

import java.time.Duration;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import repository.SocketRepository;
import server.StandInServer;

/** A push from the host's messaging service wakes the app: the socket connects, and closes again 15 s later in the background. */
@RunWith(RobolectricTestRunner.class)
public class MyPushServiceTest {
    @BeforeClass
    public static void startServer() throws Exception {
        StandInServer.start();
    }

    @After
    public void closeScreens() {
        ProgramStart.close();
    }

    @Test
    public void pushReconnectsTheSocketForAWhile() {
        App app = (App) RuntimeEnvironment.getApplication();
        ProgramStart.firstLaunch();
        SocketRepository socket = app.connectionManager;
        // the app in the background, its connection closed
        App.inForeground = false;
        socket.socketClient.stopConnect();
        socket.socketClient.disconnect();
        Await.until("socket closed", () -> !socket.socketClient.isConnected());

        MyPushService push = Robolectric.buildService(MyPushService.class).create().get();
        push.onMessageReceived(new RemoteMessage.Builder("sender@fcm.googleapis.com").addData("type", "new_msg").build());
        Await.until("socket open again", () -> Integer.valueOf(3).equals(socket.connectionState.getValue()));

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(15));
        Await.until("socket closed after the push's while", () -> !socket.socketClient.isConnected());
    }
}
