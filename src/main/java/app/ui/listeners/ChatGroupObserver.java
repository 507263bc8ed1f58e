/*
 * Reacts to LiveData values for the chat screen, with the kind number choosing how the value is
 * read. Kind 0 receives an uploaded file's id and sends it as an attachment. Kind 1 hands a list
 * of messages to a DispatchRunnable on a new thread. Every other kind receives the Group the
 * screen should show: a group with the current id only refreshes the header, while a different
 * group resets input, paging and the message list before loading its messages.
 */
package app.ui.listeners;

import ai.myfamily.android.App;
import ai.myfamily.android.R;
import ai.myfamily.android.core.model.ChatMessage;
import ai.myfamily.android.core.model.Group;
import ai.myfamily.android.view.activities.chat.ChatActivity;

import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import androidx.lifecycle.Observer;

import app.common.NotificationHelper;
import app.chat.ChatMessagesAdapter;
import repository.DispatchRunnable;

import java.util.ArrayList;
import java.util.List;

public final class ChatGroupObserver implements Observer {

    private final int kind;
    private final ChatActivity activity;

    public ChatGroupObserver(ChatActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onChanged(Object obj) {
        switch (kind) {
            case 0: {
                String url = (String) obj;
                // An empty string signals a failed upload; url must not be null, because equals is
                // called on it.
                if (!url.equals("")) {
                    activity.attachmentFileId = url;
                    if (activity.inputPanel != null) {
                        activity.inputPanel.setAttachmentUrl(url);
                    }
                    // The attachment id is stored on the activity and the input panel before
                    // onSendClick runs with empty text.
                    activity.onSendClick("");
                } else {
                    Toast.makeText(activity, activity.getString(R.string.load_file_txt_error), Toast.LENGTH_LONG).show();
                }
                break;
            }
            case 1: {
                List<ChatMessage> messages = (List<ChatMessage>) obj;
                Thread mThread = new Thread(new DispatchRunnable(9, activity, messages));
                mThread.start();
                break;
            }
            default: {
                Group group = (Group) obj;
                if (group != null) {
                    // Every non-null group update records its id in App.pendingMessage, whether or
                    // not it is the open group.
                    App.pendingMessage = group.getGroupId();
                    NotificationHelper.log(Log.DEBUG, ChatActivity.class.getSimpleName(), "group updated: ");
                    // TextUtils.equals treats two null ids as equal, so the comparison does not
                    // throw when an id is missing.
                    if (activity.group != null && TextUtils.equals(group.getGroupId(), activity.group.getGroupId())) {
                        activity.group = group;
                        activity.updateGroupHeader();
                        NotificationHelper.cancelNotification((int) group.getId(), activity);
                    } else {
                        NotificationHelper.log(Log.DEBUG, ChatActivity.class.getSimpleName(), "initChat: " + activity.sharedText);
                        // While shared text is pending, the input is kept and the shared text is
                        // cleared only when it equals the new group's id; otherwise switching away
                        // from a previous group clears the typed text and the attachment.
                        if (activity.sharedText != null && !activity.sharedText.isEmpty()) {
                            if (TextUtils.equals(activity.sharedText, group.getGroupId())) {
                                activity.sharedText = "";
                            }
                        } else if (activity.group != null) {
                            activity.inputPanel.getInputEditText().setText("");
                            activity.clearAttachment(true);
                        }
                        activity.group = group;
                        // Paging restarts from the first page for the new group.
                        activity.pageOffset = 0;
                        // Empty the message list before loading the new group's messages
                        ChatMessagesAdapter adapter = activity.messagesAdapter;
                        ArrayList items = adapter.items;
                        if (items != null) {
                            items.clear();
                            adapter.notifyDataSetChanged();
                        }
                        activity.updateGroupHeader();
                        activity.loadMessages();
                        // The notification id is the group's numeric id cast to int, so a long id
                        // beyond int range is truncated.
                        NotificationHelper.cancelNotification((int) group.getId(), activity);
                    }
                }
                break;
            }
        }
    }
}
