package app.ui.listeners;

import ai.myfamily.android.R;
import ai.myfamily.android.core.model.ChatMessage;
import ai.myfamily.android.view.activities.chat.ChatActivity;

import android.view.View;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

/**
 * Chat screen work for the main thread; kind 0 shows the newest message, 1 ends the highlight of
 * a jumped-to message, 5 tells that a picked file could not be read, 6 shows the freshly loaded messages.
 */
public final class ChatRunnable implements Runnable {

    private final ChatActivity activity;
    private final int kind;

    public ChatRunnable(ChatActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void run() {
        switch (kind) {
            case 0:
                activity.messagesList.scrollToPosition(0);
                break;
            case 1:
                activity.deselectMessage();
                break;
            case 5:
                Toast.makeText(activity, activity.getString(R.string.load_file_txt_error), Toast.LENGTH_LONG).show();
                activity.clearAttachment(true);
                break;
            default: {
                if (activity.messagesAdapter == null) break;
                List<ChatMessage> shown = new ArrayList<>(activity.chatMessageViewModel.messages);
                // The list was loaded off the main thread: a download or upload that ended since has its state in fileStates.
                for (ChatMessage message : shown) {
                    if (activity.chatMessageViewModel.fileStates.containsKey(message.getFileId())) message.fileState = activity.chatMessageViewModel.fileStates.get(message.getFileId());
                }
                // The chat of a group with no other member yet begins with an offer to invite some.
                if (activity.group != null && activity.group.getMembers().size() <= 1) {
                    shown.add(ChatMessage.getInviteChatMessage(activity));
                }
                activity.messagesAdapter.setItems(shown);
                activity.binding3.messagesProgress.setVisibility(View.GONE);
                // Unread messages are shown from the oldest unread one on.
                if (activity.unreadCount > 0) activity.messagesList.scrollToPosition(activity.unreadCount);
                activity.highlightSelected();
                break;
            }
        }
    }
}
