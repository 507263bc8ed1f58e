package app.group.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import ai.myfamily.android.App;
import ai.myfamily.android.Await;
import ai.myfamily.android.R;
import ai.myfamily.android.TestAccount;
import ai.myfamily.android.core.model.Group;
import ai.myfamily.android.view.activities.onboard.SelectGroupActivity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.view.View;

import app.calendar.IconInfo;

import java.io.File;
import java.io.FileOutputStream;
import java.util.UUID;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.signal.libsignal.protocol.SignalProtocolAddress;

import repository.GroupRepository;
import repository.MasterRepo;
import server.StandInServer;

/** Creating a group from the group list: name (typed or a suggestion), icon or own picture, private flag. */
@RunWith(RobolectricTestRunner.class)
public class GroupAddFragmentTest {
    @BeforeClass
    public static void startServer() throws Exception {
        StandInServer.start();
    }

    @Test
    public void createsGroupFromSuggestionWithIconAndPrivateFlag() {
        MasterRepo session = TestAccount.signUp();
        GroupRepository groups = ((App) RuntimeEnvironment.getApplication()).settingsManager;
        SelectGroupActivity screen = Robolectric.buildActivity(SelectGroupActivity.class).setup().get();
        GroupAddFragment form = open(screen);

        form.binding.secondChip.performClick();
        form.binding.toggleSwitch.setChecked(true);
        form.binding.listView.findViewHolderForAdapterPosition(4).itemView.performClick();
        form.binding.applyButton.performClick();

        Group group = created(groups, screen.getString(R.string.friends));
        assertEquals(((IconInfo) form.items.get(4)).id, group.getLogo());
        assertTrue(group.isPrivate());
        assertNull(group.getAvatar());
        assertEquals(session.getLogin(), group.getAdmin());
        assertEquals(java.util.List.of(session.getLogin()), group.getMembers());
        // its sender key exists, ready to hand to members who join
        assertNotNull(groups.dependencies.signalStore.loadSenderKey(new SignalProtocolAddress(session.getLogin(), 1),
                UUID.fromString(group.getGroupId())));
        // the server answered with an invite code: the form is done and the list shows the group
        Await.until("the form to close", () -> form.binding.applyButton.isEnabled());
        assertEquals(View.GONE, form.binding.progressBar.getVisibility());
        Await.until("the group in the list", () -> screen.groupAdapter.groups.contains(group));
    }

    @Test
    public void createsGroupWithOwnPicture() throws Exception {
        TestAccount.signUp();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES,
                Manifest.permission.READ_EXTERNAL_STORAGE);
        GroupRepository groups = ((App) RuntimeEnvironment.getApplication()).settingsManager;
        SelectGroupActivity screen = Robolectric.buildActivity(SelectGroupActivity.class).setup().get();
        GroupAddFragment form = open(screen);

        form.binding.searchInput.setText("Climbers");
        form.binding.listView.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent picker = shadowOf(screen).getNextStartedActivityForResult().intent;
        shadowOf(screen).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(picture()));
        Await.until("the uploaded picture", () -> form.avatar != null);
        form.binding.applyButton.performClick();

        Group group = created(groups, "Climbers");
        assertEquals(form.avatar, group.getAvatar());
        assertFalse(group.isPrivate());
    }

    @Test
    public void emptyNameIsRefused() {
        TestAccount.signUp();
        GroupRepository groups = ((App) RuntimeEnvironment.getApplication()).settingsManager;
        SelectGroupActivity screen = Robolectric.buildActivity(SelectGroupActivity.class).setup().get();
        GroupAddFragment form = open(screen);
        int before = groups.getAllGroups().size();

        form.binding.applyButton.performClick();

        assertEquals(View.VISIBLE, form.binding.emptyText.getVisibility());
        assertEquals(before, groups.getAllGroups().size());
    }

    /** "Create group" on the list screen opens the form in the sliding panel. */
    private static GroupAddFragment open(SelectGroupActivity screen) {
        screen.binding.subtitleText.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        GroupAddFragment form = (GroupAddFragment) screen.getSupportFragmentManager().findFragmentByTag(GroupAddFragment.class.toString());
        assertNotNull(form);
        return form;
    }

    private static Group created(GroupRepository groups, String name) {
        for (Object group : groups.getAllGroups()) {
            if (name.equals(((Group) group).getName())) return (Group) group;
        }
        throw new AssertionError("no group " + name);
    }

    private static Uri picture() throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "group.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return Uri.fromFile(file);
    }
}
