/*
 * Shows a place event as a system chat row with no click handling: its icon follows the message
 * type and is tinted in the theme color, and its text comes from ChatUtils.describeChatMessage.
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

import com.stfalcon.chatkit.messages.MessageHolders;

public class PlaceMessageViewHolder extends MessageHolders.BaseMessageViewHolder<ChatMessage> {

    private TextView text;
    private ImageView icon;

    public void onBind(ChatMessage message) {
        super.onBind(message);

        // IconResources maps the message type to an icon key, then that key to the icon resource.
        icon.setImageResource(IconResources.getTaskIconInfo(IconResources.getIconForType(message.messageType)).iconRes);
        text.setText(ChatUtils.describeChatMessage(itemView.getContext(), message));
        icon.setColorFilter(ColorSchemeHelper.getThemeColor(itemView.getContext()));
    }

    public PlaceMessageViewHolder(View itemView, Object payload) {
        super(itemView, payload);
        icon = itemView.findViewById(R.id.infoMessageIcon);
        text = itemView.findViewById(R.id.messageText);
    }
}
