package ai.myfamily.android.view.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import ai.myfamily.android.Await;
import ai.myfamily.android.R;
import ai.myfamily.android.view.activities.onboard.OnboardActivity;

import android.content.Intent;
import android.view.View;

import java.net.ServerSocket;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import server.StandInServer;

/** First start while the server is down: the failed step shows its error, and Retry runs it again once the server is up. */
@RunWith(RobolectricTestRunner.class)
public class SplashRetryTest {
    private static int port;

    @BeforeClass
    public static void pointAtServerNotYetUp() throws Exception {
        try (ServerSocket socket = new ServerSocket(0)) {
            port = socket.getLocalPort();
        }
        System.setProperty("gateway.url", "http://127.0.0.1:" + port);
    }

    @Test
    public void retryRepeatsFailedSignUpOnceServerIsUp() throws Exception {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        splash.binding2.agreementCheckbox.performClick();
        splash.binding2.startButton.performClick();

        Await.until("the error state", () -> splash.binding2.tryAgainButton.getVisibility() == View.VISIBLE);
        assertEquals(splash.getString(R.string.no_internet), splash.binding2.progressText.getText().toString());
        assertEquals(View.GONE, splash.binding2.loadingProgress.getVisibility());
        assertEquals(1, splash.currentStep);

        Process server = StandInServer.launch(port);
        try {
            splash.binding2.tryAgainButton.performClick();
            Intent next = Await.nextActivity(splash);
            assertEquals(OnboardActivity.class.getName(), next.getComponent().getClassName());
            assertTrue(splash.userViewModel.session.getJwt().startsWith("Bearer_"));
        } finally {
            server.destroy();
        }
    }
}
