/*
 * Shows a panic-response event as a system chat row with a type-based icon and a description from
 * ChatUtils.describeChatMessage. It sets no icon tint, background color or click listener.
 */
package ai.myfamily.android.view.other;

import ai.myfamily.android.R;
import ai.myfamily.android.core.model.ChatMessage;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.calendar.IconResources;
import app.chat.ChatUtils;

import com.stfalcon.chatkit.messages.MessageHolders;

public class ResPanicMessageViewHolder extends MessageHolders.BaseMessageViewHolder<ChatMessage> {

    private TextView text;
    private ImageView icon;

    public void onBind(ChatMessage message) {
        super.onBind(message);

        // The icon keeps its drawable's own colors, since no filter is applied.
        icon.setImageResource(IconResources.getTaskIconInfo(IconResources.getIconForType(message.messageType)).iconRes);
        text.setText(ChatUtils.describeChatMessage(itemView.getContext(),message));
    }

    public ResPanicMessageViewHolder(View itemView, Object payload) {
        super(itemView, payload);
        icon = itemView.findViewById(R.id.infoMessageIcon);
        text = itemView.findViewById(R.id.messageText);
    }
}
