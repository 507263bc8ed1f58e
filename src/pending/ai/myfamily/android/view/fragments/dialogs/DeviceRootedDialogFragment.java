/*
 * Dialog for a rooted device with a single button; touching outside it does not close it.
 * onCreateView fetches a BaseViewModel through the hosting BaseActivity and gives the button a
 * DialogButtonClickListener with code 0 and the main scheme color as its tint. When the fragment
 * is destroyed, it posts TRUE to the view model's rootedDialogClosed.
 */
package ai.myfamily.android.view.fragments.dialogs;

import ai.myfamily.android.R;
import ai.myfamily.android.databinding.FragmentDialogDeviceRootedBinding;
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

public class DeviceRootedDialogFragment extends DialogFragment {
    public BaseViewModel viewModel;
    public FragmentDialogDeviceRootedBinding binding;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        q();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_dialog_device_rooted, container, false, null);
        if (getActivity() != null) {
            // The host must be a BaseActivity or the cast fails; with no activity attached,
            // viewModel stays null and onDestroy then skips its signal.
            viewModel = ((BaseActivity) requireActivity()).createViewModel(BaseViewModel.class);
        }
        if (getDialog() != null) {
            getDialog().setCanceledOnTouchOutside(false);
        }
        binding.rootedButton.setBackgroundTintList(ColorStateList.valueOf(ColorSchemeHelper.getMainColor(requireContext())));
        binding.rootedButton.setOnClickListener(new DialogButtonClickListener(0, this));
        return binding.getRoot();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // A null activity counts as a final close, so the signal is still sent in that case.
        if (viewModel != null && (getActivity() == null || !getActivity().isChangingConfigurations())) {
            // Sent from onDestroy, so it fires however the fragment ends, except when it is only recreated.
            viewModel.rootedDialogClosed.i(Boolean.TRUE);
        }
    }
}
