package ai.myfamily.android.view.activities.onboard;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import ai.myfamily.android.App;
import ai.myfamily.android.R;
import ai.myfamily.android.core.model.ChatMessage;
import ai.myfamily.android.core.model.Group;
import ai.myfamily.android.core.model.Master;
import ai.myfamily.android.core.model.MasterSensitive;
import ai.myfamily.android.core.model.User;
import ai.myfamily.android.view.activities.members.MembersActivity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.UUID;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import model.ChatSortType;
import repository.GroupRepository;
import repository.MasterRepo;
import server.StandInServer;

/** The group list: my groups, search by group or member name, the three sort orders, opening a group. */
@RunWith(RobolectricTestRunner.class)
public class SelectGroupActivityTest {
    private MasterRepo session;
    private GroupRepository groups;

    @BeforeClass
    public static void startServer() throws Exception {
        StandInServer.start();
    }

    /** Three groups: "beta" with member Zed and the newest message, "Гамма" with member Hanna and an older one, "Alpha" without messages. */
    @Before
    public void threeGroups() {
        App app = (App) RuntimeEnvironment.getApplication();
        session = app.sessionManager;
        groups = app.settingsManager;
        Master master = new Master();
        master.setPid(1);
        session.masterDao.save(master);
        session.masterDao.save(new MasterSensitive());
        session.masterDao.setMasterLogin("me@");
        session.master = null;
        group("Alpha", null, 0);
        group("beta", "Zed", 2000);
        group("Гамма", "Hanna", 1000);
    }

    @Test
    public void listsMyGroupsAndOpensOne() {
        SelectGroupActivity screen = Robolectric.buildActivity(SelectGroupActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("Alpha", "beta", "Гамма"), shownRows(screen));

        screen.binding.recyclerView.findViewHolderForAdapterPosition(1).itemView.performClick();

        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(MembersActivity.class.getName(), next.getComponent().getClassName());
        String betaId = groupId("beta");
        assertEquals(betaId, next.getStringExtra("intent_group_id"));
        assertEquals(betaId, session.getMaster().getLastGroupId());
    }

    /** A permission request the user dismisses comes back with empty results; the list stays open. */
    @Test
    public void dismissedPermissionRequestKeepsTheListOpen() {
        SelectGroupActivity screen = Robolectric.buildActivity(SelectGroupActivity.class).setup().get();
        screen.onRequestPermissionsResult(5, new String[0], new int[0]);
        screen.onRequestPermissionsResult(2, new String[0], new int[0]);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("Alpha", "beta", "Гамма"), shownRows(screen));
    }

    /** Name matches come first, then groups found through a member's name, each in the sort order. */
    @Test
    public void searchFindsGroupsByNameThenByMemberName() {
        SelectGroupActivity screen = Robolectric.buildActivity(SelectGroupActivity.class).setup().get();
        screen.binding.searchInput.setText("ha");
        assertEquals(List.of("Alpha", "Гамма"), listed(screen));
        screen.binding.searchInput.setText("ZED");
        assertEquals(List.of("beta"), listed(screen));
        screen.binding.searchInput.setText("");
        assertEquals(3, listed(screen).size());
    }

    /** The sort dialog from the menu: Z–A and latest message (groups without messages last); the choice is kept. */
    @Test
    public void sortDialogOrdersAndKeepsChoice() {
        SelectGroupActivity screen = Robolectric.buildActivity(SelectGroupActivity.class).setup().get();

        sortBy(screen, R.id.radio_btn_za);
        assertEquals(List.of("Гамма", "beta", "Alpha"), listed(screen));
        assertEquals(ChatSortType.TYPE_ZA, session.masterDao.loadMaster().groupSortType);

        sortBy(screen, R.id.radio_btn_message);
        assertEquals(List.of("beta", "Гамма", "Alpha"), listed(screen));

        sortBy(screen, R.id.radio_btn_az);
        assertEquals(List.of("Alpha", "beta", "Гамма"), listed(screen));
        assertEquals(ChatSortType.TYPE_AZ, session.masterDao.loadMaster().groupSortType);
    }

    /** Menu button, "filter" in the popup menu, an option in the dialog, OK. */
    private static void sortBy(SelectGroupActivity screen, int option) {
        screen.binding.imageView.performClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ListView items = findList(popup.getContentView());
        int position = -1;
        for (int i = 0; i < items.getAdapter().getCount(); i++) {
            if (((MenuItem) items.getAdapter().getItem(i)).getItemId() == R.id.group_filter_menu) position = i;
        }
        shadowOf(items).performItemClick(position);
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(option).performClick();
        dialog.findViewById(R.id.btn_ok).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static ListView findList(View view) {
        if (view instanceof ListView) return (ListView) view;
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                ListView found = findList(group.getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    private static List<String> listed(SelectGroupActivity screen) {
        List<String> names = new ArrayList<>();
        for (Object group : screen.groupAdapter.groups) names.add(((Group) group).getName());
        return names;
    }

    private static List<String> shownRows(SelectGroupActivity screen) {
        RecyclerView list = screen.binding.recyclerView;
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            names.add(((TextView) list.getChildAt(i).findViewById(R.id.group_name)).getText().toString());
        }
        return names;
    }

    private String groupId(String name) {
        for (Object group : groups.getAllGroups()) if (name.equals(((Group) group).getName())) return ((Group) group).getGroupId();
        return null;
    }

    private void group(String name, String memberName, long lastMessageAt) {
        Group group = new Group(UUID.randomUUID().toString(), name, 0, "me@");
        group.addMember("me@");
        if (memberName != null) {
            String login = memberName.toLowerCase() + "@";
            group.addMember(login);
            groups.userRepository.userDao.save(new User(login, memberName, null, null));
        }
        groups.saveGroup(group);
        // my sender key for the group, as creating or joining it makes one
        groups.getSenderKeyDistribution(group);
        if (lastMessageAt > 0) {
            groups.chatRepository.chatMessageDao.saveMessage(new ChatMessage("me@", "hi", group.getGroupId(), new Date(lastMessageAt)));
        }
    }
}
