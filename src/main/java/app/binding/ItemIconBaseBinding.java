/*
 * Holds the views of the member item layout as final fields that a subclass fills through the
 * constructor. The static inflate helper goes through DataBindingUtil, which builds the binding
 * class registered for item_member_main and returns it typed as this base, so callers get every
 * field without knowing the concrete subclass.
 */
package app.binding;

import ai.myfamily.android.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class ItemIconBaseBinding extends ViewDataBinding {
  /**
   * Equals 0, the same value the constructor passes to ViewDataBinding as its count of observed
   * fields.
   */
  public static final int DEFAULT_FLAG = 0;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final ImageView iconImage;

  /**
   * Nullable, like contentLayout, separatorView, subtitleText, footerLayout and footerText: a
   * subclass may pass null for these, so check before use; the NonNull fields are expected to be
   * present.
   */
  @Nullable
  public final RelativeLayout rootLayout;

  @NonNull
  public final ImageView batteryImage;

  @Nullable
  public final LinearLayout contentLayout;

  @NonNull
  public final ImageView overlayImage;

  @NonNull
  public final ImageView badgeImage;

  @NonNull
  public final LinearLayout badgeLayout;

  @NonNull
  public final ImageView cameraImage;

  @NonNull
  public final ImageView cameraIcon;

  @NonNull
  public final ImageView checkIcon;

  @NonNull
  public final TextView labelText;

  @NonNull
  public final ImageView progressImage;

  @Nullable
  public final View separatorView;

  @Nullable
  public final TextView subtitleText;

  @Nullable
  public final LinearLayout footerLayout;

  @Nullable
  public final TextView footerText;

  /**
   * Arguments are stored in declaration order; many share ImageView or TextView, so a subclass
   * that swaps two of them still compiles but binds the wrong view.
   */
  public ItemIconBaseBinding(Object _bindingComponent, View _root, TextView titleText,
      ImageView iconImage, RelativeLayout rootLayout, ImageView batteryImage, LinearLayout contentLayout,
      ImageView overlayImage, ImageView badgeImage, LinearLayout badgeLayout, ImageView cameraImage,
      ImageView cameraIcon, ImageView checkIcon, TextView labelText, ImageView progressImage,
      View separatorView, TextView subtitleText, LinearLayout footerLayout, TextView footerText) {
    // Zero observed fields, so no field change on this base triggers a rebind.
    super(_bindingComponent, _root, 0);
    this.titleText = titleText;
    this.iconImage = iconImage;
    this.rootLayout = rootLayout;
    this.batteryImage = batteryImage;
    this.contentLayout = contentLayout;
    this.overlayImage = overlayImage;
    this.badgeImage = badgeImage;
    this.badgeLayout = badgeLayout;
    this.cameraImage = cameraImage;
    this.cameraIcon = cameraIcon;
    this.checkIcon = checkIcon;
    this.labelText = labelText;
    this.progressImage = progressImage;
    this.separatorView = separatorView;
    this.subtitleText = subtitleText;
    this.footerLayout = footerLayout;
    this.footerText = footerText;
  }

  public static ItemIconBaseBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the inflated view is added to root; with false root only supplies
    // layout parameters. The binding class built for item_member_main must extend this type.
    return DataBindingUtil.inflate(inflater, R.layout.item_member_main, root, attachToRoot);
  }
}
