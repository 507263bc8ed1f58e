/*
 * Runs the modal form that switches the local master into child mode. onResume shows one switch
 * row for each missing permission and resets it to unchecked. onStart attaches click listeners,
 * the shared text watcher and six event observers, and onStop detaches the watcher and observers
 * again. submitChildMode validates the password and email fields and checks permissions. On
 * success it stores the credentials, marks the master as a child, saves and syncs it, then updates
 * every group and turns on location recording.
 */
package app.settings.modal;

import ai.myfamily.android.R;
import ai.myfamily.android.core.model.Group;
import ai.myfamily.android.view.activities.settings.SettingsActivity;
import app.base.BaseActivity2;
import app.binding.SettingsFormBindingBase;
import app.calendar.ColorSchemeHelper;
import app.calendar.PermissionChecker;
import app.common.NotificationHelper;
import app.listeners2.SwitchTextWatcher;
import app.util2.AppUtils;
import app.viewmodel.GroupViewModel;
import app.viewmodel.MainViewModel;
import app.viewmodel.MasterViewModel;
import app.viewmodel.SettingsViewModel;
import model.Permission;

import android.content.res.ColorStateList;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import java.util.Set;

public class KidOnFragment extends Fragment {

    public static final int DEFAULT_MODE = 0;

    public MainViewModel mainViewModel;
    public SettingsViewModel kidViewModel;
    public MasterViewModel masterViewModel;
    public GroupViewModel groupViewModel;
    public SettingsFormBindingBase binding;

    @Nullable
    @Override
    public View onCreateView(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState
    ) {
        // The view models are only assigned when the host is SettingsActivity; onResume, onStart,
        // onStop and onDestroy use them without null checks, so the fragment relies on that host.
        if (getActivity() instanceof SettingsActivity) {
            getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
            kidViewModel = ((SettingsActivity) getActivity()).createViewModel(SettingsViewModel.class);
            mainViewModel = ((SettingsActivity) getActivity()).createViewModel(MainViewModel.class);
            masterViewModel = ((SettingsActivity) getActivity()).createViewModel(MasterViewModel.class);
            groupViewModel = ((SettingsActivity) getActivity()).createViewModel(GroupViewModel.class);
        }
        // Inflated with attachToRoot false because the fragment manager adds the returned root to
        // the container itself.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_modal_kid_on, container, false);
        binding.inputOne.setImeOptions(6); // EditorInfo.IME_ACTION_DONE
        binding.inputOne.setOnEditorActionListener(new KidEditorActionListener(this, 1));
        binding.saveButton.setOnClickListener(new PermissionClickListener(this, 6));
        return binding.getRoot();
    }

    @Override
    public void onDestroy() {
        kidViewModel.resetState();
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each check below reads the master's permission set again on every resume, so rows appear
        // or vanish as the user grants permissions elsewhere and comes back.
        if (PermissionChecker.isAnyPermissionDenied(masterViewModel.getMaster().permissions)) {
            kidViewModel.permissionBlockedEvent.setValue(true);
        }

        // Background location, location, activity recognition and microphone each drive one
        // switch/label pair: visible and reset when denied, hidden otherwise.
        if (PermissionChecker.isBackgroundDenied(masterViewModel.getMaster().permissions, null)) {
            binding.enableSwitch.setVisibility(View.VISIBLE);
            binding.enableLabel.setVisibility(View.VISIBLE);
            resetSwitch(binding.enableSwitch);
        } else {
            binding.enableSwitch.setVisibility(View.GONE);
            binding.enableLabel.setVisibility(View.GONE);
        }

        if (PermissionChecker.isLocationDenied(masterViewModel.getMaster().permissions)) {
            // Below Android Q the location row uses the vibrate pair, from Q on the sound pair;
            // both switches are reset either way so the hidden one does not keep a checked state.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                binding.vibrateSwitch.setVisibility(View.VISIBLE);
                binding.vibrateLabel.setVisibility(View.VISIBLE);
                binding.soundSwitch.setVisibility(View.GONE);
                binding.soundLabel.setVisibility(View.GONE);
            } else {
                binding.vibrateSwitch.setVisibility(View.GONE);
                binding.vibrateLabel.setVisibility(View.GONE);
                binding.soundSwitch.setVisibility(View.VISIBLE);
                binding.soundLabel.setVisibility(View.VISIBLE);
            }
            resetSwitch(binding.vibrateSwitch);
            resetSwitch(binding.soundSwitch);
        } else {
            binding.soundSwitch.setVisibility(View.GONE);
            binding.soundLabel.setVisibility(View.GONE);
            binding.vibrateSwitch.setVisibility(View.GONE);
            binding.vibrateLabel.setVisibility(View.GONE);
        }

        if (PermissionChecker.isActivityRecognitionDenied(masterViewModel.getMaster().permissions)) {
            binding.lastSwitch.setVisibility(View.VISIBLE);
            binding.lastLabel.setVisibility(View.VISIBLE);
            resetSwitch(binding.lastSwitch);
        } else {
            binding.lastSwitch.setVisibility(View.GONE);
            binding.lastLabel.setVisibility(View.GONE);
        }

        if (PermissionChecker.isMicDenied(masterViewModel.getMaster().permissions)) {
            binding.extraSwitch.setVisibility(View.VISIBLE);
            binding.extraLabel.setVisibility(View.VISIBLE);
            resetSwitch(binding.extraSwitch);
        } else {
            binding.extraSwitch.setVisibility(View.GONE);
            binding.extraLabel.setVisibility(View.GONE);
        }

        // Camera row is shown only when the permission set is known and lacks the camera
        Set<Permission> permissions = masterViewModel.getMaster().permissions;
        if (permissions != null && !permissions.contains(Permission.camera)) {
            binding.pushSwitch.setVisibility(View.VISIBLE);
            binding.pushLabel.setVisibility(View.VISIBLE);
            resetSwitch(binding.pushSwitch);
        } else {
            binding.pushSwitch.setVisibility(View.GONE);
            binding.pushLabel.setVisibility(View.GONE);
        }
    }

    /**
     * Puts a row back to its starting look: enabled, red square border and unchecked, whatever the
     * user tapped before leaving the screen.
     */
    public void resetSwitch(SwitchCompat switchCompat) {
        switchCompat.setEnabled(true);
        switchCompat.setBackgroundResource(R.drawable.x_btn_square_border_red);
        switchCompat.setChecked(false);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Tinting is wrapped so a failure only logs a warning; the listener and observer wiring
        // below still runs.
        try {
            AppUtils.tintDrawable(binding.saveButton.getBackground(), ColorStateList.valueOf(ColorSchemeHelper.getThemeColor(requireContext())));
            AppUtils.tintSwitchTrack(binding.vibrateSwitch, getContext());
        } catch (Exception e) {
            NotificationHelper.logWarning("KidOnFragment", e);
        }
        // Each switch gets its own listener instance whose integer selects the branch it takes;
        // the save button's listener is created in onCreateView instead.
        binding.vibrateSwitch.setOnClickListener(new PermissionClickListener(this, 0));
        binding.soundSwitch.setOnClickListener(new PermissionClickListener(this, 1));
        binding.lastSwitch.setOnClickListener(new PermissionClickListener(this, 2));
        binding.extraSwitch.setOnClickListener(new PermissionClickListener(this, 3));
        binding.pushSwitch.setOnClickListener(new PermissionClickListener(this, 4));
        binding.enableSwitch.setOnClickListener(new PermissionClickListener(this, 5));
        binding.hintText.setVisibility(View.GONE);
        // The same textWatcher instance is added to all three inputs, which lets onStop remove it
        // by reference.
        binding.inputTwo.addTextChangedListener(textWatcher);
        binding.inputThree.addTextChangedListener(textWatcher);
        binding.inputOne.addTextChangedListener(textWatcher);
        // Observers are registered with the fragment as owner on every onStart; LiveData keeps
        // such observers until the owner is destroyed, so onStop removes them to avoid stacking a
        // second set on the next start.
        kidViewModel.emailEmptyEvent.observe(this, new KidOnStateObserver(this, 2));
        kidViewModel.passwordEmptyEvent.observe(this, new KidOnStateObserver(this, 3));
        kidViewModel.passwordTooShortEvent.observe(this, new KidOnStateObserver(this, 4));
        kidViewModel.passwordMismatchEvent.observe(this, new KidOnStateObserver(this, 5));
        kidViewModel.permissionBlockedEvent.observe(this, new KidOnStateObserver(this, 0));
        kidViewModel.kidModeEnabledEvent.observe(this, new KidOnStateObserver(this, 1));
        // Prefills the email field with the stored PIN email when one exists; otherwise the field
        // keeps what it held.
        if (!masterViewModel.getMasterPinEmail().isEmpty()) {
            binding.inputOne.setText(masterViewModel.getMasterPinEmail());
        } else if(!masterViewModel.getMasterPinEmail().isEmpty()) {
            binding.inputOne.setText(masterViewModel.getMasterPinEmail());
        }
        if (!PermissionChecker.isAnyPermissionDenied(masterViewModel.getMaster().permissions)) {
            binding.hintText.setVisibility(View.GONE);
        }

    }

    @Override
    public void onStop() {
        // Mirrors the wiring in onStart; a watcher or observer added there but not removed here
        // would fire twice after the next start.
        binding.inputTwo.removeTextChangedListener(textWatcher);
        binding.inputThree.removeTextChangedListener(textWatcher);
        binding.inputOne.removeTextChangedListener(textWatcher);
        kidViewModel.emailEmptyEvent.removeObservers(this);
        kidViewModel.passwordEmptyEvent.removeObservers(this);
        kidViewModel.passwordTooShortEvent.removeObservers(this);
        kidViewModel.passwordMismatchEvent.removeObservers(this);
        kidViewModel.permissionBlockedEvent.removeObservers(this);
        kidViewModel.kidModeEnabledEvent.removeObservers(this);
        super.onStop();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
    }

    /**
     * Created once per fragment instance and kept final so add and remove in onStart and onStop
     * refer to the same object.
     */
    public final SwitchTextWatcher textWatcher = new SwitchTextWatcher(this, 9);

    /**
     * Validation stops at the first failing check, in this order: empty password, password under 6
     * characters, repeat different, empty email. For example password "abc12" with an empty email
     * raises only passwordTooShortEvent, because length 5 fails before the email is looked at.
     */
    public void submitChildMode() {
        boolean allowed = false;
        // The hint becomes visible on every submit attempt, whether or not validation passes.
        binding.hintText.setVisibility(View.VISIBLE);
        String email = binding.inputOne.getText().toString();
        String password = binding.inputTwo.getText().toString();
        String repeatPass = binding.inputThree.getText().toString();
        if (password.isEmpty()) {
            kidViewModel.passwordEmptyEvent.setValue(true);
        } else if (password.length() < 6) {
            kidViewModel.passwordTooShortEvent.setValue(true);
        } else if (!password.equals(repeatPass)) {
            kidViewModel.passwordMismatchEvent.setValue(true);
        } else if (email.isEmpty()) {
            kidViewModel.emailEmptyEvent.setValue(true);
        } else {
            // This permission check reads the master through kidViewModel's repository, not
            // through masterViewModel as onResume does.
            if (PermissionChecker.isAnyPermissionDenied(kidViewModel.masterRepository.getMaster().permissions)) {
                kidViewModel.permissionBlockedEvent.setValue(true);
            } else {
                // Order is: store credentials, set the child flag, save, schedule a user sync,
                // then raise kidModeEnabledEvent for its observer.
                kidViewModel.masterRepository.masterDao.setMasterChildEmail(email);
                kidViewModel.masterRepository.masterDao.setMasterChildPassword(password);
                // Set master as child/kid
                kidViewModel.masterRepository.getMaster().setChild(true);
                kidViewModel.masterRepository.save();
                kidViewModel.masterRepository.scheduleUserSync();
                kidViewModel.kidModeEnabledEvent.setValue(true);
                allowed = true;
            }
        }
        // Group changes run only after the master was switched to child mode in this same call.
        if (allowed) {
            for (Group group : groupViewModel.groupRepository.getAllGroups()) {
                // In groups where the logged-in user is not the admin, panic signals are turned on
                // both ways along with drive security messages; groups the user administers keep
                // these settings.
                if (!TextUtils.equals(groupViewModel.sessionRepository.getLogin(), group.getAdmin())) {
                    group.setReceivePanicSignal(true);
                    group.setSendPanicSignal(true);
                    group.setReceiveDriveSecurityMsg(true);
                }
                // Every group, admin or not, records that this login's location is shown and has
                // its version raised by one, e.g. 7 to 8, before being saved and updated.
                group.getShowUserLocation().put(groupViewModel.sessionRepository.getLogin(), true);
                group.setGroupVersion(group.getGroupVersion() + 1);
                groupViewModel.groupRepository.saveGroup(group);
                groupViewModel.groupRepository.updateGroup(group);
            }

            // Location recording is set on the master held by masterViewModel and persisted
            // through it, apart from the save done through kidViewModel's repository.
            masterViewModel.getMaster().setRecordLocations(true);
            masterViewModel.persistMaster();
        }
    }

}
