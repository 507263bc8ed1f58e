package ai.myfamily.android.view.activities.chat;

import static ai.myfamily.android.ProgramStart.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import ai.myfamily.android.App;
import ai.myfamily.android.Await;
import ai.myfamily.android.FirstStart;
import ai.myfamily.android.ProgramStart;
import ai.myfamily.android.R;
import ai.myfamily.android.core.db.dao.ChatMessageDAO;
import ai.myfamily.android.core.model.ChatMessage;
import ai.myfamily.android.core.network.request.ReqInviteCode;
import ai.myfamily.android.core.network.response.ResInviteCode;
import ai.myfamily.android.core.network.ws.model.WsResChatMsg;
import ai.myfamily.android.view.activities.members.MembersActivity;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import app.calendar.ImageHelper;
import app.ui.dialog.ChatFilterDialog;
import app.ui.dialog.MessageInfoDialog;
import app.viewmodel.GroupViewModel;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;

import model.LoadState;
import model.MessageType;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;

import server.SecondUser;
import server.StandInServer;

/** The group chat between the app and another member (server.SecondUser, the program's own code a second time). */
@RunWith(RobolectricTestRunner.class)
public class ChatMembersTest {
    private App app;
    private String groupId;
    private ChatMessageDAO messages;
    private SecondUser bob;

    @BeforeClass
    public static void startServer() throws Exception {
        StandInServer.start();
    }

    /** First launch, then Bob joins the group with its invite code. */
    @Before
    public void bobJoins() throws Exception {
        app = (App) RuntimeEnvironment.getApplication();
        groupId = ProgramStart.firstLaunch().getStringExtra("intent_group_id");
        messages = app.settingsManager.chatRepository.chatMessageDao;
        // the invite code the invite screen asks the server for
        String code = ((ResInviteCode) app.connectionManager.userStore.createInvite(app.sessionManager.getJwt(),
                new ReqInviteCode(groupId, false, false)).execute().body().getData()).code;
        bob = new SecondUser("bob").signUp();
        bob.join(code);
        Await.until("Bob in the group", () -> app.settingsManager.getGroupById(groupId).getMembers().contains(bob.session.getLogin()));
    }

    @After
    public void bobLeaves() throws Exception {
        ProgramStart.close();
        bob.close();
    }

    private ChatActivity openChat() {
        Intent intent = new Intent(app, ChatActivity.class).putExtra("intent_group_id", groupId);
        ChatActivity chat = ProgramStart.open(ChatActivity.class, intent);
        idle();
        return chat;
    }

    private static List<Notification> chatNotifications() {
        List<Notification> shown = new ArrayList<>();
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        for (Notification notification : shadowOf(manager).getAllNotifications()) {
            if ("1006_CHANNEL_ID".equals(notification.getChannelId())) shown.add(notification);
        }
        return shown;
    }

    @Test
    public void bobReceivesAndReadsTheTextAndTheMarksComeBack() {
        ChatActivity chat = openChat();
        chat.inputPanel.getInputEditText().setText("dinner at 7");
        chat.inputPanel.sendButton.performClick();
        String id = chat.messagesAdapter.getMessages().get(0).getMessageId();

        // Bob's app decrypts it with the group's sender key, and answers "delivered"
        ChatMessage atBob = SecondUser.await(() -> bob.chat(groupId, "dinner at 7"));
        assertEquals(app.sessionManager.getLogin(), atBob.getUserId());
        Await.until("delivered mark", () -> messages.loadMessageById(id).getDeliveredMembers().contains(bob.session.getLogin()));
        // Bob's chat screen shows it: his app answers "read"
        bob.chat.sendChatResponse(bob.chat.userRepo.getUser(app.sessionManager.getLogin()), new WsResChatMsg(id, true, groupId));
        Await.until("read mark", () -> messages.loadMessageById(id).getReadMembers().contains(bob.session.getLogin()));

        // the row shows Bob's avatar in place of the status; a tap opens who read it
        Await.until("row redrawn", () -> !chat.messagesAdapter.getMessages().get(0).getReadMembers().isEmpty());
        View avatar = ChatActivityTest.row(chat, 0).findViewById(R.id.avatar1);
        assertEquals(View.VISIBLE, avatar.getVisibility());
        avatar.performClick();
        idle();
        MessageInfoDialog info = null;
        for (Fragment fragment : chat.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof MessageInfoDialog) info = (MessageInfoDialog) fragment;
        }
        assertNotNull(info);
        assertEquals(1, info.readList.size());
        assertEquals(bob.session.getLogin(), info.readList.get(0).getLogin());
    }

    @Test
    public void bobsMessageRaisesANotificationThatOpensTheChatUnlessMuted() {
        bob.sendChat(groupId, "on my way");
        Await.until("message received", () -> !chatNotifications().isEmpty());
        Notification notification = chatNotifications().get(0);
        Intent open = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(ChatActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(groupId, open.getStringExtra("intent_group_id"));

        // opened from the notification, the chat shows the message, and Bob learns it was read
        ChatActivity chat = ProgramStart.open(ChatActivity.class, open);
        Await.until("message shown", () -> !chat.messagesAdapter.getMessages().isEmpty()
                && "on my way".equals(chat.messagesAdapter.getMessages().get(0).getText()));
        ChatMessage mine = bob.chat(groupId, "on my way");
        SecondUser.await(() -> bob.chat(groupId, "on my way").getReadMembers().contains(app.sessionManager.getLogin()) ? true : null);
        chat.finish();

        // ordinary messages muted: the next one is stored, but raises nothing
        app.sessionManager.getMaster().getNotShowMessageTypes().add(MessageType.TYPE_MSG);
        ((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).cancelAll();
        bob.sendChat(groupId, "quiet one");
        Await.until("muted message stored", () -> bob.chat(groupId, "quiet one").getDeliveredMembers().contains(app.sessionManager.getLogin()));
        assertTrue(chatNotifications().isEmpty());
        assertNotNull(mine);
    }

    @Test
    public void eachGroupsNotificationOpensItsOwnChat() throws Exception {
        // a second group of the app's user, and Bob joins it too
        MembersActivity members = ProgramStart.open(MembersActivity.class, null);
        String tripId = members.createViewModel(GroupViewModel.class).createGroup("Trip").getGroupId();
        String code = ((ResInviteCode) app.connectionManager.userStore.createInvite(app.sessionManager.getJwt(),
                new ReqInviteCode(tripId, false, false)).execute().body().getData()).code;
        bob.join(code);
        Await.until("Bob in the second group", () -> app.settingsManager.getGroupById(tripId).getMembers().contains(bob.session.getLogin()));

        // a message in each group: two notifications, each opening the chat of its own group
        bob.sendChat(groupId, "on my way");
        Await.until("first notification", () -> chatNotifications().size() == 1);
        bob.sendChat(tripId, "tickets booked");
        Await.until("second notification", () -> chatNotifications().size() == 2);
        Set<String> opened = new HashSet<>();
        for (Notification notification : chatNotifications()) {
            opened.add(shadowOf(notification.contentIntent).getSavedIntent().getStringExtra("intent_group_id"));
        }
        assertEquals(Set.of(groupId, tripId), opened);
    }

    private static List<MessageType> shownTypes(ChatActivity chat) {
        List<MessageType> types = new ArrayList<>();
        for (ChatMessage message : chat.messagesAdapter.getMessages()) types.add(message.getMessageType());
        return types;
    }

    /** The filter behind the chat's info icon, as it opens: its drive, actions, places and messages switches. */
    private static ChatFilterDialog filter(ChatActivity chat, Boolean... switches) {
        chat.binding3.infoIcon.performClick();
        idle();
        ChatFilterDialog filter = FirstStart.shown(chat, ChatFilterDialog.class);
        assertEquals(List.of(switches), List.of(filter.binding.driveSwitch.isChecked(), filter.binding.actionsSwitch.isChecked(),
                filter.binding.placesSwitch.isChecked(), filter.binding.messagesSwitch.isChecked()));
        return filter;
    }

    @Test
    public void filterOpensAsStoredAndHidesOnlyTheTypeSwitchedOffInListAndNotifications() {
        ChatMessage place = ChatMessage.getInfoChatMessage(0, bob.session.getLogin(), groupId);
        place.setMessageType(MessageType.TYPE_PLACE_ARRIVE);
        place.setVisible(true);
        app.settingsManager.chatRepository.saveMessage(place);
        ChatMessage text = new ChatMessage(bob.session.getLogin(), "see you", groupId);
        text.setVisible(true);
        app.settingsManager.chatRepository.saveMessage(text);
        ActivityController<ChatActivity> screen = FirstStart.open(ChatActivity.class, new Intent(app, ChatActivity.class).putExtra("intent_group_id", groupId));
        ChatActivity chat = screen.get();
        List<MessageType> both = List.of(MessageType.TYPE_PLACE_ARRIVE, MessageType.TYPE_MSG);
        Await.until("messages shown", () -> shownTypes(chat).containsAll(both));

        // nothing filtered: every switch on, and OK unchanged hides nothing
        filter(chat, true, true, true, true).binding.okButton.performClick();
        idle();
        assertTrue(app.sessionManager.masterDao.loadMaster().getNotShowMessageTypes().isEmpty());
        assertTrue(shownTypes(chat).containsAll(both));

        // messages off: the texts go, the place stays, and the filter opens as stored
        ChatFilterDialog filter = filter(chat, true, true, true, true);
        filter.binding.messagesSwitch.performClick();
        filter.binding.okButton.performClick();
        assertEquals(List.of(MessageType.TYPE_MSG), app.sessionManager.masterDao.loadMaster().getNotShowMessageTypes());
        Await.until("texts hidden", () -> !shownTypes(chat).contains(MessageType.TYPE_MSG));
        assertTrue(shownTypes(chat).contains(MessageType.TYPE_PLACE_ARRIVE));
        filter(chat, true, true, true, false).binding.cancelText.performClick();

        // out of the chat: Bob's text raises no notification, his new task does
        screen.pause().stop().destroy();
        bob.sendChat(groupId, "quiet one");
        Await.until("muted message stored", () -> bob.chat(groupId, "quiet one").getDeliveredMembers().contains(app.sessionManager.getLogin()));
        assertTrue(chatNotifications().isEmpty());
        ChatMessage task = ChatMessage.getInfoChatMessage(0, bob.session.getLogin(), groupId);
        task.setMessageType(MessageType.TYPE_NEW_TASK);
        bob.chat.dispatchMessage(task, true);
        Await.until("task notified", () -> !chatNotifications().isEmpty());
    }

    @Test
    public void withTheChatOpenAMessageRaisesNoNotification() {
        ChatActivity chat = openChat();
        bob.sendChat(groupId, "look outside");
        Await.until("message shown", () -> !chat.messagesAdapter.getMessages().isEmpty()
                && "look outside".equals(chat.messagesAdapter.getMessages().get(0).getText()));
        assertTrue(chatNotifications().isEmpty());
    }

    /** Bob's app sends a file as its chat screen does: encrypted with his key, uploaded, then the message (no bytes: a file id the server has not got). */
    private void bobSendsFile(String name, String type, byte[] bytes) {
        String key = bob.session.getMaster().getPrivateKey();
        ChatMessage message = new ChatMessage(bob.session.getLogin(), "", groupId);
        message.setFileId(bytes == null ? UUID.randomUUID().toString() : bob.upload(bytes, key));
        message.setPrivateKey(key);
        message.setMimeType(type);
        message.setFileName(name);
        bob.chat.dispatchMessage(message, true);
    }

    @Test
    public void bobsPictureAndVideoAreDownloadedDecryptedAndOpened() throws Exception {
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(2000, 0));
        ChatActivity chat = openChat();
        bobSendsFile("clip.mp4", "video/mp4", "not really a film".getBytes("UTF-8"));
        Await.until("video shown", () -> !chat.messagesAdapter.getMessages().isEmpty()
                && "video/mp4".equals(chat.messagesAdapter.getMessages().get(0).getMimeType()));
        bobSendsFile("cat.png", "image/png", ChatFilesTest.picture());
        Await.until("picture shown", () -> "image/png".equals(chat.messagesAdapter.getMessages().get(0).getMimeType()));

        // the row downloads the picture and stores it, still encrypted, under its file id
        ChatMessage picture = chat.messagesAdapter.getMessages().get(0);
        Await.until("picture downloaded", () -> {
            ChatActivityTest.row(chat, 0);
            return ImageHelper.isImageFileExist(chat, picture.getFileId());
        });
        Await.until("row redrawn", () -> chat.messagesAdapter.getMessages().get(0).getFileState() == LoadState.DOWNLOADED);
        shadowOf(chat).clearNextStartedActivities();
        ChatActivityTest.row(chat, 0).findViewById(R.id.image).performClick();
        Intent full = shadowOf(chat).getNextStartedActivity();
        assertEquals(FullscreenImageActivity.class.getName(), full.getComponent().getClassName());
        Await.until("picture in its row", () -> ((ImageView) ChatActivityTest.row(chat, 0).findViewById(R.id.image)).getDrawable() != null);
        FullscreenImageActivity image = ProgramStart.open(FullscreenImageActivity.class, full);
        Await.until("picture on screen", () -> ((ImageView) image.contentView).getDrawable() != null);

        ChatActivityTest.row(chat, 1).findViewById(R.id.image).performClick();
        Intent film = shadowOf(chat).getNextStartedActivity();
        assertEquals(FullscreenVideoActivity.class.getName(), film.getComponent().getClassName());
        FullscreenVideoActivity video = ProgramStart.open(FullscreenVideoActivity.class, film);
        Await.until("video playing", () -> video.binding.videoView.isPlaying());
        assertEquals(View.GONE, video.binding.progressBar.getVisibility());
    }

    @Test
    public void bobsPictureAndVideoGoneFromTheServerAreDownloadedOnceAndStayFailedWhileTheListIsRedrawn() throws Exception {
        ChatActivity chat = openChat();
        bobSendsFile("clip.mp4", "video/mp4", null);
        bobSendsFile("cat.png", "image/png", null);
        // newest first: the picture, the video, then the group's first message
        Await.until("both failed", () -> chat.messagesAdapter.getMessages().size() == 3
                && chat.messagesAdapter.getMessages().subList(0, 2).stream().allMatch(m -> m.getFileState() == LoadState.FAIL_LOADING));
        for (int redraw = 0; redraw < 3; redraw++) {
            chat.messagesAdapter.notifyDataSetChanged();
            ChatActivityTest.row(chat, 1);
            ChatActivityTest.row(chat, 0);
        }
        // the program's log names each download it asks the server for
        String log = new String(Files.readAllBytes(new File(app.getFilesDir(), "log.txt").toPath()), "UTF-8");
        for (ChatMessage message : chat.messagesAdapter.getMessages().subList(0, 2)) {
            assertEquals(LoadState.FAIL_LOADING, message.getFileState());
            assertEquals(2, log.split("downloadFileAsync: " + message.getFileId()).length);
        }
    }

    @Test
    public void bobsFileThatFailedToDownloadIsFetchedAgainByATapThenOpened() throws Exception {
        ChatActivity chat = openChat();
        // the server refuses the app's download (an expired token)
        String token = app.sessionManager.getJwt();
        app.sessionManager.masterDao.setMasterJwt("Bearer_expired");
        bobSendsFile("plan.txt", "text/plain", "route: north gate".getBytes("UTF-8"));
        Await.until("file shown", () -> !chat.messagesAdapter.getMessages().isEmpty()
                && "plan.txt".equals(chat.messagesAdapter.getMessages().get(0).getFileName()));
        Await.until("download failed", () -> {
            ChatActivityTest.row(chat, 0);
            return chat.messagesAdapter.getMessages().get(0).getFileState() == LoadState.FAIL_LOADING;
        });
        Await.until("retry shown", () -> ChatActivityTest.row(chat, 0).findViewById(R.id.fileError).getVisibility() == View.VISIBLE);

        app.sessionManager.masterDao.setMasterJwt(token);
        ChatActivityTest.row(chat, 0).findViewById(R.id.fileLayout).performClick();
        String fileId = chat.messagesAdapter.getMessages().get(0).getFileId();
        Await.until("downloaded", () -> ImageHelper.isImageFileExist(chat, fileId)
                && chat.messagesAdapter.getMessages().get(0).getFileState() == LoadState.DOWNLOADED);

        // a tap now opens it, decrypted, in another app
        shadowOf(chat).clearNextStartedActivities();
        ChatActivityTest.row(chat, 0).findViewById(R.id.fileLayout).performClick();
        Intent chooser = Await.nextActivity(chat);
        Intent view = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("text/plain", view.getType());
        assertEquals(app.getPackageName() + ".provider", view.getData().getAuthority());
        File opened = new File(new File(app.getCacheDir(), "images"), "plan.txt");
        assertEquals("route: north gate", new String(Files.readAllBytes(opened.toPath()), "UTF-8"));
    }
}
