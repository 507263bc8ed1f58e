/*
 * Offers the premium upgrade in a no-title dialog fragment whose child flag arrives through
 * newInstance's arguments. onCreate reads that flag into isChild. onCreateView wires the label,
 * action button and icon to PremiumDialogClickListener with indices 0, 1 and 2, and tints the
 * button and icon with the theme color. onStop writes 0 through LocationUtils.putInt under two
 * keys.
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

import app.binding.ActionButtonBinding;
import app.calendar.ColorSchemeHelper;
import app.util2.LocationUtils;

public class PremiumDialog extends DialogFragment {

  public ActionButtonBinding binding;
  public boolean isChild = false;

  // Creates the dialog with the child flag stored in its arguments
  public static PremiumDialog newInstance(boolean isChild) {
    PremiumDialog fragment = new PremiumDialog();
    Bundle args = new Bundle();
    // The flag is kept in the arguments Bundle, which the fragment framework restores on
    // recreation, and onCreate reads it back.
    args.putBoolean("ARG_IS_CHILD", isChild);
    fragment.setArguments(args);
    return fragment;
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    Bundle args = getArguments();
    if (args != null) {
      // A missing key gives false, and a missing Bundle leaves the field's initial false.
      isChild = args.getBoolean("ARG_IS_CHILD", false);
    }
    setStyle(DialogFragment.STYLE_NO_TITLE, R.style.Custom_Dialog_Style);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    binding = DataBindingUtil.inflate(inflater, R.layout.fragment_dialog_premium, container, false);
    // Touching outside must not cancel this dialog; the call is skipped when there is no dialog.
    if (getDialog() != null) {
      getDialog().setCanceledOnTouchOutside(false);
    }
    binding.label.setOnClickListener(new PremiumDialogClickListener(this, 0));
    binding.actionButton.setOnClickListener(new PremiumDialogClickListener(this, 1));
    binding.icon.setOnClickListener(new PremiumDialogClickListener(this, 2));
    binding.actionButton.setBackgroundTintList(ColorStateList.valueOf(ColorSchemeHelper.getThemeColor(requireContext())));
    binding.icon.setColorFilter(ColorSchemeHelper.getThemeColor(requireContext()));
    return binding.getRoot();
  }

  @Override
  public void onStop() {
    super.onStop();
    // onStop runs every time the dialog stops, whether it was dismissed or its host left the
    // screen, so both keys are set to 0 on each stop.
    LocationUtils.putInt(requireContext(), 0, "NEED_SHOW_PREMIUM_DIALOG1");
    LocationUtils.putInt(requireContext(), 0, "NEED_SHOW_PREMIUM_DIALOG");
  }
}
