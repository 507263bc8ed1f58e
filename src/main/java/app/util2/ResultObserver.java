/*
 * One Observer class is shared by many screens, and kind decides how target and extra are cast and
 * which handler runs. Kinds 1, 5, 6, 7 and the default take an emitted file id and copy the file
 * held in extra under that id with ImageHelper.copyToFileResult. They then observe the copy with
 * the screen's own observer. Kind 0 provides SingleLiveEvent's deliver-once behaviour. The other
 * kinds handle the splash screen start, chat attachments and file transfers, task file states and
 * the call peer's details.
 */
package app.util2;

import ai.myfamily.android.R;
import ai.myfamily.android.core.components.InputPanel;
import ai.myfamily.android.core.model.AbstractUser;
import ai.myfamily.android.core.model.ChatMessage;
import ai.myfamily.android.core.model.Group;
import ai.myfamily.android.core.network.response.ResEmpty;
import ai.myfamily.android.core.network.response.ResImageDownload;
import ai.myfamily.android.view.activities.SplashActivity;
import ai.myfamily.android.view.activities.chat.ChatActivity;
import ai.myfamily.android.view.activities.onboard.SelectGroupActivity;
import ai.myfamily.android.view.activities.onboard.WelcomeActivity;
import ai.myfamily.android.view.activities.settings.SettingsActivity;
import ai.myfamily.android.view.activities.tasks.TasksActivity;
import ai.myfamily.android.view.activities.voip.VoIpActivity;
import ai.myfamily.android.view.fragments.users.UserProfileFragment;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import androidx.lifecycle.Observer;

import app.base.ActivityObserver;
import app.base.BaseActivity2;
import app.calendar.ImageHelper;
import app.common.NotificationHelper;
import app.callbacks.ActionResultObserver;
import app.listeners.SelectGroupObserver;
import app.listeners.WelcomeObserver;
import model.LoadState;
import app.ui.listeners.DownloadCallback;
import app.viewmodel.ChatMessageViewModel;

import java.io.File;

import app.members.ProfileObserver;

/**
 * Shared observer; {@code kind} selects which screen's result handling runs.
 */
public final class ResultObserver implements Observer {
    /**
     * The screen, or for kind 0 the SingleLiveEvent, that the selected kind casts this to.
     */
    public final Object target;
    /**
     * A second value whose type depends on kind: a file, bitmap, chat message, task file id, user
     * or wrapped observer.
     */
    public final Object extra;
    public final int kind;

    public ResultObserver(int kind, Object target, Object extra) {
        this.kind = kind;
        this.target = target;
        this.extra = extra;
    }

    @Override
    public final void onChanged(Object value) {
        // Only kind 4 may set this file, and it stays null when no temporary file exists.
        File file = null;
        int kind = this.kind;
        Object extraValue = extra;
        Object targetValue = target;
        switch (kind) {
            case 0:
                SingleLiveEvent singleLiveEvent = (SingleLiveEvent) targetValue;
                Observer theObserver = (Observer) extraValue;
                // Swapping true for false lets only the first call after setValue forward the
                // value. For example, setValue sets the flag to true, the first observer flips it
                // to false and forwards, and a second observer then finds false and skips.
                if (singleLiveEvent.pending.compareAndSet(true, false)) {
                    theObserver.onChanged(value);
                }
                return;
            case 1:
                BaseActivity2 baseActivity = (BaseActivity2) targetValue;
                File file2 = (File) extraValue;
                String fileId = (String) value;
                ImageHelper.copyToFileResult(file2, fileId).observe(baseActivity, new ActivityObserver(baseActivity, 11));
                return;
            case 2:
                SplashActivity splashActivity = (SplashActivity) targetValue;
                Group group = (Group) value;
                // When a group exists, the session is marked ready and the last activity starts
                // for that group. A null group opens the first group instead.
                if (group != null) {
                    splashActivity.hasSessionReady = true;
                    splashActivity.startLastActivity(group.getGroupId());
                    return;
                } else {
                    splashActivity.openFirstGroup();
                    return;
                }
            case 3:
                ChatActivity chatActivity = (ChatActivity) targetValue;
                Bitmap bitmap = (Bitmap) extraValue;
                String fileId2 = (String) value;
                // Progress is handled on both outcomes. An empty id means the load failed, so the
                // attachment is cleared and an error toast appears.
                chatActivity.showProgress();
                if (!fileId2.equals("")) {
                    chatActivity.binding3.userAvatar.setImageBitmap(bitmap);
                    chatActivity.binding3.userAvatar.setColorFilter(null);
                } else {
                    chatActivity.clearAttachment(true);
                    Toast.makeText(chatActivity, chatActivity.getString(R.string.load_image_txt_error), Toast.LENGTH_LONG).show();
                }
                // The id is stored on the activity and the input panel in both cases, even when it
                // is empty.
                chatActivity.attachmentFileId = fileId2;
                InputPanel inputPanel = chatActivity.inputPanel;
                if (inputPanel != null) {
                    inputPanel.setAttachmentUrl(fileId2);
                    return;
                }
                return;
            case 4:
                ChatActivity chatActivity2 = (ChatActivity) targetValue;
                ChatMessage chatMessage = (ChatMessage) extraValue;
                ResImageDownload resImageDownload = (ResImageDownload) value;
                NotificationHelper.log(Log.DEBUG, "ChatActivity", "uploadMessageFile: " + resImageDownload.status + ", " + resImageDownload.progress + "%, " + resImageDownload.fileId + ", " + resImageDownload.fileIdTmp);
                LoadState loadState = resImageDownload.status;
                // Once the download finishes, the temporary file is copied under the final id.
                // This needs a named temporary file that exists, and otherwise a null file is
                // passed.
                if (loadState == LoadState.DOWNLOADED) {
                    String fileIdTmp = resImageDownload.fileIdTmp;
                    if (fileIdTmp != null && !fileIdTmp.isEmpty()) {
                        file = new File(ImageHelper.getImagePath(chatActivity2, fileIdTmp));
                        if (!file.exists()) {
                            file = null;
                        }
                    }
                    ImageHelper.copyToFileResult(file, resImageDownload.fileId).observe(chatActivity2, new DownloadCallback(chatActivity2, chatMessage, resImageDownload));
                    return;
                }
                // Any other state updates the stored message's progress by temporary id.
                // IllegalStateException and NullPointerException from the adapter refresh are
                // caught, and the observer returns.
                ChatMessageViewModel chatMessageViewModel = chatActivity2.chatMessageViewModel;
                String tmpFileId = resImageDownload.fileIdTmp;
                ChatMessage updateFileState = chatMessageViewModel.updateFileState(loadState, resImageDownload.progress, tmpFileId);
                if (updateFileState != null) {
                    try {
                        chatActivity2.messagesAdapter.update(updateFileState);
                        return;
                    } catch (IllegalStateException | NullPointerException ignored) {
                        return;
                    }
                }
                return;
            case 5:
                SelectGroupActivity selectGroupActivity = (SelectGroupActivity) targetValue;
                File file3 = (File) extraValue;
                String fileId3 = (String) value;
                ImageHelper.copyToFileResult(file3, fileId3).observe(selectGroupActivity, new SelectGroupObserver(selectGroupActivity, 4));
                return;
            case 6:
                WelcomeActivity welcomeActivity = (WelcomeActivity) targetValue;
                File file4 = (File) extraValue;
                String fileId4 = (String) value;
                ImageHelper.copyToFileResult(file4, fileId4).observe(welcomeActivity, new WelcomeObserver(welcomeActivity, 1));
                return;
            case 7:
                SettingsActivity settingsActivity = (SettingsActivity) targetValue;
                File file5 = (File) extraValue;
                String fileId5 = (String) value;
                ImageHelper.copyToFileResult(file5, fileId5).observe(settingsActivity, new ActionResultObserver(settingsActivity, 8));
                return;
            case 8:
                TasksActivity tasksActivity = (TasksActivity) targetValue;
                String taskFileId = (String) extraValue;
                ResEmpty resEmpty = (ResEmpty) value;
                // The task's file row is marked DOWNLOADED on success and FAIL_LOADING otherwise.
                if (resEmpty.isSuccess) {
                    tasksActivity.tasksAdapter.setFileState(taskFileId, LoadState.DOWNLOADED);
                    return;
                } else {
                    tasksActivity.tasksAdapter.setFileState(taskFileId, LoadState.FAIL_LOADING);
                    return;
                }
            case 9:
                VoIpActivity voIpActivity = (VoIpActivity) targetValue;
                AbstractUser abstractUser = (AbstractUser) extraValue;
                ResEmpty resEmpty2 = (ResEmpty) value;
                // Peer details are rebound only if the request succeeded and the current peer's
                // login still matches the user this request was for. A peer that changed while the
                // request ran is left alone.
                if (resEmpty2.isSuccess && voIpActivity.peerViewModel.peerUser.getValue() != null && TextUtils.equals(voIpActivity.peerViewModel.peerUser.getValue().login, abstractUser.login)) {
                    voIpActivity.bindPeerInfo(abstractUser);
                    return;
                }
                return;
            default:
                // The default kind serves the profile screen. There, ProfileObserver kind 3 stores
                // the copied file's id as the new avatar.
                UserProfileFragment userProfileFragment = (UserProfileFragment) targetValue;
                File file6 = (File) extraValue;
                String fileId6 = (String) value;
                ImageHelper.copyToFileResult(file6, fileId6).observe(userProfileFragment, new ProfileObserver(userProfileFragment, 3));
                return;
        }
    }
}
