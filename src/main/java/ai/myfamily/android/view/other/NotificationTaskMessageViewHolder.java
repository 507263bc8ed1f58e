/*
 * Shows a task notification as an icon, a description line and a coloured task card. The
 * constructor looks up the three views once. Each onBind refreshes the text, replaces the row
 * click listener so it targets the current message, and tints the icon with the theme colour. It
 * also tints the card's active background drawable with the colour found for the message's task
 * colour id.
 */
package ai.myfamily.android.view.other;

import ai.myfamily.android.R;
import ai.myfamily.android.core.model.ChatMessage;

import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.chat.ChatUtils;

import androidx.core.content.ContextCompat;

import com.stfalcon.chatkit.messages.MessageHolders;

import app.calendar.ColorSchemeHelper;
import app.calendar.IconResources;

import app.util2.AppUtils;
import app.util2.CompatDispatcher;

public class NotificationTaskMessageViewHolder extends MessageHolders.BaseMessageViewHolder<ChatMessage> {

    private ImageView icon;
    private TextView text;
    private TextView taskText;

    @Override
    public void onBind(ChatMessage message) {
        super.onBind(message);

        // The icon comes from two steps: message type to icon key, then key to icon info holding
        // the resource.
        icon.setImageResource(IconResources.getTaskIconInfo(IconResources.getIconForType(message.messageType)).iconRes);
        text.setText(ChatUtils.describeChatMessage(itemView.getContext(), message));
        taskText.setText(message.getTaskText());

        // The row listener is set again on every bind because views are recycled between messages.
        itemView.setOnClickListener(view -> {
            handleTaskClick(message, view);
        });

        icon.setColorFilter(ColorSchemeHelper.getThemeColor(itemView.getContext()));

        // Only the background drawable active at this moment is tinted, taken from R.id.taskView
        // inside the row.
        Drawable drawable = itemView.findViewById(R.id.taskView).getBackground().getCurrent();

        // Tint the task card background with the task's colour
        AppUtils.tintDrawable(drawable,
                ColorStateList.valueOf(ContextCompat.getColor(itemView.getContext(), ColorSchemeHelper.findTaskColor(message.getTaskColorId()).colorRes)));
    }

    public NotificationTaskMessageViewHolder(View itemView, Object payload) {
        super(itemView, payload);

        icon = (ImageView) itemView.findViewById(R.id.infoMessageIcon);
        text = (TextView) itemView.findViewById(R.id.messageText);
        taskText = (TextView) itemView.findViewById(R.id.taskText);
    }

    /**
     * Forwards the message to onMessageCallback. That callback must be a CompatDispatcher,
     * otherwise the cast throws.
     */
    private void handleTaskClick(ChatMessage message, View view) {
        ((CompatDispatcher) onMessageCallback).handleMessageAction(message);
    }
}
