/*
 * Holds final references to ten views: an image, four text views, two separate lists and three
 * linear containers. The constructor assigns each parameter to the field of the same name and
 * passes zero observable fields to ViewDataBinding, so subclasses track only rebind state, not
 * field listeners.
 */
package ai.myfamily.android.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class FragmentListMembersBinding extends ViewDataBinding {
  public final ImageView imageView;

  public final TextView titleText;

  public final TextView subtitleText;

  public final RecyclerView firstRecyclerView;

  public final RecyclerView secondRecyclerView;

  public final LinearLayout linearLayout;

  public final LinearLayout linearLayoutSecond;

  public final TextView textView;

  public final LinearLayout linearLayoutThird;

  public final TextView textViewSecond;

  /**
   * Arguments must come in the declared order, because each lands in the field of the same name;
   * the subclass's super call repeats this order.
   */
  public FragmentListMembersBinding(DataBindingComponent _bindingComponent, View _root,
      ImageView imageView, TextView titleText, TextView subtitleText,
      RecyclerView firstRecyclerView, RecyclerView secondRecyclerView, LinearLayout linearLayout,
      LinearLayout linearLayoutSecond, TextView textView, LinearLayout linearLayoutThird,
      TextView textViewSecond) {
    // A field count of zero means ViewDataBinding sets aside no slots for observed fields.
    super(_bindingComponent, _root, 0);
    this.imageView = imageView;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.firstRecyclerView = firstRecyclerView;
    this.secondRecyclerView = secondRecyclerView;
    this.linearLayout = linearLayout;
    this.linearLayoutSecond = linearLayoutSecond;
    this.textView = textView;
    this.linearLayoutThird = linearLayoutThird;
    this.textViewSecond = textViewSecond;
  }
}
