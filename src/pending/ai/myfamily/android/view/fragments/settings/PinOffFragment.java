/*
 * Shows a modal that asks for the current PIN and, when it equals the stored PIN, clears the PIN
 * code and PIN email and disables the PIN. onCreateView wires the Done key and the button to
 * confirmPinOff, and the title to hiding this fragment through the BaseActivity host. onStart
 * tints the button and registers observers on userInfo and avatar, the two fields confirmPinOff
 * uses for a mismatch and a match. onDestroy calls l(false) on nine settingsViewModel fields
 * before asking the host for the settings state again.
 */
package ai.myfamily.android.view.fragments.settings;

import ai.myfamily.android.R;
import ai.myfamily.android.core.repo.MasterRepository;
import ai.myfamily.android.core.utils.Utils;
import ai.myfamily.android.databinding.FragmentModalPinOffBinding;
import ai.myfamily.android.view.activities.BaseActivity;
import ai.myfamily.android.view.activities.settings.SettingsActivity;
import ai.myfamily.android.viewmodel.BaseViewModel;
import ai.myfamily.android.viewmodel.UserSettingsViewModel;

import android.content.res.ColorStateList;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import net.ixvilix.android.core.helpers.ColorSchemeHelper;

public class PinOffFragment extends Fragment {

    public UserSettingsViewModel settingsViewModel;
    public FragmentModalPinOffBinding binding;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        if(getActivity() instanceof SettingsActivity) {
            getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
            settingsViewModel = ((SettingsActivity)getActivity()).createViewModel(UserSettingsViewModel.class);
            BaseViewModel baseViewModel = ((SettingsActivity)getActivity()).createViewModel(BaseViewModel.class);
        }

        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_modal_pin_off, container, false, null);

        // The message stays hidden until confirmPinOff makes it visible.
        binding.messageText.setVisibility(View.GONE);

        binding.editText.setImeOptions(EditorInfo.IME_ACTION_DONE);
        // The Done key runs the same check as the button; returning true marks the action as
        // handled.
        binding.editText.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                confirmPinOff();
                return true;
            }
            return false;
        });

        binding.editText.addTextChangedListener(new TextWatcher() {

            public void afterTextChanged(Editable s) {
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            // Any edit hides the last result message and shows the title again.
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                binding.messageText.setVisibility(View.GONE);
                binding.titleText.setVisibility(View.VISIBLE);
            }
        });

        binding.button.setOnClickListener(v -> {
            confirmPinOff();
        });

        // Tapping the title hides only this fragment, keyed by PinOffFragment's class string.
        // Unlike exitToKidOn in KidOffFragment, it does not hide the keyboard or the modal
        // container.
        binding.titleText.setOnClickListener(v -> {
            if(getActivity() != null) {
                BaseActivity activity = (BaseActivity) getActivity();
                activity.hideFragment(PinOffFragment.class.toString());
            }
        });

        return binding.getRoot();

    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        if(getActivity() != null) {
            ((BaseActivity) getActivity()).reuseUserSettings();
        }
    }

    @Override
    public void onDestroy() {
        // The same nine fields get l(false) in PinOnFragment.onDestroy, so closing either PIN
        // modal leaves these fields treated alike.
        UserSettingsViewModel settingsViewModel = this.settingsViewModel;
        settingsViewModel.pinEnabled.l(false);
        settingsViewModel.biometricEnabled.l(false);
        settingsViewModel.backupEnabled.l(false);
        settingsViewModel.sosEnabled.l(false);
        settingsViewModel.shareEnabled.l(false);
        settingsViewModel.userInfo.l(false);
        settingsViewModel.avatar.l(false);
        settingsViewModel.alertsEnabled.l(false);
        settingsViewModel.cacheEnabled.l(false);
        if(getActivity() != null) {
            ((BaseActivity) getActivity()).requestSettingsState();
        }
        super.onDestroy();
    }

    /**
     * Calls equals on the stored PIN with the typed text, so an empty entry matches only an empty
     * stored PIN. A mismatch calls l(TRUE) on userInfo. A match empties the PIN code and PIN
     * email, disables the PIN and calls l(TRUE) on avatar. messageText is made visible before the
     * check.
     */
    public final void confirmPinOff() {
        binding.messageText.setVisibility(View.VISIBLE);
        String pin = binding.editText.getText().toString();
        UserSettingsViewModel settingsViewModel = this.settingsViewModel;
        MasterRepository masterRepository = settingsViewModel.masterRepository;
        if (!masterRepository.getPinCode().equals(pin)) {
            settingsViewModel.userInfo.l(Boolean.TRUE);
        } else {
            masterRepository.setPinCode("");
            masterRepository.setPinEmail("");
            masterRepository.setPinEnabled(false);
            settingsViewModel.avatar.l(Boolean.TRUE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // On every resume the message is hidden and the title shown, so an earlier outcome is not
        // displayed again.
        binding.messageText.setVisibility(View.GONE);
        binding.titleText.setVisibility(View.VISIBLE);
    }

    @Override
    public void onStart() {
        super.onStart();
        Utils.setDrawableTint(binding.button.getBackground(), ColorStateList.valueOf(ColorSchemeHelper.getPrimaryColor(requireContext())));

        // Observers are removed for this fragment before being re-added, so repeated onStart calls
        // keep one per field. The userInfo observer hides the message and shows the title, while
        // the avatar observer shows the message.
        settingsViewModel.userInfo.removeObservers(this);
        settingsViewModel.userInfo.observe(this, v -> {
            binding.messageText.setVisibility(View.GONE);
            binding.titleText.setVisibility(View.VISIBLE);
        });

        settingsViewModel.avatar.removeObservers(this);
        settingsViewModel.avatar.observe(this, v -> {
            binding.messageText.setVisibility(View.VISIBLE);
        });

    }
}
