/*
 * Shows a message with OK, Cancel and close buttons as a no-title dialog fragment, with its text
 * and labels passed through the constructor. onCreateView inflates the layout and turns line
 * breaks into HTML breaks before rendering. It wires each button to an OkCancelClickListener:
 * index 0 for OK, 1 for Cancel and 2 for close. Only OK runs the stored callback before the dialog
 * is dismissed.
 */
package app.ui.dialog;

import ai.myfamily.android.R;
import ai.myfamily.android.core.model.MsgInfo;

import android.content.res.ColorStateList;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.DialogFragment;

import app.binding.TaskDialogBaseBinding;
import app.calendar.ColorSchemeHelper;

public class InfoOkCancelDialog extends DialogFragment {

  public TaskDialogBaseBinding binding;
  public MsgInfo.OnCallbackBtnOk callback;
  public String messageText, okText, cancelText;
  /**
   * Both default to true; the full constructor sets centered to true again and takes showCancel
   * from its argument.
   */
  public boolean showCancel = true, centered = true;

  public InfoOkCancelDialog() { }

  public InfoOkCancelDialog(MsgInfo.OnCallbackBtnOk callback, String message, String okText,
      String cancelText, boolean showCancel) {
    this.callback = callback;
    this.messageText = message;
    this.okText = okText;
    this.cancelText = cancelText;
    this.centered = true;
    this.showCancel = showCancel;
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setStyle(DialogFragment.STYLE_NO_TITLE, R.style.Custom_Dialog_Style);
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    binding = DataBindingUtil.inflate(inflater, R.layout.dialor_info_ok_cancel_layout, container, false);
    requireDialog().setCanceledOnTouchOutside(true);
    // OK is wired before the null check below, while Cancel and close get listeners only when
    // there is a message.
    binding.okButton.setOnClickListener(new OkCancelClickListener(this, 0));
    if (null == messageText) {
      dismiss();
      return binding.getRoot();
    }
    // Line breaks are kept when the text is shown as HTML
    messageText = messageText.replace("\n", "<br/>");
    binding.messageText.setText(Html.fromHtml(messageText));
    // A null label falls back to the ok and cancel string resources.
    binding.okButton.setText(okText != null ? okText : getString(R.string.ok));
    binding.cancelButton.setText(cancelText != null ? cancelText : getString(R.string.cancel));
    // centered false aligns the message to the text start instead of the middle.
    if (!centered) {
      binding.messageText.setTextAlignment(View.TEXT_ALIGNMENT_TEXT_START);
    } else {
      binding.messageText.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
    }
    binding.cancelButton.setOnClickListener(new OkCancelClickListener(this, 1));
    binding.closeButton.setOnClickListener(new OkCancelClickListener(this, 2));
    // With showCancel false the button is GONE, so it takes no space in the layout, not merely
    // hidden.
    binding.cancelButton.setVisibility(showCancel ? View.VISIBLE : View.GONE);
    binding.okButton.setBackgroundTintList(ColorStateList.valueOf(ColorSchemeHelper.getThemeColor(getContext())));
    return binding.getRoot();
  }
}
