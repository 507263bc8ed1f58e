/*
 * Shows a single-button dialog from the device-rooted layout and reports its closing through
 * MainViewModel. onCreateView gets the view model from the host activity, blocks cancel on outside
 * touch and wires the button; onDestroy later posts TRUE to rootedDialogClosed.
 */
package app.ui.dialog;

import ai.myfamily.android.R;

import android.app.Dialog;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.DialogFragment;

import app.base.BaseActivity2;
import app.binding.SingleButtonBinding;
import app.ui.listeners.MultiClickListener;
import app.calendar.ColorSchemeHelper;
import app.viewmodel.MainViewModel;

public class DeviceRootedDialog extends DialogFragment {
    public static final int DEFAULT_STATE;
    public SingleButtonBinding binding;
    public MainViewModel viewModel;

    public DeviceRootedDialog() { }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.Custom_Dialog_Style);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        binding = (SingleButtonBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_dialog_device_rooted, container, false);
        if(getActivity() != null) {
            // The cast needs the host to be a BaseActivity2; when the fragment is not attached,
            // viewModel stays null and onDestroy posts nothing.
            viewModel = ((BaseActivity2) requireActivity()).createViewModel(MainViewModel.class);
        }
        // getDialog returns null when the fragment is shown as an embedded view instead of a
        // dialog, hence the check.
        Dialog dialog = getDialog();
        if(dialog != null) {
            dialog.setCanceledOnTouchOutside(false);
        }
        // requireContext throws if the fragment is detached, unlike the guarded view model lookup
        // above.
        binding.button.setBackgroundTintList(ColorStateList.valueOf(ColorSchemeHelper.getThemeColor(requireContext())));
        binding.button.setOnClickListener(new MultiClickListener(this, 3));
        return binding.getRoot();
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        if(viewModel != null && (getActivity() == null || !getActivity().isChangingConfigurations())) {
            // TRUE is sent each time the fragment is destroyed, whatever closed it, as long as a
            // view model was obtained, except when the screen is only being recreated.
            viewModel.rootedDialogClosed.postValue(Boolean.TRUE);
        }
    }

    static {
        DEFAULT_STATE = 0;
    }
}
