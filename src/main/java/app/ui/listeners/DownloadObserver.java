/*
 * Turns download progress and result events into per-message file states shown in the chat list,
 * with messageId used as the file id passed to the view model. Kind 0 reads a ResImageDownload and
 * stores its status and progress. Kind 1 and every other kind read a ResEmpty and mark the file
 * DOWNLOADED on success or FAIL_LOADING on failure. A non-null message returned by the view model
 * is redrawn through the activity's adapter.
 */
package app.ui.listeners;

import ai.myfamily.android.core.model.ChatMessage;
import ai.myfamily.android.core.network.response.ResEmpty;
import ai.myfamily.android.core.network.response.ResImageDownload;
import ai.myfamily.android.view.activities.chat.ChatActivity;

import android.util.Log;

import androidx.lifecycle.Observer;

import app.common.NotificationHelper;
import images.ChatImageLoader;
import model.LoadState;

public final class DownloadObserver implements Observer {

    private final int kind;
    private final ChatImageLoader holder;
    private final String messageId;

    public DownloadObserver(ChatImageLoader holder, String messageId, int kind) {
        this.kind = kind;
        this.holder = holder;
        this.messageId = messageId;
    }

    @Override
    public final void onChanged(Object obj) {
        String fileId = messageId;
        switch (kind) {
            case 0: {
                ResImageDownload mData = (ResImageDownload) obj;
                NotificationHelper.log(Log.DEBUG, ChatActivity.class.getSimpleName(), "loadFile: " + mData.status + ", " + mData.progress + "%, " + mData.fileId);
                // Progress events update the state for "-temp#" ids too, unlike the result
                // branches below.
                ChatMessage message = (holder.activity).chatMessageViewModel.updateFileState(mData.status, mData.progress, fileId);
                if (message != null) {
                    // Errors from the adapter update are dropped, so a list that cannot take the
                    // change does not stop the observer; only this branch also drops
                    // NullPointerException.
                    try {
                        (holder.activity).messagesAdapter.update(message);
                    } catch (IllegalStateException | NullPointerException ignore) {
                    }
                }
                break;
            }
            case 1: {
                ResEmpty resEmpty = (ResEmpty) obj;
                ChatMessage message = null;
                // Ids ending in "-temp#" belong to local copies not yet uploaded, so their state
                // is left alone and nothing is redrawn.
                if (!fileId.endsWith("-temp#")) {
                    if (resEmpty.isSuccess) {
                        message = (holder.activity).chatMessageViewModel.updateFileState(LoadState.DOWNLOADED, 0, fileId);
                    } else {
                        message = (holder.activity).chatMessageViewModel.updateFileState(LoadState.FAIL_LOADING, 0, fileId);
                    }
                }
                if (message != null) {
                    try {
                        (holder.activity).messagesAdapter.update(message);
                    } catch (IllegalStateException ignore) {
                    }
                }
                break;
            }
            default: {
                ResEmpty resEmpty = (ResEmpty) obj;
                ChatMessage message = null;
                if (!fileId.endsWith("-temp#")) {
                    if (resEmpty.isSuccess) {
                        message = (holder.activity).chatMessageViewModel.updateFileState(LoadState.DOWNLOADED, 0, fileId);
                    } else {
                        message = (holder.activity).chatMessageViewModel.updateFileState(LoadState.FAIL_LOADING, 0, fileId);
                    }
                }
                if (message != null) {
                    try {
                        (holder.activity).messagesAdapter.update(message);
                    } catch (IllegalStateException ignore) {
                    }
                }
                break;
            }
        }
    }
}
