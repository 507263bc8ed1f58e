/*
 * Shows a settings screen of permission switches and keeps each switch's checked state and red
 * border in line with the system's grants and the master profile's stored permissions.
 * onCreateView inflates the layout, takes the view models from a BaseActivity2 host, hides the
 * switches that do not apply to the device's API level and wires each switch to its listener.
 * onResume queries the system, then calls updatePermissionSwitches, which pushes fresh permission
 * sets into MainViewModel and marks the first denied switch of a fixed chain through
 * markSwitchDenied and postSwitchUpdate. openAppSettings opens the system details page for this
 * app.
 */
package ai.myfamily.android.view.fragments.settings;

import ai.myfamily.android.R;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import app.base.BaseActivity2;
import app.base.NavigationClickListener;
import app.binding.AbstractSwitchSettingsBinding;
import app.calendar.ColorSchemeHelper;
import app.calendar.PermissionChecker;
import app.common.NotificationHelper;
import app.common.PermissionHelper;
import app.listeners2.TaskRunnable;
import app.settings.modal.PermissionClickListener2;
import app.util2.AppUtils;
import app.viewmodel.MainViewModel;
import app.viewmodel.MasterViewModel;
import repository.DispatchRunnable;

public class PermissionSettingsFragment extends Fragment {
    /**
     * Fixed at 0 by the static initializer below.
     */
    public static final int defaultValue;

    public AbstractSwitchSettingsBinding binding;
    /**
     * Both view models are assigned only when the host activity is a BaseActivity2;
     * updatePermissionSwitches and onResume read both of them.
     */
    public MainViewModel viewModel;
    public MasterViewModel profileViewModel;

    /**
     * Read from the "intent_is_show_borders" argument and true when that is absent; when false,
     * updatePermissionSwitches skips the red-border chain, and only its all-granted case checks
     * switches.
     */
    public boolean showBorders = true;

    static {
        defaultValue = 0;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = (AbstractSwitchSettingsBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_settings_permission, container, false);



        if (getActivity() instanceof BaseActivity2){
            viewModel = ((BaseActivity2) getActivity()).createViewModel(MainViewModel.class);
            profileViewModel = ((BaseActivity2) getActivity()).createViewModel(MasterViewModel.class);
        }

        if (getArguments()!=null) {
            showBorders = getArguments().getBoolean("intent_is_show_borders", true);
        }

        // Q is API 29. Below it, fourthSwitch and seventhSwitch are hidden with firstText and
        // thirdText, and fifthSwitch stands for location; from Q on, fifthSwitch and secondText
        // are hidden and fourthSwitch takes its place, so exactly one of the two location switches
        // is visible. The same API test picks between them in updatePermissionSwitches and
        // onResume.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            binding.fourthSwitch.setVisibility(View.GONE);
            binding.firstText.setVisibility(View.GONE);
            binding.seventhSwitch.setVisibility(View.GONE);
            binding.thirdText.setVisibility(View.GONE);
        } else {
            binding.fifthSwitch.setVisibility(View.GONE);
            binding.secondText.setVisibility(View.GONE);
        }

        // Each switch gets a PermissionClickListener2 built from this fragment and a distinct
        // number from 0 to 7; the header icon instead gets a NavigationClickListener with 8.
        binding.thirdSwitch.setOnClickListener(new PermissionClickListener2(this, 0));

        binding.fifthSwitch.setOnClickListener(new PermissionClickListener2(this, 1));

        binding.fourthSwitch.setOnClickListener(new PermissionClickListener2(this, 2));

        binding.seventhSwitch.setOnClickListener(new PermissionClickListener2(this, 3));

        binding.sixthSwitch.setOnClickListener(new PermissionClickListener2(this, 4));

        binding.eighthSwitch.setOnClickListener(new PermissionClickListener2(this, 5));

        binding.secondSwitch.setOnClickListener(new PermissionClickListener2(this, 6));

        binding.firstSwitch.setOnClickListener(new PermissionClickListener2(this, 7));

        binding.headerIcon.setOnClickListener(new NavigationClickListener(8));

        return binding.getRoot();
    }

    public final void showKidsRestrictionToast() {
        Toast.makeText(requireContext(), getString(R.string.unable_for_kids), Toast.LENGTH_LONG).show();
    }

    /**
     * Refreshes the view model's permission sets from the system and clears six switch
     * backgrounds, then sets switch states from the master's permission list. When the master or
     * its permissions are null, only the refresh and the border reset happen.
     */
    public final void updatePermissionSwitches() {
        this.viewModel.updatePermissions(PermissionChecker.collectLocationPermissions(requireContext()), PermissionChecker.collectBackgroundPermissions(requireContext()), PermissionChecker.collectMediaPermissions(requireContext()));
        // Removing old backgrounds first means that only a switch found denied in this pass keeps
        // the red border set by markSwitchDenied.
        this.binding.thirdSwitch.setBackground(null);
        this.binding.seventhSwitch.setBackground(null);
        this.binding.firstSwitch.setBackground(null);
        this.binding.fourthSwitch.setBackground(null);
        this.binding.fifthSwitch.setBackground(null);
        this.binding.eighthSwitch.setBackground(null);
        if (!(this.profileViewModel.getMaster() == null || this.profileViewModel.getMaster().getPermissions() == null)) {
            // When no location permission is denied, every location-related switch is checked and
            // locationDenied receives FALSE.
            if (!PermissionChecker.isAnyLocationDenied(this.profileViewModel.getMaster().getPermissions(), null)) {
                this.viewModel.locationDenied.postValue(Boolean.FALSE);
                this.binding.firstSwitch.setChecked(true);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    this.binding.fourthSwitch.setChecked(true);
                } else {
                    this.binding.fifthSwitch.setChecked(true);
                }
                this.binding.seventhSwitch.setChecked(true);
                this.binding.thirdSwitch.setChecked(true);
            }
            // Only the first denied permission, in order, is marked
            if (this.showBorders) {
                // Example on API 29 with background granted but location denied: firstSwitch is
                // checked, fourthSwitch gets the red border and is unchecked, and the return
                // leaves seventhSwitch and thirdSwitch as they were.
                if (PermissionChecker.isBackgroundDenied(this.profileViewModel.getMaster().permissions, null)) {
                    markSwitchDenied(this.binding.firstSwitch);
                    postSwitchUpdate(this.binding.firstSwitch);
                    return;
                }
                this.binding.firstSwitch.setChecked(true);
                if (PermissionChecker.isLocationDenied(this.profileViewModel.getMaster().permissions)) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        markSwitchDenied(this.binding.fourthSwitch);
                        postSwitchUpdate(this.binding.fourthSwitch);
                    } else {
                        markSwitchDenied(this.binding.fifthSwitch);
                        postSwitchUpdate(this.binding.fifthSwitch);
                    }
                    return;
                } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    this.binding.fourthSwitch.setChecked(true);
                } else {
                    this.binding.fifthSwitch.setChecked(true);
                }
                if (PermissionChecker.isActivityRecognitionDenied(this.profileViewModel.getMaster().permissions)) {
                    markSwitchDenied(this.binding.seventhSwitch);
                    postSwitchUpdate(this.binding.seventhSwitch);
                    return;
                }
                this.binding.seventhSwitch.setChecked(true);
                if (PermissionChecker.isGpsDenied(this.profileViewModel.getMaster().permissions, null)) {
                    markSwitchDenied(this.binding.thirdSwitch);
                    postSwitchUpdate(this.binding.thirdSwitch);
                    return;
                }
                this.binding.thirdSwitch.setChecked(true);
            }
        }
    }

    @Override // androidx.fragment.app.Fragment
    public final void onResume() {
        super.onResume();
        NotificationHelper.log(Log.DEBUG, "TAG", "onResume: ");
        updatePermissionSwitches();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // On Q and later the background-location and activity-recognition grants feed the two
            // Q-only switches; below Q the fine-location grant feeds fifthSwitch.
            this.binding.fourthSwitch.setChecked(PermissionHelper.hasPermission(getActivity(), "android.permission.ACCESS_BACKGROUND_LOCATION"));
            this.binding.seventhSwitch.setChecked(PermissionHelper.hasPermission(getActivity(), "android.permission.ACTIVITY_RECOGNITION"));
        } else {
            this.binding.fifthSwitch.setChecked(PermissionHelper.hasPermission(getActivity(), "android.permission.ACCESS_FINE_LOCATION"));
        }
        // The battery-optimization query needs the activity, so it and the second refresh are
        // skipped while the fragment is detached.
        if (getActivity() != null) {
            this.binding.firstSwitch.setChecked(PermissionHelper.isIgnoringBatteryOptimizations(getActivity()));
            updatePermissionSwitches();
        }
        this.binding.eighthSwitch.setChecked(PermissionHelper.hasStoragePermission(requireContext()));
        this.binding.secondSwitch.setChecked(PermissionHelper.hasPermission(requireContext(), "android.permission.CAMERA"));
        this.binding.sixthSwitch.setChecked(PermissionHelper.hasPermission(requireContext(), "android.permission.RECORD_AUDIO"));
        this.binding.firstSwitch.setChecked(true);
        this.binding.fourthSwitch.setChecked(true);
        this.binding.fifthSwitch.setChecked(true);
        this.binding.seventhSwitch.setChecked(true);
        this.binding.thirdSwitch.setChecked(true);
        // With a null master, all five switches stay checked.
        if (this.profileViewModel.getMaster() != null) {
        if (PermissionChecker.isBackgroundDenied(this.profileViewModel.getMaster().permissions, null)) {
            this.binding.firstSwitch.setChecked(false);
        }
        if (PermissionChecker.isLocationDenied(this.profileViewModel.getMaster().permissions)) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                this.binding.fourthSwitch.setChecked(false);
            } else {
                this.binding.fifthSwitch.setChecked(false);
            }
        }
        if (PermissionChecker.isActivityRecognitionDenied(this.profileViewModel.getMaster().permissions)) {
            this.binding.seventhSwitch.setChecked(false);
        }
        if (PermissionChecker.isGpsDenied(this.profileViewModel.getMaster().permissions, null)) {
            this.binding.thirdSwitch.setChecked(false);
        }
        }
        // Tints are reapplied on every resume so that a theme color changed elsewhere shows up on
        // return.
        this.binding.headerIcon.setColorFilter(ColorSchemeHelper.getThemeColor(requireContext()));
        AppUtils.tintSwitchTrack(this.binding.thirdSwitch, getContext());
        AppUtils.tintSwitchTrack(this.binding.fifthSwitch, getContext());
        AppUtils.tintSwitchTrack(this.binding.fourthSwitch, getContext());
        AppUtils.tintSwitchTrack(this.binding.seventhSwitch, getContext());
        AppUtils.tintSwitchTrack(this.binding.secondSwitch, getContext());
        AppUtils.tintSwitchTrack(this.binding.sixthSwitch, getContext());
        AppUtils.tintSwitchTrack(this.binding.eighthSwitch, getContext());
        AppUtils.tintSwitchTrack(this.binding.firstSwitch, getContext());
        // Posts TaskRunnable 19 on the main looper one second later, after the rest of onResume
        // has run.
        new Handler(Looper.getMainLooper()).postDelayed(new TaskRunnable(this, 19), 1000);
    }

    /**
     * Enables the switch so it can be tapped, gives it the red square border and unchecks it;
     * updatePermissionSwitches clears the border on its next pass.
     */
    public final void markSwitchDenied(SwitchCompat switchCompat) {
        switchCompat.setEnabled(true);
        switchCompat.setBackgroundResource(R.drawable.x_btn_square_border_red);
        switchCompat.setChecked(false);
    }

    /**
     * View.post queues the DispatchRunnable on the UI thread behind the current work, so it runs
     * after this pass has finished; it receives both the fragment and the switch.
     */
    public final void postSwitchUpdate(final SwitchCompat switchCompat) {
        this.binding.scrollView.post(new DispatchRunnable(14, this, switchCompat));
    }

    /**
     * APPLICATION_DETAILS_SETTINGS with a "package:" URI for this app's package opens the system
     * page where its permissions can be changed; requireActivity throws if the fragment is
     * detached.
     */
    public final void openAppSettings() {
        Intent intent = new Intent();
        intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
        intent.addCategory("android.intent.category.DEFAULT");
        intent.setData(Uri.parse("package:" + requireActivity().getPackageName()));
        requireActivity().startActivity(intent);
    }
}
