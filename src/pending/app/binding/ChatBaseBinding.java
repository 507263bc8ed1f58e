package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.stfalcon.chatkit.messages.MessagesList;
import com.stfalcon.chatkit.utils.RoundedImageView;

/**
 * Base for the chat screen, holding 47 views that are all final and set once in the constructor.
 * Many neighbouring parameters share a type, such as runs of ImageView. Because of that, a swapped
 * argument in a subclass call still compiles and only shows up as the wrong view behind a field.
 */
public abstract class ChatBaseBinding extends ViewDataBinding {
    public final ImageView backButton;
    public final ImageView avatar;
    public final ImageView callButton;
    public final ImageView videoCallButton;
    public final ImageView menuButton;
    public final ImageView attachment;
    public final ImageView emoji;
    public final ImageView sendButton;
    public final ImageView voiceButton;
    public final ProgressBar loadingBar;
    public final ImageView cameraButton;
    public final ImageView moreButton;
    public final FrameLayout footerContainer;
    public final ImageView closeButton;
    public final TextView titleText;
    public final TextView statusText;
    public final RecyclerView suggestionList;
    public final ImageView scrollDownButton;
    public final RelativeLayout headerContainer;
    public final LinearLayout replyContainer;
    public final LinearLayout inputContainer;
    public final ImageView quoteIcon;
    public final LinearLayout mediaFrame;
    public final FrameLayout thumbnail;
    /**
     * MessagesList and RoundedImageView come from the chatkit library. The inflated view in these
     * slots must be that class or a subclass, or the subclass cast fails.
     */
    public final MessagesList messagesList;
    public final ImageView fileIcon;
    public final LinearLayout textBody;
    public final TextView replyText;
    public final RoundedImageView userAvatar;
    public final ImageView playIcon;
    public final RelativeLayout reactionsContainer;
    public final ProgressBar downloadProgress;
    public final ImageView download;
    public final ProgressBar uploadProgress;
    public final ImageView starIcon;
    public final RoundedImageView groupAvatar;
    public final LinearLayout badge;
    public final TextView unreadCount;
    public final TextView timestamp;
    public final LinearLayout typingContainer;
    public final ImageView retry;
    public final LinearLayout actionsContainer;
    public final ImageView check;
    public final RelativeLayout voiceContainer;
    public final LinearLayout quoteContainer;
    public final ImageView bubble;
    public final TextView pin;

    /**
     * Parameter order matches the field declaration order one to one. Adding a view means
     * inserting it at the same position in both lists and in every subclass call.
     */
    public ChatBaseBinding(Object bindingComponent, View rootView, ImageView backButton, ImageView avatar, ImageView callButton, ImageView videoCallButton, ImageView menuButton, ImageView attachment, ImageView emoji, ImageView sendButton, ImageView voiceButton, ProgressBar loadingBar, ImageView cameraButton, ImageView moreButton, FrameLayout footerContainer, ImageView closeButton, TextView titleText, TextView statusText, RecyclerView suggestionList, ImageView scrollDownButton, RelativeLayout headerContainer, LinearLayout replyContainer, LinearLayout inputContainer, ImageView quoteIcon, LinearLayout mediaFrame, FrameLayout thumbnail, MessagesList messagesList, ImageView fileIcon, LinearLayout textBody, TextView replyText, RoundedImageView userAvatar, ImageView playIcon, RelativeLayout reactionsContainer, ProgressBar downloadProgress, ImageView download, ProgressBar uploadProgress, ImageView starIcon, RoundedImageView groupAvatar, LinearLayout badge, TextView unreadCount, TextView timestamp, LinearLayout typingContainer, ImageView retry, LinearLayout actionsContainer, ImageView check, RelativeLayout voiceContainer, LinearLayout quoteContainer, ImageView bubble, TextView pin) {
        // The 0 tells the library that this binding tracks no observable fields.
        super(bindingComponent, rootView, 0);
        this.backButton = backButton;
        this.avatar = avatar;
        this.callButton = callButton;
        this.videoCallButton = videoCallButton;
        this.menuButton = menuButton;
        this.attachment = attachment;
        this.emoji = emoji;
        this.sendButton = sendButton;
        this.voiceButton = voiceButton;
        this.loadingBar = loadingBar;
        this.cameraButton = cameraButton;
        this.moreButton = moreButton;
        this.footerContainer = footerContainer;
        this.closeButton = closeButton;
        this.titleText = titleText;
        this.statusText = statusText;
        this.suggestionList = suggestionList;
        this.scrollDownButton = scrollDownButton;
        this.headerContainer = headerContainer;
        this.replyContainer = replyContainer;
        this.inputContainer = inputContainer;
        this.quoteIcon = quoteIcon;
        this.mediaFrame = mediaFrame;
        this.thumbnail = thumbnail;
        this.messagesList = messagesList;
        this.fileIcon = fileIcon;
        this.textBody = textBody;
        this.replyText = replyText;
        this.userAvatar = userAvatar;
        this.playIcon = playIcon;
        this.reactionsContainer = reactionsContainer;
        this.downloadProgress = downloadProgress;
        this.download = download;
        this.uploadProgress = uploadProgress;
        this.starIcon = starIcon;
        this.groupAvatar = groupAvatar;
        this.badge = badge;
        this.unreadCount = unreadCount;
        this.timestamp = timestamp;
        this.typingContainer = typingContainer;
        this.retry = retry;
        this.actionsContainer = actionsContainer;
        this.check = check;
        this.voiceContainer = voiceContainer;
        this.quoteContainer = quoteContainer;
        this.bubble = bubble;
        this.pin = pin;
    }
}
