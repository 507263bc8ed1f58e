/*
 * Holds final references to eight views: four images, a horizontal scroll area and three chips.
 * Each constructor argument is stored once in its like-named field, and the zero passed to
 * ViewDataBinding means no observable fields are watched.
 */
package ai.myfamily.android.databinding;

import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.chip.Chip;

public abstract class FragmentMapSelectorBinding extends ViewDataBinding {
  public final ImageView imageView;

  public final HorizontalScrollView scrollView;

  public final ImageView imageViewSecond;

  public final ImageView imageViewThird;

  public final Chip chip;

  public final Chip chipSecond;

  public final Chip chipThird;

  public final ImageView imageViewFourth;

  public FragmentMapSelectorBinding(DataBindingComponent _bindingComponent, View _root,
      ImageView imageView, HorizontalScrollView scrollView, ImageView imageViewSecond,
      ImageView imageViewThird, Chip chip, Chip chipSecond, Chip chipThird,
      ImageView imageViewFourth) {
    // With zero local fields the base class keeps an empty set of field observers, so no field
    // change can start a rebind of this binding.
    super(_bindingComponent, _root, 0);
    this.imageView = imageView;
    this.scrollView = scrollView;
    this.imageViewSecond = imageViewSecond;
    this.imageViewThird = imageViewThird;
    this.chip = chip;
    this.chipSecond = chipSecond;
    this.chipThird = chipThird;
    this.imageViewFourth = imageViewFourth;
  }
}
