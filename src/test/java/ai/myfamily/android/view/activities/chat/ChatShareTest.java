package ai.myfamily.android.view.activities.chat;

import static ai.myfamily.android.ProgramStart.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import ai.myfamily.android.App;
import ai.myfamily.android.Await;
import ai.myfamily.android.ProgramStart;
import ai.myfamily.android.R;
import ai.myfamily.android.core.db.dao.ChatMessageDAO;
import ai.myfamily.android.core.model.ChatMessage;
import ai.myfamily.android.view.activities.PinActivity;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import model.MessageStatus;

import org.junit.Before;
import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import server.StandInServer;

/** Another app shares text or a file (ACTION_SEND to the chat screen): a group is picked and the share goes into its chat. */
@RunWith(RobolectricTestRunner.class)
public class ChatShareTest {
    private App app;
    private String groupId;
    private ChatMessageDAO messages;

    @BeforeClass
    public static void startServer() throws Exception {
        StandInServer.start();
    }

    @After
    public void closeScreens() {
        ProgramStart.close();
    }

    @Before
    public void firstLaunch() {
        app = (App) RuntimeEnvironment.getApplication();
        groupId = ProgramStart.firstLaunch().getStringExtra("intent_group_id");
        messages = app.settingsManager.chatRepository.chatMessageDao;
    }

    private Intent share(String type) {
        return new Intent(Intent.ACTION_SEND).setType(type).setClassName(app, ChatActivity.class.getName());
    }

    /** Picks the group in the share panel and presses its send button. */
    private static void pickGroupAndShare(ChatActivity chat) {
        assertEquals(View.VISIBLE, chat.binding3.sharePanel.getVisibility());
        chat.binding3.shareGroupsList.measure(0, 0);
        chat.binding3.shareGroupsList.layout(0, 0, 1000, 1000);
        chat.binding3.shareGroupsList.getChildAt(0).performClick();
        chat.binding3.shareSendButton.performClick();
        idle();
        assertEquals(View.GONE, chat.binding3.sharePanel.getVisibility());
    }

    private ChatMessage sent(ChatActivity chat) {
        chat.inputPanel.sendButton.performClick();
        ChatMessage shown = chat.messagesAdapter.getMessages().get(0);
        idle();
        ProgramStart.untilSent("sent and acknowledged", () -> {
            ChatMessage stored = messages.loadMessageById(shown.getMessageId());
            return stored != null && (stored.getFileId() == null || !stored.getFileId().endsWith("-temp#")) && stored.getMessageStatus() == MessageStatus.STATUS_SENT;
        });
        return messages.loadMessageById(shown.getMessageId());
    }

    @Test
    public void sharesTextIntoAGroupsChat() {
        ChatActivity chat = ProgramStart.open(ChatActivity.class, share("text/plain").putExtra(Intent.EXTRA_TEXT, "see you at 6"));
        idle();
        pickGroupAndShare(chat);
        assertEquals(groupId, chat.group.getGroupId());
        assertEquals("see you at 6", chat.inputPanel.getInputEditText().getText().toString());
        ChatMessage message = sent(chat);
        assertEquals("see you at 6", message.getText());
        assertEquals(groupId, message.getGroupId());
    }

    @Test
    public void shareWaitsForAGroupAndRefusesAFileOverTheSizeLimit() {
        ChatActivity chat = ProgramStart.open(ChatActivity.class, share("text/plain").putExtra(Intent.EXTRA_TEXT, "no group yet"));
        idle();
        // send with no group picked: nothing happens, the panel stays
        chat.binding3.shareSendButton.performClick();
        idle();
        assertEquals(View.VISIBLE, chat.binding3.sharePanel.getVisibility());
        assertEquals("", chat.inputPanel.getInputEditText().getText().toString());

        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_VIDEO);
        Uri film = GalleryProvider.offer("film.mkv", "video/x-matroska", new byte[16], 128_000_001L);
        ChatActivity refused = ProgramStart.open(ChatActivity.class, share("video/x-matroska").putExtra(Intent.EXTRA_STREAM, film));
        idle();
        assertEquals(refused.getString(R.string.load_file_txt_50_mb_err), ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, refused.binding3.sharePanel.getVisibility());
    }

    @Test
    public void sharesAFileThroughThePinLock() {
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES);
        app.sessionManager.getMaster().setHasPin(true);
        app.sessionManager.save();
        app.sessionManager.masterDao.setMasterPin("123456");
        App.shouldRefresh = true;
        byte[] notes = "packing list".getBytes();
        Uri stream = GalleryProvider.offer("list.txt", "text/plain", notes, notes.length);
        ChatActivity locked = ProgramStart.open(ChatActivity.class, share("text/plain").putExtra(Intent.EXTRA_STREAM, stream));
        Intent lock = Await.nextActivity(locked);
        assertEquals(PinActivity.class.getName(), lock.getComponent().getClassName());

        PinActivity pin = ProgramStart.open(PinActivity.class, lock);
        for (int digit : new int[] {R.id.a_pin_btn_1, R.id.a_pin_btn_2, R.id.a_pin_btn_3, R.id.a_pin_btn_4, R.id.a_pin_btn_5, R.id.a_pin_btn_6}) {
            pin.findViewById(digit).performClick();
        }
        Intent unlocked = Await.nextActivity(pin);
        assertEquals(ChatActivity.class.getName(), unlocked.getComponent().getClassName());
        ChatActivity chat = ProgramStart.open(ChatActivity.class, unlocked);
        idle();
        pickGroupAndShare(chat);
        Await.until("file attached", () -> "list.txt".equals(chat.binding3.attachmentName.getText().toString()));
        ChatMessage message = sent(chat);
        assertEquals("list.txt", message.getFileName());
        assertTrue(message.getFileId().length() > 0);
    }
}
