/*
 * Shows a one-message dialog: onCreate reads the text from the arguments and sets a title-less
 * style, then onCreateView inflates the layout, fills in that text, tints the OK button and hands
 * both clickable views to OkClickListener.
 */
package ai.myfamily.android.view.fragments.dialogs;

import ai.myfamily.android.R;
import ai.myfamily.android.databinding.FragmentDialogOkBinding;
import ai.myfamily.android.view.activities.BaseActivity;
import ai.myfamily.android.viewmodel.BaseViewModel;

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

/**
 * Single-message dialog whose text comes only from the ARG_MSG_TEXT argument.
 */
public class OkDialogFragment extends DialogFragment {

    public FragmentDialogOkBinding binding;
    public String message;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, message stays null and the text view is set to null.
        if (getArguments() != null) {
            message = getArguments().getString("ARG_MSG_TEXT");
            getArguments().getString("ARG_USER_DATA");
        }

        // DialogFragment applies its style when the dialog is built, so setStyle has to run here,
        // before onCreateDialog.
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.Custom_Dialog_Style);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_dialog_ok, container, false, null);
        // The host must be a BaseActivity, or the cast throws.
        BaseViewModel baseViewModel = ((BaseActivity) requireActivity()).createViewModel(BaseViewModel.class);
        // message was already set in onCreate, which runs before onCreateView.
        binding.messageText.setText(message);
        // The icon and the OK button share one listener class and are told apart by the 0 and 1
        // passed to it.
        binding.iconImage.setOnClickListener(new OkClickListener(this, 0));
        binding.okButton.setOnClickListener(new OkClickListener(this, 1));
        // The main color is read each time the view is created.
        binding.okButton.setBackgroundTintList(ColorStateList.valueOf(ColorSchemeHelper.getMainColor(requireContext())));

        return binding.getRoot();
    }
}
