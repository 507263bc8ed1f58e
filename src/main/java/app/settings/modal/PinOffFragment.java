/*
 * Modal that turns the master's PIN off after the user re-enters it. The submit button and the
 * title view share PinOffClickListener with different kinds, and results come back through two
 * view-model events that PinOffObserver watches from onViewCreated.
 */
package app.settings.modal;

import ai.myfamily.android.R;
import ai.myfamily.android.view.activities.settings.SettingsActivity;
import app.base.BaseActivity2;
import app.binding.CredentialsBaseBinding;
import app.calendar.ColorSchemeHelper;
import app.listeners2.SwitchTextWatcher;
import app.util2.AppUtils;
import app.viewmodel.MainViewModel;
import app.viewmodel.SettingsViewModel;

import android.content.res.ColorStateList;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

public class PinOffFragment extends Fragment {
    public static final int defaultValue = 0;
    public SettingsViewModel viewModel;
    public CredentialsBaseBinding binding;

    @Nullable
    @Override
    public View onCreateView(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState
    ) {
        // viewModel is set only under SettingsActivity; disablePin, onDestroy and onViewCreated
        // use it without a null check.
        if (getActivity() instanceof SettingsActivity) {
            getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
            viewModel = ((SettingsActivity) getActivity()).createViewModel(SettingsViewModel.class);
            MainViewModel modalViewModel = ((SettingsActivity) getActivity()).createViewModel(MainViewModel.class);
        }
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_modal_pin_off, container, false);
        binding.errorText.setVisibility(View.GONE);
        binding.inputField.setImeOptions(6); // EditorInfo.IME_ACTION_DONE

        binding.inputField.setOnEditorActionListener(new KidEditorActionListener(this, 2));
        binding.inputField.addTextChangedListener(new SwitchTextWatcher(this, 10));
        binding.submitButton.setOnClickListener(new PinOffClickListener(this, 0));
        binding.titleView.setOnClickListener(new PinOffClickListener(this, 1));
        return binding.getRoot();
    }

    /**
     * The entered text must equal the stored PIN exactly; "1234 " with a trailing space against a
     * stored "1234" fails and raises wrongPinEvent.
     */
    public void disablePin() {
        binding.errorText.setVisibility(View.VISIBLE);
        String pin = binding.inputField.getText().toString();
        SettingsViewModel settingsViewModel = this.viewModel;
        if (!settingsViewModel.masterRepository.masterDao.getMasterPin().equals(pin)) {
            settingsViewModel.wrongPinEvent.setValue(true);
        } else {
            // On a match both the PIN and the emergency PIN are cleared to empty strings and
            // hasPin is set false before the single save, then pinOffSuccessEvent lets the
            // observer close the modal.
            settingsViewModel.masterRepository.masterDao.setMasterPin("");
            settingsViewModel.masterRepository.masterDao.setMasterEmergencyPin("");
            settingsViewModel.masterRepository.getMaster().setHasPin(false);
            settingsViewModel.masterRepository.save();
            settingsViewModel.pinOffSuccessEvent.setValue(true);
        }
    }

    @Override
    public void onDestroy() {
        this.viewModel.resetAll();
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume hides the error and shows the title again, undoing the sent-email state that
        // a title click leaves behind.
        binding.errorText.setVisibility(View.GONE);
        binding.titleView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onStart() {
        super.onStart();
        AppUtils.tintDrawable(binding.submitButton.getBackground(), ColorStateList.valueOf(ColorSchemeHelper.getThemeColor(requireContext())));
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // Observed with the view lifecycle owner, so the observers go away with the view and are
        // not stacked when the view is recreated.
        viewModel.wrongPinEvent.observe(getViewLifecycleOwner(), new PinOffObserver(this, 0));
        viewModel.pinOffSuccessEvent.observe(getViewLifecycleOwner(), new PinOffObserver(this, 1));
    }
}
