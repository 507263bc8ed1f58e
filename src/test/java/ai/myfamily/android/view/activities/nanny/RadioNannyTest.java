package ai.myfamily.android.view.activities.nanny;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import ai.myfamily.android.ProgramStart;
import ai.myfamily.android.TestAccount;
import ai.myfamily.android.R;
import ai.myfamily.android.core.services.BackgroundRadioNannyService;
import ai.myfamily.android.core.voip.VoipMediaState;
import ai.myfamily.android.core.voip.action.AskChangeMediaStateAction;
import ai.myfamily.android.view.activities.members.MembersActivity;

import android.app.KeyguardManager;
import android.content.ComponentName;
import android.content.Intent;
import android.view.View;

import adapters.MemberViewHolder;

import app.voip.ui.GroupVoipViewModel;

import model.ConnectionState;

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
 * Radio nanny: a parent listens to and watches a member's device; the watched device answers and follows the
 * parent's requests in its nanny service.
 */
@RunWith(RobolectricTestRunner.class)
public class RadioNannyTest {
    @BeforeClass
    public static void startServer() throws Exception {
        StandInServer.start();
    }

    @After
    public void closeScreens() {
        ProgramStart.close();
    }

    @Test
    public void listensToAndWatchesAMember() throws Exception {
        CallFamily.device();
        TestAccount.signUp();
        MembersActivity members = Robolectric.buildActivity(MembersActivity.class).setup().get();
        CallFamily family = new CallFamily(members, "bob");
        SecondUser bob = family.members.get(0);
        GroupVoipViewModel bobNanny = bob.viewModel(GroupVoipViewModel.class);

        // the member list's nanny button opens the nanny screen for bob
        int position = SecondUser.await(() -> CallFamily.indexOf(members.membersAdapter.items, bob));
        ((MemberViewHolder) CallFamily.row(members.binding.membersList, position)).binding.progressImage.performClick();
        Intent opened = shadowOf(members).getNextStartedActivity();
        assertEquals(RadioNannyActivity.class.getName(), opened.getComponent().getClassName());
        RadioNannyActivity nanny = Robolectric.buildActivity(RadioNannyActivity.class, opened).setup().get();

        nanny.binding5.babyPhone.performClick();
        SecondUser.await(() -> bobNanny.callState.getValue() == ConnectionState.CONNECTING_INCOMING ? true : null);
        bobNanny.answerIncomingCall();
        SecondUser.await(() -> nanny.callState == ConnectionState.ACTIVE ? true : null);
        assertEquals(nanny.getString(R.string.a_voip_status_txt_nanny_connected), nanny.binding5.connectedStateText.getText().toString());
        // the parent listens: the member hears nothing from the parent's microphone
        assertFalse(nanny.voipViewModel.sendAudioEnabled.getValue());

        // the front camera button asks the member's device for its front camera
        nanny.binding5.frontCamera.performClick();
        SecondUser.await(() -> nanny.mediaState.sendVideo ? true : null);
        assertTrue(nanny.mediaState.frontFacing);
        assertTrue(bobNanny.sendVideoEnabled.getValue());
        assertEquals(View.INVISIBLE, nanny.binding5.frontLoading.getVisibility());

        nanny.binding5.babyPhone.performClick();
        SecondUser.await(() -> bobNanny.callState.getValue() == ConnectionState.INACTIVE ? true : null);
        family.close();
    }

    @Test
    public void theWatchedDeviceWithNoScreenOpenAnswersInItsNannyService() throws Exception {
        CallFamily.device();
        TestAccount.signUp();
        CallFamily family = new CallFamily(ProgramStart.open(MembersActivity.class, null), "alice");
        SecondUser alice = family.members.get(0);
        GroupVoipViewModel aliceNanny = alice.viewModel(GroupVoipViewModel.class);
        family.noScreenOpen();

        // alice starts listening to the app's user from her nanny screen's model; the push brings the request
        SecondUser.await(() -> aliceNanny.currentGroup);
        aliceNanny.selectPeer(aliceNanny.userRepository.getUser(family.app.sessionManager.getLogin()));
        aliceNanny.startCallWithSelectedPeer();
        family.push();
        Intent opened = SecondUser.await(() -> shadowOf(family.app).getNextStartedActivity());
        assertEquals(RadioNannyStartActivity.class.getName(), opened.getComponent().getClassName());
        // the phone lies locked: the screen shows over the lock screen
        shadowOf(family.app.getSystemService(KeyguardManager.class)).setKeyguardLocked(true);
        ProgramStart.open(RadioNannyStartActivity.class, opened);
        Intent start = SecondUser.await(() -> {
            for (Intent intent; (intent = shadowOf(family.app).getNextStartedService()) != null; ) {
                if (BackgroundRadioNannyService.class.getName().equals(intent.getComponent().getClassName())) return intent;
            }
            return null;
        });
        ServiceController<BackgroundRadioNannyService> service = Robolectric.buildService(BackgroundRadioNannyService.class, start).create().startCommand(0, 1);
        assertEquals(service.get().getString(R.string.n_radio_nanny_txt_title),
                shadowOf(service.get()).getLastForegroundNotification().extras.getString(android.app.Notification.EXTRA_TITLE));
        // the manifest declares the types (microphone, camera) the service runs as
        int declared = family.app.getPackageManager().getServiceInfo(new ComponentName(family.app, BackgroundRadioNannyService.class), 0).getForegroundServiceType();
        assertEquals(service.get().getForegroundServiceType(), service.get().getForegroundServiceType() & declared);
        SecondUser.await(() -> aliceNanny.callState.getValue() == ConnectionState.ACTIVE ? true : null);

        // alice asks for the back camera: the watched device turns it on by itself
        VoipMediaState ask = aliceNanny.localMediaState.getValue().copy();
        ask.sendVideo = true;
        ask.frontFacing = false;
        aliceNanny.dispatchAction(new AskChangeMediaStateAction(true, ask));
        SecondUser.await(() -> aliceNanny.localMediaState.getValue().sendVideo ? true : null);
        assertFalse(aliceNanny.localMediaState.getValue().frontFacing);

        aliceNanny.hangupCall();
        SecondUser.await(() -> shadowOf(service.get()).isStoppedBySelf() ? true : null);
        service.destroy();
        family.close();
    }
}
