package ai.myfamily.android.view.activities.onboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import ai.myfamily.android.App;
import ai.myfamily.android.Await;
import ai.myfamily.android.R;
import ai.myfamily.android.TestAccount;
import ai.myfamily.android.core.model.Group;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.calendar.IconInfo;
import app.group.ui.JoinGroupFragment;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import repository.GroupRepository;
import repository.MasterRepo;
import server.StandInServer;

/** After the first start: onboarding slides, welcome (own name and avatar), the first group (name, icon), continue or join. */
@RunWith(RobolectricTestRunner.class)
public class OnboardingTest {
    @BeforeClass
    public static void startServer() throws Exception {
        StandInServer.start();
    }

    @Test
    public void slidesLeadToWelcome() {
        // the first start opens the slides once the account is made (without one, the app's start-up user sync has no master)
        TestAccount.signUp();
        OnboardActivity onboard = Robolectric.buildActivity(OnboardActivity.class).setup().get();
        onboard.findViewById(R.id.next_btn).performClick();
        idle();
        onboard.findViewById(R.id.next_btn).performClick();
        idle();
        onboard.findViewById(R.id.next_btn).performClick();

        Intent next = shadowOf(onboard).getNextStartedActivity();
        assertEquals(WelcomeActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(onboard.isFinishing());
    }

    @Test
    public void welcomeSetsOwnNameAndUploadsAvatar() throws Exception {
        MasterRepo session = TestAccount.signUp();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES,
                Manifest.permission.READ_EXTERNAL_STORAGE);
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();

        welcome.profileBinding.editButton.performClick();
        welcome.profileBinding.nameEditText.setText("Alice");
        welcome.profileBinding.editButton.performClick();
        assertEquals("Alice", session.masterDao.loadMaster().getName());
        assertEquals(View.VISIBLE, welcome.profileBinding.nameText.getVisibility());
        assertEquals("Alice", welcome.profileBinding.nameText.getText().toString());

        welcome.profileBinding.avatarImage.performClick();
        Intent picker = shadowOf(welcome).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_CHOOSER, picker.getAction());
        shadowOf(welcome).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(picture()));
        Await.until("the avatar upload", () -> session.masterDao.loadMaster().getAvatarUrl() != null
                && !session.masterDao.loadMaster().getAvatarUrl().isEmpty());

        welcome.profileBinding.nextButton.performClick();
        assertEquals(FirstGroupActivity.class.getName(), shadowOf(welcome).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void firstGroupGetsNameAndIconThenContinues() {
        TestAccount.signUp();
        GroupRepository groups = ((App) RuntimeEnvironment.getApplication()).settingsManager;
        FirstGroupActivity first = Robolectric.buildActivity(FirstGroupActivity.class).setup().get();
        // the screen selects the account's group (here the default group the screens create when there is none)
        Await.until("the selected group", () -> first.group != null);
        Group group = first.group;

        first.groupBinding.iconImage.performClick();
        first.groupBinding.inputText.setText("Smiths");
        first.groupBinding.iconImage.performClick();
        assertEquals("Smiths", groups.getGroupById(group.getGroupId()).getName());
        assertEquals("Smiths", first.groupBinding.hintText.getText().toString());

        RecyclerView icons = first.groupBinding.recyclerList;
        idle();
        icons.findViewHolderForAdapterPosition(3).itemView.performClick();
        Group stored = groups.getGroupById(group.getGroupId());
        assertEquals(((IconInfo) first.items.get(3)).id, stored.getLogo());
        assertTrue(stored.getGroupVersion() >= 2);

        first.groupBinding.cancelButton.performClick();
        assertEquals(SelectGroupActivity.class.getName(), shadowOf(first).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void firstGroupCanJoinInstead() {
        TestAccount.signUp();
        FirstGroupActivity first = Robolectric.buildActivity(FirstGroupActivity.class).setup().get();
        first.groupBinding.sendButton.performClick();
        idle();
        assertNotNull(first.getSupportFragmentManager().findFragmentByTag(JoinGroupFragment.class.toString()));
    }

    /** A picture in the app's cache, as a gallery hands one back. */
    private static Uri picture() throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "me.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return Uri.fromFile(file);
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
