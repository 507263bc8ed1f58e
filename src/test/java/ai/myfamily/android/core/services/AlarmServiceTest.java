package ai.myfamily.android.core.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import ai.myfamily.android.App;
import ai.myfamily.android.FirstStart;
import ai.myfamily.android.R;
import ai.myfamily.android.core.model.ChatMessage;
import ai.myfamily.android.core.model.Group;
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

import java.time.Duration;

import model.MessageType;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowAppWidgetManager;
import org.robolectric.shadows.ShadowMediaPlayer;

import repository.GroupRepository;
import server.StandInServer;

/** Raising an SOS (the SOS notification's button, the widget) and the alarm that follows. */
@RunWith(RobolectricTestRunner.class)
public class AlarmServiceTest {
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

    @Test
    public void anotherMembersSosPlaysTheAlarmWithItsCountdown() {
        // the host has no media decoder: the alarm sound is a 10 s clip
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(10000, 0));
        SettingsActivity activity = SOSSettingsFragmentTest.openPaidSettings();
        // as the group socket hands on a member's panic signal
        Intent panic = new Intent(activity, AlarmService.class)
                .putExtra("intent_panic_state", "PANIC_STATE_ANOTHER")
                .putExtra("intent_group_id", activity.userViewModel.getMaster().getLastGroupId())
                .putExtra("intent_user_name", "Bob")
                .putExtra("intent_user_login", "bob@")
                .setAction("ai.myfamily.android.action.PANIC_SIGNAL_ACTION");
        ServiceController<AlarmService> alarm = Robolectric.buildService(AlarmService.class, panic).create().startCommand(0, 1);
        FirstStart.idle();
        assertTrue(AlarmService.alarmPlayer.isPlaying());
        View shown = inflate(shadowOf(alarm.get()).getLastForegroundNotification().contentView);
        assertTrue(((TextView) shown.findViewById(R.id.item_notify_subtitle)).getText().toString().startsWith("Bob "));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(11));
        assertFalse(AlarmService.alarmPlayer.isPlaying());
        assertTrue(shadowOf(alarm.get()).isStoppedBySelf());
    }
}
