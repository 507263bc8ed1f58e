/*
 * Exposes the premium layout's views as final fields: two buttons, an input field, a progress bar,
 * a close image, an icon image and thirteen text views for the title, price, features and notes.
 * The constructor stores each argument and passes a local field count of 0. The fields are final
 * and are only set in the constructor.
 */
package ai.myfamily.android.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityPremiumNewBinding extends ViewDataBinding {
  public final AppCompatButton primaryButton;

  public final AppCompatButton secondaryButton;

  public final EditText inputField;

  public final TextView priceText;

  public final TextView titleText;

  public final ProgressBar loadingProgress;

  public final TextView featureOneText;

  public final TextView featureTwoText;

  public final TextView featureThreeText;

  public final TextView featureFourText;

  public final TextView featureFiveText;

  public final TextView noteOneText;

  public final TextView noteTwoText;

  public final TextView noteThreeText;

  public final TextView noteFourText;

  public final TextView noteFiveText;

  public final TextView noteSixText;

  public final ImageView closeImage;

  public final ImageView iconImage;

  /**
   * The argument order differs from the field order, with titleText first and iconImage second.
   * The thirteen TextView parameters can be swapped without a compile error.
   */
  public ActivityPremiumNewBinding(DataBindingComponent bindingComponent, View root,
      TextView titleText, ImageView iconImage, AppCompatButton primaryButton,
      ImageView closeImage, AppCompatButton secondaryButton, TextView priceText,
      EditText inputField, TextView featureOneText, TextView featureTwoText,
      TextView featureThreeText, TextView featureFourText, TextView featureFiveText,
      ProgressBar loadingProgress, TextView noteOneText, TextView noteTwoText,
      TextView noteThreeText, TextView noteFourText, TextView noteFiveText, TextView noteSixText) {
    super(bindingComponent, root, 0);
    this.primaryButton = primaryButton;
    this.secondaryButton = secondaryButton;
    this.inputField = inputField;
    this.priceText = priceText;
    this.titleText = titleText;
    this.loadingProgress = loadingProgress;
    this.featureOneText = featureOneText;
    this.featureTwoText = featureTwoText;
    this.featureThreeText = featureThreeText;
    this.featureFourText = featureFourText;
    this.featureFiveText = featureFiveText;
    this.noteOneText = noteOneText;
    this.noteTwoText = noteTwoText;
    this.noteThreeText = noteThreeText;
    this.noteFourText = noteFourText;
    this.noteFiveText = noteFiveText;
    this.noteSixText = noteSixText;
    this.closeImage = closeImage;
    this.iconImage = iconImage;
  }
}
