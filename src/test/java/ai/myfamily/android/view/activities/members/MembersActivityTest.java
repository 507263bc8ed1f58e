package ai.myfamily.android.view.activities.members;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import ai.myfamily.android.Await;
import ai.myfamily.android.R;
import ai.myfamily.android.TestAccount;
import ai.myfamily.android.core.model.Location;
import ai.myfamily.android.core.model.Master;
import ai.myfamily.android.core.network.response.ApiResponse;
import ai.myfamily.android.core.network.response.ResInviteCode;
import ai.myfamily.android.view.activities.chat.ChatActivity;
import ai.myfamily.android.view.activities.map.MapActivity;
import ai.myfamily.android.view.activities.voip.VoIpActivity;

import android.Manifest;
import android.content.Intent;
import android.os.Looper;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.lifecycle.LiveData;

import app.ui.dialog.InfoOkCancelDialog;
import androidx.recyclerview.widget.RecyclerView;

import java.util.Date;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import model.Permission;
import server.SecondUser;
import server.StandInServer;

/** A group's members with their state, and from a member: call, map, chat. Bob joins the group of the app under test. */
@RunWith(RobolectricTestRunner.class)
public class MembersActivityTest {
    private SecondUser bob;

    @BeforeClass
    public static void startServer() throws Exception {
        StandInServer.start();
    }

    @After
    public void closeBob() throws Exception {
        if (bob != null) bob.close();
    }

    @Test
    public void membersShowWithStateAndTheirMenuReachesCallMapAndChat() {
        MembersActivity members = groupWithBob(true, true);
        View bobRow = rowOf(members, "Bob");
        assertTrue(((TextView) bobRow.findViewById(R.id.percent_time_txt)).getText().toString().startsWith("64%"));
        assertEquals(View.VISIBLE, bobRow.findViewById(R.id.more_btn).getVisibility());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);

        bobRow.findViewById(R.id.call_btn).performClick();
        Intent call = shadowOf(members).getNextStartedActivity();
        assertEquals(VoIpActivity.class.getName(), call.getComponent().getClassName());
        assertEquals(bob.session.getLogin(), call.getStringExtra("intent_user_login"));
        assertTrue(call.getBooleanExtra("INTENT_VOIP_IS_AUTO_START", false));

        bobRow.findViewById(R.id.location_btn).performClick();
        Intent map = shadowOf(members).getNextStartedActivity();
        assertEquals(MapActivity.class.getName(), map.getComponent().getClassName());
        assertEquals(bob.session.getLogin(), map.getStringExtra("intent_user_login"));

        bobRow.findViewById(R.id.more_btn).performClick();
        clickPopupItem(R.id.member_chat_menu);
        Intent chat = shadowOf(members).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals(members.group.getGroupId(), chat.getStringExtra("intent_group_id"));
    }

    /** A member whose microphone is off gets no call; one without a known location is not shown on the map. */
    @Test
    public void callNeedsMembersMicrophoneAndMapNeedsLocation() {
        MembersActivity members = groupWithBob(false, false);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        View bobRow = rowOf(members, "Bob");

        bobRow.findViewById(R.id.call_btn).performClick();
        assertNull(shadowOf(members).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(members.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof InfoOkCancelDialog));

        bobRow.findViewById(R.id.location_btn).performClick();
        assertNull(shadowOf(members).getNextStartedActivity());
        assertEquals(members.getString(R.string.f_profile_user_dialog_txt_user_location_null), ShadowToast.getTextOfLatestToast());
    }

    /** The app under test signs up, its members screen makes its group; Bob joins by the invite code, the app answers. */
    private MembersActivity groupWithBob(boolean bobHasMic, boolean bobHasLocation) {
        TestAccount.signUp();
        MembersActivity members = Robolectric.buildActivity(MembersActivity.class).setup().get();
        Await.until("the group", () -> members.group != null);
        LiveData<?> invite = members.groupViewModel2.requestInviteCode(members.group.getGroupId(), false, false);
        Await.until("the invite code", () -> invite.getValue() != null);
        String code = ((ResInviteCode) ((ApiResponse) invite.getValue()).getData()).code;

        bob = new SecondUser("bob").signUp();
        Master master = bob.session.getMaster();
        master.setName("Bob");
        master.setBattery(64);
        if (bobHasMic) master.getPermissions().add(Permission.mic);
        if (bobHasLocation) {
            Location location = new Location();
            location.lat = 52.37;
            location.lng = 4.89;
            location.date = new Date();
            master.setLastLocation(location);
        }
        bob.session.save();
        bob.join(code);
        Await.until("Bob in the list", () -> rowOf(members, "Bob") != null);
        return members;
    }

    private static View rowOf(MembersActivity members, String name) {
        RecyclerView list = members.binding.membersList;
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (name.equals(((TextView) row.findViewById(R.id.name_txt)).getText().toString())) return row;
        }
        return null;
    }

    private static void clickPopupItem(int id) {
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ListView items = findList(popup.getContentView());
        for (int i = 0; i < items.getAdapter().getCount(); i++) {
            if (((MenuItem) items.getAdapter().getItem(i)).getItemId() == id) shadowOf(items).performItemClick(i);
        }
    }

    private static ListView findList(View view) {
        if (view instanceof ListView) return (ListView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                ListView found = findList(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }
}
