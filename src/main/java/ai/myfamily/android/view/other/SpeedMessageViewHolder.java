/*
 * Shows a speed event as a system chat row. Its icon follows the message type and is tinted with
 * the theme color, its text comes from ChatUtils.describeChatMessage, and a tap passes the message
 * to the callback's handleMessageAction.
 */
package ai.myfamily.android.view.other;

import ai.myfamily.android.R;
import ai.myfamily.android.core.model.ChatMessage;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.calendar.ColorSchemeHelper;
import app.calendar.IconResources;
import app.chat.ChatUtils;
import app.util2.CompatDispatcher;

import com.stfalcon.chatkit.messages.MessageHolders;

public class SpeedMessageViewHolder extends MessageHolders.BaseMessageViewHolder<ChatMessage> {

    private TextView text;
    private ImageView icon;

    public void onBind(ChatMessage message) {
        super.onBind(message);

        icon.setImageResource(IconResources.getTaskIconInfo(IconResources.getIconForType(message.messageType)).iconRes);
        text.setText(ChatUtils.describeChatMessage(itemView.getContext(),message));
        icon.setColorFilter(ColorSchemeHelper.getThemeColor(itemView.getContext()));
        // Set on every bind so a recycled row's listener always carries the message it currently
        // shows. The callback must be a CompatDispatcher.
        itemView.setOnClickListener(v -> onItemClick(message, v));
    }

    public SpeedMessageViewHolder(View itemView, Object payload) {
        super(itemView, payload);
        icon = itemView.findViewById(R.id.infoMessageIcon);
        text = itemView.findViewById(R.id.messageText);
    }

    private void onItemClick(ChatMessage message, View v) {
        ((CompatDispatcher) this.onMessageCallback).handleMessageAction(message);
    }
}
