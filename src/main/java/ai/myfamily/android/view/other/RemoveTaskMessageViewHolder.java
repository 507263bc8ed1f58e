/*
 * Shows a removed-task event as a system chat row. It holds a themed icon chosen by message type,
 * a description line and the task's text, and the task panel is tinted with the task's own color.
 * Tapping the row passes the message to the callback's handleMessageAction.
 */
package ai.myfamily.android.view.other;

import ai.myfamily.android.R;
import ai.myfamily.android.core.model.ChatMessage;

import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.calendar.ColorSchemeHelper;
import app.calendar.IconResources;
import app.chat.ChatUtils;
import app.util2.AppUtils;
import app.util2.CompatDispatcher;

import com.stfalcon.chatkit.messages.MessageHolders;

import androidx.core.content.ContextCompat;

public class RemoveTaskMessageViewHolder extends MessageHolders.BaseMessageViewHolder<ChatMessage> {

    private TextView text, taskText;
    private ImageView icon;

    public void onBind(ChatMessage message) {
        super.onBind(message);

        icon.setImageResource(IconResources.getTaskIconInfo(IconResources.getIconForType(message.messageType)).iconRes);
        text.setText(ChatUtils.describeChatMessage(itemView.getContext(), message));
        taskText.setText(message.getTaskText());
        // The listener is set on every bind so a recycled row always carries its current message.
        itemView.setOnClickListener(v -> onItemClick(message, v));
        icon.setColorFilter(ColorSchemeHelper.getThemeColor(itemView.getContext()));

        // getCurrent returns the drawable the background is showing now, such as the active child
        // of a state list. That drawable gets the color found from the message's task color id.
        Drawable taskViewBg = itemView.findViewById(R.id.taskView).getBackground().getCurrent();
        AppUtils.tintDrawable(taskViewBg, ColorStateList.valueOf(ContextCompat.getColor(itemView.getContext(), ColorSchemeHelper.findTaskColor(message.getTaskColorId()).colorRes)));
    }

    public RemoveTaskMessageViewHolder(View itemView, Object payload) {
        super(itemView, payload);
        icon = itemView.findViewById(R.id.infoMessageIcon);
        text = itemView.findViewById(R.id.messageText);
        taskText = itemView.findViewById(R.id.taskText);
    }


    private void onItemClick(ChatMessage message, View v) {
        ((CompatDispatcher) this.onMessageCallback).handleMessageAction(message);
    }
}
