/*
 * Decides what follows a success or failure callback for one file, by kind. On success, kind 0 and
 * every kind above 1 mark the file LOADING and start its download, observed by a DownloadObserver
 * of kind 1 or 2 that records the final state. On failure they mark the file DOWNLOADED. Kind 1
 * only starts the download on success, hands the result to an ActionResultObserver and changes no
 * state.
 */
package app.ui.listeners;

import ai.myfamily.android.core.model.ChatMessage;
import ai.myfamily.android.view.activities.chat.ChatActivity;

import app.callbacks.ActionResultObserver;
import images.ChatImageLoader;
import app.util2.CompletionListener;
import model.LoadState;

public final class LoadStateListener implements CompletionListener {

    private final int kind;
    private final ChatImageLoader holder;
    private final String messageId;

    public LoadStateListener(ChatImageLoader holder, String messageId, int kind) {
        this.kind = kind;
        this.holder = holder;
        this.messageId = messageId;
    }

    @Override
    public final void onComplete(boolean success) {
        String fileId = messageId;
        switch (kind) {
            case 0: {
                ChatMessage message = null;
                if (success) {
                    // "-temp#" ids skip the state change but are still downloaded.
                    if (!fileId.endsWith("-temp#")) {
                        message = (holder.activity).chatMessageViewModel.updateFileState(LoadState.LOADING, 0, fileId);
                    }
                    (holder.activity).permissionViewModel.downloadFile(fileId).observe(holder.activity, new DownloadObserver(holder, fileId, 1));
                } else {
                    // A failure marks the file DOWNLOADED rather than FAIL_LOADING, so a later tap
                    // does not call reloadFile, which ChatFileClickListener reserves for
                    // FAIL_LOADING.
                    if (!fileId.endsWith("-temp#")) {
                        message = (holder.activity).chatMessageViewModel.updateFileState(LoadState.DOWNLOADED, 0, fileId);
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
            case 1: {
                // On failure this kind does nothing.
                if (success) {
                    (holder.activity).permissionViewModel.downloadFile(fileId).observe(holder.activity, new ActionResultObserver(holder, 2));
                }
                break;
            }
            default: {
                ChatMessage message = null;
                if (success) {
                    if (!fileId.endsWith("-temp#")) {
                        message = (holder.activity).chatMessageViewModel.updateFileState(LoadState.LOADING, 0, fileId);
                    }
                    (holder.activity).permissionViewModel.downloadFile(fileId).observe(holder.activity, new DownloadObserver(holder, fileId, 2));
                } else {
                    if (!fileId.endsWith("-temp#")) {
                        message = (holder.activity).chatMessageViewModel.updateFileState(LoadState.DOWNLOADED, 0, fileId);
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
