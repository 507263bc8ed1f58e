/*
 * Shows an invite message as an outgoing-style row with a single button. The constructor finds the
 * button. onBind attaches a fresh MultiClickListener for the current message and tints the button
 * with the theme colour. The static onInviteButtonClick forwards a click to the invite callback
 * held by the message.
 */
package ai.myfamily.android.view.other;

import ai.myfamily.android.R;
import ai.myfamily.android.core.model.ChatMessage;

import android.content.res.ColorStateList;
import android.view.View;

import androidx.appcompat.widget.AppCompatButton;

import com.stfalcon.chatkit.messages.MessageHolders;

import app.calendar.ColorSchemeHelper;
import app.ui.listeners.MultiClickListener;

public class InviteMessageViewHolder extends MessageHolders.BaseOutcomingMessageViewHolder<ChatMessage> {

    private AppCompatButton button;

    @Override
    public void onBind(ChatMessage message) {
        super.onBind(message);

        // A new listener is set on every bind, so a recycled button always acts on the message now
        // shown.
        button.setOnClickListener(new MultiClickListener(message, 10));

        // Enabled and disabled states get the same theme colour, so disabling the button does not
        // change its tint.
        ColorStateList myList = new ColorStateList(
                new int[][]{
                        new int[]{android.R.attr.state_enabled},
                        new int[]{-android.R.attr.state_enabled}
                },
                new int[]{
                        ColorSchemeHelper.getThemeColor(button.getContext()),
                        ColorSchemeHelper.getThemeColor(button.getContext())
                }
        );
        button.setBackgroundTintList(myList);
    }

    public InviteMessageViewHolder(View itemView, Object payload) {
        super(itemView, payload);

        button = (AppCompatButton) itemView.findViewById(R.id.inviteButton);
    }

    public static void onInviteButtonClick(ChatMessage message, View view) {
        // Uses the listener stored on the message itself, not one held by this holder.
        message.getListener().OnInviteClick();
    }
}
