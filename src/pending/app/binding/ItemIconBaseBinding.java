package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class ItemIconBaseBinding extends ViewDataBinding {
  public static final int DEFAULT_FLAG = 0;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final ImageView iconImage;

  @Nullable
  public final RelativeLayout rootLayout;

  @NonNull
  public final ImageView checkImage;

  @Nullable
  public final LinearLayout contentLayout;

  @NonNull
  public final ImageView overlayImage;

  @NonNull
  public final ImageView countIcon;

  @NonNull
  public final LinearLayout countLayout;

  @NonNull
  public final ImageView deleteIcon;

  @NonNull
  public final ImageView deleteImage;

  @NonNull
  public final ImageView infoImage;

  @NonNull
  public final TextView labeltext;

  @NonNull
  public final ImageView progressImage;

  @Nullable
  public final View separator;

  @Nullable
  public final TextView subTitleText;

  @Nullable
  public final LinearLayout subtitleLayout;

  @Nullable
  public final TextView textCount;

  /**
   * Arguments follow field declaration order, not alphabetical order. Many share the ImageView
   * type, so a swapped argument still compiles.
   */
  public ItemIconBaseBinding(Object _bindingComponent, View _root, TextView titleText,
      ImageView iconImage, RelativeLayout rootLayout, ImageView checkImage, LinearLayout contentLayout,
      ImageView overlayImage, ImageView countIcon, LinearLayout countLayout, ImageView deleteIcon,
      ImageView deleteImage, ImageView infoImage, TextView labeltext, ImageView progressImage,
      View separator, TextView subTitleText, LinearLayout subtitleLayout, TextView textCount) {
    // The 0 declares no observable fields for ViewDataBinding to track.
    super(_bindingComponent, _root, 0);
    this.titleText = titleText;
    this.iconImage = iconImage;
    this.rootLayout = rootLayout;
    this.checkImage = checkImage;
    this.contentLayout = contentLayout;
    this.overlayImage = overlayImage;
    this.countIcon = countIcon;
    this.countLayout = countLayout;
    this.deleteIcon = deleteIcon;
    this.deleteImage = deleteImage;
    this.infoImage = infoImage;
    this.labeltext = labeltext;
    this.progressImage = progressImage;
    this.separator = separator;
    this.subTitleText = subTitleText;
    this.subtitleLayout = subtitleLayout;
    this.textCount = textCount;
  }
}
