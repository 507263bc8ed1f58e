package app.group.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import ai.myfamily.android.Await;
import ai.myfamily.android.TestAccount;
import ai.myfamily.android.core.model.Group;
import ai.myfamily.android.view.activities.members.MembersActivity;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import server.StandInServer;

/** Inviting from the members screen: the group's code from the server, its QR image, sharing it, a forced new code. */
@RunWith(RobolectricTestRunner.class)
public class InviteFragmentTest {
    @BeforeClass
    public static void startServer() throws Exception {
        StandInServer.start();
    }

    @Test
    public void invitePanelShowsCodeAndQrSharesAndRenews() {
        TestAccount.signUp();
        MembersActivity members = Robolectric.buildActivity(MembersActivity.class).setup().get();
        // a new account's screen creates its default group
        Await.until("the group", () -> members.group != null);

        members.binding.addMemberButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        InviteFragment invite = (InviteFragment) members.getSupportFragmentManager().findFragmentByTag(InviteFragment.class.toString());
        assertNotNull(invite);
        Await.until("the invite code", () -> invite.inviteCode != null);
        String code = invite.inviteCode;
        assertTrue(code.matches("[A-Za-z0-9]{6}"));
        assertEquals(code, invite.binding.inviteQrCodeText.getText().toString());
        assertEquals(View.VISIBLE, invite.binding.inviteQrCodeLayout.getVisibility());
        assertTrue(((BitmapDrawable) invite.binding.inviteQrCodeImage.getDrawable()).getBitmap().getWidth() > 0);
        Group group = members.groupViewModel2.getGroup(members.group.getGroupId());
        assertTrue(group.getCodes().contains(code));

        invite.binding.shareInviteButton.performClick();
        Intent share = shadowOf(members).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains(code));
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains(group.getName()));

        invite.binding.updateInviteButton.performClick();
        Await.until("a new code", () -> !code.equals(invite.inviteCode));
        assertNotEquals(code, invite.binding.inviteQrCodeText.getText().toString());
    }
}
