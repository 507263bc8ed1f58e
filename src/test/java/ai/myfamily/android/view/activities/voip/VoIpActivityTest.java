package ai.myfamily.android.view.activities.voip;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import ai.myfamily.android.FirstStart;
import ai.myfamily.android.R;
import ai.myfamily.android.core.model.User;
import ai.myfamily.android.view.activities.members.MembersActivity;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import adapters.MemberViewHolder;

import app.voip.ui.PeerVoipViewModel;

import java.util.List;

import model.ConnectionState;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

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

    @Test
    public void callsAMemberFromTheMemberList() {
        CallFamily.device();
        FirstStart.signUp();
        MembersActivity members = FirstStart.open(MembersActivity.class).get();
        CallFamily family = new CallFamily(members, "bob");
        SecondUser bob = family.members.get(0);
        PeerVoipViewModel bobCall = bob.viewModel(PeerVoipViewModel.class);

        int position = SecondUser.await(() -> indexOf(members.membersAdapter.items, bob));
        ((MemberViewHolder) row(members.binding.membersList, position)).binding.overlayImage.performClick();
        Intent opened = shadowOf(members).getNextStartedActivity();
        assertEquals(VoIpActivity.class.getName(), opened.getComponent().getClassName());
        VoIpActivity call = FirstStart.open(VoIpActivity.class, opened).get();

        SecondUser.await(() -> bobCall.callState.getValue() == ConnectionState.CONNECTING_INCOMING ? true : null);
        assertEquals(ConnectionState.CALLING_OUTGOING, call.peerViewModel.callState.getValue());
        bobCall.answerIncomingCall();
        SecondUser.await(() -> call.callState == ConnectionState.ACTIVE ? true : null);
        SecondUser.await(() -> bobCall.callState.getValue() == ConnectionState.ACTIVE ? true : null);
        assertEquals(call.getString(R.string.a_voip_status_txt_audio), call.binding.connectedStateText.getText().toString());
        assertEquals(View.VISIBLE, call.binding.callBtn.getVisibility());
        family.close();
    }

    static Integer indexOf(List<User> users, SecondUser member) {
        for (int i = 0; users != null && i < users.size(); i++) {
            if (users.get(i).getLogin().equals(member.session.getLogin())) return i;
        }
        return null;
    }

    /** The list's row at position, laid out as the screen shows it. */
    static RecyclerView.ViewHolder row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        return list.findViewHolderForAdapterPosition(position);
    }
}
