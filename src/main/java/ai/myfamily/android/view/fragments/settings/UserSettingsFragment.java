/*
 * Builds the user settings screen from view models supplied by a BaseActivity2 host, and places a
 * map selector child fragment in its frame. It binds an accent color list, a metric/imperial chip
 * pair, two switches and a language spinner to the current master's stored values and to default
 * shared preferences. Clicks, spinner selections and LiveData updates go to
 * UserSettingsClickListener, SettingsItemSelectedListener and UserSettingsObserver objects, each
 * built with this fragment and an integer code. Picking a new accent color stores it and recreates
 * the activity. Member actions rewrite the group's parent map and then bump the group version.
 */
package ai.myfamily.android.view.fragments.settings;

import ai.myfamily.android.R;
import ai.myfamily.android.core.model.Group;
import ai.myfamily.android.core.model.User;

import adapters.ColorAdapter;
import adapters.ItemPositionListener;
import adapters.SpinnerAdapter;

import android.content.res.ColorStateList;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.base.BaseActivity2;
import app.base.NavigationClickListener;
import app.common.NotificationHelper;
import app.binding.FilterBindingBase;
import app.map.MapSelectorFragment;
import model.UnitSystem;
import androidx.core.content.ContextCompat;
import app.settings.modal.SettingsItemSelectedListener;
import app.settings.modal.UserSettingsClickListener;
import app.settings.modal.UserSettingsObserver;
import androidx.preference.PreferenceManager;
import app.util.StringUtils;
import app.calendar.ColorSchemeEntry;
import app.calendar.ColorSchemeHelper;
import app.util2.AppUtils;
import app.util2.LabeledValue;
import app.util2.LocationUtils;
import app.viewmodel.GroupViewModel;
import app.viewmodel.MainViewModel;
import app.viewmodel.MapViewModel;
import app.viewmodel.MasterViewModel;
import app.viewmodel.SettingsViewModel;
import app.viewmodel.UserViewModel;
import app.group.ui.GroupAddHelpers;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Passed as the listener to the ColorAdapter, which is how a tapped color position reaches
 * onItemSelected.
 */
public class UserSettingsFragment extends Fragment implements ItemPositionListener {

    public static final int DEFAULT_VALUE = 0;

    public MapViewModel mapViewModel;

    public GroupViewModel groupManager;

    public SettingsViewModel trackingViewModel;
    public MasterViewModel sessionManager;


    public FilterBindingBase binding;
    /**
     * Not assigned in this class, so it must be set before onMemberActionSelected runs, which
     * reads and edits its parent map.
     */
    public Group group;
    public UserViewModel notificationViewModel;

    /**
     * Final and kept across view recreation, so it is cleared and refilled on each onCreateView.
     * The adapter's selected position is an index into it.
     */
    public final ArrayList<ColorSchemeEntry> themeColors = new ArrayList<>();
    /**
     * Not filled here; it is indexed by the position passed to onMemberActionSelected.
     */
    public final ArrayList<User> users = new ArrayList<>();


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_settings_user, container, false);

        // The view models are only resolved when the host is a BaseActivity2; otherwise these
        // fields stay null.
        if(getActivity() instanceof BaseActivity2) {
            mapViewModel = ((BaseActivity2)getActivity()).createViewModel(MapViewModel.class);
            groupManager = ((BaseActivity2)getActivity()).createViewModel(GroupViewModel.class);
            sessionManager = ((BaseActivity2)getActivity()).createViewModel(MasterViewModel.class);
            MainViewModel viewModel = ((BaseActivity2)getActivity()).createViewModel(MainViewModel.class);

            trackingViewModel = ((BaseActivity2)getActivity()).createViewModel(SettingsViewModel.class);
            notificationViewModel = ((BaseActivity2)getActivity()).createViewModel(UserViewModel.class);
        }
        try {
            FragmentManager fm = getChildFragmentManager();

            // A fixed tag lets a recreated view find and reuse an existing child fragment instead
            // of adding a second one.
            String tag = MapSelectorFragment.class.toString();

            Fragment selectorFragment = fm.findFragmentByTag(tag);
            if(selectorFragment==null) {
                // Reflective creation needs a public no-argument constructor. Any exception here
                // is only logged, which leaves the frame empty.
                selectorFragment = MapSelectorFragment.class.newInstance();
            }

            FragmentTransaction ft = fm.beginTransaction();
            ft.replace(R.id.map_selector_frame, selectorFragment, tag);

            ft.commit();
        } catch (Exception e){
            NotificationHelper.logWarning("UserSettingsFragment", e);
        }
        // postValue hands the value to the main thread later rather than setting it right away.
        mapViewModel.mapVisibility.postValue(true);
        themeColors.clear();


        // Adds one entry per accent color key, in the key set's iteration order.
        for (Integer c: ColorSchemeHelper.accentColors.keySet())
            themeColors.add(ColorSchemeHelper.findAccentColor(c));

        ColorAdapter featuredAdapter = new ColorAdapter(themeColors, this);
        // Maps the stored color value through findAccentColor, then finds that entry's index in
        // the list. indexOf gives -1 when the entry is not in the list.
        featuredAdapter.selectedPosition = (themeColors.indexOf(ColorSchemeHelper.findAccentColor(PreferenceManager.getDefaultSharedPreferences(requireContext()).getInt("pref_theme_color", ColorSchemeHelper.defaultColorIndex))));
        featuredAdapter.notifyDataSetChanged();

        binding.filterList.setAdapter(featuredAdapter);

        // METRIC checks secondChip and IMPERIAL checks firstChip. Any other unit leaves both chips
        // unchecked.
        if (sessionManager.getMaster().getUnit() == UnitSystem.METRIC) {
            binding.secondChip.setChecked(true);
        }else if (sessionManager.getMaster().getUnit() == UnitSystem.IMPERIAL){
            binding.firstChip.setChecked(true);
        }
        binding.iconView.setOnClickListener(new NavigationClickListener(13));
        // Action codes 0 and 1 match the metric and imperial chips set above; 2 and 3 go to the
        // two switches.
        binding.secondChip.setOnClickListener(new UserSettingsClickListener(this, 0));
        binding.firstChip.setOnClickListener(new UserSettingsClickListener(this, 1));
        binding.toggleSwitch.setOnClickListener(new UserSettingsClickListener(this, 2));
        // setChecked does not fire click listeners, so restoring state here triggers no actions.
        binding.toggleSwitch.setChecked(sessionManager.getMaster().isHasPin());
        binding.filterSwitch.setOnClickListener(new UserSettingsClickListener(this, 3));
        binding.filterSwitch.setChecked(sessionManager.getMaster().isChild());

        // The list order fixes the spinner positions. The second argument is the code compared
        // with the stored language preference.
        ArrayList<LabeledValue> languages = new ArrayList<>();
        languages.add(new LabeledValue(R.drawable.icon_flag_us, "en", getString(R.string.en)));
        languages.add(new LabeledValue(R.drawable.icon_flag_ru, "ru", getString(R.string.ru)));
        languages.add(new LabeledValue(R.drawable.icon_flag_de, "de", getString(R.string.de)));
        languages.add(new LabeledValue(R.drawable.icon_flag_ar, "ar", getString(R.string.ar)));
        languages.add(new LabeledValue(R.drawable.icon_flag_es, "es", getString(R.string.es)));
        languages.add(new LabeledValue(R.drawable.icon_flag_zh, "zh", getString(R.string.zh)));
        languages.add(new LabeledValue(R.drawable.icon_flag_tr, "tr", getString(R.string.tr)));
        SpinnerAdapter spinnerAdapter = new SpinnerAdapter(requireContext(), languages);
        binding.sortSpinner.setAdapter(spinnerAdapter);


        // Stays 0, the first entry, when neither the stored language nor the device language
        // matches. A stored "de" gives index 2.
        int index = 0;
        for (LabeledValue lan: languages){
            if(lan.name.equals(PreferenceManager.getDefaultSharedPreferences(requireContext()).getString("SETTINGS_LANGUAGE_PREF", Locale.getDefault().getLanguage()))){
                index = languages.indexOf(lan);
                break;
            }
        }

        binding.sortSpinner.setSelection(index, false);
        binding.sortSpinner.setFocusable(true);
        binding.sortSpinner.setBackground(ContextCompat.getDrawable(requireContext(), R.drawable.focusable));

        binding.sortSpinner.setOnItemSelectedListener(new SettingsItemSelectedListener(this, 0));


        updateColors();

        // Bound to the view lifecycle, so the observers are dropped when the view is destroyed.
        // Codes 0, 1 and 2 tell the three sources apart.
        trackingViewModel.updateSwitches.observe(getViewLifecycleOwner(), new UserSettingsObserver(this, 0));

        notificationViewModel.userLiveData.userLiveData.observe(getViewLifecycleOwner(), new UserSettingsObserver(this, 1));

        groupManager.groupRepository.selectedGroup.observe(getViewLifecycleOwner(), new UserSettingsObserver(this, 2));

        return binding.getRoot();
    }


    /**
     * Stores the position and recreates the activity only when it differs from the stored value,
     * so tapping the current color does nothing.
     */
    @Override
    public void onItemSelected(int POSITION) {


        if(PreferenceManager.getDefaultSharedPreferences(requireContext()).getInt("pref_theme_color",
                ColorSchemeHelper.defaultColorIndex) != POSITION) {

            LocationUtils.saveIntPref(requireContext(), POSITION, "pref_theme_color");

            // Recreating the activity rebuilds every screen with the newly stored color.
            requireActivity().recreate();
        }

    }

    // action 1: the current user takes over the parent role of its branch, action 2: the member's parent link is removed
    public void onMemberActionSelected(int POSITION, int actionId) {

        if(actionId==1){
            ArrayList<String> usersToChange = new ArrayList<>();
            // Trace: with {me→A, u1→A, u2→B}, adminParent is A and u1 is collected. The loop below
            // then gives {u1→me, u2→B}, and the final put adds A→me.
            String adminParent = group.getParentDevicesMap().get(sessionManager.getCurrentUserId());
            for (String userId:  group.getParentDevicesMap().keySet()) {
                if(TextUtils.equals(adminParent, group.getParentDevicesMap().get(userId))) {
                    // Skips the current user so it is never mapped to itself.
                    if(TextUtils.equals(userId, sessionManager.getCurrentUserId())) continue;
                    usersToChange.add(userId);
                }
            }
            group.getParentDevicesMap().remove(sessionManager.getCurrentUserId());
            for (String userId: usersToChange) {
                group.getParentDevicesMap().remove(userId);
                group.getParentDevicesMap().put(userId, sessionManager.getCurrentUserId());
            }
            // With no entry for the current user, adminParent is null. Then only null-valued
            // entries match above, and this put is skipped.
            if (adminParent != null) group.getParentDevicesMap().put(adminParent, sessionManager.getCurrentUserId());
            groupManager.bumpGroupVersion(group);

        }else if(actionId==2){
            // POSITION must be a valid index into users, or get throws IndexOutOfBoundsException.
            String lastId = users.get(POSITION).getLogin();
            // The entry with login "master" stands for the current user, whose parent map key is
            // the current user id.
            if(TextUtils.equals(lastId,"master")) lastId=sessionManager.getCurrentUserId();
            group.getParentDevicesMap().remove(lastId);
            groupManager.bumpGroupVersion(group);
        }

    }

    public void onUserChanged(Object object) {

        // Any non-User argument throws ClassCastException here.
        User u = (User)object;

    }

    /**
     * Reads the theme color again on each call, so calls after a color change pick up the stored
     * value.
     */
    public void updateColors(){

        binding.iconView.setColorFilter(ColorSchemeHelper.getThemeColor(requireContext()));


        // A ColorStateList uses the first spec that matches. The negated attribute means "not
        // checked", so unchecked chips take the second color.
        int[][] states = new int[][] {
                new int[] { android.R.attr.state_checked}, // checked
                new int[] {-android.R.attr.state_checked}, // unchecked
        };

        int[] colors = new int[] {
                ColorSchemeHelper.getThemeColor(requireContext()),
                ContextCompat.getColor(requireContext(), R.color.white)
        };
        // Chip stroke colors: the theme color when checked, gray otherwise.
        int[] secondColors = new int[] {
                ColorSchemeHelper.getThemeColor(requireContext()),
                ContextCompat.getColor(requireContext(), R.color.Gray)
        };

        StringUtils.setChipColors(states, colors, binding.secondChip);
        GroupAddHelpers.setChipStrokeTint(states, secondColors, binding.secondChip);

        StringUtils.setChipColors(states, colors, binding.firstChip);
        GroupAddHelpers.setChipStrokeTint(states, secondColors, binding.firstChip);


        tintSwitch(binding.toggleSwitch);
        tintSwitch(binding.filterSwitch);

    }

    /**
     * Tints only the switch track's current drawable and leaves the thumb as it is.
     */
    public void tintSwitch(SwitchCompat switchView){

        int[][] states = new int[][] {
                new int[] { android.R.attr.state_checked}, // checked
                new int[] {-android.R.attr.state_checked}, // unchecked
        };

        int[] colors = new int[] {
                ColorSchemeHelper.getThemeColor(requireContext()),
                ContextCompat.getColor(requireContext(), R.color.LightGray)
        };

        // getCurrent returns the drawable for the current state when the track is a state-list
        // drawable.
        AppUtils.tintDrawable(switchView.getTrackDrawable().getCurrent(), new ColorStateList(states, colors));

    }

    @Override
    public void onResume() {
        super.onResume();
        // Syncs the switches and tints again on each return to the foreground, not only when the
        // view is created.
        binding.toggleSwitch.setChecked(sessionManager.getMaster().isHasPin());
        binding.filterSwitch.setChecked(sessionManager.getMaster().isChild());
         updateColors();
    }


}
