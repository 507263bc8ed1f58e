package ai.myfamily.android.view.activities.chat;

import static ai.myfamily.android.ProgramStart.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import ai.myfamily.android.App;
import ai.myfamily.android.Await;
import ai.myfamily.android.ProgramStart;
import ai.myfamily.android.R;
import ai.myfamily.android.core.model.ChatMessage;
import ai.myfamily.android.view.activities.map.MapActivity;
import ai.myfamily.android.view.activities.tasks.TasksActivity;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.group.ui.InviteFragment;
import app.ui.dialog.PremiumDialog;

import com.billing.BillingService;

import java.util.Date;

import model.MessageType;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import server.StandInServer;

/** Taps on the system messages of a group's chat: alerts open the map (premium), tasks the task list, the invite row the invite screen. */
@RunWith(RobolectricTestRunner.class)
public class ChatSystemMessagesTest {
    private App app;
    private String groupId;

    @BeforeClass
    public static void startServer() throws Exception {
        StandInServer.start();
    }

    @Before
    public void firstLaunch() {
        app = (App) RuntimeEnvironment.getApplication();
        groupId = ProgramStart.firstLaunch().getStringExtra("intent_group_id");
    }

    @After
    public void unpaid() {
        ProgramStart.close();
        BillingService.resetForTest();
    }

    private ChatMessage stored(MessageType type, long age) {
        ChatMessage message = ChatMessage.getInfoChatMessage(0, "f00d@", groupId);
        message.setMessageType(type);
        message.setCreatedAt(new Date(System.currentTimeMillis() - age));
        message.setLatitude(55.75);
        message.setLongitude(37.62);
        message.setMetricSpeed(130);
        message.setVisible(true);
        app.settingsManager.chatRepository.saveMessage(message);
        return message;
    }

    private ChatActivity openChat(int rows) {
        Intent intent = new Intent(app, ChatActivity.class).putExtra("intent_group_id", groupId);
        ChatActivity chat = ProgramStart.open(ChatActivity.class, intent);
        Await.until("messages shown", () -> chat.messagesAdapter.getItemCount() == rows);
        return chat;
    }

    private static int position(ChatActivity chat, MessageType type) {
        for (int i = 0; i < chat.messagesAdapter.getItemCount(); i++) {
            if (chat.messagesAdapter.getMessages().get(i).getMessageType() == type) return i;
        }
        throw new AssertionError("no row of " + type);
    }

    private static Intent tap(ChatActivity chat, MessageType type) {
        shadowOf(chat).clearNextStartedActivities();
        ChatActivityTest.row(chat, position(chat, type)).performClick();
        idle();
        return shadowOf(chat).getNextStartedActivity();
    }

    private static boolean premiumDialogShown(ChatActivity chat) {
        for (Fragment fragment : chat.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof PremiumDialog) return true;
        }
        return false;
    }

    @Test
    public void alertsOpenTheMapOnlyWhenPaid() {
        stored(MessageType.TYPE_PANIC, 3000);
        stored(MessageType.TYPE_HIGH_SPEED, 2000);
        ChatActivity unpaid = openChat(3);
        assertNull(tap(unpaid, MessageType.TYPE_PANIC));
        assertTrue(premiumDialogShown(unpaid));

        BillingService.grantForTest("ai.myfamily.android.family.one.year", System.currentTimeMillis() + 86400000L);
        ChatActivity paid = openChat(3);
        Await.until("premium taken", () -> "ai.myfamily.android.family.one.year".equals(app.sessionManager.getMaster().getPremiumType()));
        Intent map = tap(paid, MessageType.TYPE_PANIC);
        assertEquals(MapActivity.class.getName(), map.getComponent().getClassName());
        assertEquals(55.75, map.getDoubleExtra("intent_latitude", 0), 0);
        assertEquals(37.62, map.getDoubleExtra("intent_longitude", 0), 0);
        assertEquals(MapActivity.class.getName(), tap(paid, MessageType.TYPE_HIGH_SPEED).getComponent().getClassName());
        assertTrue(!premiumDialogShown(paid));

        // a panic sent without a location: the map stays closed, a toast says why
        ChatMessage lost = ChatMessage.getInfoChatMessage(0, "f00d@", groupId);
        lost.setMessageType(MessageType.TYPE_PANIC);
        lost.setVisible(true);
        app.settingsManager.chatRepository.saveMessage(lost);
        Await.until("new alert shown", () -> paid.messagesAdapter.getMessagePositionById(lost.getMessageId()) >= 0);
        shadowOf(paid).clearNextStartedActivities();
        ChatActivityTest.row(paid, paid.messagesAdapter.getMessagePositionById(lost.getMessageId())).performClick();
        idle();
        assertNull(shadowOf(paid).getNextStartedActivity());
        assertEquals(paid.getString(R.string.panic_location_txt_error), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void taskMessagesOpenTheTasksAndTheInviteRowTheInviteScreen() {
        stored(MessageType.TYPE_NEW_TASK, 3000);
        stored(MessageType.TYPE_MISSED_CALL, 2000);
        // the group has no other member yet: the chat offers to invite some
        ChatActivity chat = openChat(3);
        assertEquals(TasksActivity.class.getName(), tap(chat, MessageType.TYPE_NEW_TASK).getComponent().getClassName());
        View missed = ChatActivityTest.row(chat, position(chat, MessageType.TYPE_MISSED_CALL));
        assertTrue(((TextView) missed.findViewById(R.id.messageText)).getText().length() > 0);

        ChatActivityTest.row(chat, position(chat, MessageType.TYPE_DIV_INVITE)).findViewById(R.id.inviteButton).performClick();
        idle();
        boolean invite = false;
        for (Fragment fragment : chat.getSupportFragmentManager().getFragments()) invite |= fragment instanceof InviteFragment;
        assertTrue(invite);
    }
}
