/*
 * Shows a modal where an email and a password, entered twice, switch kid mode on, and it saves
 * only when no permission is missing. onResume reads the master's permission set from
 * MasterRepository and shows a switch and label for each missing permission. onStart wires each
 * switch to its settingsViewModel request and registers the shared text watcher and the observers.
 * saveKidOnSettings validates the fields in a fixed order and reports each failure through a
 * different settingsViewModel field. On success it stores the email, password and kid-mode flag,
 * saves, refreshes the group repository and marks settings as changed. Every edit hides labelFifth
 * and greys the three icons, and every observed field hides labelFifth again.
 */
package ai.myfamily.android.view.fragments.settings;

import ai.myfamily.android.R;
import ai.myfamily.android.core.helpers.QualityHelper;
import ai.myfamily.android.core.repo.MasterRepository;
import ai.myfamily.android.core.utils.Utils;
import ai.myfamily.android.core.utils.logging.Log;
import ai.myfamily.android.databinding.FragmentModalKidOnBinding;
import ai.myfamily.android.view.activities.BaseActivity;
import ai.myfamily.android.view.activities.settings.SettingsActivity;
import ai.myfamily.android.viewmodel.BaseViewModel;
import ai.myfamily.android.viewmodel.GroupViewModel;
import ai.myfamily.android.viewmodel.MasterViewModel;
import ai.myfamily.android.viewmodel.UserSettingsViewModel;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Build;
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
import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import java.util.Set;

import net.ixvilix.android.core.helpers.ColorSchemeHelper;
import net.ixvilix.android.users.data.dto.UserPermission;

public class KidOnFragment extends Fragment {

    public UserSettingsViewModel settingsViewModel;
    public FragmentModalKidOnBinding binding;
    public MasterViewModel masterViewModel;
    public GroupViewModel groupViewModel;
    public BaseViewModel baseViewModel;

    /**
     * One instance serves all three edit texts, so onStart can remove and re-add the same object.
     * Any edit hides labelFifth and resets the three icon tints to dark grey.
     */
    public final TextWatcher textWatcher = new TextWatcher() {

        public void afterTextChanged(Editable s) {
        }

        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        public void onTextChanged(CharSequence s, int start, int before, int count) {
            binding.labelFifth.setVisibility(View.GONE);
            binding.iconThird.setColorFilter(Color.DKGRAY);
            binding.iconFirst.setColorFilter(Color.DKGRAY);
            binding.iconSecond.setColorFilter(Color.DKGRAY);
        }
    };

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // Only a SettingsActivity host supplies the view models. ADJUST_PAN pans the window when
        // the keyboard opens, so the focused field stays in view.
        if(getActivity() instanceof SettingsActivity) {
            getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
            settingsViewModel = ((SettingsActivity)getActivity()).createViewModel(UserSettingsViewModel.class);
            baseViewModel = ((SettingsActivity)getActivity()).createViewModel(BaseViewModel.class);
            masterViewModel = ((SettingsActivity)getActivity()).createViewModel(MasterViewModel.class);
            groupViewModel = ((SettingsActivity)getActivity()).createViewModel(GroupViewModel.class);
        }

        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_modal_kid_on, container, false, null);

        // The Done key and the button both run saveKidOnSettings; other editor actions return
        // false and get default handling.
        binding.editText.setImeOptions(EditorInfo.IME_ACTION_DONE);
        binding.editText.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                saveKidOnSettings();
                return true;
            }
            return false;
        });

        binding.button.setOnClickListener(v -> {
            saveKidOnSettings();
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
        // Resets the view model's settings state, then asks the host for the settings state again,
        // the same teardown that KidOffFragment uses.
        settingsViewModel.resetSettings();
        if(getActivity() != null) {
            ((BaseActivity) getActivity()).requestSettingsState();
        }
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Permission rows are rebuilt from the master's current permission set on every resume. If
        // any permission is missing, locationSharing gets l(true); onStart observes that field to
        // hide labelFifth.
        if(QualityHelper.hasMissingPermissions(masterViewModel.masterRepository.getMaster().permissions)) {
            settingsViewModel.locationSharing.l(true);
        }
        if(QualityHelper.isNotificationPermissionMissing(masterViewModel.masterRepository.getMaster().permissions, null)) {
            binding.switchFirst.setVisibility(View.VISIBLE);
            binding.labelFirst.setVisibility(View.VISIBLE);
            // resetSwitch re-enables and unchecks each row it shows, so a tap can request that
            // permission again.
            resetSwitch(binding.switchFirst);
        } else {
            binding.switchFirst.setVisibility(View.GONE);
            binding.labelFirst.setVisibility(View.GONE);
        }
        // A missing location permission shows one of two rows depending on the API level. Below
        // Android 10 (Q) it shows switchFourth, which onStart ties to switchLocationPermission.
        // Otherwise it shows switchThird, tied to switchBackgroundPermission. Both switches are
        // reset whichever one is visible.
        if(QualityHelper.isLocationPermissionMissing(masterViewModel.masterRepository.getMaster().permissions)) {
            if(Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                binding.switchFourth.setVisibility(View.VISIBLE);
                binding.labelFourth.setVisibility(View.VISIBLE);
                binding.switchThird.setVisibility(View.GONE);
                binding.labelThird.setVisibility(View.GONE);
            } else {
                binding.switchFourth.setVisibility(View.GONE);
                binding.labelFourth.setVisibility(View.GONE);
                binding.switchThird.setVisibility(View.VISIBLE);
                binding.labelThird.setVisibility(View.VISIBLE);
            }
            resetSwitch(binding.switchFourth);
            resetSwitch(binding.switchThird);
        } else {
            binding.switchThird.setVisibility(View.GONE);
            binding.labelThird.setVisibility(View.GONE);
            binding.switchFourth.setVisibility(View.GONE);
            binding.labelFourth.setVisibility(View.GONE);
        }
        // Switch and label ordinals do not line up here: switchSixth pairs with labelSeventh, and
        // below, switchFifth pairs with labelSixth.
        if(QualityHelper.isBatteryPermissionMissing(masterViewModel.masterRepository.getMaster().permissions)) {
            binding.switchSixth.setVisibility(View.VISIBLE);
            binding.labelSeventh.setVisibility(View.VISIBLE);
            resetSwitch(binding.switchSixth);
        } else {
            binding.switchSixth.setVisibility(View.GONE);
            binding.labelSeventh.setVisibility(View.GONE);
        }

        if(QualityHelper.isSmsPermissionMissing(masterViewModel.masterRepository.getMaster().permissions)) {
            binding.switchFifth.setVisibility(View.VISIBLE);
            binding.labelSixth.setVisibility(View.VISIBLE);
            resetSwitch(binding.switchFifth);
        } else {
            binding.switchFifth.setVisibility(View.GONE);
            binding.labelSixth.setVisibility(View.GONE);
        }

        // Camera is checked on the set directly rather than through QualityHelper. A null set
        // hides the camera row, just like a set that already contains camera.
        Set<UserPermission> permissions = masterViewModel.masterRepository.getMaster().permissions;
        if(permissions == null || permissions.contains(UserPermission.camera)) {
            binding.switchSecond.setVisibility(View.GONE);
            binding.labelSecond.setVisibility(View.GONE);
        } else {
            binding.switchSecond.setVisibility(View.VISIBLE);
            binding.labelSecond.setVisibility(View.VISIBLE);

            resetSwitch(binding.switchSecond);
        }

    }

    @Override
    public void onStart() {
        super.onStart();
        try {
            // Tinting and switch styling are wrapped so that a failure is only logged and the
            // listener wiring below still runs.
            Utils.setDrawableTint(binding.button.getBackground(), ColorStateList.valueOf(ColorSchemeHelper.getPrimaryColor(requireContext())));
            Utils.applySwitchStyle(binding.switchFourth, getContext());
        } catch (Exception e) {
            Log.error(e);
        }

        // Each switch acts only when the click leaves it checked; unchecking does nothing.
        // setOnClickListener replaces any earlier listener, so repeated onStart calls do not stack
        // handlers.
        binding.switchFourth.setOnClickListener(v -> {
            if (binding.switchFourth.isChecked()) {
                settingsViewModel.switchLocationPermission();
            }
        });

        binding.switchThird.setOnClickListener(v -> {
            if (binding.switchThird.isChecked()) {
                settingsViewModel.switchBackgroundPermission();
            }
        });

        binding.switchSixth.setOnClickListener(v -> {
            if (binding.switchSixth.isChecked()) {
                settingsViewModel.switchBatteryCharge();
            }
        });

        binding.switchFifth.setOnClickListener(v -> {
            if (binding.switchFifth.isChecked()) {
                settingsViewModel.switchSMSPermission();
            }
        });

        binding.switchSecond.setOnClickListener(v -> {
            if (binding.switchSecond.isChecked()) {
                settingsViewModel.switchCameraPermission();
            }
        });

        binding.switchFirst.setOnClickListener(v -> {
            if (binding.switchFirst.isChecked()) {
                settingsViewModel.switchNotificationsPermission();
            }
        });

        binding.labelFifth.setVisibility(View.GONE);

        // The watcher is removed before it is added so that repeated onStart calls leave one
        // registration per field. TextView keeps a list of watchers and would otherwise call this
        // one several times per edit.
        binding.editTextSecond.removeTextChangedListener(textWatcher);
        binding.editTextThird.removeTextChangedListener(textWatcher);
        binding.editText.removeTextChangedListener(textWatcher);
        binding.editTextSecond.addTextChangedListener(textWatcher);
        binding.editTextThird.addTextChangedListener(textWatcher);
        binding.editText.addTextChangedListener(textWatcher);

        // removeObservers clears every observer this fragment registered on each field before
        // re-registering, so restarts keep one observer per field. Each of these observers only
        // hides labelFifth, whatever the field's name.
        settingsViewModel.darkModeEnabled.removeObservers(this);
        settingsViewModel.autoLogin.removeObservers(this);
        settingsViewModel.vibrationEnabled.removeObservers(this);
        settingsViewModel.showHistory.removeObservers(this);
        settingsViewModel.locationSharing.removeObservers(this);
        settingsViewModel.notificationsEnabled.removeObservers(this);
        settingsViewModel.darkModeEnabled.observe(this, v -> binding.labelFifth.setVisibility(View.GONE));
        settingsViewModel.autoLogin.observe(this, v -> binding.labelFifth.setVisibility(View.GONE));
        settingsViewModel.vibrationEnabled.observe(this, v -> binding.labelFifth.setVisibility(View.GONE));
        settingsViewModel.showHistory.observe(this, v -> binding.labelFifth.setVisibility(View.GONE));
        settingsViewModel.locationSharing.observe(this, v -> binding.labelFifth.setVisibility(View.GONE));
        settingsViewModel.notificationsEnabled.observe(this, v -> binding.labelFifth.setVisibility(View.GONE));

        // Prefills the email field from getMasterPinEmail when that value is not empty.
        if(!masterViewModel.masterRepository.getMasterPinEmail().isEmpty()) {
            binding.editText.setText(masterViewModel.masterRepository.getMasterPinEmail());
        } else {
            if(!masterViewModel.masterRepository.getMasterPinEmail().isEmpty()) {
                binding.editText.setText(masterViewModel.masterRepository.getMasterPinEmail());
            }
        }

        if(!QualityHelper.hasMissingPermissions(masterViewModel.masterRepository.getMaster().permissions)) {
            binding.labelFifth.setVisibility(View.GONE);
        }
    }

    /**
     * The checks run in order and stop at the first failure. An empty password goes to autoLogin,
     * and a password shorter than 6 characters goes to vibrationEnabled. A password differing from
     * the confirmation goes to showHistory, and an empty email goes to darkModeEnabled. Missing
     * permissions go to locationSharing. Example: password "abc12" stops at the length check
     * whatever the email, while "abc123" typed twice with an empty email reaches darkModeEnabled.
     * labelFifth is made visible first so the outcome can be seen.
     */
    public final void saveKidOnSettings() {
        binding.labelFifth.setVisibility(View.VISIBLE);
        String email = binding.editText.getText().toString();
        String password = binding.editTextSecond.getText().toString();
        String passwordConfirm = binding.editTextThird.getText().toString();
        UserSettingsViewModel settingsViewModel = this.settingsViewModel;
        if (password.isEmpty()) {
            settingsViewModel.autoLogin.l(Boolean.TRUE);
        } else if (password.length() < 6) {
            settingsViewModel.vibrationEnabled.l(Boolean.TRUE);
        } else if (!password.equals(passwordConfirm)) {
            settingsViewModel.showHistory.l(Boolean.TRUE);
        } else if (email.isEmpty()) {
            settingsViewModel.darkModeEnabled.l(Boolean.TRUE);
        } else {
            // Only when no permission is missing are the email, password and kid-mode flag stored.
            // saveSettings then runs after all three are set, followed by notificationsEnabled
            // l(TRUE), a group refresh and the settings-changed mark.
            MasterRepository masterRepository = settingsViewModel.masterRepository;
            if (QualityHelper.hasMissingPermissions(masterRepository.getMaster().permissions)) {
                settingsViewModel.locationSharing.l(Boolean.TRUE);
            } else {
                masterRepository.setKidModeEmail(email);
                masterRepository.setKidModePassword(password);
                masterRepository.setKidMode(true);
                masterRepository.saveSettings();
                settingsViewModel.notificationsEnabled.l(Boolean.TRUE);
                groupViewModel.groupRepository.refresh();
                this.masterViewModel.masterRepository.setSettingsChanged(true);
            }
        }
    }

    /**
     * Enables and unchecks the given switch and sets its background to the switch_thumb drawable.
     * It is static and touches only the switch passed in.
     */
    public static void resetSwitch(SwitchCompat switchCompat) {
        switchCompat.setEnabled(true);
        switchCompat.setBackgroundResource(R.drawable.switch_thumb);
        switchCompat.setChecked(false);
    }
}
