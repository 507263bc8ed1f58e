/*
 * Holds non-null references to the views of an image slide: four images, a divider view kept as
 * thirdLine, and a next button. The constructor takes the images in order, first to fourth, and
 * stores them, keeping no other state.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

public abstract class ImageSlideBaseBinding extends ViewDataBinding {
  @NonNull
  public final ImageView firstImage;

  @NonNull
  public final ImageView fourthImage;

  @NonNull
  public final MaterialButton nextButton;

  @NonNull
  public final ImageView secondImage;

  @NonNull
  public final ImageView thirdImage;

  @NonNull
  public final View thirdLine;

  public ImageSlideBaseBinding(Object _bindingComponent, View _root, ImageView _firstImage,
      ImageView _secondImage, ImageView _thirdImage, ImageView _fourthImage, View _thirdLine,
      MaterialButton _nextButton) {
    // 0 tells the base class there are no observable local fields to watch.
    super(_bindingComponent, _root, 0);
    this.firstImage = _firstImage;
    this.fourthImage = _fourthImage;
    this.secondImage = _secondImage;
    this.thirdImage = _thirdImage;
    // thirdLine is typed as a plain View, so any widget type can fill it.
    this.thirdLine = _thirdLine;
    this.nextButton = _nextButton;
  }
}
