/*
 * Binds an incoming chat message into one bubble layout that shows one of three presentations
 * chosen by MIME type: an image or video preview, an inline voice player for AAC audio, or a
 * generic file row with download state. init looks up the views once per holder, applyStyle sets
 * colours and sizes, and onBind runs on every reuse. onBind sets the visibility of each part in
 * every branch, so a recycled view does not keep the previous message's layout. The voice branch
 * shares one MediaPlayer kept on the adapter and reports playback start and finish back to it.
 * Click handlers go to the message-click listener in selection mode and otherwise to the file or
 * parent-message listener.
 */
package ai.myfamily.android.view.other;

import ai.myfamily.android.R;
import ai.myfamily.android.core.model.ChatMessage;

import android.graphics.LightingColorFilter;
import android.media.MediaPlayer;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;


import app.chat.ChatMessagesAdapter;

import com.stfalcon.chatkit.messages.MessageHolders;
import com.stfalcon.chatkit.messages.MessagesListStyle;
import com.stfalcon.chatkit.utils.RoundedImageView;

import app.calendar.ColorSchemeHelper;
import app.calendar.ImageHelper;

import images.ChatImageLoader;

import app.ui.listeners.ChatFileClickListener;
import app.ui.listeners.ChatListener;

import model.LoadState;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import me.caldedor.chatvoiceplayerlibrary.VoicePlayerView;

import androidx.core.content.ContextCompat;

import app.util2.AppUtils;

/**
 * View holder for incoming messages that carry an attachment, with the sender name, caption, time
 * and an optional quoted parent message.
 */
public class IncomingImageMessageViewHolder extends MessageHolders.BaseIncomingMessageViewHolder<ChatMessage> {

    protected ImageView image;
    protected TextView text;
    protected TextView user;
    protected ViewGroup bubble;
    protected View imageOverlay;
    /**
     * Spinner over the preview, shown only while the message's fileState is LOADING.
     */
    protected ProgressBar imageProgress;
    protected ImageView videoPlay;

    /**
     * Indeterminate spinner, used while loading when progress is still zero; the determinate bar
     * below takes over once progress is non-zero.
     */
    protected ProgressBar fileProgress;
    protected ProgressBar fileProgressDeterminate;
    protected TextView fileName;
    protected TextView fileTime;
    protected TextView fileError;
    protected ImageView fileImg;
    protected ImageView fileDownloadImg;
    protected LinearLayout fileLayout;

    /**
     * Inline player used only for audio/aac messages; init dereferences it without a null check,
     * so the layout must contain voice_player_view.
     */
    protected VoicePlayerView voicePlayerView;

    /**
     * Both constructors call init, so the view fields are resolved before the first onBind.
     */
    @Deprecated
    public IncomingImageMessageViewHolder(View itemView) {
        super(itemView);
        init(itemView);
    }

    public IncomingImageMessageViewHolder(View itemView, Object payload) {
        super(itemView, payload);
        init(itemView);
    }

    @Override public void onBind(ChatMessage message) {
        super.onBind(message);

        if (image != null && imageLoader != null) {
            // Clears the previous bitmap so a recycled holder does not show the last message's
            // picture while the new load is in progress.
            image.setImageBitmap(null);
            // matches tests the whole MIME string, so any image subtype qualifies but only the two
            // exact video types do; for example "video/webm" falls through to the generic file
            // row.
            if(message.getMimeType().matches("image/.*") || message.getMimeType().matches("video/quicktime") || message.getMimeType().matches("video/mp4")) {
                voicePlayerView.setVisibility(View.GONE);
                image.setVisibility(View.VISIBLE);

                fileLayout.setVisibility(View.GONE);
                fileTime.setVisibility(View.GONE);
                // The media layout uses the standard time view, while the file row shows its own
                // fileTime instead.
                time.setVisibility(View.VISIBLE);

                // The main preview passes 0 here, whereas the parent thumbnail below passes 42dp
                // converted to pixels.
                Integer dip = 0;
                if (message.getMimeType().matches("video/quicktime") || message.getMimeType().matches("video/mp4")) {
                    videoPlay.setVisibility(View.VISIBLE);
                    ((ChatImageLoader) imageLoader).loadVideoPreview(image, message.getFileId(), message.privateKey, dip);
                } else {
                    videoPlay.setVisibility(View.GONE);
                    ((ChatImageLoader) imageLoader).loadImage(image, message.getFileId(), message.privateKey, dip);
                }

                // The preview is requested whatever the state; the spinner only reflects whether
                // the file is still loading.
                imageProgress.setVisibility(message.fileState == LoadState.LOADING ? View.VISIBLE : View.GONE);

                image.setOnClickListener(new IncomingImageClickListener(this, message, 0));
                videoPlay.setOnClickListener(new IncomingImageClickListener(this, message, 0));
            } else if(message.getMimeType().matches("audio/aac")) {
                videoPlay.setVisibility(View.GONE);
                image.setVisibility(View.GONE);
                imageProgress.setVisibility(View.GONE);

                time.setVisibility(View.GONE);
                fileLayout.setVisibility(View.GONE);
                fileTime.setVisibility(View.GONE);

                voicePlayerView.setVisibility(View.VISIBLE);

                // voiceMessageCallback is cast to the adapter, whose single mediaPlayer is created
                // lazily and handed to every voice holder, so only one clip uses it at a time.
                if(voiceMessageCallback != null) {
                    ChatMessagesAdapter value = (ChatMessagesAdapter) voiceMessageCallback;
                    // the player is shared, create it on first use
                    if (value.mediaPlayer == null) {
                        value.mediaPlayer = new MediaPlayer();
                    }
                    voicePlayerView.setMediaPlayer(value.mediaPlayer);
                    // The callback lets the player ask the adapter to reset the shared MediaPlayer
                    // and use the one it returns, record the message being played, and clear
                    // lastPlayedMessage when playback ends.
                    voicePlayerView.setMediaPlayerCallback(new VoicePlayerView.MediaPlayerCallback() {
                        @Override
                        public MediaPlayer clearMediaPlayer() {
                            return ((ChatMessagesAdapter) voiceMessageCallback).resetMediaPlayer();
                        }

                        @Override
                        public void onPlayStarted() {
                            ((ChatMessagesAdapter) voiceMessageCallback).setLastMessage(message);
                        }

                        @Override
                        public void onPlayFinished() {
                            ((ChatMessagesAdapter) voiceMessageCallback).lastPlayedMessage = null;
                        }
                    });
                }

                // Audio is attached only if loading has not failed and the file id is either not a
                // "-temp#" id or still loading; for example a "-temp#" id in state DOWNLOADED gets
                // the gray play button and no audio source.
                if(message.fileState != LoadState.FAIL_LOADING && (!message.getFileId().endsWith("-temp#") || message.fileState == LoadState.LOADING)) {
                    voicePlayerView.setPlayPauseColor(ColorSchemeHelper.getThemeColor(itemView.getContext()));
                    // The local file is looked up from the id and key; when it is null the player
                    // gets no source on this bind.
                    File file = ImageHelper.getImageFile(voicePlayerView.getContext(), message.getFileId(), message.getPrivateKey());
                    if (file != null) {
                        voicePlayerView.setAudio(file.getAbsolutePath(), canPlayAudio);
                    }
                } else {
                    voicePlayerView.setPlayPauseColor(ContextCompat.getColor(itemView.getContext(), R.color.Gray));
                }

                // Starts a download unless the file is already downloaded or has failed, so a
                // failed file is not requested again from here.
                if(message.fileState != LoadState.DOWNLOADED && message.fileState != LoadState.FAIL_LOADING) {
                    ((ChatImageLoader) imageLoader).loadFile(message.getFileId());
                }
                // While loading, the player shows the message's progress; in every other state its
                // loading widgets are hidden and the play button shown.
                if(message.fileState == LoadState.LOADING) {
                    voicePlayerView.setLoadingProgress(message.progress);
                } else {
                    voicePlayerView.loadingProgress.setVisibility(View.GONE);
                    voicePlayerView.loadingText.setVisibility(View.GONE);
                    voicePlayerView.playButton.setVisibility(View.VISIBLE);
                }
            } else {
                // Generic file row for every MIME type not handled above.
                videoPlay.setVisibility(View.GONE);
                voicePlayerView.setVisibility(View.GONE);
                image.setVisibility(View.GONE);
                imageProgress.setVisibility(View.GONE);

                fileLayout.setVisibility(View.VISIBLE);
                fileTime.setVisibility(View.VISIBLE);
                time.setVisibility(View.GONE);

                fileName.setText(message.getFileName());
                // The file icon is hidden during loading so the progress bar takes its place; the
                // error text and retry icon appear only after a failure.
                fileImg.setVisibility(message.fileState != LoadState.LOADING ? View.VISIBLE : View.GONE);
                fileError.setVisibility(message.fileState == LoadState.FAIL_LOADING ? View.VISIBLE : View.GONE);
                fileDownloadImg.setVisibility(message.fileState == LoadState.FAIL_LOADING ? View.VISIBLE : View.GONE);

                // A failed file gets a gray icon; otherwise it is tinted with the theme colour,
                // overriding whatever tint a recycled view had.
                if(message.fileState == LoadState.FAIL_LOADING) {
                    fileImg.setColorFilter(ContextCompat.getColor(itemView.getContext(), R.color.Gray));
                } else {
                    fileImg.setColorFilter(ColorSchemeHelper.getThemeColor(itemView.getContext()));
                }

                if(message.fileState != LoadState.DOWNLOADED && message.fileState != LoadState.FAIL_LOADING) {
                    ((ChatImageLoader) imageLoader).loadFile(message.getFileId());
                }

                // Progress 0 means no amount is known yet, so the spinner is used; for example
                // LOADING with progress 40 shows the determinate bar at 40, while DOWNLOADED hides
                // both bars.
                if(message.progress == 0) {
                    fileProgress.setVisibility(message.fileState == LoadState.LOADING ? View.VISIBLE : View.GONE);
                    fileProgressDeterminate.setVisibility(View.GONE);
                } else {
                    fileProgress.setVisibility(View.GONE);
                    fileProgressDeterminate.setVisibility(message.fileState == LoadState.LOADING ? View.VISIBLE : View.GONE);
                    fileProgressDeterminate.setProgress(message.progress, true);
                }

                fileLayout.setOnClickListener(new IncomingImageClickListener(this, message, 1));
            }

            // Long-click listeners are set on both the image and the file row in every branch;
            // only the visible one can receive touches.
            image.setOnLongClickListener(new IncomingImageLongClickListener(this, 2));
            fileLayout.setOnLongClickListener(new IncomingImageLongClickListener(this, 1));
        }

        // The caption is shown only for non-null, non-empty text, so attachment-only messages
        // collapse the text view.
        if (message.getText() != null && !message.getText().isEmpty()) {
            text.setVisibility(View.VISIBLE);
            text.setText(message.getText());
        } else {
            text.setVisibility(View.GONE);
        }

        if (fileTime != null) {
            Date date = message.getCreatedAt();
            String dateFormat = "HH:mm";
            // Time is formatted as hours and minutes in the default locale, for example "14:05"; a
            // null creation date gives an empty string.
            String formattedDate = date != null ? new SimpleDateFormat(dateFormat, Locale.getDefault()).format(date) : "";
            fileTime.setText(formattedDate);
        }

        if (user != null) {
            user.setText(AppUtils.getNameOrDefault(itemView.getContext(), message.getUser().getName()));
        }

        if (imageOverlay != null)
            imageOverlay.setSelected(isSelected());

        // Three cases: no parent and no parent id hides the quote; a parent id without a loaded
        // parent shows the deleted-message placeholder; a loaded parent shows its sender, text and
        // thumbnail.
        if(message.getParentMessage() == null) {
            if(message.getParentMessageId() == null || message.getParentMessageId().isEmpty()) {
                if(parentLayout != null) parentLayout.setVisibility(View.GONE);
            } else {
                if(parentLayout != null) parentLayout.setVisibility(View.VISIBLE);
                if(parentUserName != null) parentUserName.setText("");
                if(parentMessageText != null) parentMessageText.setText(itemView.getContext().getString(R.string.a_chat_message_deleted));
                if(parentImage != null) parentImage.setVisibility(View.GONE);
            }
        } else {
            if(parentLayout != null) parentLayout.setVisibility(View.VISIBLE);
            if(parentUserName != null) parentUserName.setText(AppUtils.getNameOrDefault(itemView.getContext(), message.getParentMessage().getUser().getName()));
            if(parentMessageText != null) parentMessageText.setText(message.getParentMessage().getText());
            if(parentImage != null) {
                // Parent thumbnail: none without a file, a 42dp preview for image or supported
                // video, and a tinted file icon for anything else.
                if(message.getParentMessage().getFileId() == null || message.getParentMessage().getFileId().isEmpty()) {
                    parentImage.setVisibility(View.GONE);
                } else if((message.getParentMessage().getMimeType().matches("image/.*") || message.getParentMessage().getMimeType().matches("video/quicktime") || message.getParentMessage().getMimeType().matches("video/mp4"))) {
                    parentImage.setVisibility(View.VISIBLE);
                    // Clears the tint because this same view may have been tinted for a file icon
                    // on an earlier bind.
                    parentImage.setColorFilter(null);
                    parentImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    Integer dip = AppUtils.dpToPx(itemView.getContext(), 42.0);
                    if (message.getParentMessage().getMimeType().matches("video/quicktime") || message.getParentMessage().getMimeType().matches("video/mp4")) {
                        ((ChatImageLoader) imageLoader).loadVideoPreview(parentImage, message.parentMessage.getFileId(), message.parentMessage.privateKey, dip);
                    } else {
                        ((ChatImageLoader) imageLoader).loadImage(parentImage, message.parentMessage.getFileId(), message.parentMessage.privateKey, dip);
                    }
                } else {
                    parentImage.setVisibility(View.VISIBLE);
                    parentImage.setColorFilter(ColorSchemeHelper.getThemeColor(itemView.getContext()));
                    parentImage.setImageResource(R.drawable.ic_file);
                    parentImage.setScaleType(ImageView.ScaleType.FIT_CENTER);
                }
            }
        }

        // Parent click and long-click handlers are attached only when a parent-click listener
        // exists.
        if(onParentMessageViewClickListener != null && parentLayout != null) {
            parentLayout.setOnClickListener(new IncomingImageClickListener(this, message, 3));
            parentLayout.setOnLongClickListener(new IncomingImageLongClickListener(this, 0));
        }

        // A selected message forces the overlay on, on top of the isSelected() value applied
        // above.
        if (message.isSelected()) {
            imageOverlay.setSelected(true);
        }
    }

    /**
     * Forwards the parent quote's long-click to the bubble and the message long-click listener;
     * returning true consumes the event.
     */
    boolean onLongClickParent(View view) {
        bubble.performLongClick();
        onMessageLongClickListener.onLongClick(view);
        return true;
    }

    /**
     * In selection mode a tap on the quote toggles selection like any message tap; otherwise the
     * parent message is passed to the listener, which is cast to ChatListener.
     */
    void onParentMessageClick(ChatMessage message, View view) {
        if (isSelectionModeEnabled()) {
            onMessageClickListener.onClick(view);
        } else {
            ((ChatListener) onParentMessageViewClickListener).onMessageClick(message.getParentMessage());
        }
    }

    /**
     * Same forwarding as the parent long-click, for the image preview.
     */
    boolean onLongClickImage(View view) {
        bubble.performLongClick();
        onMessageLongClickListener.onLongClick(view);
        return true;
    }

    /**
     * Same forwarding again, for the file row.
     */
    boolean onLongClickFile(View view) {
        bubble.performLongClick();
        onMessageLongClickListener.onLongClick(view);
        return true;
    }

    /**
     * Final, and called with the list style; each view is null-checked because the layout may omit
     * it.
     */
    @Override public final void applyStyle(MessagesListStyle style) {
        super.applyStyle(style);
        if (bubble != null) {
            bubble.setBackground(style.getIncomingBubbleDrawable());
        }
        if (text != null) {
            // Top padding is 0 because the sender name above already carries the bubble's top
            // padding.
            text.setPadding(style.getIncomingDefaultBubblePaddingLeft(), 0, style.getIncomingDefaultBubblePaddingRight(), style.getIncomingDefaultBubblePaddingBottom());
            text.setTextColor(style.getIncomingTextColor());
            text.setTextSize(TypedValue.COMPLEX_UNIT_PX, style.getIncomingTextSize());
            text.setTypeface(text.getTypeface(), style.getIncomingTextStyle());
            text.setAutoLinkMask(style.getTextAutoLinkMask());
            text.setLinkTextColor(style.getIncomingTextLinkColor());
            configureLinksBehavior(text);
        }
        if (user != null) {
            user.setPadding(style.getIncomingDefaultBubblePaddingLeft(), style.getIncomingDefaultBubblePaddingTop(), style.getIncomingDefaultBubblePaddingRight(), 0);
            user.setTextColor(style.getIncomingTextColor());
            user.setTextSize(TypedValue.COMPLEX_UNIT_PX, style.getIncomingTextSize());
        }
        if (time != null) {
            time.setTextColor(style.getIncomingTimeTextColor());
            time.setTextSize(TypedValue.COMPLEX_UNIT_PX, style.getIncomingTimeTextSize());
            time.setTypeface(time.getTypeface(), style.getIncomingTimeTextStyle());
        }
        if (fileTime != null) {
            fileTime.setTextColor(style.getIncomingImageTimeTextColor());
            fileTime.setTextSize(TypedValue.COMPLEX_UNIT_PX, style.getIncomingImageTimeTextSize());
            fileTime.setTypeface(fileTime.getTypeface(), style.getIncomingImageTimeTextStyle());
        }

        // Icons are set once here; onBind only changes the tint of fileImg according to the load
        // state.
        if (fileImg != null) {
            fileImg.setImageResource(R.drawable.ic_file);
            fileImg.setColorFilter(ColorSchemeHelper.getThemeColor(itemView.getContext()));
        }
        if (fileDownloadImg != null) {
            fileDownloadImg.setImageResource(R.drawable.ic_refresh);
            fileDownloadImg.setColorFilter(ContextCompat.getColor(itemView.getContext(), R.color.Gray));
        }

        if(fileName != null) {
            fileName.setTextColor(style.getIncomingTextColor());
            fileName.setTextSize(TypedValue.COMPLEX_UNIT_PX, style.getIncomingTextSize());
        }
        if(fileError != null) {
            fileError.setTextColor(ContextCompat.getColor(itemView.getContext(), R.color.Gray));
            // The error text uses a fixed 12sp gray instead of style values.
            fileError.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            fileError.setText(R.string.a_chat_file_load_error);
        }

        if(parentMessageText != null) {
            parentMessageText.setTextColor(style.getOutcomingTextColor());
        }
        if(parentUserName != null) {
            parentUserName.setTextColor(style.getIncomingTextColor());
        }

        if (fileProgress != null) {
            // LightingColorFilter multiplies the RGB channels by those of 0xFF000000, which zeroes
            // them, then adds the theme colour, so every pixel becomes the flat theme colour while
            // keeping its alpha.
            fileProgress.getIndeterminateDrawable().setColorFilter(new LightingColorFilter(0xFF000000, ColorSchemeHelper.getThemeColor(fileProgress.getContext())));
        }
        if (fileProgressDeterminate != null) {
            fileProgressDeterminate.getProgressDrawable().setColorFilter(new LightingColorFilter(0xFF000000, ColorSchemeHelper.getThemeColor(fileProgress.getContext())));
        }
        if (imageProgress != null) {
            imageProgress.getIndeterminateDrawable().setColorFilter(new LightingColorFilter(0xFF000000, ColorSchemeHelper.getThemeColor(fileProgress.getContext())));
        }

        if(voicePlayerView != null) {
            // All player accents use the theme colour; onBind may later switch play/pause to gray
            // for unavailable audio.
            voicePlayerView.setPlayProgressbarColor(ColorSchemeHelper.getThemeColor(voicePlayerView.getContext()));
            voicePlayerView.setSeekBarProgressColor(ColorSchemeHelper.getThemeColor(voicePlayerView.getContext()));
            voicePlayerView.setSeekBarThumbColor(ColorSchemeHelper.getThemeColor(voicePlayerView.getContext()));
            voicePlayerView.setPlayPauseColor(ColorSchemeHelper.getThemeColor(voicePlayerView.getContext()));
            voicePlayerView.setVisualizationPlayedColor(ColorSchemeHelper.getThemeColor(voicePlayerView.getContext()));
        }
    }

    /**
     * The image loader payload is the sender's login.
     */
    public Object getPayloadForImageLoader(ChatMessage message) {
        return message.getUser().getLogin();
    }

    /**
     * findViewById returns null for ids missing from the inflated layout, which is why most later
     * uses are null-checked.
     */
    private void init(View itemView) {
        image = itemView.findViewById(R.id.image);
        text = itemView.findViewById(R.id.messageText);
        user = itemView.findViewById(R.id.userName);
        bubble = itemView.findViewById(R.id.bubble);
        imageOverlay = itemView.findViewById(R.id.imageOverlay);
        imageProgress = itemView.findViewById(R.id.imageProgress);
        videoPlay = itemView.findViewById(R.id.video_play);

        fileLayout = itemView.findViewById(R.id.fileLayout);
        fileImg = itemView.findViewById(R.id.fileImg);
        fileDownloadImg = itemView.findViewById(R.id.fileDownloadImg);
        fileName = itemView.findViewById(R.id.fileName);
        fileError = itemView.findViewById(R.id.fileError);
        fileTime = itemView.findViewById(R.id.fileMessageTime);
        fileProgress = itemView.findViewById(R.id.fileProgress);
        fileProgressDeterminate = itemView.findViewById(R.id.fileProgressDeterminate);
        voicePlayerView = itemView.findViewById(R.id.voice_player_view);

        // The player asks the holder whether selection mode is on before it handles its own
        // touches.
        voicePlayerView.setIsSelectionModeCallback(this::isSelectionModeEnabled);

        // Only a RoundedImageView gets the default corner rounding.
        if(image instanceof RoundedImageView) {
            ((RoundedImageView)image).setDefaultCorners();
        }
    }

    /**
     * In selection mode a tap selects the message; otherwise the message is handed to the image
     * listener, cast to ChatFileClickListener, to open the file.
     */
    void onImageClick(ChatMessage message, View view) {
        if (isSelectionModeEnabled()) onMessageClickListener.onClick(view);
        else ((ChatFileClickListener)onImageClickListener).onFileClick(message);
    }

    /**
     * Same routing as an image tap, used for the generic file row.
     */
    void onFileLayoutClick(ChatMessage message, View view) {
        if (isSelectionModeEnabled()) onMessageClickListener.onClick(view);
        else ((ChatFileClickListener)onImageClickListener).onFileClick(message);
    }
}
