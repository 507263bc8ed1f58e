package repository;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import ai.myfamily.android.App;
import ai.myfamily.android.core.model.Master;
import ai.myfamily.android.core.model.MasterSensitive;
import ai.myfamily.android.core.network.response.ResEmpty;

import android.os.Looper;

import androidx.lifecycle.LiveData;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.StandInServer;

/**
 * Sign-up, login and the socket connection through the app's own client (DI graph, ApiService,
 * MasterRepo, SocketClient) against the stand-in server, which the setting gateway.url points at.
 */
@RunWith(RobolectricTestRunner.class)
public class GatewayClientTest {
    @BeforeClass
    public static void startServer() throws Exception {
        StandInServer.start();
    }

    @Test
    public void signsUpAndLogsIn() throws Exception {
        MasterRepo session = ((App) RuntimeEnvironment.getApplication()).sessionManager;
        // first launch: the splash screen stores an empty account before signing up
        session.masterDao.save(new MasterSensitive());
        session.master = new Master();
        session.save();

        session.executor.execute(new MessageTask(session, "device-1", "fingerprint-1", 3));
        assertTrue(((ResEmpty) await(session.signupResult)).isSuccess);

        session.autoLogin(ok -> { });
        assertTrue(((ResEmpty) await(session.loginResult)).isSuccess);
        assertTrue(session.getJwt().startsWith("Bearer_"));
        assertTrue(session.getLogin().endsWith("@"));
        // with the new token the socket is opened again, and the server accepts it
        for (long end = System.currentTimeMillis() + 30000; !Integer.valueOf(3).equals(session.services.connectionState.getValue()); Thread.sleep(50)) {
            shadowOf(Looper.getMainLooper()).idle();
            if (System.currentTimeMillis() > end) throw new AssertionError("socket not open");
        }
    }

    private static Object await(LiveData liveData) throws InterruptedException {
        for (long end = System.currentTimeMillis() + 30000; liveData.getValue() == null; Thread.sleep(50)) {
            shadowOf(Looper.getMainLooper()).idle();
            if (System.currentTimeMillis() > end) throw new AssertionError("no result");
        }
        return liveData.getValue();
    }
}
