/*
 * Connects message-list events to the chat screen. A tap on a quoted parent message scrolls to
 * that message unless selection mode is on. A successful completion hides the loading bar, shows
 * the input row and shows the attachment file name. A failed completion leaves the views
 * unchanged.
 */
package app.ui.listeners;

import ai.myfamily.android.core.model.ChatMessage;
import ai.myfamily.android.view.activities.chat.ChatActivity;

import android.view.View;

import app.chat.ChatMessagesAdapter;
import app.util2.CompletionListener;

public final class ChatListener implements ChatMessagesAdapter.OnParentMessageClickListener, CompletionListener {

    public final ChatActivity activity;

    public ChatListener(ChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onMessageClick(ChatMessage message) {
        if (!activity.selectionActive) {
            activity.scrollToMessage(message);
        }
    }

    @Override
    public void onComplete(boolean success) {
        if (success) {
            activity.binding3.loadingBar.setVisibility(View.GONE);
            activity.binding3.inputContainer.setVisibility(View.VISIBLE);
            activity.binding3.attachmentName.setText(activity.attachmentFileName);
        }
    }
}
