/*
 * Shows a missed-call notice as an info row made of an icon and one line of text. The constructor
 * caches both views. onBind maps the message type to an icon, builds the description text with
 * ChatUtils and tints the icon with the theme colour.
 */
package ai.myfamily.android.view.other;

import ai.myfamily.android.R;
import ai.myfamily.android.core.model.ChatMessage;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.chat.ChatUtils;

import com.stfalcon.chatkit.messages.MessageHolders;

import app.calendar.ColorSchemeHelper;
import app.calendar.IconResources;

public class MissedCallMessageViewHolder extends MessageHolders.BaseMessageViewHolder<ChatMessage> {

    private ImageView icon;
    private TextView text;

    @Override
    public void onBind(ChatMessage message) {
        super.onBind(message);

        // Two lookups lead to a drawable: the message type gives an icon key, and the key gives
        // icon info whose resource is displayed.
        icon.setImageResource(IconResources.getTaskIconInfo(IconResources.getIconForType(message.messageType)).iconRes);
        text.setText(ChatUtils.describeChatMessage(itemView.getContext(), message));

        // The theme tint is reapplied on every bind so a recycled row follows the current theme.
        icon.setColorFilter(ColorSchemeHelper.getThemeColor(itemView.getContext()));
    }

    public MissedCallMessageViewHolder(View itemView, Object payload) {
        super(itemView, payload);

        icon = (ImageView) itemView.findViewById(R.id.infoMessageIcon);
        text = (TextView) itemView.findViewById(R.id.messageText);
    }
}
