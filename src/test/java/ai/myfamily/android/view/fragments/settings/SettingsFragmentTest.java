package ai.myfamily.android.view.fragments.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import ai.myfamily.android.App;
import ai.myfamily.android.Await;
import ai.myfamily.android.FirstStart;
import ai.myfamily.android.R;
import ai.myfamily.android.core.model.Master;
import ai.myfamily.android.view.activities.settings.SettingsActivity;
import ai.myfamily.android.view.activities.web.WebViewActivity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;

import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;

import app.ui.dialog.EstimateDialog;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import server.StandInServer;

/** The settings screen (the bottom bar's profile item opens SettingsActivity on it). */
@RunWith(RobolectricTestRunner.class)
public class SettingsFragmentTest {
    @BeforeClass
    public static void startServer() throws Exception {
        StandInServer.start();
    }

    public static Fragment shownFragment(SettingsActivity activity) {
        NavHostFragment host = (NavHostFragment) activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        return host.getChildFragmentManager().getPrimaryNavigationFragment();
    }

    public static SettingsActivity openSettings() {
        FirstStart.signUp();
        return FirstStart.open(SettingsActivity.class).get();
    }

    public static Master storedMaster() {
        return ((App) RuntimeEnvironment.getApplication()).sessionManager.masterDao.loadMaster();
    }

    @Test
    public void editsOwnNameAndAvatar() throws Exception {
        SettingsActivity activity = openSettings();
        SettingsFragment screen = (SettingsFragment) shownFragment(activity);
        screen.binding.editButton.performClick();
        screen.binding.nameEdit.setText("Ada");
        screen.binding.editButton.performClick();
        assertEquals("Ada", screen.binding.nameText.getText().toString());
        assertEquals("Ada", storedMaster().getName());

        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES);
        screen.binding.avatarImage.performClick();
        ShadowActivity.IntentForResult picker = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, ((Intent) picker.intent.getParcelableExtra(Intent.EXTRA_INTENT)).getAction());
        File picture = new File(activity.getCacheDir(), "me.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        // encrypted, uploaded to the server, and the file id it answers kept as the avatar
        Await.until("the uploaded avatar", () -> storedMaster().getAvatarUrl() != null && !storedMaster().getAvatarUrl().isEmpty());
    }

    @Test
    public void keepsLocationHistoryRetentionExceptForAChild() {
        SettingsActivity activity = openSettings();
        SettingsFragment screen = (SettingsFragment) shownFragment(activity);
        screen.binding.historyChip3.performClick();
        assertEquals(604800000L, storedMaster().getSaveHistoryDays());

        screen.profileViewModel.getMaster().setChild(true);
        screen.binding.historyChip1.performClick();
        assertEquals(activity.getString(R.string.unable_for_kids), ShadowToast.getTextOfLatestToast());
        assertEquals(604800000L, storedMaster().getSaveHistoryDays());
        assertTrue(screen.binding.historyChip3.isChecked());
    }

    @Test
    public void sendsDiagnosticLogsAtMostEveryTenSeconds() {
        SettingsActivity activity = openSettings();
        SettingsFragment screen = (SettingsFragment) shownFragment(activity);
        screen.binding.logMessageInput.setText("the map froze");
        screen.binding.sendButton.performClick();
        FirstStart.idle();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("the map froze", send.getStringExtra(Intent.EXTRA_TEXT));
        assertNotNull(send.getParcelableExtra(Intent.EXTRA_STREAM));

        screen.binding.sendButton.performClick();
        FirstStart.idle();
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertNotNull(ShadowToast.getLatestToast());
    }

    @Test
    public void opensHelpAndPrivacyPagesInTheWebScreen() {
        SettingsActivity activity = openSettings();
        SettingsFragment screen = (SettingsFragment) shownFragment(activity);
        screen.binding.helpButton.performClick();
        WebViewActivity help = FirstStart.open(WebViewActivity.class, shadowOf(activity).getNextStartedActivity()).get();
        assertTrue(shadowOf(help.binding.webView).getLastLoadedUrl().endsWith("/" + help.getString(R.string.url_manual) + "/"));
        screen.binding.privacyButton.performClick();
        WebViewActivity privacy = FirstStart.open(WebViewActivity.class, shadowOf(activity).getNextStartedActivity()).get();
        assertTrue(shadowOf(privacy.binding.webView).getLastLoadedUrl().endsWith("/" + privacy.getString(R.string.url_privacy) + "/"));
    }

    static EstimateDialog rate(SettingsActivity activity) {
        ((SettingsFragment) shownFragment(activity)).binding.estimateButton.performClick();
        FirstStart.idle();
        return FirstStart.shown(activity, EstimateDialog.class);
    }

    @Test
    public void fourStarsOpenTheStorePage() {
        SettingsActivity activity = openSettings();
        EstimateDialog dialog = rate(activity);
        dialog.binding.extraIcon4.performClick();
        dialog.binding.actionButton.performClick();
        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=" + activity.getPackageName(), store.getDataString());
    }

    @Test
    public void threeStarsOpenAMailToSupport() {
        SettingsActivity activity = openSettings();
        EstimateDialog dialog = rate(activity);
        dialog.binding.extraIcon3.performClick();
        dialog.binding.actionButton.performClick();
        Intent mail = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto", mail.getData().getScheme());
    }
}
