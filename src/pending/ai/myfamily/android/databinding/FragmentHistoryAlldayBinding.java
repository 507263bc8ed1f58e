/*
 * Holds final references to eleven views: an image, a horizontal scroll area, two text lines, a
 * progress bar, a list, three chips, a linear container and a seek bar. The constructor stores
 * each view it is given once, in its like-named field, and passes zero as the observed field count
 * to ViewDataBinding, so subclasses only add rebind bookkeeping.
 */
package ai.myfamily.android.databinding;

import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.chip.Chip;

public abstract class FragmentHistoryAlldayBinding extends ViewDataBinding {
  public final AppCompatImageView imageView;

  public final HorizontalScrollView scrollView;

  public final TextView titleText;

  public final TextView subtitleText;

  public final ProgressBar progressBar;

  public final RecyclerView recyclerView;

  public final Chip chip;

  public final LinearLayout linearLayout;

  public final SeekBar seekBar;

  public final Chip chipSecond;

  public final Chip chipThird;

  public FragmentHistoryAlldayBinding(DataBindingComponent _bindingComponent, View _root,
      AppCompatImageView imageView, HorizontalScrollView scrollView, TextView titleText,
      TextView subtitleText, ProgressBar progressBar, RecyclerView recyclerView, Chip chip,
      LinearLayout linearLayout, SeekBar seekBar, Chip chipSecond, Chip chipThird) {
    // This is the count of observable fields this binding watches; zero means no field listeners
    // are set up.
    super(_bindingComponent, _root, 0);
    this.imageView = imageView;
    this.scrollView = scrollView;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.progressBar = progressBar;
    this.recyclerView = recyclerView;
    this.chip = chip;
    this.linearLayout = linearLayout;
    this.seekBar = seekBar;
    this.chipSecond = chipSecond;
    this.chipThird = chipThird;
  }
}
