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
import ai.myfamily.android.core.db.dao.ChatMessageDAO;
import ai.myfamily.android.core.model.ChatMessage;

import android.Manifest;
import android.content.Intent;
import android.media.MediaFormat;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Date;
import java.util.concurrent.TimeUnit;

import app.calendar.ImageHelper;

import me.caldedor.chatvoiceplayerlibrary.VoicePlayerView;
import model.MessageStatus;

import org.junit.Before;
import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaCodec;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

import server.StandInServer;

/** The chat screen of a group, opened as the program opens it (intent_group_id), after a first launch. */
@RunWith(RobolectricTestRunner.class)
public class ChatActivityTest {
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

    private ChatActivity openChat() {
        Intent intent = new Intent(app, ChatActivity.class).putExtra("intent_group_id", groupId);
        ChatActivity chat = ProgramStart.open(ChatActivity.class, intent);
        Await.until("messages loaded", () -> chat.binding3.messagesProgress.getVisibility() == View.GONE);
        return chat;
    }

    private ChatMessage stored(String text, long age) {
        ChatMessage message = new ChatMessage("f00d@", text, groupId, new Date(System.currentTimeMillis() - age));
        message.setVisible(true);
        messages.saveMessage(message);
        return message;
    }

    /** The row of a position, scrolled into view. */
    static View row(ChatActivity chat, int position) {
        chat.messagesList.scrollToPosition(position);
        idle();
        Await.until("row " + position + " laid out", () -> chat.messagesList.findViewHolderForAdapterPosition(position) != null);
        return chat.messagesList.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(View row) {
        return ((TextView) row.findViewById(R.id.messageText)).getText().toString();
    }

    @Test
    public void readsNewestFirstLoadsMoreOnScrollAndDropsExpiredHistory() {
        for (int i = 0; i < 60; i++) stored("message " + i, TimeUnit.MINUTES.toMillis(60 - i));
        ChatMessage expired = stored("too old", TimeUnit.DAYS.toMillis(15));

        ChatActivity chat = openChat();
        // 50 messages, then (the group has no other member yet) the offer to invite some
        Await.until("messages shown", () -> chat.messagesAdapter.getItemCount() == 51);
        assertNull(messages.loadMessageById(expired.getMessageId()));
        assertEquals("message 59", text(row(chat, 0)));
        assertEquals("message 10", chat.messagesAdapter.getMessages().get(49).getText());

        chat.messagesList.scrollToPosition(50);
        Await.until("older messages loaded", () -> chat.messagesAdapter.getItemCount() == 61);
        assertEquals("message 0", text(row(chat, 59)));
    }

    @Test
    public void sendsTextOverTheSocketAndShowsItSent() {
        ChatActivity chat = openChat();
        chat.inputPanel.getInputEditText().setText("hello family");
        chat.inputPanel.sendButton.performClick();
        ChatMessage sent = chat.messagesAdapter.getMessages().get(0);
        idle();

        assertEquals("", chat.inputPanel.getInputEditText().getText().toString());
        assertEquals("hello family", sent.getText());
        ProgramStart.untilSent("server acknowledgement", () -> messages.loadMessageById(sent.getMessageId()).getMessageStatus() == MessageStatus.STATUS_SENT);
        Await.until("row redrawn", () -> chat.messagesAdapter.getMessages().get(0).getMessageStatus() == MessageStatus.STATUS_SENT);
        ImageView status = row(chat, 0).findViewById(R.id.icStatus);
        assertEquals(R.drawable.ic_chat_sent, shadowOf(status.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void repliesToAMessageAndJumpsToTheQuotedOne() {
        for (int i = 0; i < 80; i++) stored("message " + i, TimeUnit.MINUTES.toMillis(100 - i));
        ChatActivity chat = openChat();
        Await.until("messages shown", () -> chat.messagesAdapter.getItemCount() == 51);
        ChatMessage quoted = messages.loadMessageById(chat.messagesAdapter.getMessages().get(3).getMessageId());

        row(chat, 3).performLongClick();
        chat.findViewById(R.id.btn_replay).performClick();
        assertEquals(View.VISIBLE, chat.binding3.footerContainer.getVisibility());
        chat.inputPanel.getInputEditText().setText("my answer");
        chat.inputPanel.sendButton.performClick();
        idle();
        assertEquals(View.GONE, chat.binding3.footerContainer.getVisibility());
        Await.until("reply shown", () -> "my answer".equals(chat.messagesAdapter.getMessages().get(0).getText()));
        ChatMessage reply = chat.messagesAdapter.getMessages().get(0);
        assertEquals(quoted.getMessageId(), reply.getParentMessageId());

        View replyRow = row(chat, 0);
        assertEquals(quoted.getText(), ((TextView) replyRow.findViewById(R.id.parentMessageText)).getText().toString());
        // scrolled away, a tap on the quote jumps back to the quoted message and highlights it
        chat.messagesList.scrollToPosition(45);
        idle();
        row(chat, 0).findViewById(R.id.parentLayout).performClick();
        idle();
        assertEquals(quoted.getMessageId(), chat.selectedMessageId);
        int position = chat.messagesAdapter.getMessagePositionById(quoted.getMessageId());
        assertTrue(chat.messagesAdapter.getMessages().get(position).isSelected());
    }

    @Test
    public void recordsAndSendsAVoiceMessageThenPlaysIt() throws Exception {
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO);
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(4000, 0));
        // the host's encoder passes the sound through, with buffers as large as a device's encoder gives (KEY_MAX_INPUT_SIZE)
        ShadowMediaCodec.addEncoder(MediaFormat.MIMETYPE_AUDIO_AAC, new ShadowMediaCodec.CodecConfig(1 << 16, 1 << 16, (in, out) -> out.put(in)));
        ChatActivity chat = openChat();
        View microphone = chat.inputPanel.recorderView;
        microphone.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        assertEquals(View.VISIBLE, chat.inputPanel.statusView.getVisibility());
        ShadowSystemClock.advanceBy(Duration.ofSeconds(3));
        idle();
        microphone.dispatchTouchEvent(MotionEvent.obtain(0, 3000, MotionEvent.ACTION_UP, 10, 10, 0));

        ProgramStart.untilSent("voice message sent", () -> {
            ChatMessage first = chat.messagesAdapter.getItemCount() == 0 ? null : messages.loadMessageById(chat.messagesAdapter.getMessages().get(0).getMessageId());
            return first != null && "audio/aac".equals(first.getMimeType()) && !first.getFileId().endsWith("-temp#")
                    && first.getMessageStatus() == MessageStatus.STATUS_SENT;
        });
        Await.until("row shows the sent voice message", () -> !chat.messagesAdapter.getMessages().get(0).getFileId().endsWith("-temp#"));
        ChatMessage voice = chat.messagesAdapter.getMessages().get(0);
        byte[] recorded = Files.readAllBytes(ImageHelper.getImageFile(chat, voice.getFileId(), voice.getPrivateKey()).toPath());
        assertEquals((byte) 0xFF, recorded[0]);
        assertEquals((byte) 0xF1, recorded[1]);
        VoicePlayerView player = row(chat, 0).findViewById(R.id.voice_player_view);
        assertEquals(View.VISIBLE, player.getVisibility());
        player.playButton.performClick();
        idle();
        assertTrue(chat.messagesAdapter.mediaPlayer.isPlaying());
        assertEquals(chat.messagesAdapter.getMessages().get(0).getMessageId(), chat.messagesAdapter.lastPlayedMessage.getMessageId());
    }

    /** Long press, reply, send: a reply to the message at this position. */
    private static ChatMessage reply(ChatActivity chat, int position, String text) {
        row(chat, position).performLongClick();
        chat.findViewById(R.id.btn_replay).performClick();
        chat.inputPanel.getInputEditText().setText(text);
        chat.inputPanel.sendButton.performClick();
        Await.until("reply shown", () -> text.equals(chat.messagesAdapter.getMessages().get(0).getText()));
        return chat.messagesAdapter.getMessages().get(0);
    }

    @Test
    public void quoteOlderThanTheLoadedPageLoadsMoreAndJumps() {
        for (int i = 0; i < 10; i++) stored("old " + i, TimeUnit.MINUTES.toMillis(200 - i));
        ChatActivity chat = openChat();
        Await.until("messages shown", () -> chat.messagesAdapter.getItemCount() == 11);
        String quoted = chat.messagesAdapter.getMessages().get(5).getMessageId();
        ChatMessage answer = reply(chat, 5, "about that");
        // sixty newer messages later the quoted one is no longer among those shown
        for (int i = 0; i < 60; i++) stored("new " + i, TimeUnit.MINUTES.toMillis(60 - i));
        Await.until("newer messages shown", () -> chat.messagesAdapter.getMessages().stream().anyMatch(m -> "new 59".equals(m.getText())));
        assertTrue(chat.messagesAdapter.getMessagePositionById(quoted) < 0);

        int position = chat.messagesAdapter.getMessagePositionById(answer.getMessageId());
        row(chat, position).findViewById(R.id.parentLayout).performClick();
        Await.until("quoted message loaded and selected", () -> quoted.equals(chat.selectedMessageId));
        assertTrue(chat.messagesAdapter.getMessagePositionById(quoted) >= 0);
    }

    @Test
    public void quoteOfARemovedMessageShowsItDeleted() {
        stored("short-lived", TimeUnit.MINUTES.toMillis(5));
        ChatActivity chat = openChat();
        Await.until("messages shown", () -> chat.messagesAdapter.getItemCount() == 2);
        ChatMessage quoted = chat.messagesAdapter.getMessages().get(0);
        ChatMessage answer = reply(chat, 0, "noted");
        messages.deleteMessage(messages.loadMessageById(quoted.getMessageId()));
        Await.until("list without it", () -> chat.messagesAdapter.getMessagePositionById(quoted.getMessageId()) < 0);

        View answerRow = row(chat, chat.messagesAdapter.getMessagePositionById(answer.getMessageId()));
        assertEquals(chat.getString(R.string.a_chat_message_deleted), ((TextView) answerRow.findViewById(R.id.parentMessageText)).getText().toString());
        answerRow.findViewById(R.id.parentLayout).performClick();
        assertEquals(chat.getString(R.string.a_chat_message_deleted), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void recordingSlidAwayIsDroppedAndWithoutMicrophoneNothingRecords() {
        ShadowMediaCodec.addEncoder(MediaFormat.MIMETYPE_AUDIO_AAC, new ShadowMediaCodec.CodecConfig(1 << 16, 1 << 16, (in, out) -> out.put(in)));
        ChatActivity chat = openChat();
        View microphone = chat.inputPanel.recorderView;
        // no permission yet: it is asked for, nothing records
        microphone.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 300, 10, 0));
        assertNull(chat.pendingWriter);
        assertEquals(Manifest.permission.RECORD_AUDIO, shadowOf(chat).getLastRequestedPermission().requestedPermissions[0]);
        microphone.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, 300, 10, 0));

        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO);
        microphone.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 300, 10, 0));
        String recording = chat.cameraImagePath;
        assertTrue(new File(recording).exists());
        // slid left past the cancel distance
        microphone.dispatchTouchEvent(MotionEvent.obtain(0, 500, MotionEvent.ACTION_MOVE, 0, 10, 0));
        for (int i = 0; i < 5; i++) idle();
        assertTrue(!new File(recording).exists());
        assertNull(chat.pendingWriter);
        assertEquals(1, chat.messagesAdapter.getItemCount()); // the invite row only
    }
}
