/*
 * Renders an incoming chat message row: the sender name, the body text, a speech bubble and an
 * optional quoted parent block with its own click handling. Both constructors cache the bubble,
 * text and name views through initViews. onBind then fills those views, plus the parent views and
 * listeners inherited from the base holder, each time a row is recycled. applyStyle copies the
 * incoming colours, sizes and bubble drawable from a MessagesListStyle onto the same views. The
 * parent block has three cases: a loaded parent, a parent id with no loaded parent (shown as
 * deleted), or no parent at all.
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

import com.stfalcon.chatkit.messages.MessageHolders;
import com.stfalcon.chatkit.messages.MessagesListStyle;

import app.ui.listeners.ChatListener;

import images.ChatImageLoader;

import app.calendar.ColorSchemeHelper;

import app.util2.AppUtils;

public class IncomingTextMessageViewHolder extends MessageHolders.BaseIncomingMessageViewHolder<ChatMessage> {

    /**
     * Message body. It may be null if the layout lacks R.id.messageText, so every use checks it
     * first.
     */
    protected TextView text;
    /**
     * Sender name view. Like text, it is null-checked before each use.
     */
    protected TextView user;

    /**
     * Container that gets the incoming bubble background and whose width is switched per message
     * in onBind.
     */
    protected ViewGroup bubble;

    @Deprecated
    public IncomingTextMessageViewHolder(View itemView) {
        super(itemView);
        initViews(itemView);
    }

    public IncomingTextMessageViewHolder(View itemView, Object payload) {
        super(itemView, payload);
        initViews(itemView);
    }

    @Override
    public void onBind(ChatMessage message) {
        super.onBind(message);

        if (user != null) user.setText(AppUtils.getNameOrDefault(itemView.getContext(), message.getUser().getName()));
        if (text != null) text.setText(message.getText());

        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT. Both params objects get the same end
        // margin, so only the width differs between the two bubble layouts.
        ViewGroup.MarginLayoutParams bubbleParams_full = new LinearLayout.LayoutParams(-1, -2);
        ViewGroup.MarginLayoutParams bubbleParams = new LinearLayout.LayoutParams(-2, -2);

        // Resolved to whole pixels, because setMarginEnd takes pixels rather than dp.
        int bubbleMargin = itemView.getContext().getResources().getDimensionPixelSize(R.dimen.message_incoming_bubble_margin_right);

        bubbleParams_full.setMarginEnd(bubbleMargin);
        bubbleParams.setMarginEnd(bubbleMargin);

        // Full width while a quoted parent block is shown; wraps its content when there is none
        bubble.setLayoutParams(bubbleParams_full);

        // No parent object is attached. The parent id then decides between "not a reply" and
        // "reply to a message that is no longer available".
        if (message.getParentMessage() == null) {
            // A null id and an empty id both mean the message is not a reply. Only this case
            // shrinks the bubble to wrap its content.
            if (message.getParentMessageId() == null || message.getParentMessageId().isEmpty()) {

                bubble.setLayoutParams(bubbleParams);

                if (parentLayout != null) parentLayout.setVisibility(View.GONE);

            } else {
                // The id exists but the parent did not load. The name is cleared so a recycled row
                // keeps no stale name, and the deleted-message text is shown without a thumbnail.
                if (parentLayout != null) parentLayout.setVisibility(View.VISIBLE);
                if (parentUserName != null)
                    parentUserName.setText("");
                if (parentMessageText != null)
                    parentMessageText.setText(itemView.getContext().getString(R.string.a_chat_message_deleted));
                if (parentImage != null) parentImage.setVisibility(View.GONE);
            }
        } else {
            if (parentLayout != null) parentLayout.setVisibility(View.VISIBLE);
            if (parentUserName != null)
                parentUserName.setText(AppUtils.getNameOrDefault(itemView.getContext(), message.getParentMessage().getUser().getName()));
            if (parentMessageText != null)
                parentMessageText.setText(message.getParentMessage().getText());
            if (parentImage != null) {
                if (message.getParentMessage().getFileId() != null && !(message.getParentMessage().getFileId().isEmpty())) {
                    // matches() tests the whole string, so "image/png" passes while "video/mp4"
                    // falls through to the video check.
                    if (message.getParentMessage().getMimeType().matches("image/.*")) {
                        // The colour filter is cleared because a recycled view may still carry the
                        // file-icon tint. The thumbnail is then loaded through ChatImageLoader
                        // using the parent's file id and private key, at 42dp converted to pixels.
                        parentImage.setVisibility(View.VISIBLE);
                        parentImage.setColorFilter(null);
                        parentImage.setScaleType(ImageView.ScaleType.CENTER_CROP);

                        ((ChatImageLoader) imageLoader).loadImage(parentImage, message.getParentMessage().getFileId(), message.getParentMessage().privateKey, AppUtils.dpToPx(itemView.getContext(), 42.0));

                    } else {
                        // Only QuickTime and MP4 get a video frame preview. Any other type, such
                        // as "application/pdf", gets the generic file icon.
                        if (message.getParentMessage().getMimeType().matches("video/quicktime") || message.getParentMessage().getMimeType().matches("video/mp4")) {
                            parentImage.setVisibility(View.VISIBLE);
                            parentImage.setColorFilter(null);
                            parentImage.setScaleType(ImageView.ScaleType.CENTER_CROP);

                            ((ChatImageLoader) imageLoader).loadVideoPreview(parentImage, message.getParentMessage().getFileId(), message.getParentMessage().privateKey, AppUtils.dpToPx(itemView.getContext(), 42.0));
                        } else {
                            parentImage.setVisibility(View.VISIBLE);
                            // Only the file-icon case is tinted with the theme colour and uses
                            // FIT_CENTER, so the icon is not cropped.
                            parentImage.setColorFilter(ColorSchemeHelper.getThemeColor(itemView.getContext()));
                            parentImage.setImageResource(R.drawable.ic_file);
                            parentImage.setScaleType(ImageView.ScaleType.FIT_CENTER);
                        }
                    }

                } else {
                    // The parent has no attached file, so the thumbnail is hidden.
                    parentImage.setVisibility(View.GONE);
                }

            }
        }

        // Parent listeners are attached only when a parent click listener exists. When one does,
        // they are set even if the parent block was hidden above.
        if (onParentMessageViewClickListener != null) {
            if (parentLayout != null) {
                parentLayout.setOnClickListener(view -> {
                    handleParentClick(message, view);
                });
                parentLayout.setOnLongClickListener(view -> {
                    return handleParentLongClick(view);
                });
            }
        }

        // The overlay's selected state is set here only for selected messages.
        if (message.isSelected()) {
            imageOverlay.setSelected(true);
        }
    }

    @Override
    public void applyStyle(MessagesListStyle style) {
        // The base style runs first so the incoming-specific values below override it.
        super.applyStyle(style);

        if (bubble != null) {
            bubble.setBackground(style.getIncomingBubbleDrawable());
        }

        if (text != null) {
            text.setTextColor(style.getIncomingTextColor());
            // style.getIncomingTextSize() is applied as raw pixels, not sp.
            text.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) style.getIncomingTextSize());
            // The current typeface family is kept and only the style flags from the list style are
            // applied.
            text.setTypeface(text.getTypeface(), style.getIncomingTextStyle());
            text.setAutoLinkMask(style.getTextAutoLinkMask());
            text.setLinkTextColor(style.getIncomingTextLinkColor());
            configureLinksBehavior(text);
        }

        if (user != null) {
            user.setTextColor(style.getIncomingTextColor());
            // The sender name uses the body's colour and pixel size, so both lines match.
            user.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) style.getIncomingTextSize());
        }

        if (parentMessageText != null) {
            parentMessageText.setTextColor(style.getParentMessageTextColor());
        }
        if (parentUserName != null) {
            parentUserName.setTextColor(style.getIncomingTextColor());
        }
    }

    /**
     * Called by both constructors. It must run before onBind or applyStyle, which read these
     * fields.
     */
    private void initViews(View view) {
        bubble = (ViewGroup) view.findViewById(R.id.bubble);
        text = (TextView) view.findViewById(R.id.messageText);
        user = (TextView) view.findViewById(R.id.userName);
    }

    /**
     * In selection mode, a tap on the quote is treated as a tap on this message. Otherwise the
     * parent message is passed to the listener, which must be a ChatListener for the cast to
     * succeed.
     */
    private void handleParentClick(ChatMessage message, View view) {
        if (isSelectionModeEnabled()) {
            onMessageClickListener.onClick(view);
        } else {
            ((ChatListener) onParentMessageViewClickListener).onMessageClick(message.getParentMessage());
        }
    }

    /**
     * Fires the bubble's own long click and then the message long-click listener. It returns true,
     * so the parent block's long press is consumed and goes no further.
     */
    private boolean handleParentLongClick(View view) {
        bubble.performLongClick();
        onMessageLongClickListener.onLongClick(view);
        return true;
    }
}
