/*
 * Builds the group-creation form by inflating the binding, obtaining three view models from the
 * hosting BaseActivity and tinting the switch, button, progress bar and chips with the theme
 * colour. Chips, icon view, name field, switch and apply button are wired to numbered listener
 * objects that act on this fragment's public fields. An icon grid offers either a built-in logo or
 * a custom avatar; the avatar slot may request storage permission or open the system image
 * chooser, and the chosen image comes back through selectionViewModel.loadedImage to a
 * GroupAddObserver. The apply listener reads logoIndex, hasAvatar, avatar and privateGroup when it
 * creates the group.
 */
package app.group.ui;

import androidx.core.content.ContextCompat;

import ai.myfamily.android.R;
import ai.myfamily.android.view.activities.onboard.SelectGroupActivity;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.LightingColorFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import adapters.IconAdapter;
import adapters.OnIconSelectedListener;
import app.base.BaseActivity;
import app.base.CheckedChangeListener;
import app.binding.ChipFilterFormBinding;
import app.calendar.ColorSchemeHelper;
import app.calendar.IconInfo;
import app.calendar.IconResources;
import app.common.PermissionHelper;
import app.listeners.ActivityKeyListener;
import app.listeners2.SwitchTextWatcher;
import app.viewmodel.GroupViewModel;
import app.viewmodel.MainViewModel;
import app.viewmodel.MasterViewModel;
import callbacks.FragmentHolder;
import app.util.StringUtils;

import java.util.ArrayList;

public class GroupAddFragment extends Fragment implements OnIconSelectedListener {

    public static final int INIT_FLAG = 0;
    public GroupViewModel groupViewModel;
    public MainViewModel selectionViewModel;
    public MasterViewModel sessionViewModel;
    /**
     * Null until onCreateView runs; every listener and observer wired here reads views through it.
     */
    public ChipFilterFormBinding binding;
    /**
     * Entries shown by the adapter; index 0 is the avatar slot, whose label and tag
     * GroupAddObserver kind 0 fills once an image loads.
     */
    public final ArrayList<IconInfo> items = new ArrayList<>();
    public IconAdapter adapter;
    /**
     * Built-in logo index, 0 until a numbered icon is picked; it is kept when the user switches to
     * the avatar.
     */
    public int logoIndex = 0;
    public String avatar = null;
    public boolean privateGroup = false;
    /**
     * True after the avatar slot is picked and false after a numbered icon; decides whether avatar
     * goes with the new group.
     */
    public boolean hasAvatar = false;

    @Override
    public final void onIconSelected(IconInfo iconInfo) {
        // Non-negative ids are built-in logos: the index is stored and the avatar choice dropped,
        // while any stored avatar string is kept.
        if (iconInfo.id >= 0) {
            logoIndex = iconInfo.id;
            hasAvatar = false;
            return;
        }
        hasAvatar = true;
        // An avatar entry whose label is set but not visible reuses that label as the avatar
        // instead of opening the picker.
        if (iconInfo.label != null &&
            !iconInfo.visible) {
            avatar = iconInfo.label;
            return;
        }
        // Without storage permission the picker waits; GroupAddObserver kind 1 opens it when
        // storagePermissionGranted becomes true.
        if (!PermissionHelper.hasStoragePermission(requireContext())) {
            PermissionHelper.requestMediaPermissions(requireActivity(), true);
        } else {
            openImagePicker();
        }
    }

    public final void openImagePicker() {
        // Expanded while the chooser is open; GroupAddObserver kind 0 collapses it on the next
        // loadedImage change, null included.
        adapter.setExpanded(true);
        final var intent = new Intent();
        intent.setType("image/*");
        intent.setAction("android.intent.action.GET_CONTENT");
        intent.addCategory("android.intent.category.OPENABLE");
        // Started from the activity, so the result reaches the activity's onActivityResult rather
        // than this fragment's; the fragment reads the image from loadedImage.
        requireActivity().startActivityForResult(Intent.createChooser(intent, "Select Picture"), 6);
    }

    @Override
    public final View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        binding = (ChipFilterFormBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_group_add, container, false);
        groupViewModel = ((BaseActivity) requireActivity()).createViewModel(GroupViewModel.class);
        sessionViewModel = ((BaseActivity) requireActivity()).createViewModel(MasterViewModel.class);
        selectionViewModel = ((BaseActivity) requireActivity()).createViewModel(MainViewModel.class);

        // Set colors
        binding.iconView.setColorFilter(ColorSchemeHelper.getThemeColor(requireContext()));
        // ColorStateList uses the first matching state set, so a checked switch track or chip gets
        // the theme colour and an unchecked one LightGray.
        int[][] states = {
                {android.R.attr.state_checked}, // checked
                {-android.R.attr.state_checked}, // unchecked
        };
        int[] colors = {
                ColorSchemeHelper.getThemeColor(requireContext()),
                ContextCompat.getColor(requireContext(), R.color.LightGray),
        };
        ColorStateList thumbTint = new ColorStateList(states, colors);
        binding.toggleSwitch.setTrackTintList(thumbTint);
        binding.toggleSwitch.setThumbTintList(ColorStateList.valueOf(ContextCompat.getColor(requireContext(), R.color.White)));
        // The empty state set matches every state and acts as the fallback: an enabled apply
        // button is theme-coloured, and a disabled one, as during group creation, is LightGray.
        int[][] states2 = {
                {android.R.attr.state_enabled},
                {}
        };
        int[] colors2 = {
                ColorSchemeHelper.getThemeColor(requireContext()),
                ContextCompat.getColor(requireContext(), R.color.LightGray),
        };
        ColorStateList colorList = new ColorStateList(states2, colors2);
        binding.applyButton.setBackgroundTintList(colorList);
        // LightingColorFilter ignores the alpha of its arguments, so multiplying RGB by zero and
        // adding the theme colour paints the spinner in the theme colour while keeping its
        // transparency.
        LightingColorFilter filter = new LightingColorFilter(0xFF000000, ColorSchemeHelper.getThemeColor(requireContext()));
        binding.progressBar.getIndeterminateDrawable().setColorFilter(filter);
        int[] textColors = {
                ColorSchemeHelper.getThemeColor(requireContext()),
                ContextCompat.getColor(requireContext(), R.color.white)
        };
        int[] borderColors = {
                ColorSchemeHelper.getThemeColor(requireContext()),
                ContextCompat.getColor(requireContext(), R.color.Gray)
        };
        // Set color state list for all the chips
        StringUtils.setChipColors(states, textColors, binding.firstChip);
        // The stroke uses the same checked and unchecked states as the text: theme colour when
        // checked, Gray otherwise.
        GroupAddHelpers.setChipStrokeTint(states, borderColors, binding.firstChip);
        StringUtils.setChipColors(states, textColors, binding.secondChip);
        GroupAddHelpers.setChipStrokeTint(states, borderColors, binding.secondChip);
        StringUtils.setChipColors(states, textColors, binding.thirdChip);
        GroupAddHelpers.setChipStrokeTint(states, borderColors, binding.thirdChip);
        StringUtils.setChipColors(states, textColors, binding.fourthChip);
        GroupAddHelpers.setChipStrokeTint(states, borderColors, binding.fourthChip);
        StringUtils.setChipColors(states, textColors, binding.fifthChip);
        GroupAddHelpers.setChipStrokeTint(states, borderColors, binding.fifthChip);
        StringUtils.setChipColors(states, textColors, binding.sixthChip);
        GroupAddHelpers.setChipStrokeTint(states, borderColors, binding.sixthChip);
        // Set on click
        binding.firstChip.setOnClickListener(new GroupAddClickListener(this, 0));
        // Kind 1 is skipped because GroupAddClickListener uses it for the apply button, so the
        // chip kinds are 0, 2, 3, 4, 5 and 6.
        binding.secondChip.setOnClickListener(new GroupAddClickListener(this, 2));
        binding.thirdChip.setOnClickListener(new GroupAddClickListener(this, 3));
        binding.fourthChip.setOnClickListener(new GroupAddClickListener(this, 4));
        binding.fifthChip.setOnClickListener(new GroupAddClickListener(this, 5));
        binding.sixthChip.setOnClickListener(new GroupAddClickListener(this, 6));
        binding.iconView.setOnClickListener(new GroupAddClickListener(this, 7));
        // Icon adapter; the first entry is the avatar slot
        items.clear();
        items.add(new IconInfo(-1, 0));
        // Built-in icons follow in the key iteration order of IconResources.icons.
        for (Integer iconInt : IconResources.icons.keySet()) {
            items.add(IconResources.getIconInfo(iconInt));
        }
        final var action = new FragmentHolder(this, 6);
        adapter = new IconAdapter(items, GroupAddFragment.this, action);
        binding.listView.setAdapter(adapter);
        // Set listeners
        binding.searchInput.setOnFocusChangeListener(new HintColorFocusListener(this, 0));
        binding.searchInput.setOnKeyListener(new ActivityKeyListener(this, 2));
        binding.searchInput.addTextChangedListener(new SwitchTextWatcher(this, 5));
        binding.searchInput.setOnClickListener(new GroupAddClickListener(this, 8));
        binding.toggleSwitch.setOnCheckedChangeListener(new CheckedChangeListener(this, 2));
        binding.applyButton.setOnClickListener(new GroupAddClickListener(this, 1));
        // LiveData replays its current value to a new observer, so clearing it first keeps an
        // image from an earlier visit from being applied; the null still arrives and only
        // collapses the adapter.
        selectionViewModel.loadedImage.setValue(null);
        selectionViewModel.loadedImage.observe(getViewLifecycleOwner(), new GroupAddObserver(this, 0));
        selectionViewModel.storagePermissionGranted.observe(getViewLifecycleOwner(), new GroupAddObserver(this, 1));
        return binding.getRoot();
    }

    @Override
    public final void onResume() {
        // After the base call, contentScroll is handed to the host's sliding panel on every
        // resume; the host must be a SelectGroupActivity or the cast throws.
        super.onResume();
        ((SelectGroupActivity) requireActivity()).binding.slidingPanel.setScrollableView(binding.contentScroll);
    }
}
