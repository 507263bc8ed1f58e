package app.ui.listeners;

import ai.myfamily.android.core.model.ChatMessage;
import ai.myfamily.android.core.network.response.ResImageDownload;
import ai.myfamily.android.view.activities.chat.ChatActivity;

import androidx.lifecycle.Observer;

import app.calendar.ImageHelper;

import model.LoadState;

/**
 * Ends the upload of a message's file (ResultObserver 4): once the local copy stands under the
 * server's file id, the message takes that id and is sent; a failed copy marks the file
 * FAIL_LOADING, so a tap retries the upload.
 */
public final class DownloadCallback implements Observer {

    private final ChatActivity activity;
    private final ChatMessage message;
    private final ResImageDownload upload;

    public DownloadCallback(ChatActivity activity, ChatMessage message, ResImageDownload upload) {
        this.activity = activity;
        this.message = message;
        this.upload = upload;
    }

    @Override
    public void onChanged(Object value) {
        String fileId = (String) value;
        ChatMessage updated;
        if (fileId == null || fileId.isEmpty()) {
            updated = activity.chatMessageViewModel.updateFileState(LoadState.FAIL_LOADING, 0, upload.fileIdTmp);
        } else {
            ImageHelper.deleteImageFile(activity, upload.fileIdTmp);
            message.setFileId(fileId);
            message.fileState = LoadState.DOWNLOADED;
            activity.chatMessageViewModel.fileStates.put(fileId, LoadState.DOWNLOADED);
            activity.chatMessageViewModel.sendMessage(message);
            updated = message;
        }
        if (updated != null) {
            try {
                activity.messagesAdapter.update(updated);
            } catch (IllegalStateException | NullPointerException ignored) {
            }
        }
    }
}
