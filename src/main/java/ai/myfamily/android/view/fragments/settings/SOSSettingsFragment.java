/*
 * Shows the SOS settings page: a toggle reflecting whether the master profile has a non-empty push
 * circle, and a button for pinning a home-screen widget. onCreateView takes the view models from
 * the host, which must be a BaseActivity2, wires the listeners and hides the widget row where the
 * launcher cannot pin widgets. applyColorTints recolors the views from the theme in both
 * onCreateView and onResume.
 */
package ai.myfamily.android.view.fragments.settings;

import ai.myfamily.android.R;

import android.appwidget.AppWidgetManager;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import app.base.BaseActivity2;
import app.base.NavigationClickListener;
import app.binding.ToggleRowBindingBase;
import app.calendar.ColorSchemeHelper;
import app.listeners.DispatchingClickListener;
import androidx.core.content.ContextCompat;
import app.ui.listeners.MultiClickListener;
import app.viewmodel.GroupViewModel;
import app.viewmodel.MainViewModel;
import app.viewmodel.MasterViewModel;

public class SOSSettingsFragment extends Fragment {
    public static final int defaultMode;
    public ToggleRowBindingBase binding;
    public MasterViewModel profileViewModel;
    public GroupViewModel sosViewModel;

    static {
        defaultMode = 0;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ToggleRowBindingBase inflatedBinding = (ToggleRowBindingBase) DataBindingUtil.inflate(inflater, R.layout.fragment_settings_sos, container, false);
        this.binding = inflatedBinding;
        // These casts throw ClassCastException unless the host activity is a BaseActivity2.
        this.profileViewModel = ((BaseActivity2) getActivity()).createViewModel(MasterViewModel.class);
        MainViewModel mainViewModel = ((BaseActivity2) getActivity()).createViewModel(MainViewModel.class);
        this.sosViewModel = ((BaseActivity2) getActivity()).createViewModel(GroupViewModel.class);
        ((BaseActivity2) requireActivity()).updateNotificationState();
        this.binding.iconView.setOnClickListener(new NavigationClickListener(9));
        this.binding.toggleSwitch.setOnClickListener(new MultiClickListener(this, 9));
        AppWidgetManager instance = AppWidgetManager.getInstance(requireContext());
        // When pinning is unsupported, the whole row is hidden.
        if (!instance.isRequestPinAppWidgetSupported()) {
            this.binding.rootLayout.setVisibility(View.GONE);
        }
        // The AppWidgetManager is handed to the listener along with the fragment, so the click
        // uses this same instance.
        this.binding.actionButton.setOnClickListener(new DispatchingClickListener(11, this, instance));
        applyColorTints();
        return this.binding.getRoot();
    }

    @Override
    public final void onResume() {
        super.onResume();
        applyColorTints();
        // Recomputed on each resume: a null or empty push circle shows the toggle as off.
        // getMaster must not return null here.
        this.binding.toggleSwitch.setChecked(this.profileViewModel.getMaster().getPushCircle() != null && !this.profileViewModel.getMaster().getPushCircle().isEmpty());
    }

    /**
     * The checked track uses the theme color and the unchecked track uses LightGray; the thumb is
     * White in both states. Called again in onResume so that a theme change made elsewhere shows
     * on return.
     */
    public final void applyColorTints() {
        this.binding.iconView.setColorFilter(ColorSchemeHelper.getThemeColor(requireContext()));
        int[][] state = {new int[]{android.R.attr.state_checked}, new int[]{-android.R.attr.state_checked}};
        this.binding.toggleSwitch.setTrackTintList(new ColorStateList(state, new int[]{ColorSchemeHelper.getThemeColor(requireContext()), ContextCompat.getColor(requireContext(), R.color.LightGray)}));
        this.binding.toggleSwitch.setThumbTintList(ColorStateList.valueOf(ContextCompat.getColor(requireContext(), R.color.White)));
        this.binding.actionButton.setBackgroundTintList(ColorStateList.valueOf(ColorSchemeHelper.getThemeColor(requireContext())));
    }
}
