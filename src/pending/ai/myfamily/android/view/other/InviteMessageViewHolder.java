package ai.myfamily.android.view.other;

import ai.myfamily.android.R;
import ai.myfamily.android.core.model.ChatMessage;

import android.content.res.ColorStateList;
import android.view.View;

import androidx.appcompat.widget.AppCompatButton;

import com.stfalcon.chatkit.messages.e_2;

import app.calendar.ColorSchemeHelper;

/**
 * Binds an invite message. The button hands taps to the message's own listener.
 */
public class InviteMessageViewHolder extends e_2<ChatMessage> {

    private AppCompatButton button;

    @Override
    public void onBind(ChatMessage message) {
        super.onBind(message);

        // The listener is set again on every bind so a recycled button acts on the current
        // message.
        button.setOnClickListener(view -> {
            handleInviteClick(message, view);
        });

        // Enabled and disabled states get the same theme colour, so disabling the button leaves
        // its tint unchanged.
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

    private static void handleInviteClick(ChatMessage message, View view) {
        message.getListener().OnInviteClick();
    }
}
