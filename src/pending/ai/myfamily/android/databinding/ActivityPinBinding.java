/*
 * Exposes the views of a keypad screen as final fields: ten digit labels, a delete label, a title
 * label, eleven row containers, two keypad layouts and an image. The single constructor stores
 * each argument in its field and passes a local field count of 0 to the base class. No method
 * reads or changes the views afterwards.
 */
package ai.myfamily.android.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityPinBinding extends ViewDataBinding {
  public final TextView digitEight;

  public final TextView digitFive;

  public final TextView digitFour;

  public final TextView digitNine;

  public final TextView digitOne;

  public final TextView digitSeven;

  public final TextView digitSix;

  public final TextView digitThree;

  public final TextView digitTwo;

  public final TextView digitZero;

  public final TextView deleteLabel;

  public final LinearLayout keypadBottomLayout;

  public final TextView titleLabel;

  public final LinearLayout keypadTopLayout;

  public final RelativeLayout rowEight;

  public final RelativeLayout rowFive;

  public final RelativeLayout rowFour;

  public final RelativeLayout rowHeader;

  public final RelativeLayout rowLabel;

  public final RelativeLayout rowNine;

  public final RelativeLayout rowOne;

  public final RelativeLayout rowSeven;

  public final RelativeLayout rowSix;

  public final RelativeLayout rowThree;

  public final RelativeLayout rowTwo;

  public final ImageView pinImage;

  /**
   * Rows come first, then the image, the two layouts and the twelve TextViews, which is not the
   * field order. Swapping two of the adjacent TextView arguments compiles cleanly and binds the
   * wrong label.
   */
  public ActivityPinBinding(DataBindingComponent bindingComponent, View root,
      RelativeLayout rowEight, RelativeLayout rowFive, RelativeLayout rowFour,
      RelativeLayout rowHeader, RelativeLayout rowLabel, RelativeLayout rowNine,
      RelativeLayout rowOne, RelativeLayout rowSeven, RelativeLayout rowSix,
      RelativeLayout rowThree, RelativeLayout rowTwo, ImageView pinImage,
      LinearLayout keypadBottomLayout, LinearLayout keypadTopLayout, TextView digitEight,
      TextView digitFive, TextView digitFour, TextView digitNine, TextView digitOne,
      TextView digitSeven, TextView digitSix, TextView digitThree, TextView digitTwo,
      TextView digitZero, TextView deleteLabel, TextView titleLabel) {
    super(bindingComponent, root, 0);
    this.digitEight = digitEight;
    this.digitFive = digitFive;
    this.digitFour = digitFour;
    this.digitNine = digitNine;
    this.digitOne = digitOne;
    this.digitSeven = digitSeven;
    this.digitSix = digitSix;
    this.digitThree = digitThree;
    this.digitTwo = digitTwo;
    this.digitZero = digitZero;
    this.deleteLabel = deleteLabel;
    this.keypadBottomLayout = keypadBottomLayout;
    this.titleLabel = titleLabel;
    this.keypadTopLayout = keypadTopLayout;
    this.rowEight = rowEight;
    this.rowFive = rowFive;
    this.rowFour = rowFour;
    this.rowHeader = rowHeader;
    this.rowLabel = rowLabel;
    this.rowNine = rowNine;
    this.rowOne = rowOne;
    this.rowSeven = rowSeven;
    this.rowSix = rowSix;
    this.rowThree = rowThree;
    this.rowTwo = rowTwo;
    this.pinImage = pinImage;
  }
}
