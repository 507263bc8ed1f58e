package ai.myfamily.android.core.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import ai.myfamily.android.Await;
import ai.myfamily.android.ProgramStart;
import ai.myfamily.android.TestAccount;
import ai.myfamily.android.R;
import ai.myfamily.android.core.model.ChatMessage;
import ai.myfamily.android.view.activities.chat.ChatActivity;
import ai.myfamily.android.view.activities.members.MembersActivity;
import ai.myfamily.android.view.activities.voip.VoIpActivity;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Looper;

import app.voip.ui.PeerVoipViewModel;

import java.time.Duration;

import model.ConnectionState;
import model.MessageType;
import model.TextResource;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;

import server.CallFamily;
import server.SecondUser;
import server.StandInServer;

/**
 * A member calls the app under test: the call service rings with a notification whose answer and reject actions
 * reach it, and a call nobody answered ends as a missed-call message in the group's chat. The call service is started
 * by an open screen's observer, or with no screen open by the program when the push has brought the offer.
 */
@RunWith(RobolectricTestRunner.class)
public class BackgroundCallServiceTest {
    @BeforeClass
    public static void startServer() throws Exception {
        StandInServer.start();
    }

    @After
    public void closeScreens() {
        ProgramStart.close();
    }

    @Test
    public void answersFromTheNotificationWithNoScreenOpen() throws Exception {
        CallFamily family = family();
        family.noScreenOpen();
        PeerVoipViewModel aliceCall = callFromAlice(family);
        family.push();
        ServiceController<BackgroundCallService> service = ringing(family);
        Notification.Action answer = shadowOf(service.get()).getLastForegroundNotification().actions[0];

        Intent opened = shadowOf(answer.actionIntent).getSavedIntent();
        assertEquals(VoIpActivity.class.getName(), opened.getComponent().getClassName());
        VoIpActivity call = Robolectric.buildActivity(VoIpActivity.class, opened).setup().get();
        service.withIntent(nextCallServiceIntent(family)).startCommand(0, 2);
        assertTrue(service.get().callAnswered);
        assertFalse(BackgroundCallService.missedCallPending);
        SecondUser.await(() -> aliceCall.callState.getValue() == ConnectionState.ACTIVE ? true : null);
        SecondUser.await(() -> call.callState == ConnectionState.ACTIVE ? true : null);
        service.destroy();
        family.close();
    }

    @Test
    public void rejectsFromTheNotification() throws Exception {
        CallFamily family = family();
        PeerVoipViewModel aliceCall = callFromAlice(family);
        ServiceController<BackgroundCallService> service = ringing(family);
        Notification.Action reject = shadowOf(service.get()).getLastForegroundNotification().actions[1];

        // the reject action is a broadcast to CallActionReceiver, which hands it to the call service
        reject.actionIntent.send();
        shadowOf(Looper.getMainLooper()).idle();
        service.withIntent(nextCallServiceIntent(family)).startCommand(0, 2);
        assertTrue(shadowOf(service.get()).isStoppedBySelf());
        SecondUser.await(() -> aliceCall.callState.getValue() == ConnectionState.INACTIVE ? true : null);
        assertEquals(TextResource.TXT_REFUSED, aliceCall.callStatusText.getValue());
        service.destroy();
        family.close();
    }

    @Test
    public void aCallNobodyAnswersWithNoScreenOpenBecomesAMissedCall() throws Exception {
        CallFamily family = family();
        family.noScreenOpen();
        PeerVoipViewModel aliceCall = callFromAlice(family);
        family.push();
        ServiceController<BackgroundCallService> service = ringing(family);

        // a minute later the caller gives up; the call service writes the missed call into the group's chat
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        SecondUser.await(() -> aliceCall.callState.getValue() == ConnectionState.INACTIVE ? true : null);
        Intent stop = SecondUser.await(() -> nextCallServiceIntent(family));
        assertEquals("ai.myfamily.android.action.VOIP_STOP_CALL_ACTION", stop.getStringExtra("ACTION_FIELD"));
        service.withIntent(stop).startCommand(0, 2);
        ChatMessage missed = null;
        for (ChatMessage message : family.app.settingsManager.chatRepository.chatMessageDao.loadAllMessages(family.groupId)) {
            if (message.messageType == MessageType.TYPE_MISSED_CALL) missed = message;
        }
        assertNotNull(missed);
        assertEquals(family.members.get(0).session.getLogin(), missed.getUserId());
        assertEquals(service.get().getString(R.string.a_chat_msg_missed_call),
                shadowOf(service.get().getSystemService(NotificationManager.class)).getNotification(10004).extras.getString(Notification.EXTRA_TEXT));
        service.destroy();
        family.close();
    }

    @Test
    public void aMissedCallWhoseOfferNamesNoGroupGoesToTheLastGroup() throws Exception {
        CallFamily family = family();
        family.noScreenOpen();
        callFromAlice(family);
        family.push();
        // a caller with no current group sends an offer without a group id
        Intent offer = SecondUser.await(() -> nextCallServiceIntent(family));
        offer.removeExtra("intent_group_id");
        ServiceController<BackgroundCallService> service = Robolectric.buildService(BackgroundCallService.class, offer).create().startCommand(0, 1);

        // nobody answers: the call service's time-out (62 s) writes the missed call into the user's last group
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        ProgramStart.untilSent("the call service's time-out", () -> shadowOf(service.get()).isStoppedBySelf());
        ChatMessage missed = null;
        for (ChatMessage message : family.app.settingsManager.chatRepository.chatMessageDao.loadAllMessages(family.groupId)) {
            if (message.messageType == MessageType.TYPE_MISSED_CALL) missed = message;
        }
        assertNotNull(missed);
        Intent chat = shadowOf(shadowOf(service.get().getSystemService(NotificationManager.class)).getNotification(10004).contentIntent).getSavedIntent();
        assertEquals(family.groupId, chat.getStringExtra("intent_group_id"));
        service.destroy();
        family.close();
    }

    @Test
    public void aMissedCallWithNoScreenOpenRingsNoMoreWhenItsNotificationOpensTheChat() throws Exception {
        CallFamily family = family();
        family.noScreenOpen();
        callFromAlice(family);
        family.push();
        ServiceController<BackgroundCallService> service = ringing(family);

        // past the push's 15 s stop timer alice gives up (60 s); her hang-up reaches the ringing app before the
        // call service's own time-out (62 s) writes the missed call (the stop intents are left undelivered)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        ProgramStart.untilSent("the call service's time-out", () -> shadowOf(service.get()).isStoppedBySelf());
        while (nextCallServiceIntent(family) != null) ;
        // the missed-call notification opens the chat: nothing rings again
        Intent chat = shadowOf(shadowOf(service.get().getSystemService(NotificationManager.class)).getNotification(10004).contentIntent).getSavedIntent();
        ProgramStart.open(ChatActivity.class, chat);
        Await.until("the socket open again", () -> family.app.connectionManager.socketClient.isConnected());
        for (Intent intent; (intent = nextCallServiceIntent(family)) != null; ) {
            assertNotEquals("ai.myfamily.android.action.VOIP_OFFER_ACTION", intent.getStringExtra("ACTION_FIELD"));
        }
        int missed = 0;
        for (ChatMessage message : family.app.settingsManager.chatRepository.chatMessageDao.loadAllMessages(family.groupId)) {
            if (message.messageType == MessageType.TYPE_MISSED_CALL) missed++;
        }
        assertEquals(1, missed);
        service.destroy();
        family.close();
    }

    /** The app under test on its member list, with alice in its group. */
    static CallFamily family() {
        CallFamily.device();
        TestAccount.signUp();
        return new CallFamily(ProgramStart.open(MembersActivity.class, null), "alice");
    }

    /** Alice calls the app's user through her own call screen's model. */
    static PeerVoipViewModel callFromAlice(CallFamily family) {
        SecondUser alice = family.members.get(0);
        PeerVoipViewModel aliceCall = alice.viewModel(PeerVoipViewModel.class);
        SecondUser.await(() -> aliceCall.currentGroup);
        aliceCall.selectPeer(aliceCall.userRepository.getUser(family.app.sessionManager.getLogin()));
        aliceCall.startCallWithSelectedPeer();
        return aliceCall;
    }

    /** The call service is started with the offer; it rings and shows the incoming call. */
    static ServiceController<BackgroundCallService> ringing(CallFamily family) {
        Intent offer = SecondUser.await(() -> nextCallServiceIntent(family));
        assertEquals("ai.myfamily.android.action.VOIP_OFFER_ACTION", offer.getStringExtra("ACTION_FIELD"));
        ServiceController<BackgroundCallService> service = Robolectric.buildService(BackgroundCallService.class, offer).create().startCommand(0, 1);
        Notification incoming = shadowOf(service.get()).getLastForegroundNotification();
        assertNotNull(incoming.fullScreenIntent);
        assertEquals(2, incoming.actions.length);
        assertEquals(service.get().getString(R.string.a_voip_status_txt_incoming), incoming.extras.getString(Notification.EXTRA_TEXT));
        return service;
    }

    /** The next intent the app sent to its call service (alice's model, on the same host, sends some too: skipped). */
    static Intent nextCallServiceIntent(CallFamily family) {
        for (Intent intent; (intent = shadowOf(family.app).getNextStartedService()) != null; ) {
            String action = intent.getStringExtra("ACTION_FIELD");
            if (BackgroundCallService.class.getName().equals(intent.getComponent().getClassName())
                    && !"ai.myfamily.android.action.VOIP_START_CALL_ACTION".equals(action)) return intent;
        }
        return null;
    }
}
