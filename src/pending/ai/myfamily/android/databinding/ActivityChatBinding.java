/*
 * Declares the abstract binding for a chat screen layout as a ViewDataBinding holding 48 final,
 * public view references. These are image views, progress bars, frame, linear and relative
 * layouts, text views, a RecyclerView, and the ChatKit list and rounded-image widgets. A subclass
 * finds each view and passes it through the single constructor, after which the references cannot
 * be reassigned. No binding variables or observable fields are declared, so the class carries no
 * state beyond these references.
 */
package ai.myfamily.android.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.stfalcon.chatkit.messages.MessagesList;
import com.stfalcon.chatkit.utils.RoundedImageView;

public abstract class ActivityChatBinding extends ViewDataBinding {
  /**
   * Nine ImageView fields open the list; they take the first nine constructor arguments, all of
   * the same type.
   */
  public final ImageView attachImage;

  public final ImageView cameraImage;

  public final ImageView galleryImage;

  public final ImageView fileImage;

  public final ImageView emojiImage;

  public final ImageView sendImage;

  public final ImageView voiceImage;

  public final ImageView replyImage;

  public final ImageView closeImage;

  public final ProgressBar loadingProgress;

  public final ImageView pinImage;

  public final ImageView deleteImage;

  public final FrameLayout attachFrame;

  public final ImageView searchImage;

  public final TextView nameText;

  public final TextView timeText;

  /**
   * Kept separate from messagesList below; the implementation fills the two fields from different
   * slots, so they are not interchangeable.
   */
  public final RecyclerView messagesRecycler;

  public final ImageView backImage;

  public final RelativeLayout headerLayout;

  public final LinearLayout recordLayout;

  public final LinearLayout previewLayout;

  public final ImageView micImage;

  public final LinearLayout inputLayout;

  /**
   * The implementation fills this from slot 1 and clears that view's binding tag during setup.
   */
  public final FrameLayout inputPanel;

  /**
   * Typed as ChatKit's MessagesList, so its list API is reachable without a cast.
   */
  public final MessagesList messagesList;

  public final ImageView avatarImage;

  public final LinearLayout bubbleLayout;

  public final TextView senderText;

  /**
   * senderAvatar and thumbAvatar use ChatKit's RoundedImageView rather than ImageView, so passing
   * a plain ImageView in their place would not compile.
   */
  public final RoundedImageView senderAvatar;

  public final ImageView statusImage;

  public final RelativeLayout mediaLayout;

  public final ProgressBar mediaProgress;

  public final ImageView mediaImage;

  public final ProgressBar thumbProgress;

  public final ImageView thumbImage;

  public final RoundedImageView thumbAvatar;

  public final LinearLayout quoteLayout;

  public final TextView quoteText;

  public final TextView quoteAuthor;

  /**
   * Filled from slot 0 of the implementation's scan, which is the tagged root of the layout.
   */
  public final LinearLayout composerLayout;

  public final LinearLayout actionsLayout;

  public final ImageView actionImage;

  public final LinearLayout statusLayout;

  public final ImageView readImage;

  public final RelativeLayout dateLayout;

  public final LinearLayout footerBar;

  public final ImageView menuImage;

  public final TextView dateText;

  /**
   * Copies each argument into the field of the same name, in declaration order. Most parameters
   * share the type ImageView, so a caller that swaps two of them still compiles but binds the
   * wrong views. Arguments are not checked, so a null argument is stored as null.
   */
  public ActivityChatBinding(DataBindingComponent _bindingComponent, View _root,
      ImageView attachImage, ImageView cameraImage, ImageView galleryImage, ImageView fileImage,
      ImageView emojiImage, ImageView sendImage, ImageView voiceImage, ImageView replyImage,
      ImageView closeImage, ProgressBar loadingProgress, ImageView pinImage,
      ImageView deleteImage, FrameLayout attachFrame, ImageView searchImage, TextView nameText,
      TextView timeText, RecyclerView messagesRecycler, ImageView backImage,
      RelativeLayout headerLayout, LinearLayout recordLayout, LinearLayout previewLayout,
      ImageView micImage, LinearLayout inputLayout, FrameLayout inputPanel,
      MessagesList messagesList, ImageView avatarImage, LinearLayout bubbleLayout,
      TextView senderText, RoundedImageView senderAvatar, ImageView statusImage,
      RelativeLayout mediaLayout, ProgressBar mediaProgress, ImageView mediaImage,
      ProgressBar thumbProgress, ImageView thumbImage, RoundedImageView thumbAvatar,
      LinearLayout quoteLayout, TextView quoteText, TextView quoteAuthor,
      LinearLayout composerLayout, LinearLayout actionsLayout, ImageView actionImage,
      LinearLayout statusLayout, ImageView readImage, RelativeLayout dateLayout,
      LinearLayout footerBar, ImageView menuImage, TextView dateText) {
    // The 0 declares no observable local fields, which is why the implementation's onFieldChange
    // has nothing to react to.
    super(_bindingComponent, _root, 0);
    this.attachImage = attachImage;
    this.cameraImage = cameraImage;
    this.galleryImage = galleryImage;
    this.fileImage = fileImage;
    this.emojiImage = emojiImage;
    this.sendImage = sendImage;
    this.voiceImage = voiceImage;
    this.replyImage = replyImage;
    this.closeImage = closeImage;
    this.loadingProgress = loadingProgress;
    this.pinImage = pinImage;
    this.deleteImage = deleteImage;
    this.attachFrame = attachFrame;
    this.searchImage = searchImage;
    this.nameText = nameText;
    this.timeText = timeText;
    this.messagesRecycler = messagesRecycler;
    this.backImage = backImage;
    this.headerLayout = headerLayout;
    this.recordLayout = recordLayout;
    this.previewLayout = previewLayout;
    this.micImage = micImage;
    this.inputLayout = inputLayout;
    this.inputPanel = inputPanel;
    this.messagesList = messagesList;
    this.avatarImage = avatarImage;
    this.bubbleLayout = bubbleLayout;
    this.senderText = senderText;
    this.senderAvatar = senderAvatar;
    this.statusImage = statusImage;
    this.mediaLayout = mediaLayout;
    this.mediaProgress = mediaProgress;
    this.mediaImage = mediaImage;
    this.thumbProgress = thumbProgress;
    this.thumbImage = thumbImage;
    this.thumbAvatar = thumbAvatar;
    this.quoteLayout = quoteLayout;
    this.quoteText = quoteText;
    this.quoteAuthor = quoteAuthor;
    this.composerLayout = composerLayout;
    this.actionsLayout = actionsLayout;
    this.actionImage = actionImage;
    this.statusLayout = statusLayout;
    this.readImage = readImage;
    this.dateLayout = dateLayout;
    this.footerBar = footerBar;
    this.menuImage = menuImage;
    this.dateText = dateText;
  }
}
