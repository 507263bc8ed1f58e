/*
 * Premium upgrade dialog with a message, an upgrade button and an icon, given PremiumClickListener
 * instances with codes 0 to 2. newInstance stores isChild in the arguments bundle and onCreate
 * reads it back, so the flag survives when the system recreates the fragment. The dialog uses a
 * custom style, stays open on outside touches and, each time it stops, passes 0 with two
 * preference keys.
 */
package ai.myfamily.android.view.fragments.dialogs;

import ai.myfamily.android.R;
import ai.myfamily.android.core.utils.TextSecurePreferences;
import ai.myfamily.android.databinding.FragmentDialogPremiumBinding;

import android.app.Dialog;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.DialogFragment;

import net.ixvilix.android.core.helpers.ColorSchemeHelper;

public class PremiumDialogFragment extends DialogFragment {

    public FragmentDialogPremiumBinding binding;
    /**
     * Defaults to false when the fragment has no arguments or the key is missing.
     */
    public boolean isChild = false;

    public static PremiumDialogFragment newInstance(boolean isChild) {
        PremiumDialogFragment fragment = new PremiumDialogFragment();
        Bundle args = new Bundle();
        args.putBoolean("ARG_IS_CHILD", isChild);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are null when the plain constructor is used instead of newInstance.
        if (getArguments() != null) {
            isChild = getArguments().getBoolean("ARG_IS_CHILD", false);
        }
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.Custom_Dialog_Style);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_dialog_premium, container, false, null);

        Dialog dialog = getDialog();
        if (dialog != null) {
            // Only outside touches are blocked; this call does not stop the back button from
            // closing the dialog.
            dialog.setCanceledOnTouchOutside(false);
        }

        binding.messageText.setOnClickListener(new PremiumClickListener(this, 0));
        binding.upgradeButton.setOnClickListener(new PremiumClickListener(this, 1));
        binding.iconImage.setOnClickListener(new PremiumClickListener(this, 2));
        binding.upgradeButton.setBackgroundTintList(ColorStateList.valueOf(ColorSchemeHelper.getMainColor(requireContext())));
        binding.iconImage.setColorFilter(ColorSchemeHelper.getMainColor(requireContext()));

        return binding.getRoot();
    }

    @Override
    public void onStop() {
        // onStop runs whenever the dialog leaves the screen, including when the app goes to the
        // background, not only when the dialog is dismissed.
        super.onStop();
        TextSecurePreferences.setPreferenceInt2(requireContext(), 0, "NEED_SHOW_PREMIUM_DIALOG1");
        TextSecurePreferences.setPreferenceInt2(requireContext(), 0, "NEED_SHOW_PREMIUM_DIALOG");
    }
}
