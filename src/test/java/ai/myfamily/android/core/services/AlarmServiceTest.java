package ai.myfamily.android.core.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import ai.myfamily.android.App;
import ai.myfamily.android.Await;
import ai.myfamily.android.FirstStart;
import ai.myfamily.android.R;
import ai.myfamily.android.core.model.ChatMessage;
import ai.myfamily.android.core.model.Group;
import ai.myfamily.android.core.network.response.ApiResponse;
import ai.myfamily.android.core.network.response.ResInviteCode;
import ai.myfamily.android.view.activities.settings.SettingsActivity;
import ai.myfamily.android.view.fragments.settings.SOSSettingsFragment;
import ai.myfamily.android.view.fragments.settings.SOSSettingsFragmentTest;
import ai.myfamily.android.view.widget.PanicButtonWidget;

import com.billing.BillingService;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.appwidget.AppWidgetManager;
import android.text.format.DateUtils;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.lifecycle.LiveData;

import java.time.Duration;

import model.MessageType;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowAppWidgetManager;
import org.robolectric.shadows.ShadowMediaPlayer;

import app.viewmodel.GroupViewModel;

import repository.GroupRepository;
import repository.MasterTask;
import server.SecondUser;
import server.StandInServer;

/** Raising an SOS (the SOS notification's button, the widget) and the alarm that follows. */
@RunWith(RobolectricTestRunner.class)
public class AlarmServiceTest {
    private SecondUser bob;

    @After
    public void closeBob() throws Exception {
        if (bob != null) bob.close();
    }
    @BeforeClass
    public static void startServer() throws Exception {
        StandInServer.start();
    }

    static View inflate(android.widget.RemoteViews views) {
        Application app = RuntimeEnvironment.getApplication();
        return views.apply(app, new FrameLayout(app));
    }

    @Test
    public void sosFromTheNotificationRaisesTheAlarmAndTellsTheGroup() {
        SettingsActivity activity = SOSSettingsFragmentTest.openPaidSettings();
        GroupRepository groups = ((App) activity.getApplication()).settingsManager;
        Group group = groups.getGroupById(activity.userViewModel.getMaster().getLastGroupId());
        group.setSendPanicSignal(true);
        groups.updateGroup(group);
        SOSSettingsFragment screen = SOSSettingsFragmentTest.openSos(activity);
        screen.binding.toggleSwitch.performClick();

        NotificationManager notifications = activity.getSystemService(NotificationManager.class);
        inflate(shadowOf(notifications).getNotification(10002).contentView).findViewById(R.id.alarmButtonContainer).performClick();
        FirstStart.idle();
        Intent start = shadowOf(activity.getApplication()).getNextStartedService();
        assertEquals("PANIC_STATE_SELF", start.getStringExtra("intent_panic_state"));

        ServiceController<AlarmService> alarm = Robolectric.buildService(AlarmService.class, start).create().startCommand(0, 1);
        FirstStart.idle();
        Notification shown = shadowOf(alarm.get()).getLastForegroundNotification();
        assertEquals("10", ((TextView) inflate(shown.contentView).findViewById(R.id.item_notify_alarm_counter)).getText().toString());
        ChatMessage told = alarm.get().chatRepository.chatMessageDao.loadLastMessageByGroupId(group.getGroupId());
        assertEquals(MessageType.TYPE_PANIC, told.messageType);

        // the countdown, then the alarm ends by itself
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        shown = shadowOf(alarm.get()).getLastForegroundNotification();
        assertEquals("7", ((TextView) inflate(shown.contentView).findViewById(R.id.item_notify_alarm_counter)).getText().toString());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(8));
        assertTrue(shadowOf(alarm.get()).isStoppedBySelf());
    }

    static Intent nextAlarmStart(Application app) {
        for (Intent next; (next = shadowOf(app).getNextStartedService()) != null; ) {
            if (AlarmService.class.getName().equals(next.getComponent().getClassName())) return next;
        }
        throw new AssertionError("AlarmService not started");
    }

    @Test
    public void theWidgetRaisesAnAlarmOnlyWhenPaid() {
        FirstStart.signUp();
        Application app = RuntimeEnvironment.getApplication();
        SettingsActivity activity = FirstStart.open(SettingsActivity.class).get();
        // the widget on the home screen (the host keeps a widget list per context: the screen's is the one the program asks)
        ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(activity));
        int widget = widgets.createWidget(PanicButtonWidget.class, R.layout.widget_panic_button);
        View button = widgets.getViewFor(widget).findViewById(R.id.widgetPanicButton);
        assertEquals(0.5f, button.getAlpha(), 0f);
        button.performClick();
        FirstStart.idle();
        ServiceController<AlarmService> alarm = Robolectric.buildService(AlarmService.class, nextAlarmStart(app)).create().startCommand(0, 1);
        FirstStart.idle();
        assertNull(shadowOf(alarm.get()).getLastForegroundNotification());
        assertNull(alarm.get().chatRepository.chatMessageDao.loadLastMessage());

        // bought: the open screen's store check lights the widget up, and a tap raises the alarm
        BillingService.grantForTest("ai.myfamily.android.family.one.year", System.currentTimeMillis() + 300 * DateUtils.DAY_IN_MILLIS);
        FirstStart.idle();
        button = widgets.getViewFor(widget).findViewById(R.id.widgetPanicButton);
        assertEquals(1f, button.getAlpha(), 0f);
        button.performClick();
        FirstStart.idle();
        alarm = Robolectric.buildService(AlarmService.class, nextAlarmStart(app)).create().startCommand(0, 1);
        FirstStart.idle();
        assertNotNull(shadowOf(alarm.get()).getLastForegroundNotification());
    }

    /** The app under test, paid, and Bob in its group (joined by its invite code); each lets its group send and receive SOS. */
    static Group familyWithBob(SettingsActivity activity, SecondUser bob) {
        GroupRepository groups = ((App) activity.getApplication()).settingsManager;
        Group group = groups.getGroupById(activity.userViewModel.getMaster().getLastGroupId());
        // as the group settings screen stores them
        group.setReceivePanicSignal(true);
        group.setSendPanicSignal(true);
        activity.groupViewModel.registerGroup(group);
        LiveData<?> invite = activity.groupViewModel.requestInviteCode(group.getGroupId(), false, false);
        Await.until("the invite code", () -> invite.getValue() != null);
        bob.signUp().join(((ResInviteCode) ((ApiResponse) invite.getValue()).getData()).code);
        Await.until("Bob in the group", () -> groups.getGroupById(group.getGroupId()).getMembers().contains(bob.session.getLogin()));
        // a hello in the chat, sent after the group's sync to the new member: once Bob has it, his program has the group as sent
        groups.chatRepository.dispatchMessage(new ChatMessage(activity.userViewModel.getCurrentUserId(), "hello Bob", group.getGroupId()), true);
        SecondUser.await(() -> bob.chat(group.getGroupId(), "hello Bob"));
        Group bobs = bob.groups.getGroupById(group.getGroupId());
        bobs.setReceivePanicSignal(true);
        bobs.setSendPanicSignal(true);
        bob.viewModel(GroupViewModel.class).registerGroup(bobs);
        return groups.getGroupById(group.getGroupId());
    }

    static ChatMessage ofType(SecondUser user, String groupId, MessageType type) {
        for (ChatMessage message : user.chat.chatMessageDao.loadAllMessages(groupId)) {
            if (message.messageType == type) return message;
        }
        return null;
    }

    @Test
    public void anSosReachesTheOtherMembers() throws Exception {
        SettingsActivity activity = SOSSettingsFragmentTest.openPaidSettings();
        bob = new SecondUser("bob");
        Group group = familyWithBob(activity, bob);
        activity.sendBroadcast(new Intent(activity, PanicButtonWidget.class).setAction(PanicButtonWidget.ACTION_PANIC_SIGNAL));
        FirstStart.idle();
        Robolectric.buildService(AlarmService.class, nextAlarmStart(activity.getApplication())).create().startCommand(0, 1);

        // Bob's program gets the panic message in the group chat and the signal, and starts its alarm for it (both
        // programs run in this one process, so Bob's start request shows among the process's started services)
        String me = activity.userViewModel.getCurrentUserId();
        ChatMessage told = SecondUser.await(() -> ofType(bob, group.getGroupId(), MessageType.TYPE_PANIC));
        assertEquals(me, told.getUserId());
        Intent alarm = SecondUser.await(() -> {
            Intent next = shadowOf(activity.getApplication()).getNextStartedService();
            return next != null && "PANIC_STATE_ANOTHER".equals(next.getStringExtra("intent_panic_state")) ? next : null;
        });
        assertEquals(me, alarm.getStringExtra("intent_user_login"));
        assertEquals(group.getGroupId(), alarm.getStringExtra("intent_group_id"));
    }

    @Test
    public void anotherMembersSosPlaysTheAlarmWithItsCountdownAndIsAnswered() throws Exception {
        // the host has no media decoder: the alarm sound is a 10 s clip
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(10000, 0));
        SettingsActivity activity = SOSSettingsFragmentTest.openPaidSettings();
        bob = new SecondUser("bob");
        Group group = familyWithBob(activity, bob);
        // Bob raises an SOS: his program sends the panic signal to his groups
        bob.session.executor.execute(new MasterTask(bob.session, 3));
        Intent panic = SecondUser.await(() -> {
            Intent next = shadowOf(activity.getApplication()).getNextStartedService();
            return next != null && AlarmService.class.getName().equals(next.getComponent().getClassName()) ? next : null;
        });
        assertEquals("PANIC_STATE_ANOTHER", panic.getStringExtra("intent_panic_state"));
        ServiceController<AlarmService> alarm = Robolectric.buildService(AlarmService.class, panic).create().startCommand(0, 1);
        FirstStart.idle();
        assertTrue(AlarmService.alarmPlayer.isPlaying());
        View shown = inflate(shadowOf(alarm.get()).getLastForegroundNotification().contentView);
        assertEquals("10", ((TextView) shown.findViewById(R.id.item_notify_alarm_counter)).getText().toString());
        // the answer reaches Bob as a message in the group chat
        ChatMessage answer = SecondUser.await(() -> ofType(bob, group.getGroupId(), MessageType.TYPE_RES_PANIC));
        assertEquals(activity.userViewModel.getCurrentUserId(), answer.getUserId());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(11));
        assertFalse(AlarmService.alarmPlayer.isPlaying());
        assertTrue(shadowOf(alarm.get()).isStoppedBySelf());
    }
}
