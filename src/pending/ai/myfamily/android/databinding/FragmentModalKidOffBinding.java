/*
 * Holds final references to five views: a title text, a message text, an editable text field, a
 * button and a scroll area. The constructor stores each argument once, and by passing zero it
 * tells ViewDataBinding that no observable fields are watched.
 */
package ai.myfamily.android.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class FragmentModalKidOffBinding extends ViewDataBinding {
  public final TextView titleText;

  public final AppCompatButton button;

  public final ScrollView scrollView;

  public final TextView messageText;

  public final EditText editText;

  public FragmentModalKidOffBinding(DataBindingComponent _bindingComponent, View _root,
      TextView titleText, AppCompatButton button, ScrollView scrollView, TextView messageText,
      EditText editText) {
    super(_bindingComponent, _root, 0);
    this.titleText = titleText;
    this.button = button;
    this.scrollView = scrollView;
    this.messageText = messageText;
    this.editText = editText;
  }
}
