/*
 * Runs a group chat screen: it shows the selected group's messages from a local query, sends text,
 * reply, file, photo and voice messages, and handles selection, highlighting and sharing into a
 * group. Opening the screen calls setupAdapter from onResume, which builds the adapter and calls
 * loadMessages; loadMessages observes a query whose size grows by 50 rows for each onLoadMore.
 * Attachments follow one path: a picker, camera or recorder result is encrypted into a temp file,
 * the chosen id is kept in attachmentFileId, and sendMessage either uploads that file with the
 * message or sends plain text. Shared state such as pendingAction, cameraImagePath, replyMessage
 * and selectedMessageId links permission callbacks, activity results and later UI steps.
 */
package ai.myfamily.android.view.activities.chat;

import ai.myfamily.android.App;
import ai.myfamily.android.R;
import ai.myfamily.android.core.components.InputPanel;
import ai.myfamily.android.core.crypto.MultiActionHandler;
import ai.myfamily.android.core.model.ChatMessage;
import ai.myfamily.android.core.model.Group;
import ai.myfamily.android.core.model.MsgInfo;
import ai.myfamily.android.view.other.CompleteTaskMessageViewHolder;
import ai.myfamily.android.view.other.ExitMemberMessageViewHolder;
import ai.myfamily.android.view.other.IncomingImageMessageViewHolder;
import ai.myfamily.android.view.other.IncomingTextMessageViewHolder;
import ai.myfamily.android.view.other.InviteMessageViewHolder;
import ai.myfamily.android.view.other.MissedCallMessageViewHolder;
import ai.myfamily.android.view.other.NewMemberMessageViewHolder;
import ai.myfamily.android.view.other.NewTaskMessageViewHolder;
import ai.myfamily.android.view.other.NotificationTaskMessageViewHolder;
import ai.myfamily.android.view.other.OutcomingImageMessageViewHolder;
import ai.myfamily.android.view.other.OutcomingTextMessageViewHolder;
import ai.myfamily.android.view.other.PanicMessageViewHolder;
import ai.myfamily.android.view.other.PlaceMessageViewHolder;
import ai.myfamily.android.view.other.RemoveTaskMessageViewHolder;
import ai.myfamily.android.view.other.ReopenTaskMessageViewHolder;
import ai.myfamily.android.view.other.ResPanicMessageViewHolder;
import ai.myfamily.android.view.other.SpeedMessageViewHolder;

import android.app.Activity;
import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.LightingColorFilter;
import android.graphics.Matrix;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Vibrator;
import android.provider.MediaStore;
import android.provider.OpenableColumns;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.view.animation.LinearInterpolator;
import android.widget.Toast;

import androidx.core.content.FileProvider;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.base.BaseActivity2;
import app.binding.ChatBaseBinding;
import androidx.core.content.ContextCompat;
import app.common.NotificationHelper;
import app.common.PermissionHelper;
import app.group.ui.InviteFragment;
import app.calendar.ColorSchemeHelper;
import app.calendar.IconResources;
import app.calendar.ImageHelper;
import images.ChatImageLoader;
import app.listeners2.InputListener;
import app.listeners2.InputPanelListener;
import app.util2.AppUtils;
import app.util2.CompatDispatcher;
import app.util2.ProgressRequestBody;
import app.util2.ResultObserver;
import app.ui.listeners.ChatClickListener;
import app.ui.listeners.ChatFileClickListener;
import app.ui.listeners.ChatFileTask;
import app.ui.listeners.ChatGroupObserver;
import app.ui.listeners.ChatListener;
import app.ui.listeners.ChatRunnable;
import app.ui.listeners.ChatViewTask;
import app.ui.listeners.ImageLoadCallback;
import app.ui.listeners.RecyclerScrollListener;

import com.mapbox.android.telemetry.RepositoryCallback;
import app.chat.ChatMessagesAdapter;

import com.stfalcon.chatkit.messages.MessageHolders;
import com.stfalcon.chatkit.messages.MessagesList;

import adapters.ShareGroupAdapter;
import adapters.ShareGroupClickListener;

import ai.myfamily.android.core.utils.audio.AudioCodec;

import androidx.sqlite.db.SimpleSQLiteQuery;

import android.media.ExifInterface;

import ai.myfamily.android.core.utils.FileUtils;

import model.LoadState;
import model.MessageType;
import model.Section;

import okhttp3.MediaType;
import okhttp3.MultipartBody;

import repository.ChatRepository;
import repository.DeferredAction;
import repository.ImageRepository;
import repository.UploadResultCallback;

import app.support.MixedHelper;

import app.viewmodel.UserViewModel;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.UUID;

public class ChatActivity extends BaseActivity2 implements ChatMessagesAdapter.OnLoadMoreListener,
    ChatMessagesAdapter.SelectionListener, MessageHolders.ContentChecker<ChatMessage>,
    ChatMessage.OnInviteClickListener, ShareGroupClickListener, InputPanelListener, InputListener {


  /**
   * Index 0, also used as the reset value of pendingAction and as the error id that hides the
   * error banner.
   */
  public static final int DEFAULT_INDEX = 0;
  private static final String TAG = "ChatActivity";

  public ChatBaseBinding binding3;

  public Group group;
  public int initialCount = 0;
  /**
   * Extra rows beyond the first 50 that loadMessages asks for; the query limit is pageOffset + 50.
   */
  public int pageOffset = 0;
  public ChatMessagesAdapter<ChatMessage> messagesAdapter;
  public MessagesList messagesList;
  /**
   * Message being replied to; sendMessage attaches it as the parent and then clears it, and
   * onResume redraws the reply footer from it.
   */
  public ChatMessage replyMessage;
  public InputPanel inputPanel;
  public ChatGroupObserver messagesObserver;
  public ChatImageLoader imageLoadHelper;
  public ImageLoadCallback imageLoadCallback;
  /**
   * Path of the last camera photo or of the current voice recording, depending on which flow set
   * it; the camera result and the recorder callbacks read it back.
   */
  public String cameraImagePath;
  /**
   * Message whose file was clicked while storage permission was missing, replayed once the
   * permission is granted.
   */
  public ChatMessage pendingMessage;
  /**
   * Action waiting on a picker or permission: 4 is the camera, 1 the image or video gallery, 2 a
   * file click waiting for permission, and any other value picks any file.
   */
  public int pendingAction = 0;
  public CompatDispatcher attachmentHelper;
  public String attachmentMimeType;
  /**
   * Id of the encrypted attachment waiting to be sent; an empty string means none, which is how
   * sendMessage tells attachment sends from text sends.
   */
  public String attachmentFileId;
  public String attachmentFileName;
  public ChatGroupObserver notifyObserver;
  public ShareGroupAdapter groupListAdapter;
  /**
   * Value from the share group list; a non-empty value turns the share send button green in
   * updateAvatarBorder.
   */
  public String sharedText = "";
  /**
   * Id and pick time of the message highlighted after a jump; highlightSelected keeps the
   * highlight for 5000 ms measured from selectedAt.
   */
  public String selectedMessageId;
  public long selectedAt = 0;
  public final Handler handler = new Handler(Looper.getMainLooper());
  /**
   * Posted by highlightSelected to end a highlight and removed by deselectMessage, so at most one
   * is pending on the main handler.
   */
  public final ChatRunnable deselectRunnable = new ChatRunnable(this,1);
  /**
   * True while multi-selection is on; clearSelectedMessages does nothing while it is false.
   */
  public boolean selectionActive = false;
  /**
   * Live query currently feeding messagesObserver; loadMessages drops its observers before
   * building a new one.
   */
  public LiveData<List<ChatMessage>> messagesLiveData;
  /**
   * Encoder of the voice message being recorded; null when no recording is running.
   */
  public AudioCodec pendingWriter;
  public UserViewModel userViewModel2;
  public boolean bottomVisible = true;
  public int unreadCount = 0;
  public long lastTimestamp = 0L;

  /**
   * Refreshes the share list with all groups whenever a fragment reports it is ready.
   */
  @Override
  public final void onFragmentReady() {
    NotificationHelper.log(Log.DEBUG, TAG, "updateGroupSelect: ");
    if(this.groupListAdapter != null) {
      this.groupListAdapter.groups = groupViewModel.getAllGroups();
      this.groupListAdapter.notifyDataSetChanged();
    }
  }

  /**
   * Passes the base class's extra data to the share list as its counts after the base refresh.
   */
  @Override
  public final void refreshGroupData() {
    super.refreshGroupData();
    NotificationHelper.log(Log.DEBUG, TAG, "updateGroupListNotify: ");
    if(this.groupListAdapter != null) {
      this.groupListAdapter.counts = this.extraData;
      this.groupListAdapter.notifyDataSetChanged();
    }
  }

  /**
   * Builds a message from the current user, the typed text and the open group, then sends it one
   * of two ways. With an attachment, the message is saved locally, marked LOADING and uploaded by
   * uploadFile; without one, the view model sends it directly.
   */
  public final void sendMessage(CharSequence charSequence) {
    ChatMessage message = new ChatMessage(userViewModel.getCurrentUserId(), charSequence.toString(), this.group.getGroupId());
    if(this.replyMessage != null) {
      // The parent is loaded from the database by id and given its user so the reply quote can
      // draw a name; a parent that is gone stays null.
      message.setParentMessageId(this.replyMessage.getMessageId());

      ChatMessage parent = this.chatMessageViewModel.loadMessage(message.getParentMessageId());
      if (parent != null) {
        parent.setTmpUser(userViewModel2.findUser(parent.getUserId()));
      }
      message.setParentMessage(parent);

      this.replyMessage = null;
      binding3.footerContainer.setVisibility(View.GONE);
    }
    // Attachment path; it returns early so the plain send below never runs for a file message.
    if(!(this.attachmentFileId == null || this.attachmentFileId.isEmpty())) {
      message.setFileId(this.attachmentFileId);
      message.setPrivateKey(userViewModel.getMaster().getPrivateKey());
      message.setMimeType(this.attachmentMimeType);
      message.setFileName(this.attachmentFileName);
      // Passes false so the uploaded file is kept while the panel is reset; the id has already
      // been copied into the message above.
      this.clearAttachment(false);
      // The state is set before the message is added and saved, so the first drawn row already
      // shows it loading.
      this.chatMessageViewModel.updateFileState(LoadState.LOADING, 0, message.getFileId());
      this.messagesAdapter.addToStart(message);
      this.chatMessageViewModel.chatRepository.saveMessage(message);
      this.uploadFile(message);
      return;
    }
    // Plain text messages get their sender's user object so the row can draw the name at once.
    message.setTmpUser(userViewModel2.findUser(message.getUserId()));
    this.messagesAdapter.addToStart(message);
    this.chatMessageViewModel.sendMessage(message);
  }

  /**
   * Resets the attachment panel and, when the argument is true and an id is set, also deletes the
   * local file and asks the server to delete its copy. Passing false keeps both files, which
   * sendMessage needs because the file is still being sent.
   */
  public final void clearAttachment(boolean attachment) {
    if(this.attachmentFileId != null && !"".equals(this.attachmentFileId) && attachment) {
      ImageHelper.deleteImageFile(this, this.attachmentFileId);
      ImageRepository imageRepository = this.permissionViewModel.chatRepository;
      imageRepository.dependencies.userStore.deleteFile(imageRepository.session.getJwt(), this.attachmentFileId)
          .enqueue(new RepositoryCallback(imageRepository, 1));
    }
    if(inputPanel != null) {
      inputPanel.setAttachmentUrl("");
    }
    // Sets the id to an empty string rather than null, so later isEmpty checks on it do not throw.
    this.attachmentFileId = "";
    this.binding3.attachmentIcon.setVisibility(View.GONE);
    this.binding3.attachment.setVisibility(View.GONE);
    this.binding3.inputContainer.setVisibility(View.GONE);
  }

  /**
   * The photo file lives in the cache images folder under attachmentFileName plus ".jpg"; its path
   * is stored so the camera result with request code 3 can find it.
   */
  public final File createImageFile() throws IOException {
    String imageFileName = attachmentFileName+".jpg";
    File storageDir = new File(getCacheDir(), "images");
    storageDir.mkdirs();
    File imgFile = new File(storageDir, imageFileName);
    this.cameraImagePath = imgFile.getAbsolutePath();
    return imgFile;
  }

  /**
   * Voice files go in the cache images folder as VOICE_, the time down to the second, an
   * underscore and ".aac"; two recordings started within the same second get the same name.
   */
  public final File createAudioFile()  {
    String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
    String imageFileName = "VOICE_"+ timeStamp + "_";
    File storageDir = new File(getCacheDir(), "images");
    storageDir.mkdirs();
    File imgFile = new File(storageDir, imageFileName + ".aac");
    return imgFile;
  }

  /**
   * Returns the first message in the adapter's list, or null when the list is empty.
   */
  public final ChatMessage getFirstMessage() {
    try {
      return this.messagesAdapter.getMessages().get(0);
    } catch (IndexOutOfBoundsException e){
      NotificationHelper.logWarning(TAG, e);
      return null;
    }
  }

  /**
   * Slides the input panel back to its resting place with a linear animation and marks it visible.
   */
  public final void showInputPanel() {
    this.binding3.inputPanelContainer.animate().
        translationY(0).
        setInterpolator(new LinearInterpolator()).
        start();
    bottomVisible = true;
  }

  /**
   * Checks the picked file's size from its content provider row and hands the file to a background
   * DeferredAction. Null uris and any exception show an error and clear the attachment.
   */
  public final void handleSelectedFile(Uri selectedFile) {
    try {
      if (selectedFile != null) {
        // The UI task is posted before the size query so the screen can react while the file is
        // checked.
        runOnUiThread(new ChatViewTask(this,0));
        Cursor c = getContentResolver().query(selectedFile, null, null, null, null);
        long size;
        try {
          int sizeIndex = c.getColumnIndex(OpenableColumns.SIZE);
          c.moveToFirst();
          size = c.getLong(sizeIndex);
        } finally {
          c.close();
        }
        // Integer division gives whole units: 2,500,000 bytes logs as 2500 kB and 2 mB.
        NotificationHelper.log(Log.DEBUG,TAG,"chat file size: "+size+" B, "+size/1000+" kB, "+size/1000000+" mB");
        // The limit is 16,000,000 times 8, which is 128,000,000 bytes; a larger file is rejected
        // and its attachment cleared.
        if (size > (16000000*8)) {
          Toast.makeText(this,getString(R.string.load_file_txt_50_mb_err),Toast.LENGTH_LONG).show();
          clearAttachment(true);
          return;
        }
        // Reading and encrypting the file runs off the main thread.
        new Thread(new DeferredAction(this, selectedFile, false, 2)).start();

      } else {
        Toast.makeText(this,getString(R.string.load_file_txt_error),Toast.LENGTH_LONG).show();
      }
    } catch (Exception e){
      NotificationHelper.logWarning(TAG, e);
      Toast.makeText(this,getString(R.string.load_file_txt_error),Toast.LENGTH_LONG).show();
      clearAttachment(true);
    }
  }

  /**
   * Builds the message adapter with custom holders and starts the first load; without a current
   * user id it only loads messages.
   */
  public final void setupAdapter() {
    binding3.messagesProgress.setVisibility(View.VISIBLE);
    // No user id means the adapter cannot tell own messages from others, so setup stops after the
    // load.
    if (userViewModel.getCurrentUserId() == null || "".equals(userViewModel.getCurrentUserId())) {
      loadMessages();
      return;
    }
    MessageHolders holders = new MessageHolders();
    // Each system message type is mapped by its type value to a holder and layout, used the same
    // way for both directions; hasContentFor picks the entry whose value equals the message type.
    holders.registerContentType(
        MessageType.TYPE_NEW_MEMBER.getVal(),
        NewMemberMessageViewHolder.class,
        R.layout.info_item_view,
        NewMemberMessageViewHolder.class,
        R.layout.info_item_view,
        this
    );
    holders.registerContentType(
        MessageType.TYPE_EXIT_MEMBER.getVal(),
        ExitMemberMessageViewHolder.class,
        R.layout.info_item_view,
        ExitMemberMessageViewHolder.class,
        R.layout.info_item_view,
        this
    );
    holders.registerContentType(
        MessageType.TYPE_PANIC.getVal(),
        PanicMessageViewHolder.class,
        R.layout.info_item_view,
        PanicMessageViewHolder.class,
        R.layout.info_item_view,
        this
    );
    holders.registerContentType(
        MessageType.TYPE_RES_PANIC.getVal(),
        ResPanicMessageViewHolder.class,
        R.layout.info_item_view,
        ResPanicMessageViewHolder.class,
        R.layout.info_item_view,
        this
    );
    // High speed, very high speed and crash all share the speed holder and layout.
    holders.registerContentType(
        MessageType.TYPE_HIGH_SPEED.getVal(),
        SpeedMessageViewHolder.class,
        R.layout.info_item_view,
        SpeedMessageViewHolder.class,
        R.layout.info_item_view,
        this
    );
    holders.registerContentType(
        MessageType.TYPE_VERY_HIGH_SPEED.getVal(),
        SpeedMessageViewHolder.class,
        R.layout.info_item_view,
        SpeedMessageViewHolder.class,
        R.layout.info_item_view,
        this
    );
    holders.registerContentType(
        MessageType.TYPE_CRASH.getVal(),
        SpeedMessageViewHolder.class,
        R.layout.info_item_view,
        SpeedMessageViewHolder.class,
        R.layout.info_item_view,
        this
    );
    holders.registerContentType(
        MessageType.TYPE_PLACE_ARRIVE.getVal(),
        PlaceMessageViewHolder.class,
        R.layout.info_item_view,
        PlaceMessageViewHolder.class,
        R.layout.info_item_view,
        this
    );
    holders.registerContentType(
        MessageType.TYPE_PLACE_LEFT.getVal(),
        PlaceMessageViewHolder.class,
        R.layout.info_item_view,
        PlaceMessageViewHolder.class,
        R.layout.info_item_view,
        this
    );
    holders.registerContentType(
        MessageType.TYPE_MISSED_CALL.getVal(),
        MissedCallMessageViewHolder.class,
        R.layout.info_item_view,
        MissedCallMessageViewHolder.class,
        R.layout.info_item_view,
        this
    );
    // Invites use their own layout; task events below all share the task layout.
    holders.registerContentType(
        MessageType.TYPE_DIV_INVITE.getVal(),
        InviteMessageViewHolder.class,
        R.layout.invite_item_view,
        InviteMessageViewHolder.class,
        R.layout.invite_item_view,
        this
    );
    holders.registerContentType(
        MessageType.TYPE_NEW_TASK.getVal(),
        NewTaskMessageViewHolder.class,
        R.layout.task_delete_item_view,
        NewTaskMessageViewHolder.class,
        R.layout.task_delete_item_view,
        this
    );
    holders.registerContentType(
        MessageType.TYPE_COMPLETE_TASK.getVal(),
        CompleteTaskMessageViewHolder.class,
        R.layout.task_delete_item_view,
        CompleteTaskMessageViewHolder.class,
        R.layout.task_delete_item_view,
        this
    );
    holders.registerContentType(
        MessageType.TYPE_REOPEN_TASK.getVal(),
        ReopenTaskMessageViewHolder.class,
        R.layout.task_delete_item_view,
        ReopenTaskMessageViewHolder.class,
        R.layout.task_delete_item_view,
        this
    );
    holders.registerContentType(
        MessageType.TYPE_REMOVE_TASK.getVal(),
        RemoveTaskMessageViewHolder.class,
        R.layout.task_delete_item_view,
        RemoveTaskMessageViewHolder.class,
        R.layout.task_delete_item_view,
        this
    );
    holders.registerContentType(
        MessageType.TYPE_TASK_NOTIFICATION.getVal(),
        NotificationTaskMessageViewHolder.class,
        R.layout.task_delete_item_view,
        NotificationTaskMessageViewHolder.class,
        R.layout.task_delete_item_view,
        this
    );
    // The four default holders for text and images in both directions are swapped for custom
    // holder classes and layouts.
    MessageHolders.HolderConfig outcomingTextConfig =
        holders.outcomingTextConfig;
    outcomingTextConfig.holderClass = OutcomingTextMessageViewHolder.class;

    MessageHolders.HolderConfig outcomingImageConfig =
        holders.outcomingImageConfig;
    outcomingImageConfig.holderClass = OutcomingImageMessageViewHolder.class;

    MessageHolders.HolderConfig incomingTextConfig =
        holders.incomingTextConfig;
    incomingTextConfig.holderClass = IncomingTextMessageViewHolder.class;

    MessageHolders.HolderConfig incomingImageConfig =
        holders.incomingImageConfig;
    incomingImageConfig.holderClass = IncomingImageMessageViewHolder.class;

    outcomingTextConfig.layout = R.layout.item_outcoming_text_message;
    outcomingImageConfig.layout = R.layout.item_outcoming_image_message;
    incomingTextConfig.layout = R.layout.item_incoming_text_message;
    incomingImageConfig.layout = R.layout.item_incoming_image_message;

    // The adapter gets the current user id so it can split own messages from others.
    messagesAdapter = new ChatMessagesAdapter<>(
        userViewModel.getCurrentUserId(), holders, imageLoadHelper);
    messagesAdapter.loadMoreListener = this;
    messagesAdapter.selectionListener = this;
    // Load more, selection, image, file and parent message clicks, and the message callback all
    // route back through this screen's helpers.
    messagesAdapter.imageLoadListener = new MultiActionHandler(8);
    messagesAdapter.fileClickListener = new ChatFileClickListener(this);
    messagesAdapter.parentMessageClickListener = new ChatListener(this);
    messagesAdapter.messageCallback = attachmentHelper;
    messagesList.setAdapter(messagesAdapter);
    // The message observer is created before loadMessages, which attaches it to the new query.
    messagesObserver = new ChatGroupObserver(this,1);
    notifyObserver = new ChatGroupObserver(this, 2);
    groupViewModel.groupRepository.selectedGroup.removeObserver(notifyObserver);
    // Observing the selected group with this screen as owner ties the observer to the screen's
    // lifecycle.
    groupViewModel.groupRepository.selectedGroup.observe(this, notifyObserver);
    loadMessages();
  }

  /**
   * Called by the adapter when scrolling reaches older messages; it widens the query rather than
   * appending, so page 50 gives LIMIT 100.
   */
  public final void onLoadMore(int page, int totalItemsCount) {
    NotificationHelper.log(Log.INFO, "TAG", "onLoadMore: " + page + " " + totalItemsCount);
    pageOffset = page;
    loadMessages();
  }

  @Override
  public final void onActivityResult(int requestCode, int resultCode, Intent data) {
    if ((requestCode == 1 || requestCode == 2) && resultCode == Activity.RESULT_OK) {
      // Picker results pass their uri on to handleSelectedFile, which does the size check and
      // encryption.
      Uri selectedFile = data.getData();
      handleSelectedFile(selectedFile);
    }
    if (requestCode == 3 && resultCode == Activity.RESULT_OK) {
      // Camera path: reads the photo written to cameraImagePath, rights its orientation from EXIF
      // and encrypts it as a JPEG.
      try {
        File imgFile = new File(cameraImagePath);
        attachmentMimeType = "image/jpeg";
        attachmentFileName = FileUtils.getFileName(this, Uri.fromFile(imgFile));

        Bitmap bitmap = null;
        BitmapFactory.Options options = new BitmapFactory.Options();
        bitmap = BitmapFactory.decodeFile(imgFile.getPath(),options);

        try {
          ExifInterface exif = new ExifInterface(imgFile.getPath());
          int orientation = ExifInterface.ORIENTATION_NORMAL;
          // A missing orientation tag leaves the orientation normal, and an unreadable number
          // falls back to normal too.
          String orientAttr = exif.getAttribute(ExifInterface.TAG_ORIENTATION);
          if (orientAttr != null) {
            try {
              orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            } catch (NumberFormatException e) {
              orientation = ExifInterface.ORIENTATION_NORMAL;
            }
          }

          // Only the three rotate values change the angle; for example ORIENTATION_ROTATE_90
          // rotates the bitmap 90 degrees, while a mirrored or normal value keeps angle 0.
          int rotationAngle = 0;
          if (orientation == ExifInterface.ORIENTATION_ROTATE_90)
            rotationAngle = 90;
          else if (orientation == ExifInterface.ORIENTATION_ROTATE_180)
            rotationAngle = 180;
          else if (orientation == ExifInterface.ORIENTATION_ROTATE_270)
            rotationAngle = 270;

          Matrix matrix = new Matrix();
          if (orientation != ExifInterface.ORIENTATION_UNDEFINED)
            matrix.preRotate(rotationAngle);
          // Builds the turned copy with filtering; when decoding returned null this line throws
          // and the outer catch shows the error.
          bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        } catch (IOException e) {
          NotificationHelper.log(Log.ERROR,"LOG EXIF", "Failed to get Exif data\n"+NotificationHelper.stackTraceToString(e));
        }
        // Reached with null when the EXIF read threw before the rotation step.
        if (bitmap == null) {
          clearAttachment(true);
          Toast.makeText(this,getString(R.string.load_image_txt_error),Toast.LENGTH_LONG).show();
          return;
        }
        // The panel switches to its loading look before the encrypted copy is written.
        resetAttachmentView();
        // Encrypts the JPEG bytes with the master private key, copies them under a random id
        // ending in "-temp#", and lets ResultObserver 3 handle the outcome with the bitmap.
        ImageHelper.copyToFileResult(
            ImageHelper.encryptBytesToFile(this,
            ImageHelper.bitmapToJpegBytes(bitmap),
            userViewModel.getMaster().getPrivateKey()),
            UUID.randomUUID().toString() + "-temp#").observe(this, new ResultObserver(3, this, bitmap));
      } catch (Exception e){
        NotificationHelper.logWarning(TAG, e);
        Toast.makeText(this,getString(R.string.load_image_txt_error),Toast.LENGTH_LONG).show();
        clearAttachment(true);
      }
    }
    super.onActivityResult(requestCode, resultCode, data);
  }

  @Override
  public final void onRecorderCanceled() {
    ((Vibrator) getSystemService(Context.VIBRATOR_SERVICE)).vibrate(20);

    try {
      File imgFile = new File(cameraImagePath);
      imgFile.delete();
      cameraImagePath = null;
      AudioCodec writer = pendingWriter;
      // Waits on the encoder's monitor until it reports finished; wait(0) blocks with no time
      // limit until notified. A null encoder throws here and is only logged.
      synchronized (writer) {
        writer.recording = false;
        while (!writer.finished) {
          try {
            writer.wait(0L);
          } catch (InterruptedException e) {
            // An interrupt becomes an AssertionError, which the catch below does not handle
            // because it is an Error.
            throw new AssertionError(e);
          }
        }
      }
      pendingWriter = null;
    } catch (Exception e) {
      NotificationHelper.logWarning(TAG, e);
    }
  }

  /**
   * Records into a new cache file. Without the microphone permission it is asked for and nothing
   * is recorded.
   */
  @Override
  public final void onRecorderStarted() {
    // Request code 11 is used for the microphone permission.
    if (!PermissionHelper.hasPermission(this, Manifest.permission.RECORD_AUDIO)) {
      PermissionHelper.requestPermissions(this, PermissionHelper.MICROPHONE_PERMISSIONS, 11);
      return;
    }
    try {
      File audioFile = createAudioFile();
      pendingWriter = new AudioCodec();
      cameraImagePath = audioFile.getAbsolutePath();
      // The encoder thread writes straight into the new cache file.
      pendingWriter.startEncoderThread(new FileOutputStream(audioFile));
    } catch (IOException e) {
      NotificationHelper.logWarning(TAG, e);
      // A failed open leaves no encoder, so a later finish returns early.
      pendingWriter = null;
    }
  }

  /**
   * Ends the recording; the file is encrypted and stored off the main thread, then sent as a
   * voice message by ChatGroupObserver 0.
   */
  @Override
  public final void onRecorderFinished() {
    final AudioCodec writer = pendingWriter;
    // Both fields are cleared before any work, so a second finish call returns at this check.
    if (writer == null || cameraImagePath == null) return;
    pendingWriter = null;
    final File audioFile = new File(cameraImagePath);
    cameraImagePath = null;
    final String privateKey = userViewModel.getMaster().getPrivateKey();
    // Stopping the encoder blocks and encryption reads and writes files, so both run on a worker
    // thread.
    new Thread(() -> {
      writer.stopAndWait();
      File encrypted = ImageHelper.encryptFileToTemp(this, audioFile, privateKey);
      // Only the encrypted copy is kept; the plain recording is deleted.
      audioFile.delete();
      // Back on the main thread because LiveData observe must be called there; the temp copy uses
      // a random id ending in "-temp#".
      runOnUiThread(() -> {
        attachmentMimeType = "audio/aac";
        attachmentFileName = audioFile.getName();
        ImageHelper.copyToFileResult(encrypted, UUID.randomUUID().toString() + "-temp#")
            .observe(this, new ChatGroupObserver(this, 0));
      });
    }).start();
  }

  /**
   * Each message type with its own holder is registered under its type value.
   */
  @Override
  public final boolean hasContentFor(ChatMessage message, byte type) {
    // A message with no type matches no custom holder and is drawn by the default text or image
    // holders.
    return message.getMessageType() != null && message.getMessageType().getVal() == type;
  }

  /**
   * While messages are selected, the selection bar shows their count; with none left, selection
   * mode ends.
   */
  @Override
  public final void onSelectionChanged(int count) {
    // clearSelectedMessages acts only while selectionActive is true.
    if (count == 0) {
      clearSelectedMessages();
      binding3.selectionBar.setVisibility(View.GONE);
      return;
    }
    selectionActive = true;
    binding3.selectionBar.setVisibility(View.VISIBLE);
    binding3.readIcon.setVisibility(View.VISIBLE);
    binding3.readIcon.setText(String.valueOf(count));
  }

  @Override
  public final void OnInviteClick() {
    showFragment(InviteFragment.class);
  }

  @Override
  public final void onSendClick(CharSequence charSequence) {
    // Sends when there is text or an attachment, then clears the input box.
    if (!charSequence.toString().isEmpty() || !attachmentFileId.isEmpty()) {
      sendMessage(charSequence);
      inputPanel.getInputEditText().setText("");
    }
  }

  /**
   * Fills the reply footer from the message. It calls clearSelectedMessages, which may call back
   * here; the loop stops because selectionActive is set false before that call.
   */
  public final void showReply(ChatMessage message) {
    clearSelectedMessages();
    this.replyMessage = message;
    binding3.footerContainer.setVisibility(View.VISIBLE);
    binding3.replyContainer.setText(message.getText());
    binding3.replyName.setText(AppUtils.getNameOrDefault(this, message.getUser().getName()));
    if(message.getFileId() != null && !message.getFileId().isEmpty()) {
      binding3.quoteIcon.setVisibility(View.VISIBLE);
      // Image attachments show a 56 dp thumbnail decrypted with the message key; other files show
      // a file icon tinted with the theme colour.
      if (message.getMimeType().matches("image/.*")) {
        binding3.quoteIcon.setColorFilter(null);
        imageLoadHelper.loadImage(binding3.quoteIcon, message.getFileId(), message.getPrivateKey(), AppUtils.dpToPx(this,56));
      } else {
        binding3.quoteIcon.setImageResource(R.drawable.ic_file);
        binding3.quoteIcon.setColorFilter(ColorSchemeHelper.getThemeColor(this));
      }
    } else {
      binding3.quoteIcon.setVisibility(View.GONE);
    }
  }

  /**
   * Opens a message's file; without storage permission it keeps the message and sets pendingAction
   * 2 so the permission result can replay the click.
   */
  public final void handleFileClick(ChatMessage m) {
    if(m.getFileId() != null && !m.getFileId().isEmpty()){
      clearSelectedMessages();
      if (!PermissionHelper.hasStoragePermission(this)) {
        pendingMessage = m;
        pendingAction = 2;
        PermissionHelper.requestMediaPermissions(this, false);
      } else {
        pendingAction = DEFAULT_INDEX;
        // File handling runs on a new thread through ChatFileTask mode 0.
        new Thread(new ChatFileTask(this,m,0)).start();
      }
    }
  }

  /**
   * Jumps to a message and highlights it. A null message means the original was deleted, and a
   * toast says so.
   */
  public final void scrollToMessage(ChatMessage message) {
    if (message == null) {
      Toast.makeText(this, getString(R.string.a_chat_message_deleted), Toast.LENGTH_SHORT).show();
      return;
    }
    int position  = messagesAdapter.getMessagePositionById(message.getMessageId());

    // A loaded message is scrolled to and highlighted with the current time as its start.
    if (position >= 0) {
      deselectMessage();
      messagesList.smoothScrollToPosition(position);
      selectedMessageId = message.getMessageId();
      selectedAt = System.currentTimeMillis();
      highlightSelected();
    } else {
      // Not loaded yet: the query grows by 50 rows and ChatFileTask mode 4 runs for the same
      // message after 300 ms; with pageOffset 50 this calls onLoadMore(100, 100) and the limit
      // becomes 150.
      onLoadMore(pageOffset + 50, pageOffset + 50);
      new Handler(Looper.getMainLooper()).postDelayed(new ChatFileTask(this, message, 4), 300);
    }
  }

  /**
   * Starts the picker chosen by pendingAction and resets the action to DEFAULT_INDEX, so a later
   * permission result does not start it again.
   */
  public final void pickFile() {

    if(pendingAction == 4) {
      Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
      // Ensure that there's a camera activity to handle the intent
      if (takePictureIntent.resolveActivity(getPackageManager()) != null) {
        // Create the File where the photo should go
        File photoFile = null;
        try {
          photoFile = createImageFile();
        } catch (IOException ex) {
          NotificationHelper.logWarning(TAG, ex);
        }
        // Continue only if the File was successfully created
        if (photoFile != null) {
          // FileProvider needs the authority packageName + ".provider" to match a provider
          // declared for the app, so the camera can write through the uri.
          Uri photoURI = FileProvider.getUriForFile(this, getPackageName() + ".provider", photoFile);
          takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);
          startActivityForResult(takePictureIntent, 3);
        } else {
          clearAttachment(true);
          Toast.makeText(this,getString(R.string.load_image_txt_error),Toast.LENGTH_LONG).show();
        }
      } else {
        NotificationHelper.log(Log.DEBUG,TAG,"selectImage: No Camera activity");
        clearAttachment(true);
        Toast.makeText(this,getString(R.string.load_image_txt_error),Toast.LENGTH_LONG).show();
      }
    } else {
      Intent intent = new Intent();
      intent.setType(pendingAction == 1 ? "image/*" : "*/*");
      if (pendingAction == 1) {
        intent.putExtra(Intent.EXTRA_MIME_TYPES, new String[]{"image/*", "video/*"});
      }
      intent.setAction(Intent.ACTION_GET_CONTENT);
      intent.addCategory(Intent.CATEGORY_OPENABLE);
      startActivityForResult(Intent.createChooser(intent, "Select File"), pendingAction == 1 ? 1 : 2);
    }
    pendingAction = DEFAULT_INDEX;

  }

  @Override
  public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    if (requestCode == 2 && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
      // A storage grant opens the attach menu once every storage permission is held, asking again
      // if one is still missing; with pendingAction 2 it replays the saved file click.
      if(pendingAction != 2) {
        if (!PermissionHelper.hasStoragePermission(this)) {
          PermissionHelper.requestMediaPermissions(this, false);
        } else {
          binding3.attachMenu.setVisibility(View.VISIBLE);
        }
      } else {
        handleFileClick(pendingMessage);
      }
    }
    // A grant for request code 5 starts the camera when the camera action is waiting.
    if (requestCode == 5 && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
      if(pendingAction == 4) {
        pickFile();
      }
    }
    super.onRequestPermissionsResult(requestCode, permissions, grantResults);
  }

  /**
   * Redraws the highlighted message with its selected flag and plans its end. The row is reloaded
   * from the database, so its unit, parent, sender and file state are rebuilt before the adapter
   * update.
   */
  public final void highlightSelected() {
    if (selectedMessageId == null) return;

    ChatMessage selectedMessage = chatMessageViewModel.loadMessage(selectedMessageId);
    if (selectedMessage == null) return;

    long now = System.currentTimeMillis();
    long timeSince = now - selectedAt;

    // A highlight older than 5000 ms is ended at once instead of redrawn.
    if (timeSince > 5000) {
      deselectMessage();
      return;
    }

    // Earlier deselect posts are removed so only the new one is pending.
    handler.removeCallbacks(deselectRunnable);

    selectedMessage.setSelected(true);
    selectedMessage.setUnit(userViewModel.getMaster().getUnit());
    ChatMessage parent = chatMessageViewModel.loadMessage(selectedMessage.getParentMessageId());
    if (parent != null) {
      parent.setTmpUser(userViewModel2.findUser(parent.getUserId()));
    }
    selectedMessage.setParentMessage(parent);
    selectedMessage.setTmpUser(userViewModel2.findUser(selectedMessage.getUserId()));
    if (selectedMessage.getFileId() != null && !selectedMessage.getFileId().isEmpty()) {
      // File state comes from the view model's cache first, then DOWNLOADED if the local file
      // exists, and LOADING otherwise.
      if (chatMessageViewModel.fileStates.containsKey(selectedMessage.getFileId()))
        selectedMessage.setFileState(chatMessageViewModel.fileStates.get(selectedMessage.getFileId()));
      else if(ImageHelper.isImageFileExist(this,selectedMessage.getFileId()))
        selectedMessage.setFileState(LoadState.DOWNLOADED);
      else selectedMessage.setFileState(LoadState.LOADING);
    }

    messagesAdapter.update(selectedMessage);

    // Posts the end for the rest of the 5000 ms window: picked 1200 ms ago, it fires in 3800 ms.
    handler.postDelayed(deselectRunnable, 5000 - timeSince);
  }

  /**
   * Shows the attachment area in its loading state with no id and no preview.
   */
  public final void resetAttachmentView() {
    attachmentFileId = "";
    binding3.attachment.setVisibility(View.VISIBLE);
    binding3.quoteContainer.setVisibility(View.GONE);
    binding3.userAvatar.setImageBitmap(null);
    binding3.loadingBar.setVisibility(View.VISIBLE);
  }

  /**
   * Shows the preview container and hides the loading bar once an attachment is ready.
   */
  public final void showProgress() {
    binding3.quoteContainer.setVisibility(View.VISIBLE);
    binding3.loadingBar.setVisibility(View.GONE);
  }

  /**
   * Ends multi-selection, unselects all rows and redraws the reply footer, which the selection may
   * have covered.
   */
  public final void clearSelectedMessages() {
    if (!selectionActive) return;

    selectionActive = false;

    messagesAdapter.unselectAllItems();
    if(replyMessage != null){
      showReply(replyMessage);
    }
    binding3.readIcon.setVisibility(View.GONE);
  }

  /**
   * Ends a highlight by redrawing the message unselected, rebuilt the same way as in
   * highlightSelected. Pending deselect posts are removed even when nothing is highlighted.
   */
  public final void deselectMessage() {
    handler.removeCallbacks(deselectRunnable);
    if (selectedMessageId == null) return;

    ChatMessage selectedMessage = chatMessageViewModel.loadMessage(selectedMessageId);
    if (selectedMessage == null) return;
    selectedMessage.setSelected(false);
    selectedMessage.setUnit(userViewModel.getMaster().getUnit());
    ChatMessage parent = chatMessageViewModel.loadMessage(selectedMessage.getParentMessageId());
    if (parent != null) {
      parent.setTmpUser(userViewModel2.findUser(parent.getUserId()));
    }
    selectedMessage.setParentMessage(parent);
    selectedMessage.setTmpUser(userViewModel2.findUser(selectedMessage.getUserId()));
    if (selectedMessage.getFileId() != null && !selectedMessage.getFileId().isEmpty()) {
      if (chatMessageViewModel.fileStates.containsKey(selectedMessage.getFileId()))
        selectedMessage.setFileState(chatMessageViewModel.fileStates.get(selectedMessage.getFileId()));
      else if(ImageHelper.isImageFileExist(this,selectedMessage.getFileId()))
        selectedMessage.setFileState(LoadState.DOWNLOADED);
      else selectedMessage.setFileState(LoadState.LOADING);
    }

    messagesAdapter.update(selectedMessage);

    // Clearing both fields makes later highlight or deselect calls return early.
    selectedMessageId = null;
    selectedAt = 0;
  }

  @Override
  public final void onBackPressed() {
    if (selectionActive) {
      clearSelectedMessages();
      return;
    }
      if(binding3.attachMenu.getVisibility() == View.VISIBLE) {
        binding3.attachMenu.setVisibility(View.GONE);
        return;
      }
    super.onBackPressed();
  }

  /**
   * Rebuilds the live query for the open group; with no group it does nothing.
   */
  public final void loadMessages() {
    if (group != null) {
      NotificationHelper.log(Log.DEBUG,TAG, "updateChat: ");

      // Old observers are dropped so only the newest query feeds messagesObserver.
      if(messagesLiveData != null) messagesLiveData.removeObservers(this);

      String groupId = group.getGroupId();
      ChatRepository chatRepository = chatMessageViewModel.chatRepository;
      StringBuilder builder = new StringBuilder("SELECT * FROM chatMessages WHERE groupId = '");
      // quotes are doubled so the id stays inside the SQL string literal
      builder.append(groupId == null ? null : groupId.replace("'", "''"));
      builder.append("' COLLATE NOCASE");
      // Each type the master user hides adds one exclusion; for example group abc, one hidden type
      // with value 5 and pageOffset 0 give "SELECT * FROM chatMessages WHERE groupId = 'abc'
      // COLLATE NOCASE AND NOT messageType = 5 COLLATE NOCASE ORDER BY createdAt DESC LIMIT 50".
      for (MessageType type : chatRepository.sessionRepo.getMaster().getNotShowMessageTypes()) {
        builder.append(" AND NOT messageType = ");
        builder.append(type.getVal());
        builder.append(" COLLATE NOCASE");
      }
      // Newest rows first, so the limit keeps the most recent messages.
      builder.append(" ORDER BY createdAt DESC LIMIT ");
      builder.append(pageOffset + 50);

      messagesLiveData = chatRepository.chatMessageDao.loadAllMessagesLiveData(new SimpleSQLiteQuery(builder.toString()));

      messagesLiveData.observe(this, messagesObserver);
    }
  }

  /**
   * Fills the header: a named group shows its avatar and name, a group without a name shows the
   * not synchronized label and a sync button.
   */
  public final void updateGroupHeader() {
    if (group.getName() != null && !group.getName().isEmpty()) {

      binding3.syncButton.setVisibility(View.GONE);
      binding3.syncProgress.setVisibility(View.GONE);

      binding3.groupInfoContainer.setVisibility(View.VISIBLE);
      if(group.getAvatar() != null && !"".equals(group.getAvatar()) ) {
        binding3.groupAvatar.setColorFilter(null);
        // Group avatars are decrypted with the group key, with the logo icon as fallback.
        imageLoadCallback.loadImage(binding3.groupAvatar, group.getAvatar(), group.getPrivateKey(),
            IconResources.getIconInfo(group.getLogo()).iconRes);
      } else {
        binding3.groupAvatar.setColorFilter(ColorSchemeHelper.getThemeColor(this));
        binding3.groupAvatar.setImageResource(IconResources.getIconInfo(group.getLogo()).iconRes);
      }

      binding3.groupName.setText(group.getName());

    } else {
      // Appends the group's last code, so the code list must not be empty here.
      String name = getString(R.string.f_group_list_txt_not_synchronized) + " (" + group.getCodes().get(group.getCodes().size()-1) + ")";
      binding3.groupName.setText(name);
      binding3.groupInfoContainer.setVisibility(View.GONE);
      binding3.syncButton.setVisibility(View.VISIBLE);
      binding3.syncProgress.setVisibility(View.GONE);
    }
    // Member count and private icon are set in both cases.
    binding3.membersCount.setText(AppUtils.formatMembersCount(group.getMembers().size(), this));
    binding3.privateIcon.setVisibility(group.isPrivate() ? View.VISIBLE : View.GONE);
  }

  /**
   * Gives the share send button a 3 dp border and tint, green when a share target is set and gray
   * otherwise; its background must be a GradientDrawable.
   */
  public final void updateAvatarBorder() {
    if(sharedText != null && !sharedText.isEmpty()) {
      ((GradientDrawable) binding3.shareSendButton.getBackground()).setStroke(AppUtils.dpToPx(this, 3),
          ContextCompat.getColor(this, R.color.task_green2));

      binding3.shareSendButton.setColorFilter(ContextCompat.getColor(this, R.color.task_green2));
    } else {
      ((GradientDrawable) binding3.shareSendButton.getBackground()).setStroke(AppUtils.dpToPx(this, 3),
          ContextCompat.getColor(this, R.color.Gray));

      binding3.shareSendButton.setColorFilter(ContextCompat.getColor(this, R.color.Gray));
    }
  }


  /**
   * Uploads a message's encrypted local file and reports progress and the result through LiveData.
   * With no id or no local file, the state becomes FAIL_LOADING and nothing is sent.
   */
  public final void uploadFile(ChatMessage message) {
    String fileId = message.getFileId();
    File file = null;
    if (fileId != null && !fileId.isEmpty()) {
      File imageFile = new File(ImageHelper.getImagePath(this, fileId));
      if (imageFile.exists()) {
        file = imageFile;
      }
    }
    if (file == null ) {
      chatMessageViewModel.updateFileState(LoadState.FAIL_LOADING, 0, message.getFileId());
      return;
    }
    // The extension is the text after the last dot, but only when that dot is not the first
    // character: "photo.jpg" gives "jpg", while "notes" and ".hidden" give "".
    String ext = message.getFileName().lastIndexOf('.') > 0 ? message.getFileName().substring(message.getFileName().lastIndexOf('.') + 1) : "";
    ChatMessage updated = chatMessageViewModel.updateFileState(LoadState.LOADING, 0, message.getFileId());
    if (updated != null) {
      try {
        // The row may not be drawable yet, so these exceptions are ignored and the upload goes on.
        messagesAdapter.update(updated);
      } catch (IllegalStateException | NullPointerException e) {}
    }
    String uploadFileId = message.getFileId();
    ImageRepository imageRepository = permissionViewModel.chatRepository;
    MutableLiveData res = new MutableLiveData();
    // MixedHelper receives upload progress for this file id through the request body.
    ProgressRequestBody body = new ProgressRequestBody(file, MediaType.parse("multipart/form-data"),
        new MixedHelper(imageRepository, res, uploadFileId));
    // The form part is named "file" and its file name is "image" plus the extension, for example
    // "imagejpg".
    MultipartBody.Part part = MultipartBody.Part.createFormData("file", "image" + ext, body);
    // The call is authorized with the session JWT; UploadResultCallback writes the outcome into
    // res, and ResultObserver 4 acts on it for this message.
    imageRepository.dependencies.userStore.uploadFile(imageRepository.session.getJwt(), part)
        .enqueue(new UploadResultCallback(res, uploadFileId));
    res.observe(this, new ResultObserver(4, this, message));
  }

  @Override
  public final void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // The layout is inflated and the second user view model made before any view or model is used
    // below.
    binding3 = (ChatBaseBinding) inflateLayout(R.layout.activity_chat);
    userViewModel2 = createViewModel(UserViewModel.class);

    Bundle b = getIntent().getExtras();
    // A non-empty group id extra selects that group before the screen loads.
    if (b != null && !b.getString("intent_group_id", "").equals(""))
      groupViewModel.selectGroup( getIntent().getExtras().getString("intent_group_id",""));

    // At this point no id is set, so nothing is deleted; the call resets the panel and sets
    // attachmentFileId to "" for later isEmpty checks.
    clearAttachment(true);

    groupListAdapter = new ShareGroupAdapter(
        groupViewModel.getAllGroups(), this, new HashMap<>(),userViewModel.getCurrentUserId(),
        new ImageLoadCallback(this,0)
    );

    binding3.shareGroupsList.setLayoutManager(new LinearLayoutManager(this));
    binding3.shareGroupsList.setAdapter(groupListAdapter);


    updateAvatarBorder();
    attachmentHelper = new CompatDispatcher(this, 2);

    imageLoadHelper = new ChatImageLoader(this, 4);
    imageLoadCallback = new ImageLoadCallback(this,1);

    messagesList = binding3.messagesView;

    inputPanel = findViewById(R.id.bottom_panel);
    inputPanel.setListener(this);
    inputPanel.setInputListener(this);

    // Each ChatClickListener number picks one action for its view, from 0 for back to 20 for
    // share.
    binding3.backIcon.setOnClickListener(new ChatClickListener(this,0));
    binding3.infoIcon.setOnClickListener(new ChatClickListener(this,9));

    binding3.quoteContainer.setOnClickListener(new ChatClickListener(this,10));

    binding3.scrollDownButton.setOnClickListener(new ChatClickListener(this,11));

    messagesList.addOnScrollListener(new RecyclerScrollListener(this,0));

    // 8 dp corner radius from the system display density.
    float radius = Resources.getSystem().getDisplayMetrics().density * 8.0F;
    binding3.quoteIcon.setCornerRadius(radius,radius,radius,radius);

    binding3.attachMenu.setOnClickListener(new ChatClickListener(this,12));
    binding3.galleryButton.setOnClickListener(new ChatClickListener(this,13));
    binding3.cameraButton.setOnClickListener(new ChatClickListener(this,14));
    binding3.fileButton.setOnClickListener(new ChatClickListener(this,15));
    binding3.replyCloseButton.setOnClickListener(new ChatClickListener(this,16));
    binding3.headerBackButton.setOnClickListener(new ChatClickListener(this,17));
    this.<View>findViewById(R.id.chat_members).setOnClickListener(new ChatClickListener(this,1));
    binding3.callButton.setOnClickListener(new ChatClickListener(this,2));
    this.<View>findViewById(R.id.chat_tasks).setOnClickListener(new ChatClickListener(this,3));
    this.<View>findViewById(R.id.chat_places).setOnClickListener(new ChatClickListener(this,4));
    this.<View>findViewById(R.id.chat_map).setOnClickListener(new ChatClickListener(this,5));
    binding3.shareSendButton.setOnClickListener(new ChatClickListener(this,6));
    this.<View>findViewById(R.id.chat_add_member).setOnClickListener(new ChatClickListener(this,7));
    this.<View>findViewById(R.id.btn_replay).setOnClickListener(new ChatClickListener(this,18));
    this.<View>findViewById(R.id.btn_download).setOnClickListener(new ChatClickListener(this,19));
    this.<View>findViewById(R.id.btn_share).setOnClickListener(new ChatClickListener(this,20));
    binding3.syncButton.setOnClickListener(new ChatClickListener(this,8));
    Intent intent = getIntent();
    String action = intent.getAction();
    String type = intent.getType();

    NotificationHelper.log(Log.DEBUG, TAG, "checkSharedIntent: "+action + ", " + type);
    // A share intent with a type opens the share panel so the user can pick a group.
    if (Intent.ACTION_SEND.equals(action) && type != null) {
      binding3.sharePanel.setVisibility(View.VISIBLE);
      groupListAdapter.selectedGroupId = sharedText;
      groupListAdapter.notifyDataSetChanged();
      String groupId = groupListAdapter.selectedGroupId;
      sharedText = groupId;
      updateAvatarBorder();

      // A shared stream over 128,000,000 bytes shows an error and closes the share panel.
      Uri uri = (Uri) intent.getParcelableExtra(Intent.EXTRA_STREAM);
      if (uri != null) {
        Cursor c = getContentResolver().query(uri, null, null, null, null);
        long size;
        try {
          int sizeIndex = c.getColumnIndex(OpenableColumns.SIZE);
          c.moveToFirst();
          size = c.getLong(sizeIndex);
        } finally {
          c.close();
        }
        if (size > (16000000*8)) {
          Toast.makeText(this,getString(R.string.load_file_txt_50_mb_err),Toast.LENGTH_LONG).show();
          binding3.sharePanel.setVisibility(View.GONE);
        }
      }
    } else binding3.sharePanel.setVisibility(View.GONE);
  }

  @Override
  public final void onNewIntent(Intent intent) {
    super.onNewIntent(intent);
    Bundle b = intent.getExtras();
    if (b != null && !b.getString("intent_group_id", "").equals(""))
      groupViewModel.selectGroup( intent.getExtras().getString("intent_group_id",""));
  }

  @Override
  public final void onPause() {
    super.onPause();
    binding3.attachMenu.setVisibility(View.GONE);
    App.pendingMessage = "";
    if(inputPanel != null) {
      inputPanel.recorderView.release();
    }
  }

  @Override
  public final void onResume() {
    super.onResume();

    userViewModel.getMaster().setLastSection(Section.CHAT);
    userViewModel.persistMaster();
    updatePermissionState();
    binding3.userAvatar.setCornerRadius(AppUtils.dpToPx(this,8), AppUtils.dpToPx(this,8),
        AppUtils.dpToPx(this,8), AppUtils.dpToPx(this,8));
    binding3.backIcon.setColorFilter(ColorSchemeHelper.getThemeColor(this));
    binding3.infoIcon.setColorFilter(ColorSchemeHelper.getThemeColor(this));
    binding3.messagesProgress.getIndeterminateDrawable().setColorFilter(new LightingColorFilter(0xFF000000, ColorSchemeHelper.getThemeColor(this)));
    binding3.loadingBar.getIndeterminateDrawable().setColorFilter(new LightingColorFilter(0xFF000000, ColorSchemeHelper.getThemeColor(this)));
    binding3.scrollDownButton.setElevation(AppUtils.dpToPx(this,8));
    binding3.scrollDownButton.setTranslationZ(0.0F);

    binding3.attachmentCloseIcon.setColorFilter(ColorSchemeHelper.getThemeColor(this));
    binding3.galleryIcon.setColorFilter(ColorSchemeHelper.getThemeColor(this));
    binding3.cameraIcon.setColorFilter(ColorSchemeHelper.getThemeColor(this));
    binding3.fileIcon.setColorFilter(ColorSchemeHelper.getThemeColor(this));
    binding3.readIcon.setBackgroundTintList(ColorStateList.valueOf(ColorSchemeHelper.getThemeColor(this)));
    binding3.selectionBar.setBackgroundTintList(ColorStateList.valueOf(ColorSchemeHelper.getThemeColor(this)));
    this.<ImageView>findViewById(R.id.chat_add_member).setColorFilter(ColorSchemeHelper.getThemeColor(this));
    binding3.syncButton.setColorFilter(ColorSchemeHelper.getThemeColor(this));
    binding3.syncProgress.getIndeterminateDrawable().setColorFilter(new LightingColorFilter(0xFF000000, ColorSchemeHelper.getThemeColor(this)));

    setupAdapter();

    // App.pendingMessage holds the open group id while the screen is shown; onPause and onStop
    // clear it.
    if (group != null) App.pendingMessage = group.getGroupId();

    binding3.messagesView.post(new ChatRunnable(this,0));

    // Clears this group's notification using its numeric id cast to int.
    if(group != null) NotificationHelper.cancelNotification((int) group.getId(), this);
    chatMessageViewModel.deleteOldMessages();

    // A kept reply is redrawn; otherwise its footer is hidden.
    if (replyMessage == null) {
      replyMessage = null;
      binding3.footerContainer.setVisibility(View.GONE);
    } else {
      showReply(replyMessage);
    }
    clearSelectedMessages();
  }

  @Override
  public final void onStop() {
    super.onStop();
    App.pendingMessage = "";
  }

  @Override
  public final void onKeyboardVisibilityChanged(boolean keyboardVisible) {
    binding.headerLayout.setVisibility(keyboardVisible ? View.GONE : View.VISIBLE);
    // The error bar shows only when the keyboard is closed and a message error with a non-zero id
    // is set.
    binding.searchLayout.setVisibility(keyboardVisible || permissionViewModel.messageError.getValue() == null ||
        ((MsgInfo) permissionViewModel.messageError.getValue()).getErrorId() == DEFAULT_INDEX  ? View.GONE : View.VISIBLE);
    if(inputPanel != null) inputPanel.setKeyboardOpened(keyboardVisible);
    super.onKeyboardVisibilityChanged(keyboardVisible);
  }
}
