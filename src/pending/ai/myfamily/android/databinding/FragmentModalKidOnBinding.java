/*
 * Holds final references to twenty-one views: six switches, seven text labels, three image views,
 * three editable text fields, a button and a scroll area. The constructor takes them in one fixed
 * order and assigns each to its like-named field. The zero passed to ViewDataBinding means no
 * observable fields are watched.
 */
package ai.myfamily.android.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class FragmentModalKidOnBinding extends ViewDataBinding {
  /**
   * In declaration order, each of switchFirst to switchFourth sits directly before the label with
   * the same ordinal. switchFifth and switchSixth sit before labelSixth and labelSeventh, because
   * labelFifth comes later, after the image views.
   */
  public final SwitchCompat switchFirst;

  public final TextView labelFirst;

  public final SwitchCompat switchSecond;

  public final TextView labelSecond;

  public final SwitchCompat switchThird;

  public final TextView labelThird;

  public final SwitchCompat switchFourth;

  public final TextView labelFourth;

  public final AppCompatButton button;

  public final ScrollView scrollView;

  public final ImageView imageView;

  public final ImageView imageViewSecond;

  public final ImageView imageViewThird;

  public final TextView labelFifth;

  public final EditText editText;

  public final EditText editTextSecond;

  public final EditText editTextThird;

  public final SwitchCompat switchFifth;

  public final TextView labelSixth;

  public final SwitchCompat switchSixth;

  public final TextView labelSeventh;

  /**
   * There are twenty-three parameters: the binding component and root, then the twenty-one views
   * in field order. A subclass must pass them in exactly this order, since several neighbours
   * share a type and a swap would still compile.
   */
  public FragmentModalKidOnBinding(DataBindingComponent _bindingComponent, View _root,
      SwitchCompat switchFirst, TextView labelFirst, SwitchCompat switchSecond, TextView labelSecond,
      SwitchCompat switchThird, TextView labelThird, SwitchCompat switchFourth, TextView labelFourth,
      AppCompatButton button, ScrollView scrollView, ImageView imageView, ImageView imageViewSecond,
      ImageView imageViewThird, TextView labelFifth, EditText editText, EditText editTextSecond,
      EditText editTextThird, SwitchCompat switchFifth, TextView labelSixth,
      SwitchCompat switchSixth, TextView labelSeventh) {
    super(_bindingComponent, _root, 0);
    this.switchFirst = switchFirst;
    this.labelFirst = labelFirst;
    this.switchSecond = switchSecond;
    this.labelSecond = labelSecond;
    this.switchThird = switchThird;
    this.labelThird = labelThird;
    this.switchFourth = switchFourth;
    this.labelFourth = labelFourth;
    this.button = button;
    this.scrollView = scrollView;
    this.imageView = imageView;
    this.imageViewSecond = imageViewSecond;
    this.imageViewThird = imageViewThird;
    this.labelFifth = labelFifth;
    this.editText = editText;
    this.editTextSecond = editTextSecond;
    this.editTextThird = editTextThird;
    this.switchFifth = switchFifth;
    this.labelSixth = labelSixth;
    this.switchSixth = switchSixth;
    this.labelSeventh = labelSeventh;
  }
}
