/*
 * Shows a chat message about a member leaving as a row with an icon and a text description, filled
 * in by onBind from the message and the view's context.
 */
package ai.myfamily.android.view.other;

import ai.myfamily.android.R;
import ai.myfamily.android.core.model.ChatMessage;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.stfalcon.chatkit.messages.MessageHolders;

import app.calendar.ColorSchemeHelper;
import app.calendar.IconResources;

import app.chat.ChatUtils;

public class ExitMemberMessageViewHolder extends MessageHolders.BaseMessageViewHolder<ChatMessage> {
    private ImageView icon;
    private TextView text;

    public ExitMemberMessageViewHolder(View itemView, Object payload) {
        super(itemView, payload);
        icon = (ImageView) itemView.findViewById(R.id.infoMessageIcon);
        text = (TextView) itemView.findViewById(R.id.messageText);
    }

    @Override
    public void onBind(ChatMessage message) {
        super.onBind(message);
        // The message type maps to an icon key, which maps to the drawable resource. The icon is
        // then tinted with the theme color.
        icon.setImageResource(IconResources.getTaskIconInfo(IconResources.getIconForType(message.messageType)).iconRes);
        text.setText(ChatUtils.describeChatMessage(itemView.getContext(), message));
        icon.setColorFilter(ColorSchemeHelper.getThemeColor(itemView.getContext()));
    }

}
