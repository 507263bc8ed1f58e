/*
 * Binds one outgoing chat message that carries a file to its row view, choosing among three
 * layouts by MIME type: a picture or video thumbnail, an inline voice player for AAC audio, or a
 * generic file row with name and retry icon. The constructors call init to look up the child views
 * once. onBind then runs on each reuse of the holder: it resets visibility and fills the chosen
 * layout from the message's fileState, progress and file id, then binds the caption, time,
 * delivery status, recipient avatars and quoted parent message. applyStyle paints colours and text
 * sizes from the list style without reference to any message. File, thumbnail and avatar loading
 * goes through the holder's imageLoader cast to ChatImageLoader, and taps go either to the
 * selection handler or to the file, parent or message-info listeners.
 */
package ai.myfamily.android.view.other;

import ai.myfamily.android.R;
import ai.myfamily.android.core.model.ChatMessage;

import android.graphics.LightingColorFilter;
import android.media.MediaPlayer;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import app.chat.ChatMessagesAdapter;

import com.stfalcon.chatkit.messages.MessageHolders;
import com.stfalcon.chatkit.messages.MessagesListStyle;
import com.stfalcon.chatkit.utils.RoundedImageView;

import app.util2.AppUtils;
import app.util2.CompatDispatcher;
import app.ui.listeners.ChatListener;

import app.calendar.ColorSchemeHelper;
import app.calendar.ImageHelper;

import images.ChatImageLoader;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import app.ui.listeners.ChatFileClickListener;

import app.common.NotificationHelper;

import me.caldedor.chatvoiceplayerlibrary.VoicePlayerView;

import model.LoadState;
import model.MessageStatus;


/**
 * Generic over the message type so the adapter can bind any ChatMessage subclass; every
 * file-specific read still goes through ChatMessage members such as fileState, progress and
 * privateKey.
 */
public class OutcomingImageMessageViewHolder<MESSAGE extends ChatMessage> extends MessageHolders.BaseOutcomingMessageViewHolder<MESSAGE> {

    /**
     * The bubble container; long-presses on the image, file row and parent quote are forwarded to
     * it with performLongClick.
     */
    protected ViewGroup bubble;

    protected ImageView image;

    /**
     * Supplies the author's login as the payload object for the image loader; getUser() is
     * dereferenced directly, so the message must carry a user.
     */
    public Object getPayloadForImageLoader(ChatMessage message) {
        return message.getUser().getLogin();
    }

    protected TextView text;

    /**
     * Image-layout state views: the indeterminate bar shows while progress is still 0 and the
     * determinate one once a percentage is known, and the upload background, retry icon and error
     * text mark an unsent temp file.
     */
    protected View imageOverlay;
    protected ProgressBar imageProgress;
    protected ProgressBar imageProgressDeterminate;
    protected ImageView imageUploadImg;
    protected View imageUploadBg;

    /**
     * Send-status icon; it is hidden as soon as at least one delivered-member avatar is shown.
     */
    protected ImageView status;

    /**
     * Up to three delivered-member avatars, plus a marker that appears when more than three
     * members received the message.
     */
    protected ImageView avatar1;
    protected ImageView avatar2;
    protected ImageView avatar3;
    protected ImageView avatarMore;

    /**
     * Views of the generic file row used for any MIME type that is neither image, one of the two
     * video types nor AAC audio; fileTime replaces the bubble's own time in that layout.
     */
    protected LinearLayout fileLayout;
    protected ImageView fileImg;
    protected ImageView fileDownloadImg;
    protected TextView fileName;
    protected ProgressBar fileProgress;
    protected ProgressBar fileProgressDeterminate;
    protected TextView imageError;
    protected TextView fileError;
    protected TextView fileTime;
    protected ImageView videoPlay;
    protected VoicePlayerView voicePlayerView;

    /**
     * Kept for callers that pass no payload; both constructors look up child views through init
     * right after the superclass is built.
     */
    @Deprecated
    public OutcomingImageMessageViewHolder(View itemView) {
        super(itemView);
        init(itemView);
    }

    public OutcomingImageMessageViewHolder(View itemView, Object payload) {
        super(itemView, payload);
        init(itemView);
    }

    @Override
    public void onBind(MESSAGE message) {
        // The base class binds its shared views first, including time, which the branches below
        // then hide or show per layout.
        super.onBind(message);

        // The whole attachment block needs both the image view in the inflated layout and a
        // loader; without them only caption, time, status, avatars and parent quote are bound.
        if (image != null && imageLoader != null) {
            NotificationHelper.log(Log.DEBUG, "ChatActivity", "onBind: " + message.fileState + ", " + message.getFileId() + ", " + message.progress + "%");

            // Holders are recycled, so the upload and error markers are reset before any branch
            // decides to show them again.
            imageUploadBg.setVisibility(View.GONE);
            imageUploadImg.setVisibility(View.GONE);
            imageError.setVisibility(View.GONE);
            // String.matches tests the whole MIME type: image/.* accepts any image subtype such as
            // image/png, while the two video types must match exactly.
            if (message.getMimeType().matches("image/.*") ||
                    message.getMimeType().matches("video/quicktime") ||
                    message.getMimeType().matches("video/mp4")) {
                voicePlayerView.setVisibility(View.GONE);
                image.setVisibility(View.VISIBLE);
                fileLayout.setVisibility(View.GONE);
                fileTime.setVisibility(View.GONE);
                time.setVisibility(View.VISIBLE);

                if (message.getMimeType().matches("video/quicktime") ||
                        message.getMimeType().matches("video/mp4")) {
                    // Videos show a play button over a thumbnail; the last loader argument is 0
                    // here, whereas the parent preview below passes 42dp converted to pixels.
                    videoPlay.setVisibility(View.VISIBLE);
                    ((ChatImageLoader) imageLoader).loadVideoThumbnail(image, message.getFileId(), message.privateKey, 0);
                } else {
                    videoPlay.setVisibility(View.GONE);
                    ((ChatImageLoader) imageLoader).loadImage(image, message.getFileId(), message.privateKey, 0);
                }

                // A progress of 0 means no percentage yet, so an indeterminate spinner appears
                // while loading; any other value, e.g. 40, switches to the determinate bar set to
                // 40 with animation. Both stay hidden unless fileState is LOADING.
                if (message.progress == 0) {
                    imageProgress.setVisibility(message.fileState == LoadState.LOADING ? View.VISIBLE : View.GONE);
                    imageProgressDeterminate.setVisibility(View.GONE);
                } else {
                    imageProgress.setVisibility(View.GONE);
                    imageProgressDeterminate.setVisibility(message.fileState == LoadState.LOADING ? View.VISIBLE : View.GONE);
                    imageProgressDeterminate.setProgress(message.progress, true);
                }

                // a "-temp#" id marks a file that has not been uploaded yet
                if (message.getFileId().endsWith("-temp#")) {
                    // A temp file always gets the upload backdrop; the retry icon and error text
                    // are added only once it is no longer loading.
                    imageUploadBg.setVisibility(View.VISIBLE);
                    if (message.fileState != LoadState.LOADING) {
                        imageUploadImg.setVisibility(View.VISIBLE);
                        imageError.setVisibility(View.VISIBLE);
                    }
                }

                // In selection mode a tap goes to the message click listener to toggle selection;
                // otherwise the image listener, which must be a ChatFileClickListener, opens the
                // file.
                image.setOnClickListener(v -> {
                    if (isSelectionModeEnabled())
                        onMessageClickListener.onClick(v);
                    else
                        ((ChatFileClickListener) onImageClickListener).onFileClick(message);
                });
                // The play overlay gets the same routing as the image, so a tap on either one
                // opens the video or toggles selection.
                videoPlay.setOnClickListener(v -> {
                    if (isSelectionModeEnabled())
                        onMessageClickListener.onClick(v);
                    else
                        ((ChatFileClickListener) onImageClickListener).onFileClick(message);
                });
            } else if (message.getMimeType().matches("audio/aac")) {
                // AAC audio is shown only as the inline voice player; the image, progress bars,
                // file row and bubble time are all hidden.
                videoPlay.setVisibility(View.GONE);
                voicePlayerView.setVisibility(View.VISIBLE);
                image.setVisibility(View.GONE);
                imageProgress.setVisibility(View.GONE);
                imageProgressDeterminate.setVisibility(View.GONE);
                time.setVisibility(View.GONE);
                fileLayout.setVisibility(View.GONE);

                // All voice rows share one MediaPlayer held by the adapter, created by the first
                // audio row bound while none exists; the callback records the playing message,
                // clears it when playback ends and lets the adapter reset the player.
                if (voiceMessageCallback != null) {
                    ChatMessagesAdapter voicePlayer = (ChatMessagesAdapter) voiceMessageCallback;
                    if (voicePlayer.mediaPlayer == null) {
                        voicePlayer.mediaPlayer = new MediaPlayer();
                    }
                    voicePlayerView.setMediaPlayer(voicePlayer.mediaPlayer);
                    voicePlayerView.setMediaPlayerCallback(new VoicePlayerView.MediaPlayerCallback() {
                        @Override
                        public void onPlayStarted() {
                            ((ChatMessagesAdapter) voiceMessageCallback).setLastMessage(message);
                        }

                        @Override
                        public void onPlayFinished() {
                            ((ChatMessagesAdapter) voiceMessageCallback).lastPlayedMessage = null;
                        }

                        @Override
                        public MediaPlayer clearMediaPlayer() {
                            return ((ChatMessagesAdapter) voiceMessageCallback).resetMediaPlayer();
                        }
                    });
                }

                // Audio is playable unless loading failed, and a temp (unsent) id counts as
                // playable only while still loading. Example: a temp id in any non-loading state
                // gets a gray play button and no audio source, while an uploaded id in DOWNLOADED
                // gets the theme colour and its local file.
                if (message.fileState != LoadState.FAIL_LOADING && (!message.getFileId().endsWith("-temp#") || message.fileState == LoadState.LOADING)) {
                    voicePlayerView.setPlayPauseColor(ColorSchemeHelper.getThemeColor(itemView.getContext()));
                    // The local file is looked up by file id and private key; if none is returned
                    // the player is left without a source.
                    File imageFile = ImageHelper.getImageFile(voicePlayerView.getContext(), message.getFileId(), message.getPrivateKey());
                    if (imageFile != null) {
                        voicePlayerView.setAudio(imageFile.getAbsolutePath(), canPlayAudio);
                    }
                } else {
                    voicePlayerView.setPlayPauseColor(ContextCompat.getColor(itemView.getContext(), R.color.Gray));
                }

                // Any state other than DOWNLOADED or FAIL_LOADING, LOADING included, asks the
                // loader for the file again on each bind; a failed load is not requested here.
                if (message.fileState != LoadState.DOWNLOADED && message.fileState != LoadState.FAIL_LOADING)
                    ((ChatImageLoader) imageLoader).loadFile(message.getFileId());
                // While loading, the player shows the numeric progress; otherwise its loading
                // widgets are hidden and the play button restored, since a recycled view may still
                // show them.
                if (message.fileState == LoadState.LOADING) {
                    voicePlayerView.setLoadingProgress(message.progress);
                } else {
                    voicePlayerView.loadingProgress.setVisibility(View.GONE);
                    voicePlayerView.loadingText.setVisibility(View.GONE);
                    voicePlayerView.playButton.setVisibility(View.VISIBLE);
                }

            } else {
                // Every other MIME type falls back to the file row, which carries its own time
                // view.
                videoPlay.setVisibility(View.GONE);
                voicePlayerView.setVisibility(View.GONE);
                image.setVisibility(View.GONE);
                imageProgress.setVisibility(View.GONE);
                imageProgressDeterminate.setVisibility(View.GONE);
                fileLayout.setVisibility(View.VISIBLE);
                fileTime.setVisibility(View.VISIBLE);
                time.setVisibility(View.GONE);

                fileName.setText(message.getFileName());

                // The file icon gives way to the progress bar while loading. The error text and
                // retry icon show, and the icon turns gray, when loading failed or a temp file is
                // no longer loading; e.g. DOWNLOADED with an uploaded id keeps the theme-coloured
                // icon and hides both.
                fileImg.setVisibility(message.fileState != LoadState.LOADING ? View.VISIBLE : View.GONE);
                fileError.setVisibility(message.fileState == LoadState.FAIL_LOADING || (message.getFileId().endsWith("-temp#") && message.fileState != LoadState.LOADING) ? View.VISIBLE : View.GONE);
                fileDownloadImg.setVisibility(message.fileState == LoadState.FAIL_LOADING || (message.getFileId().endsWith("-temp#") && message.fileState != LoadState.LOADING) ? View.VISIBLE : View.GONE);

                if (message.fileState == LoadState.FAIL_LOADING || (message.getFileId().endsWith("-temp#") && message.fileState != LoadState.LOADING)) {
                    fileImg.setColorFilter(ContextCompat.getColor(itemView.getContext(), R.color.Gray));
                } else {
                    fileImg.setColorFilter(ColorSchemeHelper.getThemeColor(itemView.getContext()));
                }
                // Same download trigger as the audio branch: every state except DOWNLOADED and
                // FAIL_LOADING requests the file.
                if (message.fileState != LoadState.DOWNLOADED && message.fileState != LoadState.FAIL_LOADING)
                    ((ChatImageLoader) imageLoader).loadFile(message.getFileId());
                // Same progress rule as the image layout: 0 shows the spinner, any other value the
                // determinate bar, and neither is visible outside LOADING.
                if (message.progress == 0) {
                    fileProgress.setVisibility(message.fileState == LoadState.LOADING ? View.VISIBLE : View.GONE);
                    fileProgressDeterminate.setVisibility(View.GONE);
                } else {
                    fileProgress.setVisibility(View.GONE);
                    fileProgressDeterminate.setVisibility(message.fileState == LoadState.LOADING ? View.VISIBLE : View.GONE);
                    fileProgressDeterminate.setProgress(message.progress, true);
                }

                fileLayout.setOnClickListener(v -> {
                    if (isSelectionModeEnabled())
                        onMessageClickListener.onClick(v);
                    else
                        ((ChatFileClickListener) onImageClickListener).onFileClick(message);
                });
            }

            // Long-presses on the attachment go to the bubble and then to the message long-click
            // listener; returning true consumes the event so no click follows.
            image.setOnLongClickListener(v -> {
                bubble.performLongClick();
                onMessageLongClickListener.onLongClick(v);
                return true;
            });

            fileLayout.setOnLongClickListener(v -> {
                bubble.performLongClick();
                onMessageLongClickListener.onLongClick(v);
                return true;
            });
        }

        // Caption text is optional; null and empty both hide it.
        if (message.getText() == null || message.getText().isEmpty()) {
            text.setVisibility(View.GONE);
        } else {
            text.setVisibility(View.VISIBLE);
            text.setText(message.getText());
        }

        // The file-row time uses 24-hour HH:mm in the device locale, e.g. 14:05, and a missing
        // creation date yields an empty string; it is set even when the image layout keeps that
        // view hidden.
        if (fileTime != null) {
            Date messageAt = message.getCreatedAt();
            String messageTime = "HH:mm";
            fileTime.setText(messageAt == null ? "" : new SimpleDateFormat(messageTime, Locale.getDefault()).format(messageAt));
        }

        // The overlay mirrors the holder's own selection state when the layout has one.
        if (imageOverlay != null) {
            imageOverlay.setSelected(isSelected());
        }

        // The status icon gets the same tint on every bind; only STATUS_SENT gets the sent
        // drawable, and every other status shows the created drawable.
        status.setColorFilter(ContextCompat.getColor(itemView.getContext(), R.color.white_five));
        if (message.getMessageStatus() == MessageStatus.STATUS_SENT) {
            status.setImageResource(R.drawable.ic_chat_sent);
        } else {
            status.setImageResource(R.drawable.ic_chat_created);
        }


        // Avatars are filled from the third down to the first, and the final boolean asks the
        // loader to mark a member who received but has not read the message. Example: 5 delivered
        // members show the first three plus the more marker, while 0 members hide all avatars and
        // show the status icon instead.
        if (avatar1 != null && avatar2 != null && avatar3 != null && avatarMore != null) {
            if (message.getDeliveredMembers().size() > 3) {
                avatarMore.setVisibility(View.VISIBLE);
            } else {
                avatarMore.setVisibility(View.GONE);
            }

            if (message.getDeliveredMembers().size() > 2) {
                avatar3.setVisibility(View.VISIBLE);
                ((ChatImageLoader) imageLoader).loadAvatar(avatar3, message.getDeliveredMembers().get(2), !message.getReadMembers().contains(message.getDeliveredMembers().get(2)));
            } else {
                avatar3.setVisibility(View.GONE);
            }

            if (message.getDeliveredMembers().size() > 1) {
                avatar2.setVisibility(View.VISIBLE);
                ((ChatImageLoader) imageLoader).loadAvatar(avatar2, message.getDeliveredMembers().get(1), !message.getReadMembers().contains(message.getDeliveredMembers().get(1)));
            } else {
                avatar2.setVisibility(View.GONE);
            }

            if (message.getDeliveredMembers().size() > 0) {
                avatar1.setVisibility(View.VISIBLE);
                status.setVisibility(View.GONE);
                ((ChatImageLoader) imageLoader).loadAvatar(avatar1, message.getDeliveredMembers().get(0), !message.getReadMembers().contains(message.getDeliveredMembers().get(0)));
            } else {
                avatar1.setVisibility(View.GONE);
                status.setVisibility(View.VISIBLE);
            }

            // Avatar taps are wired only when a message callback exists, and they go through
            // showMessageInfo so selection mode still takes precedence.
            if (onMessageCallback != null) {
                avatar1.setOnClickListener(v -> showMessageInfo(v, message));
                avatar2.setOnClickListener(v -> showMessageInfo(v, message));
                avatar3.setOnClickListener(v -> showMessageInfo(v, message));
                avatarMore.setOnClickListener(v -> showMessageInfo(v, message));
            }
        }

        // A parent id without a loaded parent message is shown as a deleted quote with no author
        // or preview; with no parent id at all the quote block is hidden.
        if (message.getParentMessage() == null) {
            if (message.getParentMessageId() == null || message.getParentMessageId().isEmpty()) {
                if (parentLayout != null)
                    parentLayout.setVisibility(View.GONE);
            } else {
                if (parentLayout != null)
                    parentLayout.setVisibility(View.VISIBLE);
                if (parentUserName != null)
                    parentUserName.setText("");
                if (parentMessageText != null)
                    parentMessageText.setText(itemView.getContext().getString(R.string.a_chat_message_deleted));
                if (parentImage != null)
                    parentImage.setVisibility(View.GONE);
            }
        } else {
            if (parentLayout != null)
                parentLayout.setVisibility(View.VISIBLE);
            if (parentUserName != null)
                parentUserName.setText(AppUtils.getNameOrDefault(itemView.getContext(), message.getParentMessage().getUser().getName()));
            if (parentMessageText != null)
                parentMessageText.setText(message.getParentMessage().getText());

            // The parent preview is a 42dp thumbnail for images and the two video types, with any
            // earlier tint cleared, and a theme-tinted generic file icon for other types; a parent
            // with no file id hides it.
            if (parentImage != null) {
                if (message.getParentMessage().getFileId() == null || message.getParentMessage().getFileId().isEmpty()) {
                    parentImage.setVisibility(View.GONE);
                } else {
                    if (message.getParentMessage().getMimeType().matches("image/.*")) {
                        parentImage.setVisibility(View.VISIBLE);
                        parentImage.setColorFilter(null);
                        ((ChatImageLoader) imageLoader).loadImage(parentImage, message.getParentMessage().getFileId(), message.getParentMessage().privateKey, AppUtils.dpToPx(itemView.getContext(), 42.0));
                    } else if (message.getParentMessage().getMimeType().matches("video/quicktime") ||
                            message.getParentMessage().getMimeType().matches("video/mp4")) {
                        parentImage.setVisibility(View.VISIBLE);
                        parentImage.setColorFilter(null);
                        ((ChatImageLoader) imageLoader).loadVideoThumbnail(parentImage, message.getParentMessage().getFileId(), message.getParentMessage().privateKey, AppUtils.dpToPx(itemView.getContext(), 42.0));
                    } else {
                        parentImage.setVisibility(View.VISIBLE);
                        parentImage.setColorFilter(ColorSchemeHelper.getThemeColor(itemView.getContext()));
                        parentImage.setImageResource(R.drawable.ic_file);
                    }
                }
            }
        }

        // Parent taps follow the same selection-mode rule and otherwise open the quoted message
        // through the ChatListener; both listeners are set only when a parent click listener was
        // provided.
        if (onParentMessageViewClickListener != null && parentLayout != null) {
            parentLayout.setOnClickListener(v -> {
                if (isSelectionModeEnabled())
                    onMessageClickListener.onClick(v);
                else
                    ((ChatListener) onParentMessageViewClickListener).onMessageClick(message.getParentMessage());
            });

            parentLayout.setOnLongClickListener(v -> {
                bubble.performLongClick();
                onMessageLongClickListener.onLongClick(v);
                return true;
            });
        }

        // The model's selection flag is applied after the holder's own state, so it can only turn
        // the overlay's selection on, not off.
        if (message.isSelected())
            imageOverlay.setSelected(true);
    }

    /**
     * Looks up the child views in the inflated row; views absent from a layout come back null,
     * which some checks in onBind and applyStyle allow for. The voice player is given a way to
     * query the holder's selection mode when it is tapped.
     */
    private void init(View itemView) {
        image = itemView.findViewById(R.id.image);
        text = itemView.findViewById(R.id.messageText);
        bubble = itemView.findViewById(R.id.bubble);
        imageOverlay = itemView.findViewById(R.id.imageOverlay);
        imageProgress = itemView.findViewById(R.id.imageProgress);
        imageProgressDeterminate = itemView.findViewById(R.id.imageProgressDeterminate);
        imageUploadImg = itemView.findViewById(R.id.imageUploadImg);
        imageError = itemView.findViewById(R.id.imageError);
        imageUploadBg = itemView.findViewById(R.id.imageUploadBg);
        videoPlay = itemView.findViewById(R.id.video_play);
        status = itemView.findViewById(R.id.icStatus);
        avatar1 = itemView.findViewById(R.id.avatar1);
        avatar2 = itemView.findViewById(R.id.avatar2);
        avatar3 = itemView.findViewById(R.id.avatar3);
        avatarMore = itemView.findViewById(R.id.avatarMore);
        fileLayout = itemView.findViewById(R.id.fileLayout);
        fileImg = itemView.findViewById(R.id.fileImg);
        fileDownloadImg = itemView.findViewById(R.id.fileDownloadImg);
        fileName = itemView.findViewById(R.id.fileName);
        fileError = itemView.findViewById(R.id.fileError);
        fileTime = itemView.findViewById(R.id.fileMessageTime);
        fileProgress = itemView.findViewById(R.id.fileProgress);
        fileProgressDeterminate = itemView.findViewById(R.id.fileProgressDeterminate);
        voicePlayerView = itemView.findViewById(R.id.voice_player_view);
        voicePlayerView.setIsSelectionModeCallback(() -> isSelectionModeEnabled());

        // A RoundedImageView gets its default corner rounding; a plain ImageView is left as is.
        if (image instanceof RoundedImageView)
            ((RoundedImageView) image).setDefaultCorners();
    }

    /**
     * In selection mode an avatar tap toggles selection; otherwise the message callback, which
     * must be a CompatDispatcher, opens the group message dialog for this message.
     */
    private void showMessageInfo(View view, MESSAGE message) {
        if (isSelectionModeEnabled())
            onMessageClickListener.onClick(view);
        else
            ((CompatDispatcher) onMessageCallback).openGroupMessageDialog(message);
    }

    /**
     * Final, so subclasses cannot change the styling; it runs without a bound message, so
     * per-message tints such as the gray file icon or play button are set again in onBind.
     */
    @Override
    public final void applyStyle(MessagesListStyle style) {
        super.applyStyle(style);

        if (bubble != null)
            bubble.setBackground(style.getOutcomingBubbleDrawable());

        // The caption takes the style's incoming padding, colour, size, typeface style and link
        // colour; configureLinksBehavior from the base holder runs after the auto-link mask is
        // set.
        if (text != null) {
            text.setPadding(style.getIncomingDefaultBubblePaddingLeft(), style.getIncomingDefaultBubblePaddingTop(), style.getIncomingDefaultBubblePaddingRight(), style.getIncomingDefaultBubblePaddingBottom());
            text.setTextColor(style.getIncomingTextColor());
            text.setTextSize(TypedValue.COMPLEX_UNIT_PX, style.getIncomingTextSize());
            text.setTypeface(text.getTypeface(), style.getIncomingTextStyle());
            text.setAutoLinkMask(style.getTextAutoLinkMask());
            text.setLinkTextColor(style.getIncomingTextLinkColor());
            configureLinksBehavior(text);
        }

        if (time != null) {
            time.setTextColor(style.getOutcomingTimeTextColor());
            time.setTextSize(TypedValue.COMPLEX_UNIT_PX, style.getOutcomingTimeTextSize());
            time.setTypeface(time.getTypeface(), style.getOutcomingTimeTextStyle());
        }

        // The file-row time uses the style's outgoing image time colour, size and typeface style,
        // separate from the bubble time above.
        if (fileTime != null) {
            fileTime.setTextColor(style.getOutcomingImageTimeTextColor());
            fileTime.setTextSize(TypedValue.COMPLEX_UNIT_PX, style.getOutcomingImageTimeTextSize());
            fileTime.setTypeface(fileTime.getTypeface(), style.getOutcomingImageTimeTextStyle());
        }

        // Default file and retry icons; onBind later switches the file icon tint between the theme
        // colour and gray by load state.
        if (fileImg != null) {
            fileImg.setImageResource(R.drawable.ic_file);
            fileImg.setColorFilter(ColorSchemeHelper.getThemeColor(itemView.getContext()));
        }

        if (fileDownloadImg != null) {
            fileDownloadImg.setImageResource(R.drawable.ic_refresh);
            fileDownloadImg.setColorFilter(ContextCompat.getColor(itemView.getContext(), R.color.Gray));
        }

        if (fileName != null) {
            fileName.setTextColor(style.getIncomingTextColor());
            fileName.setTextSize(TypedValue.COMPLEX_UNIT_PX, style.getIncomingTextSize());
        }

        // Error labels are fixed at 12sp gray with the load-error string, whatever the list style
        // says.
        if (fileError != null) {
            fileError.setTextColor(ContextCompat.getColor(itemView.getContext(), R.color.Gray));
            fileError.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            fileError.setText(R.string.a_chat_file_load_error);
        }

        if (parentMessageText != null)
            parentMessageText.setTextColor(style.getOutcomingTextColor());

        if (parentUserName != null)
            parentUserName.setTextColor(style.getIncomingTextColor());

        // LightingColorFilter multiplies each RGB channel by the first argument and adds the
        // second; a multiplier with zero RGB blanks the drawable's own colour, so each bar becomes
        // a flat theme colour and keeps its alpha. All four bars take their context from
        // fileProgress.
        if (fileProgress != null)
            fileProgress.getIndeterminateDrawable().setColorFilter(new LightingColorFilter(0xFF000000, ColorSchemeHelper.getThemeColor(fileProgress.getContext())));

        if (imageProgress != null)
            imageProgress.getIndeterminateDrawable().setColorFilter(new LightingColorFilter(0xFF000000, ColorSchemeHelper.getThemeColor(fileProgress.getContext())));

        if (fileProgressDeterminate != null)
            fileProgressDeterminate.getProgressDrawable().setColorFilter(new LightingColorFilter(0xFF000000, ColorSchemeHelper.getThemeColor(fileProgress.getContext())));

        if (imageProgressDeterminate != null)
            imageProgressDeterminate.getProgressDrawable().setColorFilter(new LightingColorFilter(0xFF000000, ColorSchemeHelper.getThemeColor(fileProgress.getContext())));

        if (imageUploadImg != null) {
            imageUploadImg.setImageResource(R.drawable.ic_refresh);
            imageUploadImg.setColorFilter(ContextCompat.getColor(itemView.getContext(), R.color.Gray));
        }

        if (imageError != null) {
            imageError.setTextColor(ContextCompat.getColor(itemView.getContext(), R.color.Gray));
            imageError.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            imageError.setText(R.string.a_chat_file_load_error);
        }

        // The voice player's progress bar, seek bar, thumb, play button and played visualization
        // all take the theme colour; onBind may set the play button to gray for audio that cannot
        // be played.
        if (voicePlayerView != null) {
            voicePlayerView.setPlayProgressbarColor(ColorSchemeHelper.getThemeColor(voicePlayerView.getContext()));
            voicePlayerView.setSeekBarProgressColor(ColorSchemeHelper.getThemeColor(voicePlayerView.getContext()));
            voicePlayerView.setSeekBarThumbColor(ColorSchemeHelper.getThemeColor(voicePlayerView.getContext()));
            voicePlayerView.setPlayPauseColor(ColorSchemeHelper.getThemeColor(voicePlayerView.getContext()));
            voicePlayerView.setVisualizationPlayedColor(ColorSchemeHelper.getThemeColor(voicePlayerView.getContext()));
        }
    }

}
