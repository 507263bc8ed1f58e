/*
 * Binds an outgoing text chat message into a recycled ChatKit holder. onBind sets the text and a
 * sent or created status icon, shows up to three delivered-member avatars plus an overflow marker,
 * sizes the bubble's minimum width from how many are shown, and renders a quoted parent message or
 * a deleted-message placeholder. Avatar and parent taps check isSelectionModeEnabled: in selection
 * mode they act as a plain message click, otherwise they open the group message dialog or the
 * parent message. Both constructors run initViews before any bind, since onBind reads those views.
 */
package ai.myfamily.android.view.other;

import ai.myfamily.android.R;
import ai.myfamily.android.core.model.ChatMessage;

import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.calendar.ColorSchemeHelper;
import app.util2.AppUtils;
import app.util2.CompatDispatcher;

import com.stfalcon.chatkit.messages.MessageHolders;
import com.stfalcon.chatkit.messages.MessagesListStyle;

import app.ui.listeners.ChatListener;

import images.ChatImageLoader;

import model.MessageStatus;

import androidx.core.content.ContextCompat;

public class OutcomingTextMessageViewHolder extends MessageHolders.BaseOutcomingMessageViewHolder<ChatMessage> {

    protected TextView text;
    protected ViewGroup bubble;
    protected ImageView status;
    protected ImageView avatar1, avatar2, avatar3, avatarMore;


    @Deprecated
    public OutcomingTextMessageViewHolder(View itemView) {
        super(itemView);
        initViews(itemView);
    }

    public OutcomingTextMessageViewHolder(View itemView, Object payload) {
        super(itemView, payload);
        initViews(itemView);
    }

    public void onBind(ChatMessage message) {
        super.onBind(message);
        if (text != null) text.setText(message.getText());

        // The tint is reapplied on every bind. Only STATUS_SENT shows the sent icon; any other
        // status, null included, shows the created icon.
        status.setColorFilter(ContextCompat.getColor(itemView.getContext(), R.color.white_five));
        if (message.getMessageStatus() == MessageStatus.STATUS_SENT) {
            status.setImageResource(R.drawable.ic_chat_sent);
        } else {
            status.setImageResource(R.drawable.ic_chat_created);
        }

        // Base width is 92 dp. Each visible avatar or the overflow marker adds 22 dp, and with no
        // avatars the status icon's room adds 16 dp. For example, 5 delivered members give 92 + 4
        // × 22 = 180 dp, 2 give 136 dp and 0 give 108 dp.
        int minWidth = AppUtils.dpToPx(itemView.getContext(), 92);
        //statically set minimum bubble width depending of the avatar's count
        if (avatar1 != null && avatar2 != null && avatar3 != null && avatarMore != null) {
            if (message.getDeliveredMembers().size() > 3) {
                minWidth += AppUtils.dpToPx(itemView.getContext(), 22);
                avatarMore.setVisibility(View.VISIBLE);
            } else {
                avatarMore.setVisibility(View.GONE);
            }

            // Avatars show the first three delivered members in list order. loadAvatar's last
            // argument is true when that member is not in the read list.
            if (message.getDeliveredMembers().size() > 2) {
                avatar3.setVisibility(View.VISIBLE);
                minWidth += AppUtils.dpToPx(itemView.getContext(), 22);
                ((ChatImageLoader) imageLoader).loadAvatar(avatar3, message.getDeliveredMembers().get(2), !message.getReadMembers().contains(message.getDeliveredMembers().get(2)));
            } else {
                avatar3.setVisibility(View.GONE);
            }
            if (message.getDeliveredMembers().size() > 1) {
                avatar2.setVisibility(View.VISIBLE);
                minWidth += AppUtils.dpToPx(itemView.getContext(), 22);
                ((ChatImageLoader) imageLoader).loadAvatar(avatar2, message.getDeliveredMembers().get(1), !message.getReadMembers().contains(message.getDeliveredMembers().get(1)));
            } else {
                avatar2.setVisibility(View.GONE);
            }
            // The first avatar takes the status icon's place: the status is hidden when at least
            // one member has it and shown when none have.
            if (message.getDeliveredMembers().size() > 0) {
                avatar1.setVisibility(View.VISIBLE);
                status.setVisibility(View.GONE);
                minWidth += AppUtils.dpToPx(itemView.getContext(), 22);
                ((ChatImageLoader) imageLoader).loadAvatar(avatar1, message.getDeliveredMembers().get(0), !message.getReadMembers().contains(message.getDeliveredMembers().get(0)));
            } else {
                avatar1.setVisibility(View.GONE);
                status.setVisibility(View.VISIBLE);
                minWidth += AppUtils.dpToPx(itemView.getContext(), 16);

            }
            bubble.setMinimumWidth(minWidth);

            // Listeners are attached only when a message callback exists, and each leads to
            // showMessageInfo. With no callback, listeners from an earlier bind stay on the
            // recycled views.
            if (onMessageCallback != null) {
                avatar1.setOnClickListener(v -> onAvatar1Click(message, v));
                avatar2.setOnClickListener(v -> onAvatar2Click(message, v));
                avatar3.setOnClickListener(v -> onAvatar3Click(message, v));
                avatarMore.setOnClickListener(v -> onAvatarMoreClick(message, v));
            }
        }

        // Both parameter sets carry the outcoming left margin. Full width is the default; wrap
        // content is used only when the message quotes nothing.
        LinearLayout.LayoutParams imageViewLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        LinearLayout.LayoutParams imageViewLayoutParamsWrapContent = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        imageViewLayoutParams.setMarginStart(itemView.getContext().getResources().getDimensionPixelSize(R.dimen.message_outcoming_bubble_margin_left));
        imageViewLayoutParamsWrapContent.setMarginStart(itemView.getContext().getResources().getDimensionPixelSize(R.dimen.message_outcoming_bubble_margin_left));
        bubble.setLayoutParams(imageViewLayoutParams);


        // A missing parent object with a non-empty parent id shows the quote frame with an empty
        // name, the deleted-message text and no image. No parent id at all hides the frame. A
        // loaded parent fills the name, text and preview.
        if (message.getParentMessage() == null) {
            if (message.getParentMessageId() != null && !message.getParentMessageId().isEmpty()) {
                if (parentLayout != null)
                    parentLayout.setVisibility(View.VISIBLE);
                if (parentUserName != null)
                    parentUserName.setText("");
                if (parentMessageText != null)
                    parentMessageText.setText(itemView.getContext().getString(R.string.a_chat_message_deleted));

                if (parentImage != null)
                    parentImage.setVisibility(View.GONE);

            } else {
                bubble.setLayoutParams(imageViewLayoutParamsWrapContent);
                if (parentLayout != null)
                    parentLayout.setVisibility(View.GONE);
            }
        } else {
            if (parentLayout != null)
                parentLayout.setVisibility(View.VISIBLE);
            if (parentUserName != null)
                parentUserName.setText(AppUtils.getNameOrDefault(itemView.getContext(), message.getParentMessage().getUser().getName()));
            if (parentMessageText != null)
                parentMessageText.setText(message.getParentMessage().getText());
            // Previews are 42 dp. Any image type gets an image preview, and quicktime or mp4 get a
            // video preview; both clear the color filter so a tint left by an earlier file icon on
            // this recycled view is dropped. Other types show the themed file icon, and a null or
            // empty file id hides the image.
            if (parentImage != null) {
                if (message.getParentMessage().getFileId() != null && !message.getParentMessage().getFileId().isEmpty()) {
                    if (message.getParentMessage().getMimeType().matches("image/.*")) {
                        parentImage.setVisibility(View.VISIBLE);
                        parentImage.setColorFilter(null);
                        ((ChatImageLoader) imageLoader).loadImagePreview(parentImage, message.getParentMessage().getFileId(), message.getParentMessage().privateKey, AppUtils.dpToPx(itemView.getContext(), 42));
                    } else if (message.getParentMessage().getMimeType().matches("video/quicktime") || message.getParentMessage().getMimeType().matches("video/mp4")) {
                        parentImage.setVisibility(View.VISIBLE);
                        parentImage.setColorFilter(null);
                        ((ChatImageLoader) imageLoader).loadVideoPreview(parentImage, message.getParentMessage().getFileId(), message.getParentMessage().privateKey, AppUtils.dpToPx(itemView.getContext(), 42));
                    } else {
                        parentImage.setVisibility(View.VISIBLE);
                        parentImage.setColorFilter(ColorSchemeHelper.getThemeColor(itemView.getContext()));
                        parentImage.setImageResource(R.drawable.ic_file);
                    }

                } else {
                    parentImage.setVisibility(View.GONE);
                }
            }
        }

        // onParentClick casts this listener to ChatListener, so it must implement that interface.
        if (onParentMessageViewClickListener != null) {
            if (parentLayout != null) {
                parentLayout.setOnClickListener(v -> onParentClick(message, v));
                parentLayout.setOnLongClickListener(v -> onParentLongClick(v));

            }
        }

        if (message.isSelected()) {
            imageOverlay.setSelected(true);
        }
    }

    /**
     * findViewById returns null for ids the inflated layout lacks, which is why onBind null-checks
     * text and the avatars.
     */
    private void initViews(View view) {
        bubble = view.findViewById(R.id.bubble);
        text = view.findViewById(R.id.messageText);
        status = view.findViewById(R.id.icStatus);
        avatar1 = view.findViewById(R.id.avatar1);
        avatar2 = view.findViewById(R.id.avatar2);
        avatar3 = view.findViewById(R.id.avatar3);
        avatarMore = view.findViewById(R.id.avatarMore);
    }

    private void onAvatar1Click(ChatMessage message, View view) {
        showMessageInfo(view, message);
    }

    private void onAvatar2Click(ChatMessage message, View view) {
        showMessageInfo(view, message);
    }

    private void onAvatar3Click(ChatMessage message, View view) {
        showMessageInfo(view, message);
    }

    private void onAvatarMoreClick(ChatMessage message, View view) {
        showMessageInfo(view, message);
    }

    /**
     * In selection mode the tap counts as a message click instead of opening the parent message.
     */
    private void onParentClick(ChatMessage message, View view) {
        if (isSelectionModeEnabled()) {
            this.onMessageClickListener.onClick(view);
        } else {
            ((ChatListener) onParentMessageViewClickListener).onMessageClick(message.getParentMessage());
        }
    }

    /**
     * Triggers the bubble's own long click, then the message long-click listener with the parent
     * view, and returns true to consume the event.
     */
    private boolean onParentLongClick(View view) {
        bubble.performLongClick();
        onMessageLongClickListener.onLongClick(view);
        return true;
    }

    /**
     * The base styling runs first and is then overridden with the outcoming values. The parent
     * quote text uses the outcoming text color, but the parent sender name uses the incoming one.
     */
    @Override
    public final void applyStyle(MessagesListStyle style) {
        super.applyStyle(style);
        if (bubble != null) {
            bubble.setBackground(style.getOutcomingBubbleDrawable());
        }
        if (text != null) {
            text.setTextColor(style.getOutcomingTextColor());
            text.setTextSize(TypedValue.COMPLEX_UNIT_PX, style.getOutcomingTextSize());
            text.setTypeface(text.getTypeface(), style.getOutcomingTextStyle());
            text.setAutoLinkMask(style.getTextAutoLinkMask());
            text.setLinkTextColor(style.getOutcomingTextLinkColor());
            configureLinksBehavior(text);
        }
        if (parentMessageText != null) {
            parentMessageText.setTextColor(style.getOutcomingTextColor());
        }

        if (parentUserName != null) {
            parentUserName.setTextColor(style.getIncomingTextColor());
        }
    }

    /**
     * All four avatar handlers end here, so every avatar tap acts the same way. The callback must
     * be a CompatDispatcher.
     */
    private void showMessageInfo(View view, ChatMessage message) {
        if (isSelectionModeEnabled()) {
            this.onMessageClickListener.onClick(view);
        } else {
            ((CompatDispatcher) this.onMessageCallback).openGroupMessageDialog(message);
        }
    }
}
