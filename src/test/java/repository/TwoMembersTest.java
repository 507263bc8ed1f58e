package repository;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import ai.myfamily.android.core.model.ChatMessage;
import ai.myfamily.android.core.model.Group;

import java.nio.charset.StandardCharsets;

import model.MessageStatus;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import server.SecondUser;
import server.StandInServer;

/**
 * Two users, each on the program's own network and crypto code with their own database, through the stand-in
 * server: sign-up, login, keys, an invite made by one and accepted by the other (the join answered by the admin's
 * app), a chat message relayed, acknowledged to its sender and received decrypted, and a file uploaded and
 * downloaded.
 */
@RunWith(RobolectricTestRunner.class)
public class TwoMembersTest {
    @BeforeClass
    public static void startServer() throws Exception {
        StandInServer.start();
    }

    @Test
    public void inviteChatAndFileBetweenTwoUsers() throws Exception {
        SecondUser alice = new SecondUser("alice").signUp();
        SecondUser bob = new SecondUser("bob").signUp();

        String code = alice.createGroup("Family");
        Group joined = bob.join(code);
        String groupId = joined.getGroupId();
        assertTrue(joined.getMembers().contains(alice.session.getLogin()));
        SecondUser.await(() -> alice.groups.getGroupById(groupId).getMembers().contains(bob.session.getLogin()) ? true : null);

        bob.sendChat(groupId, "hello from bob");
        ChatMessage received = SecondUser.await(() -> alice.chat(groupId, "hello from bob"));
        assertEquals(bob.session.getLogin(), received.getUserId());
        // the server's SERVER_ACK marks it sent, alice's RES_CHAT_MSG delivered
        SecondUser.await(() -> bob.chat(groupId, "hello from bob").getMessageStatus() == MessageStatus.STATUS_SENT ? true : null);
        SecondUser.await(() -> bob.chat(groupId, "hello from bob").getDeliveredMembers().contains(alice.session.getLogin()) ? true : null);

        byte[] photo = "not really a photo".getBytes(StandardCharsets.UTF_8);
        String key = bob.session.getMaster().getPrivateKey();
        String fileId = bob.upload(photo, key);
        assertArrayEquals(photo, alice.download(fileId, key));

        alice.close();
        bob.close();
    }
}
