/*
 * Runs the main settings screen: the user's name in text or edit mode, the avatar, history-length
 * chips, navigation buttons, a version label and an info banner driven by three MainViewModel
 * flags. onCreateView must create both view models first, since refreshNameView, loadAvatar and
 * updateHistoryRadio read profileViewModel's master; it then wires listeners and LiveData
 * observers that are handed this fragment. isEditingName is shared state that refreshNameView
 * reads and saveName clears to choose between the text view and the edit field. onResume reapplies
 * theme tints and the premium badge each time the screen returns.
 */
package ai.myfamily.android.view.fragments.settings;

import ai.myfamily.android.R;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.MutableLiveData;

import app.base.BaseActivity2;
import app.base.NavigationClickListener;
import app.binding.ProfileBaseBinding2;
import app.calendar.AvatarLoadCallback;
import app.calendar.ColorSchemeHelper;
import app.group.ui.GroupAddHelpers;
import app.listeners.ActivityKeyListener;
import app.listeners2.SwitchTextWatcher;
import androidx.core.content.ContextCompat;
import app.settings.modal.SettingsClickListener;
import app.settings.modal.SettingsObserver;
import app.util.StringUtils;
import app.util2.AppUtils;
import app.viewmodel.MainViewModel;
import app.viewmodel.MasterViewModel;

public class SettingsFragment extends Fragment {
    public static final int defaultValue;
    public ProfileBaseBinding2 binding;
    public MainViewModel mainViewModel;
    public MasterViewModel profileViewModel;

    /**
     * While true, refreshNameView shows the edit field holding the current name, uses the done
     * icon and requests the keyboard.
     */
    public boolean isEditingName = false;
    /**
     * Cleared at the start of pickAvatar.
     */
    public boolean avatarPickPending = false;
    public long lastSyncTime = 0;

    static {
        defaultValue = 0;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_settings, container, false);

        mainViewModel = ((BaseActivity2)requireActivity()).createViewModel(MainViewModel.class);
        profileViewModel = ((BaseActivity2)requireActivity()).createViewModel(MasterViewModel.class);

        refreshNameView();
        loadAvatar();
        updateHistoryRadio();

        binding.permissionButton.setOnClickListener(new NavigationClickListener(10));
        binding.sosButton.setOnClickListener(new SettingsClickListener(this, 7));
        binding.driveButton.setOnClickListener(new NavigationClickListener(11));
        binding.userButton.setOnClickListener(new NavigationClickListener(12));
        binding.helpButton.setOnClickListener(new SettingsClickListener(this, 8));
        binding.privacyButton.setOnClickListener(new SettingsClickListener(this, 9));
        binding.estimateButton.setOnClickListener(new SettingsClickListener(this, 10));
        binding.premiumButton.setOnClickListener(new SettingsClickListener(this, 11));


        mainViewModel.keyboardVisible.observe(getViewLifecycleOwner(), new SettingsObserver(this, 4));

        // A fresh MutableLiveData replaces the old one before it is observed, so this observer
        // sees only values posted to the new instance, and observers of the previous instance see
        // none of them.
        profileViewModel.masterLiveData = new MutableLiveData<>();
        profileViewModel.masterLiveData.observe(getViewLifecycleOwner(), new SettingsObserver(this, 5));
        mainViewModel.storagePermissionGranted.observe(getViewLifecycleOwner(), new SettingsObserver(this, 0));

        binding.nameEdit.setOnKeyListener(new ActivityKeyListener(this, 5));

        binding.nameEdit.addTextChangedListener(new SwitchTextWatcher(this, 12));

        binding.editButton.setOnClickListener(new SettingsClickListener(this, 0));
        binding.nameText.setOnClickListener(new SettingsClickListener(this, 1));
        binding.avatarImage.setOnClickListener(new SettingsClickListener(this, 2));
        binding.avatarCameraImage.setOnClickListener(new SettingsClickListener(this, 3));

        // A fixed label, with " np" appended when the master's push token is null or empty; the
        // token is fetched twice.
        String text = "G" + " 5.5.3 r";
        text = StringUtils.newBuilderWith(text)
                .append((profileViewModel.session.masterDao.getMasterPushToken() == null || profileViewModel.session.masterDao.getMasterPushToken().isEmpty()) ? " np" : "")
                .toString();
        binding.versionText.setText(text);

        // One listener serves all four chips, so it can tell them apart only by the View passed to
        // onClick.
        SettingsClickListener listener9 = new SettingsClickListener(this, 4);
        binding.historyChip1.setOnClickListener(listener9);
        binding.historyChip2.setOnClickListener(listener9);
        binding.historyChip3.setOnClickListener(listener9);
        binding.historyChip4.setOnClickListener(listener9);
        // Hidden here, though its listener is still attached below.
        binding.sendLogsButton.setVisibility(View.GONE);
        binding.sendLogsButton.setOnClickListener(new SettingsClickListener(this, 5));
        binding.sendButton.setOnClickListener(new SettingsClickListener(this, 6));
        // Each flag has its own observer, while updateBannerVisibility reads all three flags
        // together.
        mainViewModel.fridaDetected.observe(getViewLifecycleOwner(), new SettingsObserver(this, 1));
        mainViewModel.xposedDetected.observe(getViewLifecycleOwner(), new SettingsObserver(this, 2));
        mainViewModel.signatureValid.observe(getViewLifecycleOwner(), new SettingsObserver(this, 3));

        return binding.getRoot();
    }

    @Override
    public final void onResume() {
        super.onResume();

        binding.permissionButtonIcon.setColorFilter(ColorSchemeHelper.getThemeColor(requireContext()));
        binding.estimateButtonIcon.setColorFilter(ColorSchemeHelper.getThemeColor(requireContext()));
        binding.helpButtonIcon.setColorFilter(ColorSchemeHelper.getThemeColor(requireContext()));
        binding.privacyButtonIcon.setColorFilter(ColorSchemeHelper.getThemeColor(requireContext()));
        binding.userButtonIcon.setColorFilter(ColorSchemeHelper.getThemeColor(requireContext()));
        binding.sosButtonIcon.setColorFilter(ColorSchemeHelper.getThemeColor(requireContext()));
        binding.driveButtonIcon.setColorFilter(ColorSchemeHelper.getThemeColor(requireContext()));
        binding.premiumButtonIcon.setColorFilter(ColorSchemeHelper.getThemeColor(requireContext()));
        binding.editButton.setColorFilter(ColorSchemeHelper.getThemeColor(requireContext()));
        binding.avatarImage.setBackgroundTintList(ColorStateList.valueOf(ColorSchemeHelper.getThemeColor(requireContext())));
        binding.avatarFrame.setBackgroundTintList(ColorStateList.valueOf(ColorSchemeHelper.getThemeColor(requireContext())));
        binding.sendButton.setBackgroundColor(ColorSchemeHelper.getThemeColor(requireContext()));
        binding.sendLogsButtonIcon.setColorFilter(ColorSchemeHelper.getThemeColor(requireContext()));
        binding.avatarCameraImage.setColorFilter(ColorSchemeHelper.getThemeColor(requireContext()));

        // Index 0 is the checked state and index 1 the unchecked state. colors gives the chips the
        // theme color when checked and white otherwise; colors2 gives their stroke the theme color
        // or Gray.
        int[][] states = new int[][] {
                new int[] { android.R.attr.state_checked },
                new int[] { -android.R.attr.state_checked },
        };
        int[] colors = new int[] {
                ColorSchemeHelper.getThemeColor(requireContext()),
                ContextCompat.getColor(requireContext(), R.color.white)
        };
        int[] colors2 = new int[] {
                ColorSchemeHelper.getThemeColor(requireContext()),
                ContextCompat.getColor(requireContext(), R.color.Gray)
        };
        StringUtils.setChipColors(states, colors, binding.historyChip1);
        GroupAddHelpers.setChipStrokeTint(states, colors2, binding.historyChip1);
        StringUtils.setChipColors(states, colors, binding.historyChip2);
        GroupAddHelpers.setChipStrokeTint(states, colors2, binding.historyChip2);
        StringUtils.setChipColors(states, colors, binding.historyChip3);
        GroupAddHelpers.setChipStrokeTint(states, colors2, binding.historyChip3);
        StringUtils.setChipColors(states, colors, binding.historyChip4);
        GroupAddHelpers.setChipStrokeTint(states, colors2, binding.historyChip4);

        // The badge shows only for premium type "NONE" or "DEMO"; any other value, null included,
        // hides it.
        if (!"NONE".equals(profileViewModel.getMaster().getPremiumType()) && !"DEMO".equals(profileViewModel.getMaster().getPremiumType())) {
            binding.premiumBadge.setVisibility(View.GONE);
        } else {
            binding.premiumBadge.setVisibility(View.VISIBLE);
        }
    }

    /**
     * startActivityForResult is called on the activity, so the chosen image comes back to the
     * activity's onActivityResult with request code 5, not to this fragment.
     */
    public final void pickAvatar() {
        avatarPickPending = false;
        Intent intent = new Intent();
        intent.setType("image/*");
        intent.setAction(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        requireActivity().startActivityForResult(Intent.createChooser(intent, "Select Picture"), 5);
    }

    /**
     * Shows infoGroup when at least one flag holds TRUE. A flag with no value yet counts as false,
     * so the banner stays hidden until some flag receives true.
     */
    public final void updateBannerVisibility() {
        if ((mainViewModel.fridaDetected.getValue() != null && mainViewModel.fridaDetected.getValue())
                || (mainViewModel.xposedDetected.getValue() != null && mainViewModel.xposedDetected.getValue())
                || (mainViewModel.signatureValid.getValue() != null && mainViewModel.signatureValid.getValue())) {
            binding.infoGroup.setVisibility(View.VISIBLE);
        } else {
            binding.infoGroup.setVisibility(View.GONE);
        }
    }

    /**
     * Example: with isEditingName false and the name equal to the no_name string, the edit field
     * appears empty, so the placeholder is never put into it as editable text.
     */
    public final void refreshNameView() {
        if (!isEditingName && profileViewModel.getMaster().getName() != null && !profileViewModel.getMaster().getName().isEmpty() && !TextUtils.equals(profileViewModel.getMaster().getName(), getString(R.string.no_name))) {
            binding.nameEdit.setVisibility(View.GONE);
            binding.nameText.setVisibility(View.VISIBLE);
            binding.nameText.setText(profileViewModel.getMaster().getName());
        } else {
            binding.nameEdit.setVisibility(View.VISIBLE);
            binding.nameText.setVisibility(View.GONE);
            binding.nameEdit.setText(isEditingName ? profileViewModel.getMaster().getName() : "");
        }
        binding.editButton.setImageResource(isEditingName ? R.drawable.ic_done : R.drawable.ic_baseline_edit_24);
        // The keyboard follows the mode: it is requested for nameEdit while editing and hidden
        // otherwise.
        if (isEditingName)
            ((BaseActivity2)requireActivity()).requestKeyboard(binding.nameEdit);
        else
            ((BaseActivity2)requireActivity()).hideKeyboard(binding.nameEdit);
    }

    /**
     * Only exact matches check a chip. The four values are 86400000 and 3, 7 and 14 times that,
     * and any other stored value leaves all chips as they were.
     */
    public final void updateHistoryRadio() {
        long days = profileViewModel.getMaster().getSaveHistoryDays();
        if (days == 86400000L) {
            binding.historyChip1.setChecked(true);

        } else if (days == 259200000L) {
            binding.historyChip2.setChecked(true);

        } else if (days == 604800000L) {
            binding.historyChip3.setChecked(true);

        } else if (days == 1209600000L) {
            binding.historyChip4.setChecked(true);

        }
    }

    public final void loadAvatar() {
        // Passes the master's avatar URL and private key to AppUtils.loadAvatar, with a callback
        // tied to this fragment.
        AppUtils.loadAvatar(requireContext(), binding.avatarImage, profileViewModel.getMaster().getAvatarUrl(), profileViewModel.getMaster().getPrivateKey(), true, new AvatarLoadCallback(this, 19));
    }

    /**
     * Does nothing unless editing. The text is saved verbatim, so an empty entry is stored, and
     * refreshNameView then shows the empty edit field again.
     */
    public final void saveName() {
        if (isEditingName) {
            profileViewModel.getMaster().setName(binding.nameEdit.getText().toString());
            // Saves the master, then syncs it to the groups, before leaving edit mode.
            profileViewModel.persistMaster();
            profileViewModel.session.scheduleUserSync();
            // Clearing the flag before refreshNameView makes it show the text view, switch back to
            // the edit icon and hide the keyboard.
            isEditingName = false;
            refreshNameView();
        }
    }
}
