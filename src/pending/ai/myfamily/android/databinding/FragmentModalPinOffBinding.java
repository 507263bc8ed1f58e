/*
 * Keeps final references to five views: a title text, a message text, an editable text field, a
 * button and a scroll area. Each constructor argument goes into its like-named field, and the zero
 * given to ViewDataBinding means no observable fields are set up for watching.
 */
package ai.myfamily.android.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class FragmentModalPinOffBinding extends ViewDataBinding {
  public final TextView titleText;

  public final AppCompatButton button;

  public final ScrollView scrollView;

  public final TextView messageText;

  public final EditText editText;

  public FragmentModalPinOffBinding(DataBindingComponent _bindingComponent, View _root,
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
