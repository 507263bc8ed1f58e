package ai.myfamily.android.view.activities.chat;

import static ai.myfamily.android.ProgramStart.idle;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import ai.myfamily.android.App;
import ai.myfamily.android.Await;
import ai.myfamily.android.ProgramStart;
import ai.myfamily.android.core.db.dao.ChatMessageDAO;
import ai.myfamily.android.core.model.ChatMessage;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.file.Files;

import app.calendar.ImageHelper;
import model.LoadState;
import model.MessageStatus;

import org.junit.Before;
import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import server.StandInServer;

/** Attachments in a group's chat: picked, encrypted, uploaded to the stand-in server and sent; opened, saved, shared. */
@RunWith(RobolectricTestRunner.class)
public class ChatFilesTest {
    private App app;
    private String groupId;
    private ChatMessageDAO messages;
    private ChatActivity chat;

    @BeforeClass
    public static void startServer() throws Exception {
        StandInServer.start();
    }

    @After
    public void closeScreens() {
        ProgramStart.close();
    }

    @Before
    public void openChat() {
        app = (App) RuntimeEnvironment.getApplication();
        groupId = ProgramStart.firstLaunch().getStringExtra("intent_group_id");
        messages = app.settingsManager.chatRepository.chatMessageDao;
        Intent intent = new Intent(app, ChatActivity.class).putExtra("intent_group_id", groupId);
        chat = ProgramStart.open(ChatActivity.class, intent);
        idle();
    }

    static byte[] picture() {
        Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(0xff3366cc);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        return out.toByteArray();
    }

    /** Attach menu, then the menu's button; returns the picker the screen started. */
    private ShadowActivity.IntentForResult pick(View button) {
        chat.inputPanel.attachButton.performClick();
        assertEquals(View.VISIBLE, chat.binding3.attachMenu.getVisibility());
        button.performClick();
        return shadowOf(chat).getNextStartedActivityForResult();
    }

    /** Send with the attachment ready; returns the message once the server has the file and acknowledged it. */
    private ChatMessage sendAttachment() {
        Await.until("attachment ready to send", () -> chat.inputPanel.sendButton.getVisibility() == View.VISIBLE);
        chat.inputPanel.sendButton.performClick();
        ChatMessage shown = chat.messagesAdapter.getMessages().get(0);
        idle();
        ProgramStart.untilSent("upload and acknowledgement", () -> {
            ChatMessage stored = messages.loadMessageById(shown.getMessageId());
            return stored != null && !stored.getFileId().endsWith("-temp#") && stored.getMessageStatus() == MessageStatus.STATUS_SENT;
        });
        return messages.loadMessageById(shown.getMessageId());
    }

    @Test
    public void sendsAPictureFromTheGalleryAndOpensItFullScreen() throws Exception {
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES);
        ShadowActivity.IntentForResult picker = pick(chat.binding3.galleryButton);
        Intent content = picker.intent.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_GET_CONTENT, content.getAction());
        assertEquals("image/*", content.getType());

        Uri picked = GalleryProvider.offer("beach.png", "image/png", picture(), 1000);
        shadowOf(chat).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(picked));
        ChatMessage sent = sendAttachment();
        assertEquals("image/png", sent.getMimeType());
        assertEquals("beach.png", sent.getFileName());

        // stored and uploaded encrypted: the server holds the local file's bytes, which are not a picture
        byte[] local = Files.readAllBytes(new File(ImageHelper.getImagePath(chat, sent.getFileId())).toPath());
        byte[] uploaded = app.connectionManager.userStore.downloadFile(app.sessionManager.getJwt(), sent.getFileId()).execute().body().bytes();
        assertArrayEquals(local, uploaded);
        assertFalse(new String(uploaded, "ISO-8859-1").contains("JFIF"));

        Await.until("row shows the sent picture", () -> chat.messagesAdapter.getMessages().get(0).getFileId().equals(sent.getFileId()));
        ChatActivityTest.row(chat, 0).findViewById(ai.myfamily.android.R.id.image).performClick();
        Intent open = shadowOf(chat).getNextStartedActivity();
        assertEquals(FullscreenImageActivity.class.getName(), open.getComponent().getClassName());
        FullscreenImageActivity full = ProgramStart.open(FullscreenImageActivity.class, open);
        Await.until("picture shown", () -> ((android.widget.ImageView) full.contentView).getDrawable() != null);
    }

    @Test
    public void sendsACameraPhoto() throws Exception {
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.CAMERA);
        ResolveInfo camera = new ResolveInfo();
        camera.activityInfo = new ActivityInfo();
        camera.activityInfo.packageName = "test.camera";
        camera.activityInfo.name = "test.camera.Capture";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), camera);

        ShadowActivity.IntentForResult capture = pick(chat.binding3.cameraButton);
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.intent.getAction());
        Uri output = capture.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        assertEquals(app.getPackageName() + ".provider", output.getAuthority());
        // the camera app writes the photo where the Uri points: the file the screen made for it
        Files.write(new File(chat.cameraImagePath).toPath(), picture());
        shadowOf(chat).receiveResult(capture.intent, Activity.RESULT_OK, null);

        ChatMessage sent = sendAttachment();
        assertEquals("image/jpeg", sent.getMimeType());
        assertTrue(ImageHelper.isImageFileExist(chat, sent.getFileId()));
    }

    @Test
    public void sendsAnyFileThenSavesAndSharesIt() throws Exception {
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO);
        ShadowActivity.IntentForResult picker = pick(chat.binding3.fileButton);
        assertEquals("*/*", ((Intent) picker.intent.getParcelableExtra(Intent.EXTRA_INTENT)).getType());
        byte[] notes = "shopping: milk, bread".getBytes("UTF-8");
        shadowOf(chat).receiveResult(picker.intent, Activity.RESULT_OK,
                new Intent().setData(GalleryProvider.offer("notes.txt", "text/plain", notes, notes.length)));
        Await.until("file name shown", () -> "notes.txt".equals(chat.binding3.attachmentName.getText().toString()));
        ChatMessage sent = sendAttachment();
        assertEquals("text/plain", sent.getMimeType());

        // select the message, then save it to Downloads, decrypted
        Await.until("row shows the file", () -> chat.messagesAdapter.getMessages().get(0).getFileId().equals(sent.getFileId()));
        ChatActivityTest.row(chat, 0).performLongClick();
        chat.findViewById(ai.myfamily.android.R.id.btn_download).performClick();
        File saved = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "notes.txt");
        Await.until("file saved", () -> chat.getString(ai.myfamily.android.R.string.a_chat_file_saved).equals(ShadowToast.getTextOfLatestToast()));
        assertArrayEquals(notes, Files.readAllBytes(saved.toPath()));

        // select it again and share it with another app
        shadowOf(chat).clearNextStartedActivities();
        ChatActivityTest.row(chat, 0).performLongClick();
        chat.findViewById(ai.myfamily.android.R.id.btn_share).performClick();
        Intent[] share = new Intent[1];
        Await.until("share started", () -> (share[0] = shadowOf(chat).getNextStartedActivity()) != null);
        assertEquals(Intent.ACTION_SEND, share[0].getAction());
        assertEquals("text/plain", share[0].getType());
        Uri stream = share[0].getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals(app.getPackageName() + ".provider", stream.getAuthority());
    }

    @Test
    public void refusesAFileOverTheSizeLimit() throws Exception {
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO);
        ShadowActivity.IntentForResult picker = pick(chat.binding3.fileButton);
        shadowOf(chat).receiveResult(picker.intent, Activity.RESULT_OK,
                new Intent().setData(GalleryProvider.offer("film.mkv", "video/x-matroska", new byte[16], 128_000_001L)));
        idle();
        assertEquals(chat.getString(ai.myfamily.android.R.string.load_file_txt_50_mb_err), ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, chat.inputPanel.sendButton.getVisibility());
        assertEquals("", chat.attachmentFileId);
    }

    @Test
    public void failedUploadIsRetriedByATapOnTheFile() throws Exception {
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES);
        ShadowActivity.IntentForResult picker = pick(chat.binding3.fileButton);
        byte[] notes = "call grandma".getBytes("UTF-8");
        shadowOf(chat).receiveResult(picker.intent, Activity.RESULT_OK,
                new Intent().setData(GalleryProvider.offer("todo.txt", "text/plain", notes, notes.length)));
        Await.until("file name shown", () -> "todo.txt".equals(chat.binding3.attachmentName.getText().toString()));
        // the server refuses the upload (an expired token)
        String token = app.sessionManager.getJwt();
        app.sessionManager.masterDao.setMasterJwt("Bearer_expired");
        chat.inputPanel.sendButton.performClick();
        Await.until("upload failed", () -> chat.messagesAdapter.getMessages().get(0).getFileState() == LoadState.FAIL_LOADING);
        ChatMessage failed = chat.messagesAdapter.getMessages().get(0);
        assertTrue(failed.getFileId().endsWith("-temp#"));

        app.sessionManager.masterDao.setMasterJwt(token);
        ChatActivityTest.row(chat, 0).findViewById(ai.myfamily.android.R.id.fileLayout).performClick();
        ProgramStart.untilSent("uploaded and sent", () -> {
            ChatMessage stored = messages.loadMessageById(failed.getMessageId());
            return !stored.getFileId().endsWith("-temp#") && stored.getMessageStatus() == MessageStatus.STATUS_SENT;
        });
    }
}
