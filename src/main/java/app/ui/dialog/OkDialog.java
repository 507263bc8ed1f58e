/*
 * Shows a single message with OK and close buttons as a no-title dialog fragment. The text comes
 * from the ARG_MSG_TEXT argument read in onCreate. Both buttons get an OkDialogClickListener,
 * index 0 for close and 1 for OK, and each only dismisses. The OK button is tinted with the theme
 * color.
 */
package app.ui.dialog;

import ai.myfamily.android.R;

import android.content.res.ColorStateList;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.DialogFragment;

import app.base.BaseActivity2;
import app.binding.DialogBaseBinding;
import app.calendar.ColorSchemeHelper;
import app.viewmodel.MainViewModel;

public class OkDialog extends DialogFragment {

  public DialogBaseBinding binding;
  public String messageText;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    Bundle args = getArguments();
    // With no arguments set, messageText stays null when onCreateView puts it on the message view.
    if (args != null) {
      messageText = args.getString("ARG_MSG_TEXT");
      args.getString("ARG_USER_DATA");
    }
    setStyle(DialogFragment.STYLE_NO_TITLE, R.style.Custom_Dialog_Style);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    binding = DataBindingUtil.inflate(inflater, R.layout.fragment_dialog_ok, container, false);
    final MainViewModel viewModel = ((BaseActivity2) requireActivity()).createViewModel(MainViewModel.class);
    binding.messageText.setText(messageText);
    binding.closeButton.setOnClickListener(new OkDialogClickListener(this, 0));
    binding.okButton.setOnClickListener(new OkDialogClickListener(this, 1));
    binding.okButton.setBackgroundTintList(ColorStateList.valueOf(ColorSchemeHelper.getThemeColor(requireContext())));
    return binding.getRoot();
  }
}
