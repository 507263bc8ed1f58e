package ai.myfamily.android.view.activities.voip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import ai.myfamily.android.TestAccount;
import ai.myfamily.android.R;
import ai.myfamily.android.core.model.Group;
import ai.myfamily.android.core.model.User;
import ai.myfamily.android.core.voip.BluetoothManager;
import ai.myfamily.android.core.voip.VoipPeerInfo;
import ai.myfamily.android.view.activities.members.MembersActivity;

import android.Manifest;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothHeadset;
import android.bluetooth.BluetoothProfile;
import android.content.Intent;
import android.os.Looper;
import android.media.AudioManager;
import android.view.View;

import adapters.CallUserViewHolder;
import adapters.MemberViewHolder;

import app.base.BaseActivity2;
import app.calendar.SubscriptionHelper;
import app.ui.dialog.PremiumDialog;
import app.voip.ui.GroupVoipViewModel;
import app.voip.ui.PeerVoipViewModel;

import com.billing.BillingService;

import java.util.HashSet;
import java.util.Set;

import model.ConnectionState;
import model.Permission;
import model.TextResource;

import net.ixvilix.android.voip.domain.impl.VoIpMediaControllerImpl;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowToast;
import org.webrtc.EglBase;

import server.CallFamily;
import server.SecondUser;
import server.StandInServer;

/**
 * Calls from the app under test to members (second users on the program's own call code) through the stand-in
 * server, which relays the signalling; the media engine is the host stand-in (stubs/host/webrtc).
 */
@RunWith(RobolectricTestRunner.class)
public class VoIpActivityTest {
    @BeforeClass
    public static void startServer() throws Exception {
        StandInServer.start();
    }

    @After
    public void unpaid() {
        BillingService.resetForTest();
    }

    @Test
    public void callsAMemberFromTheMemberList() throws Exception {
        CallFamily.device();
        TestAccount.signUp();
        MembersActivity members = Robolectric.buildActivity(MembersActivity.class).setup().get();
        CallFamily family = new CallFamily(members, "bob");
        SecondUser bob = family.members.get(0);
        PeerVoipViewModel bobCall = bob.viewModel(PeerVoipViewModel.class);

        int position = SecondUser.await(() -> CallFamily.indexOf(members.membersAdapter.items, bob));
        ((MemberViewHolder) CallFamily.row(members.binding.membersList, position)).binding.overlayImage.performClick();
        Intent opened = shadowOf(members).getNextStartedActivity();
        assertEquals(VoIpActivity.class.getName(), opened.getComponent().getClassName());
        VoIpActivity call = Robolectric.buildActivity(VoIpActivity.class, opened).setup().get();

        SecondUser.await(() -> bobCall.callState.getValue() == ConnectionState.CONNECTING_INCOMING ? true : null);
        SecondUser.await(() -> call.peerViewModel.callState.getValue() == ConnectionState.CALLING_OUTGOING ? true : null);
        bobCall.answerIncomingCall();
        SecondUser.await(() -> call.callState == ConnectionState.ACTIVE ? true : null);
        SecondUser.await(() -> bobCall.callState.getValue() == ConnectionState.ACTIVE ? true : null);
        assertEquals(call.getString(R.string.a_voip_status_txt_audio), call.binding.connectedStateText.getText().toString());
        assertEquals(View.VISIBLE, call.binding.callBtn.getVisibility());
        family.close();
    }

    @Test
    public void callsAllMembersFromTheGroupCallScreen() throws Exception {
        CallFamily.device();
        TestAccount.signUp();
        CallFamily family = new CallFamily(Robolectric.buildActivity(MembersActivity.class).setup().get(), "bob", "carol");
        PeerVoipViewModel bobCall = family.members.get(0).viewModel(PeerVoipViewModel.class);
        PeerVoipViewModel carolCall = family.members.get(1).viewModel(PeerVoipViewModel.class);

        // the chat's call button opens the group call screen with the members to pick from
        VoIpActivity call = Robolectric.buildActivity(VoIpActivity.class, groupCallIntent()).setup().get();
        assertEquals(View.VISIBLE, call.binding.addGroupCallLayout.getVisibility());
        call.binding.allUsersCall.performClick();
        assertEquals(2, call.peerViewModel.pendingPeerLogins.size());
        call.binding.inCallBtn.performClick();

        SecondUser.await(() -> bobCall.callState.getValue() == ConnectionState.CONNECTING_INCOMING
                && carolCall.callState.getValue() == ConnectionState.CONNECTING_INCOMING ? true : null);
        bobCall.answerIncomingCall();
        carolCall.answerIncomingCall();
        // a mesh: each member is connected to the caller and to the other member
        String bob = family.members.get(0).session.getLogin();
        SecondUser.await(() -> connected(carolCall, 2) && connected(bobCall, 2) && connected(call.peerViewModel, 2) ? true : null);
        assertEquals(VoipPeerInfo.VoipPeerState.CONNECTED, carolCall.peerStates.get(bob));
        assertEquals(2, call.peersAdapter.getItemCount());
        family.close();
    }

    @Test
    public void refusesParticipantsBeyondTheLimit() throws Exception {
        TestAccount.signUp();
        MembersActivity members = Robolectric.buildActivity(MembersActivity.class).setup().get();
        // eight members who joined and let the app use their microphone (made up, stored as the program stores them)
        Group group = members.groupViewModel.getGroup(members.userViewModel.getMaster().getLastGroupId());
        for (int i = 0; i < 8; i++) {
            User user = new User();
            user.setLogin("member-" + i + "@");
            user.setName("Member " + i);
            user.setRegId(1);
            user.setPermissions(new HashSet<>(Set.of(Permission.mic, Permission.camera)));
            user.addSKDM(group.getGroupId(), new byte[] {1});
            members.groupViewModel.groupRepository.userRepository.userDao.save(user);
            group.getMembers().add(user.getLogin());
        }
        members.groupViewModel.groupRepository.updateGroup(group);
        members.groupViewModel.selectGroup(group.getGroupId());

        VoIpActivity call = Robolectric.buildActivity(VoIpActivity.class, groupCallIntent()).setup().get();
        SecondUser.await(() -> call.participantsAdapter.getItemCount() == 8 ? true : null);
        // "call all" picks seven; a second tap drops them
        call.binding.allUsersCall.performClick();
        assertEquals(7, call.peerViewModel.pendingPeerLogins.size());
        call.binding.allUsersCall.performClick();
        assertEquals(0, call.peerViewModel.pendingPeerLogins.size());
        // picked one by one, the eighth is refused with a notice
        for (int i = 0; i < 8; i++) {
            ((CallUserViewHolder) CallFamily.row(call.binding.membersRv, i)).binding.backIcon.performClick();
        }
        assertEquals(7, call.peerViewModel.pendingPeerLogins.size());
        assertEquals(call.getString(R.string.a_voip_txt_err_max_peers, 8), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void inCallControlsReachThePeer() throws Exception {
        CallFamily.device();
        TestAccount.signUp();
        CallFamily family = new CallFamily(Robolectric.buildActivity(MembersActivity.class).setup().get(), "bob");
        PeerVoipViewModel bobCall = family.members.get(0).viewModel(PeerVoipViewModel.class);
        VoIpActivity call = activeCall(family, bobCall);
        String me = family.app.sessionManager.getLogin();

        call.binding.micBtn.performClick();
        SecondUser.await(() -> bobCall.peerMediaStates.containsKey(me) && !bobCall.peerMediaStates.get(me).sendAudio ? true : null);
        call.binding.speakerBtn.performClick();
        SecondUser.await(() -> bobCall.peerMediaStates.get(me).speakerphoneOn ? true : null);
        assertTrue(call.getSystemService(AudioManager.class).isSpeakerphoneOn());
        call.binding.videoSwitch.performClick();
        SecondUser.await(() -> !bobCall.peerMediaStates.get(me).frontFacing ? true : null);
        assertEquals(Boolean.FALSE, call.peerViewModel.sendAudioEnabled.getValue());

        call.binding.callBtn.performClick();
        SecondUser.await(() -> bobCall.callState.getValue() == ConnectionState.INACTIVE ? true : null);
        SecondUser.await(() -> call.callState == ConnectionState.INACTIVE ? true : null);
        assertEquals(call.getString(R.string.a_voip_status_txt_ended), call.binding.connectedStateText.getText().toString());
        family.close();
    }

    @Test
    public void videoNeedsPremium() throws Exception {
        CallFamily.device();
        TestAccount.signUp();
        CallFamily family = new CallFamily(Robolectric.buildActivity(MembersActivity.class).setup().get(), "bob");
        PeerVoipViewModel bobCall = family.members.get(0).viewModel(PeerVoipViewModel.class);
        VoIpActivity call = activeCall(family, bobCall);
        String me = family.app.sessionManager.getLogin();

        // unpaid: the premium offer, and no video
        call.binding.videoBtn.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(call.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof PremiumDialog));
        assertEquals(Boolean.FALSE, call.peerViewModel.sendVideoEnabled.getValue());

        BillingService.grantForTest("ai.myfamily.android.family.one.month", System.currentTimeMillis() + 86400000L);
        SecondUser.await(() -> SubscriptionHelper.isRubleOnlyProduct(family.app.sessionManager.getMaster().getPremiumType(), family.app.sessionManager.getMaster().currencyCode) ? true : null);
        call.binding.videoBtn.performClick();
        // the camera runs, the member sees the video and is asked to send his own
        SecondUser.await(() -> Boolean.TRUE.equals(bobCall.changeRequestPending.getValue()) ? true : null);
        assertTrue(bobCall.peerMediaStates.get(me).sendVideo);
        assertEquals(Boolean.TRUE, call.peerViewModel.sendVideoEnabled.getValue());
        family.close();
    }

    @Test
    public void declinesTheVideoAMemberOffers() throws Exception {
        CallFamily.device();
        TestAccount.signUp();
        CallFamily family = new CallFamily(Robolectric.buildActivity(MembersActivity.class).setup().get(), "bob");
        PeerVoipViewModel bobCall = family.members.get(0).viewModel(PeerVoipViewModel.class);
        VoIpActivity call = activeCall(family, bobCall);

        bobCall.setVideoEnabled(true);
        SecondUser.await(() -> call.binding.reqVideoLayout.getVisibility() == View.VISIBLE ? true : null);
        call.binding.cancelVideoBtn.performClick();
        // the member's camera is turned off on his side
        SecondUser.await(() -> Boolean.FALSE.equals(bobCall.sendVideoEnabled.getValue()) ? true : null);
        SecondUser.await(() -> call.binding.reqVideoLayout.getVisibility() != View.VISIBLE ? true : null);
        assertEquals(Boolean.FALSE, call.peerViewModel.sendVideoEnabled.getValue());
        family.close();
    }

    @Test
    public void returnsToTheCallFromTheCallBar() throws Exception {
        CallFamily.device();
        TestAccount.signUp();
        CallFamily family = new CallFamily(Robolectric.buildActivity(MembersActivity.class).setup().get(), "bob");
        PeerVoipViewModel bobCall = family.members.get(0).viewModel(PeerVoipViewModel.class);
        activeCall(family, bobCall);

        // another screen shows the bar of the running call; a tap on it opens the call screen again
        BaseActivity2 members = Robolectric.buildActivity(MembersActivity.class).setup().get();
        assertEquals(View.VISIBLE, members.binding.actionsLayout.getVisibility());
        members.binding.actionsLayout.performClick();
        Intent opened = shadowOf(members).getNextStartedActivity();
        assertEquals(VoIpActivity.class.getName(), opened.getComponent().getClassName());
        VoIpActivity call = Robolectric.buildActivity(VoIpActivity.class, opened).setup().get();
        assertEquals(ConnectionState.ACTIVE, call.callState);
        assertEquals(View.VISIBLE, call.binding.callBtn.getVisibility());
        assertEquals(call.getString(R.string.a_voip_status_txt_audio), call.binding.connectedStateText.getText().toString());
        family.close();
    }

    @Test
    public void aMemberInAnotherCallIsBusy() throws Exception {
        CallFamily.device();
        TestAccount.signUp();
        CallFamily family = new CallFamily(Robolectric.buildActivity(MembersActivity.class).setup().get(), "bob", "carol");
        PeerVoipViewModel bobCall = family.members.get(0).viewModel(PeerVoipViewModel.class);
        PeerVoipViewModel carolCall = family.members.get(1).viewModel(PeerVoipViewModel.class);
        SecondUser.await(() -> carolCall.currentGroup);
        carolCall.selectPeer(carolCall.userRepository.getUser(family.members.get(0).session.getLogin()));
        carolCall.startCallWithSelectedPeer();
        SecondUser.await(() -> bobCall.callState.getValue() == ConnectionState.CONNECTING_INCOMING ? true : null);
        bobCall.answerIncomingCall();
        SecondUser.await(() -> carolCall.callState.getValue() == ConnectionState.ACTIVE ? true : null);

        Intent intent = new Intent(family.app, VoIpActivity.class);
        intent.putExtra("intent_user_login", family.members.get(0).session.getLogin());
        intent.putExtra("INTENT_VOIP_IS_AUTO_START", true);
        VoIpActivity call = Robolectric.buildActivity(VoIpActivity.class, intent).setup().get();
        SecondUser.await(() -> call.peerViewModel.callStatusText.getValue() == TextResource.TXT_BUSY ? true : null);
        SecondUser.await(() -> call.callState == ConnectionState.INACTIVE ? true : null);
        assertEquals(call.getString(R.string.a_voip_status_txt_busy), call.binding.connectedStateText.getText().toString());
        assertEquals(ConnectionState.ACTIVE, bobCall.callState.getValue());
        family.close();
    }

    @Test
    public void hangsUpANannySessionToCallTheMember() throws Exception {
        CallFamily.device();
        TestAccount.signUp();
        MembersActivity members = Robolectric.buildActivity(MembersActivity.class).setup().get();
        CallFamily family = new CallFamily(members, "bob");
        SecondUser bob = family.members.get(0);
        GroupVoipViewModel bobNanny = bob.viewModel(GroupVoipViewModel.class);
        PeerVoipViewModel bobCall = bob.viewModel(PeerVoipViewModel.class);
        // the app listens to bob (the nanny screen's model)
        GroupVoipViewModel nanny = members.groupVoipViewModel;
        nanny.selectPeer(family.user(bob));
        nanny.startCallWithSelectedPeer();
        SecondUser.await(() -> bobNanny.callState.getValue() == ConnectionState.CONNECTING_INCOMING ? true : null);
        bobNanny.answerIncomingCall();
        SecondUser.await(() -> nanny.callState.getValue() == ConnectionState.ACTIVE ? true : null);

        // the call screen for bob ends the nanny session, then calls bob
        VoIpActivity call = activeCall(family, bobCall);
        assertEquals(ConnectionState.INACTIVE, nanny.callState.getValue());
        assertEquals(bob.session.getLogin(), call.peerViewModel.peerUser.getValue().getLogin());
        family.close();
    }

    @Test
    public void theMicrophoneIsMutedOnlyWithoutItsPermission() {
        Application app = RuntimeEnvironment.getApplication();
        VoIpMediaControllerImpl media = new VoIpMediaControllerImpl(app, EglBase.create());
        assertTrue(media.isMuted());
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO);
        assertFalse(media.isMuted());
    }

    @Test
    public void aHeadsetThatConnectsDuringTheCallTakesItsAudio() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT);
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setProfileProxy(BluetoothProfile.HEADSET, Shadow.newInstanceOf(BluetoothHeadset.class));
        int[] changes = {0};
        BluetoothManager bluetooth = new BluetoothManager(app, () -> changes[0]++);
        bluetooth.start();
        shadowOf(Looper.getMainLooper()).idle();
        // no headset yet; then one connects
        assertFalse(bluetooth.headsetConnected);
        app.sendBroadcast(new Intent(BluetoothHeadset.ACTION_CONNECTION_STATE_CHANGED).putExtra(BluetoothProfile.EXTRA_STATE, BluetoothProfile.STATE_CONNECTED));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(bluetooth.headsetConnected);
        assertTrue(app.getSystemService(AudioManager.class).isBluetoothScoOn());
        assertEquals(1, changes[0]);
        bluetooth.stop();
    }

    /** A call to the family's first member, opened as the member list opens it, answered by him. */
    static VoIpActivity activeCall(CallFamily family, PeerVoipViewModel memberCall) {
        Intent intent = new Intent(family.app, VoIpActivity.class);
        intent.putExtra("intent_user_login", family.members.get(0).session.getLogin());
        intent.putExtra("INTENT_VOIP_IS_AUTO_START", true);
        VoIpActivity call = Robolectric.buildActivity(VoIpActivity.class, intent).setup().get();
        SecondUser.await(() -> memberCall.callState.getValue() == ConnectionState.CONNECTING_INCOMING ? true : null);
        memberCall.answerIncomingCall();
        SecondUser.await(() -> call.callState == ConnectionState.ACTIVE ? true : null);
        return call;
    }

    /** What the chat's call button passes. */
    static Intent groupCallIntent() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VoIpActivity.class);
        intent.putExtra("INTENT_VOIP_IS_PERSONAL_CALL", false);
        intent.putExtra("INTENT_VOIP_IS_AUTO_START", true);
        return intent;
    }

    static boolean connected(PeerVoipViewModel model, int peers) {
        return model.peerStates.size() == peers && !model.peerStates.containsValue(VoipPeerInfo.VoipPeerState.CONNECTING)
                && !model.peerStates.containsValue(VoipPeerInfo.VoipPeerState.CALLING);
    }
}
