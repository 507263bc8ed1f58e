/*
 * Routes a tap on a chat message's attachment to the matching action. Nothing happens while
 * selection is active, when the message has no file id, or while its file is loading. A file id
 * ending in "-temp#" marks a local copy not yet uploaded, so it goes back to the activity's
 * upload. Images and QuickTime or MP4 videos open full screen with the file id and private key as
 * extras. Other files either retry a failed load or are decrypted and opened by a kind 3
 * ChatFileTask on a background thread.
 */
package app.ui.listeners;

import ai.myfamily.android.core.model.ChatMessage;
import ai.myfamily.android.view.activities.chat.ChatActivity;
import ai.myfamily.android.view.activities.chat.FullscreenImageActivity;
import ai.myfamily.android.view.activities.chat.FullscreenVideoActivity;

import android.content.Intent;
import android.util.Log;

import app.chat.ChatMessagesAdapter;
import app.chat.MessageItem;
import app.common.NotificationHelper;
import model.LoadState;

public final class ChatFileClickListener implements ChatMessagesAdapter.OnFileClickListener {

    private final ChatActivity activity;

    public ChatFileClickListener(ChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFileClick(MessageItem obj) {
        // The cast assumes the adapter only passes chat messages; any other MessageItem throws
        // ClassCastException here.
        ChatMessage message = (ChatMessage) obj;
        if (!activity.selectionActive && message.getFileId() != null && message.fileState != LoadState.LOADING) {
            if (message.getFileId().endsWith("-temp#")) {
                activity.uploadFile(message);
            } else if (message.getMimeType().matches("image/.*")) {
                Intent intent = new Intent(activity, FullscreenImageActivity.class);
                intent.putExtra("INTENT_IMAGE", message.getFileId());
                intent.putExtra("INTENT_PRIVATE_KEY", message.privateKey);
                activity.startActivity(intent);
            } else if (message.getMimeType().matches("video/quicktime") || message.getMimeType().matches("video/mp4")) {
                // Only the exact types video/quicktime and video/mp4 reach this branch; other
                // video types go to the generic file path below.
                Intent intent = new Intent(activity, FullscreenVideoActivity.class);
                intent.putExtra("INTENT_IMAGE", message.getFileId());
                intent.putExtra("INTENT_PRIVATE_KEY", message.privateKey);
                activity.startActivity(intent);
            } else {
                NotificationHelper.log(Log.DEBUG, ChatActivity.class.getSimpleName(), "openFile: " + message.fileState);
                if (message.fileState != LoadState.LOADING) {
                    if (message.getFileId().startsWith("-temp#")) {
                        activity.uploadFile(message);
                    } else if (message.fileState == LoadState.FAIL_LOADING) {
                        activity.imageLoadHelper.reloadFile(message.getFileId());
                    } else {
                        // Decrypting to the cache is file work, so it runs off the UI thread; on
                        // failure the task posts its own error toast back to the UI thread.
                        Thread mThread = new Thread(new ChatFileTask(activity, message, 3));
                        mThread.start();
                    }
                }
            }
        }
    }
}
