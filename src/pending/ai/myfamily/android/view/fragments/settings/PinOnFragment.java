/*
 * Shows a modal where an email and a PIN, entered twice, enable the PIN lock. The three inputs are
 * passed to settingsViewModel.setPin from either the submit button or the toggle switch.
 * onViewCreated registers a shared text watcher and observers tied to the view lifecycle. Any edit
 * calls l(false) on five settingsViewModel fields, and any of seven observed fields makes
 * titleText visible. onResume tints the submit button and the switch, and onDestroy calls l(false)
 * on nine fields before asking the host for the settings state again.
 */
package ai.myfamily.android.view.fragments.settings;

import ai.myfamily.android.R;
import ai.myfamily.android.core.utils.Utils;
import ai.myfamily.android.databinding.FragmentModalPinOnBinding;
import ai.myfamily.android.view.activities.BaseActivity;
import ai.myfamily.android.view.activities.settings.SettingsActivity;
import ai.myfamily.android.viewmodel.BaseViewModel;
import ai.myfamily.android.viewmodel.MasterViewModel;
import ai.myfamily.android.viewmodel.UserSettingsViewModel;

import android.content.res.ColorStateList;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import net.ixvilix.android.core.helpers.ColorSchemeHelper;

public class PinOnFragment extends Fragment {

    public UserSettingsViewModel settingsViewModel;
    public FragmentModalPinOnBinding binding;
    public MasterViewModel masterViewModel;

    /**
     * One watcher instance serves all three inputs. Each change calls l(false) on five of the
     * seven fields that onViewCreated observes; alertsEnabled and cacheEnabled are left untouched.
     */
    public final TextWatcher textWatcher = new TextWatcher() {
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        public void onTextChanged(CharSequence s, int start, int before, int count) {
            UserSettingsViewModel settingsViewModel = PinOnFragment.this.settingsViewModel;
            settingsViewModel.pinEnabled.l(false);
            settingsViewModel.biometricEnabled.l(false);
            settingsViewModel.backupEnabled.l(false);
            settingsViewModel.sosEnabled.l(false);
            settingsViewModel.shareEnabled.l(false);
        }

        public void afterTextChanged(Editable s) {
        }
    };

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        if(getActivity() instanceof SettingsActivity) {
            getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
            settingsViewModel = ((SettingsActivity)getActivity()).createViewModel(UserSettingsViewModel.class);
            BaseViewModel baseViewModel = ((SettingsActivity)getActivity()).createViewModel(BaseViewModel.class);
            masterViewModel = ((SettingsActivity)getActivity()).createViewModel(MasterViewModel.class);
        }

        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_modal_pin_on, container, false, null);

        // setPin receives pinFirstInput, pinInput and pinSecondInput in that order. pinFirstInput
        // is the field that onViewCreated prefills with the master PIN email.
        binding.submitButton.setOnClickListener(v -> settingsViewModel.setPin(
                binding.pinFirstInput.getText().toString(),
                binding.pinInput.getText().toString(),
                binding.pinSecondInput.getText().toString()
        ));

        return binding.getRoot();

    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        if(getActivity() != null) {
            ((BaseActivity) getActivity()).reuseUserSettings();
        }

        // titleText starts hidden and becomes visible through any of the observers registered
        // below.
        binding.titleText.setVisibility(View.GONE);

        // The watchers are added here rather than in onStart, because onViewCreated runs once per
        // created view and so each field gets one registration.
        binding.pinSecondInput.addTextChangedListener(textWatcher);
        binding.pinInput.addTextChangedListener(textWatcher);
        binding.pinFirstInput.addTextChangedListener(textWatcher);

        // Only switching on acts. An empty pinFirstInput shows the invalid-email toast and returns
        // before setPin, and nothing in this handler unchecks the switch.
        binding.switchToggle.setOnCheckedChangeListener((compoundButton, checked) -> {
            if(compoundButton.getId() == R.id.switch_toggle && checked) {

                if(binding.pinFirstInput.getText().toString().isEmpty()){
                    Toast.makeText(requireContext(), getString(R.string.error_invalid_email_address), Toast.LENGTH_LONG).show();
                    return;
                }

                settingsViewModel.setPin(
                        binding.pinFirstInput.getText().toString(),
                        binding.pinInput.getText().toString(),
                        binding.pinSecondInput.getText().toString()
                );
            }
        });

        // getViewLifecycleOwner ties these observers to the view, so they are dropped when the
        // view is destroyed and a recreated view registers its own set without duplicates.
        settingsViewModel.backupEnabled.observe(getViewLifecycleOwner(), v -> binding.titleText.setVisibility(View.VISIBLE));
        settingsViewModel.pinEnabled.observe(getViewLifecycleOwner(), v -> binding.titleText.setVisibility(View.VISIBLE));
        settingsViewModel.biometricEnabled.observe(getViewLifecycleOwner(), v -> binding.titleText.setVisibility(View.VISIBLE));
        settingsViewModel.sosEnabled.observe(getViewLifecycleOwner(), v -> binding.titleText.setVisibility(View.VISIBLE));
        settingsViewModel.shareEnabled.observe(getViewLifecycleOwner(), v -> binding.titleText.setVisibility(View.VISIBLE));
        settingsViewModel.alertsEnabled.observe(getViewLifecycleOwner(), v -> binding.titleText.setVisibility(View.VISIBLE));
        settingsViewModel.cacheEnabled.observe(getViewLifecycleOwner(), v -> binding.titleText.setVisibility(View.VISIBLE));


        // Prefills the first input with getMasterPinEmail when that value is not empty.
        if(!masterViewModel.masterRepository.getMasterPinEmail().isEmpty()) {
            binding.pinFirstInput.setText(masterViewModel.masterRepository.getMasterPinEmail());
        }
    }

    @Override
    public void onDestroy() {
        // Calls l(false) on nine fields, the same set as PinOffFragment.onDestroy, and then asks
        // the host for the settings state.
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

    @Override
    public void onResume() {
        super.onResume();

        Utils.setDrawableTint(binding.submitButton.getBackground(), ColorStateList.valueOf(ColorSchemeHelper.getPrimaryColor(requireContext())));
        // A ColorStateList uses the first row whose states match. A checked switch gets the
        // primary colour and an unchecked one, matched by the negated state_checked, gets pure
        // white. The thumb tint is always pure black.
        int[][] states = new int[][]{
                new int[]{android.R.attr.state_checked}, // checked
                new int[]{-android.R.attr.state_checked}, // unchecked
        };
        int[] colors = new int[]{
                ColorSchemeHelper.getPrimaryColor(requireContext()),
                requireContext().getColor(R.color.pure_white),
        };

        binding.switchToggle.setTrackTintList(new ColorStateList(states, colors));
        binding.switchToggle.setThumbTintList(ColorStateList.valueOf(requireContext().getColor(R.color.pure_black)));
    }
}
