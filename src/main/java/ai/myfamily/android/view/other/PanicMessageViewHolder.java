/*
 * Shows a panic event as a system chat row: the icon follows the message type, the text comes from
 * ChatUtils.describeChatMessage, and the row background takes the panic color.
 */
package ai.myfamily.android.view.other;

import app.chat.ChatUtils;
import app.util2.CompatDispatcher;

import ai.myfamily.android.R;
import ai.myfamily.android.core.model.ChatMessage;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.calendar.IconResources;

import com.stfalcon.chatkit.messages.MessageHolders;

import androidx.core.content.ContextCompat;

public class PanicMessageViewHolder extends MessageHolders.BaseMessageViewHolder<ChatMessage> {

    private TextView text;
    private ImageView icon;

    public void onBind(ChatMessage message) {
        super.onBind(message);

        icon.setImageResource(IconResources.getTaskIconInfo(IconResources.getIconForType(message.messageType)).iconRes);
        text.setText(ChatUtils.describeChatMessage(itemView.getContext(), message));
        itemView.findViewById(R.id.itemBg).setBackgroundColor(ContextCompat.getColor(itemView.getContext(), R.color.PanicBg));
        // The listener is replaced on each bind so a recycled row acts on the message it now
        // shows. Taps go to the callback's handleMessageAction, so the callback must be a
        // CompatDispatcher.
        itemView.setOnClickListener(v -> onItemClick(message, v));
    }

    public PanicMessageViewHolder(View itemView, Object payload) {
        super(itemView, payload);
        icon = itemView.findViewById(R.id.infoMessageIcon);
        text = itemView.findViewById(R.id.messageText);
    }

    private void onItemClick(ChatMessage message, View v) {
        ((CompatDispatcher) this.onMessageCallback).handleMessageAction(message);
    }
}
