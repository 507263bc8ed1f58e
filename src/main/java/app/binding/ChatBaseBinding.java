/*
 * Holds 48 views of one layout as public final fields, each assigned once by the constructor and
 * never reassigned. Passing 0 to ViewDataBinding as the local field count means no data fields are
 * observed, so this type only carries typed view references. A concrete subclass hands the views
 * over in the constructor's parameter order, which is not the order the fields are declared in.
 * Because many adjacent parameters are ImageView, swapped arguments would still compile.
 */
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
 * Abstract, with only a constructor, so invalidateAll, executeBindings and the other methods
 * ViewDataBinding leaves abstract must come from a subclass.
 */
public abstract class ChatBaseBinding extends ViewDataBinding {
    public final ImageView headerBackButton;
    public final ImageView placesButton;
    public final ImageView addMemberButton;
    public final ImageView tasksButton;
    public final ImageView backIcon;
    public final ImageView membersButton;
    public final ImageView shareSendButton;
    public final ImageView mapButton;
    public final ImageView infoIcon;
    public final ProgressBar messagesProgress;
    public final ImageView callButton;
    public final ImageView scrollDownButton;
    public final FrameLayout scrollBottomLayout;
    public final ImageView groupAvatar;
    public final TextView membersCount;
    public final TextView groupName;
    public final RecyclerView shareGroupsList;
    public final ImageView syncButton;
    public final RelativeLayout groupInfoContainer;
    public final LinearLayout sharePanel;
    public final LinearLayout selectionBar;
    public final ImageView lockIcon;
    /**
     * Typed LinearLayout rather than ImageView, like cameraButton, fileButton and galleryButton,
     * so only container methods are reachable without a cast.
     */
    public final LinearLayout privateIcon;
    /**
     * Declared as plain View, so a caller needs a cast for any layout-specific method, and a
     * subclass may pass any View here.
     */
    public final View inputPanelContainer;
    /**
     * MessagesList comes from the chatkit library, as does the RoundedImageView type used by
     * userAvatar and quoteIcon.
     */
    public final MessagesList messagesView;
    public final ImageView attachmentCloseIcon;
    /**
     * Despite the name this is an ImageView, while replyContainer below is a TextView; code that
     * touches these fields must go by the declared types.
     */
    public final ImageView quoteContainer;
    public final TextView attachmentName;
    public final RoundedImageView userAvatar;
    public final ImageView playIcon;
    public final RelativeLayout attachment;
    public final ProgressBar loadingBar;
    public final ImageView attachmentIcon;
    public final ProgressBar syncProgress;
    public final ImageView replyCloseButton;
    public final RoundedImageView quoteIcon;
    public final LinearLayout footerContainer;
    public final TextView replyContainer;
    public final TextView replyName;
    public final LinearLayout cameraButton;
    public final ImageView cameraIcon;
    public final LinearLayout fileButton;
    public final ImageView fileIcon;
    public final RelativeLayout attachMenu;
    public final LinearLayout galleryButton;
    public final ImageView galleryIcon;
    public final TextView readIcon;
    public final LinearLayout inputContainer;

    /**
     * A subclass must match this order position by position: among the view parameters the tenth
     * is messagesProgress, a ProgressBar, and the 25th is messagesView. A null argument is stored
     * as is, so that field would be null.
     */
    public ChatBaseBinding(Object bindingComponent, View rootView, ImageView headerBackButton, ImageView placesButton, ImageView addMemberButton, ImageView tasksButton, ImageView backIcon, ImageView membersButton, ImageView shareSendButton, ImageView mapButton, ImageView infoIcon, ProgressBar messagesProgress, ImageView callButton, ImageView scrollDownButton, FrameLayout scrollBottomLayout, ImageView groupAvatar, TextView membersCount, TextView groupName, RecyclerView shareGroupsList, ImageView syncButton, RelativeLayout groupInfoContainer, LinearLayout sharePanel, LinearLayout selectionBar, ImageView lockIcon, LinearLayout privateIcon, View inputPanelContainer, MessagesList messagesView, ImageView attachmentCloseIcon, ImageView quoteContainer, TextView attachmentName, RoundedImageView userAvatar, ImageView playIcon, RelativeLayout attachment, ProgressBar loadingBar, ImageView attachmentIcon, ProgressBar syncProgress, ImageView replyCloseButton, RoundedImageView quoteIcon, LinearLayout footerContainer, TextView replyContainer, TextView replyName, LinearLayout cameraButton, ImageView cameraIcon, LinearLayout fileButton, ImageView fileIcon, RelativeLayout attachMenu, LinearLayout galleryButton, ImageView galleryIcon, TextView readIcon, LinearLayout inputContainer) {
        // The 0 tells ViewDataBinding there are no observable local fields, so it sets up no
        // listener slots for them.
        super(bindingComponent, rootView, 0);
        // Each final field must be assigned exactly once here; the assignments follow parameter
        // order rather than declaration order, which does not change the result.
        this.headerBackButton = headerBackButton;
        this.placesButton = placesButton;
        this.addMemberButton = addMemberButton;
        this.tasksButton = tasksButton;
        this.backIcon = backIcon;
        this.membersButton = membersButton;
        this.shareSendButton = shareSendButton;
        this.mapButton = mapButton;
        this.infoIcon = infoIcon;
        this.messagesProgress = messagesProgress;
        this.callButton = callButton;
        this.scrollDownButton = scrollDownButton;
        this.scrollBottomLayout = scrollBottomLayout;
        this.groupAvatar = groupAvatar;
        this.membersCount = membersCount;
        this.groupName = groupName;
        this.shareGroupsList = shareGroupsList;
        this.syncButton = syncButton;
        this.groupInfoContainer = groupInfoContainer;
        this.sharePanel = sharePanel;
        this.selectionBar = selectionBar;
        this.lockIcon = lockIcon;
        this.privateIcon = privateIcon;
        this.inputPanelContainer = inputPanelContainer;
        this.messagesView = messagesView;
        this.attachmentCloseIcon = attachmentCloseIcon;
        this.quoteContainer = quoteContainer;
        this.attachmentName = attachmentName;
        this.userAvatar = userAvatar;
        this.playIcon = playIcon;
        this.attachment = attachment;
        this.loadingBar = loadingBar;
        this.attachmentIcon = attachmentIcon;
        this.syncProgress = syncProgress;
        this.replyCloseButton = replyCloseButton;
        this.quoteIcon = quoteIcon;
        this.footerContainer = footerContainer;
        this.replyContainer = replyContainer;
        this.replyName = replyName;
        this.cameraButton = cameraButton;
        this.cameraIcon = cameraIcon;
        this.fileButton = fileButton;
        this.fileIcon = fileIcon;
        this.attachMenu = attachMenu;
        this.galleryButton = galleryButton;
        this.galleryIcon = galleryIcon;
        this.readIcon = readIcon;
        this.inputContainer = inputContainer;
    }
}
