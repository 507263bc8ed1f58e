/*
 * Shows a chat message about a completed task as a row with an icon, a description, the task's
 * text and a card tinted in the task's color. The constructor looks up the child views once, and
 * onBind fills them for each message shown. Clicks go to onMessageCallback, which must be a
 * CompatDispatcher.
 */
package ai.myfamily.android.view.other;

import ai.myfamily.android.R;
import ai.myfamily.android.core.model.ChatMessage;

import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.stfalcon.chatkit.messages.MessageHolders;

import app.calendar.ColorSchemeHelper;
import app.calendar.IconResources;

import app.util2.CompatDispatcher;
import app.util2.AppUtils;

import app.chat.ChatUtils;

public class CompleteTaskMessageViewHolder extends MessageHolders.BaseMessageViewHolder<ChatMessage> {

    private ImageView icon;
    private TextView text;
    private TextView taskText;

    public CompleteTaskMessageViewHolder(View itemView, Object payload) {
        super(itemView, payload);
        icon = (ImageView) itemView.findViewById(R.id.infoMessageIcon);
        text = (TextView) itemView.findViewById(R.id.messageText);
        taskText = (TextView) itemView.findViewById(R.id.taskText);
    }

    @Override
    public void onBind(ChatMessage message) {
        super.onBind(message);
        // The icon is resolved in two steps: the message type gives an icon key, and that key
        // gives info holding the drawable resource.
        icon.setImageResource(IconResources.getTaskIconInfo(IconResources.getIconForType(message.messageType)).iconRes);
        text.setText(ChatUtils.describeChatMessage(itemView.getContext(), message));

        taskText.setText(message.getTaskText());

        // The listener is set again on every bind so that it captures the message now shown.
        itemView.setOnClickListener(view -> onMessageClick(message, view));
        icon.setColorFilter(ColorSchemeHelper.getThemeColor(itemView.getContext()));

        // Tint the task card background with the task's color
        Drawable bg = itemView.findViewById(R.id.taskView).getBackground().getCurrent();

        // The task's color id becomes a color resource and then a color int, wrapped as a
        // single-color list. Only the background's current drawable is tinted.
        AppUtils.tintDrawable(bg,
                ColorStateList.valueOf(ContextCompat.getColor(
                        itemView.getContext(),
                        ColorSchemeHelper.findTaskColor(message.getTaskColorId()).colorRes
                )));
    }

    /**
     * The cast throws ClassCastException if the holder was given a callback of any other type.
     */
    private void onMessageClick(ChatMessage message, View view) {
        ((CompatDispatcher) onMessageCallback).handleMessageAction(message);
    }
}
