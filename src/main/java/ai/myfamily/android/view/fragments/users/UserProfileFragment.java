/*
 * Shows one family member's profile inside a sliding panel, filling the profile layout with the
 * selected user's name, location, accuracy, battery and avatar, and wiring its action icons.
 * onCreateView gets the view models from the host activity, chooses the user to show (falling back
 * to the signed-in master), refreshes stale members and registers observers on the group, user and
 * refresh streams. The user and group fields are shared state set there and read later by
 * bindUserInfo, startCall and openChat, so onCreateView must run first. Picking an avatar goes
 * through openImagePicker and onActivityResult under request code 5 and ends in an encrypted
 * upload. Calls go through startCall, which may first ask for microphone permission.
 */
package ai.myfamily.android.view.fragments.users;

import ai.myfamily.android.R;
import ai.myfamily.android.core.crypto.MultiActionHandler;
import ai.myfamily.android.core.model.Group;
import ai.myfamily.android.core.model.Location;
import ai.myfamily.android.core.model.User;
import ai.myfamily.android.view.activities.chat.ChatActivity;
import ai.myfamily.android.view.activities.map.MapActivity;
import ai.myfamily.android.view.activities.voip.VoIpActivity;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import app.base.BaseActivity2;
import app.binding.ProfileBaseBinding;
import app.ui.dialog.InfoOkCancelDialog;
import app.ui.dialog.PremiumDialog;
import model.UnitSystem;
import model.UserType;
import ai.myfamily.android.core.utils.FileUtils;
import app.calendar.AvatarLoadCallback;
import app.calendar.ColorSchemeHelper;
import app.calendar.ImageHelper;
import app.calendar.PermissionChecker;
import app.calendar.SubscriptionHelper;
import app.members.ProfileObserver;
import app.members.ProfileTouchListener;
import app.members.UserProfileClickListener;
import app.members.UserProfileGestureListener;
import ai.myfamily.android.core.utils.slidinguppanel.SlidingUpPanelLayout.PanelState;
import app.listeners2.TaskRunnable;
import app.util.StringUtils;
import app.common.NotificationHelper;
import app.common.PermissionHelper;
import app.util2.AppUtils;
import ai.myfamily.android.core.utils.CircleTransform;
import app.util2.ResultObserver;
import app.util2.SingleLiveEvent;
import app.viewmodel.GroupViewModel;
import app.viewmodel.MainViewModel;
import app.viewmodel.MapViewModel;
import app.viewmodel.MasterViewModel;
import app.viewmodel.UserViewModel;

import java.io.File;
import java.io.IOException;
import java.util.Date;

public class UserProfileFragment extends Fragment {
    /**
     * These stay null unless the host activity is a BaseActivity2; onCreateView fills them from
     * that host.
     */
    public MainViewModel mainViewModel;
    public MasterViewModel masterViewModel;
    public MapViewModel mapViewModel;
    public UserViewModel userViewModel;
    public GroupViewModel groupViewModel;

    public GestureDetector panelController;

    /**
     * The member on display, copied from userViewModel.selectedUser; a login of "master" marks the
     * signed-in account's own record.
     */
    public User user;

    public ProfileBaseBinding binding;

    /**
     * The master's last group, looked up in onCreateView; bindUserInfo and openChat dereference
     * it.
     */
    public Group group;

    /**
     * Accuracy shown in metric mode when the user has no last location.
     */
    public static final int ZERO = 0;

    public boolean editingName = false;

    public UserProfileFragment() {
    }

    // Shows the premium dialog when the master has no active premium; returns true if shown
    public final boolean showPremiumDialogIfNeeded() {
        // The check is SubscriptionHelper.isRubleOnlyProduct on the master's premium type and
        // currency code; only a false result shows the dialog, built with the master's child flag.
        if (!SubscriptionHelper.isRubleOnlyProduct(masterViewModel.getMaster().getPremiumType(),
                masterViewModel.getMaster().currencyCode)) {
            PremiumDialog.newInstance(masterViewModel.getMaster().isChild())
                    .show(requireActivity().getSupportFragmentManager(), "");
            return true;
        }
        return false;
    }

    /**
     * Acts only when hosted by MapActivity: it sets the panel height to zero and moves a collapsed
     * sliding panel to the anchored state, leaving any other panel state as it is.
     */
    public final void adjustMapPanel() {
        if (requireActivity() instanceof MapActivity) {
            ((MapActivity) requireActivity()).setPanelHeight(0f);

            if (((MapActivity) requireActivity()).binding4.slidingUpPanel.getPanelState() == PanelState.COLLAPSED)
                ((MapActivity) requireActivity()).binding4.slidingUpPanel.setPanelState(PanelState.ANCHORED);
        }
    }

    public final void openImagePicker() {
        Intent intent = new Intent();
        intent.setType("image/*");
        intent.setAction(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        // Request code 5 must match the check in onActivityResult; changing one without the other
        // means the picked image is never handled.
        startActivityForResult(Intent.createChooser(intent, "Select Picture"), 5);
    }


    @Override
    public final void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        // Only the picker's result with RESULT_OK is handled here; every result, handled or not,
        // is then passed to the superclass below.
        if (requestCode == 5 && resultCode == Activity.RESULT_OK) {
            try {
                if (data == null || data.getData() == null) {
                    return;
                }
                // The extension is the text after the last dot: photo.v2.jpg has its last dot at
                // index 8 and gives jpg, while .hidden (dot at index 0) or a name with no dot
                // leaves it empty.
                String photoFileExtension = "";
                String originalFilename = FileUtils.getFileName(requireContext(), data.getData());
                int dotIndex = originalFilename.lastIndexOf('.');
                if (dotIndex > 0) {
                    photoFileExtension = originalFilename.substring(dotIndex + 1);
                }
                // A failure to turn the picked content into a file is only logged; decoding then
                // goes ahead with a null file and the URI.
                File photoFile = null;
                try {
                    photoFile = FileUtils.getFile(requireContext(), data.getData());
                } catch (IOException e) {
                    NotificationHelper.logWarning(UserProfileFragment.class.getSimpleName(), e);
                }
                Bitmap bitmap = ImageHelper.decodeImageFromUri(requireContext(), data.getData(), photoFile, 1024);
                // When decoding gives no bitmap, nothing is uploaded and nothing is shown to the
                // user.
                if (bitmap != null) {
                    byte[] avatarData = ImageHelper.bitmapToJpegBytes(bitmap);

                    // The JPEG bytes are encrypted with the master's private key before upload,
                    // and the encrypted file is also passed to the ResultObserver, with code 10,
                    // that watches the upload result.
                    File encryptedFile = ImageHelper.encryptBytesToFile(requireContext(), avatarData,
                            masterViewModel.getMaster().getPrivateKey());
                    mainViewModel
                            .uploadImage(encryptedFile, photoFileExtension)
                            .observe(this, new ResultObserver(10, this, encryptedFile));
                }
            } catch (Exception e) {
                // Any other failure in this chain is logged as a warning and not rethrown.
                NotificationHelper.logWarning(UserProfileFragment.class.getSimpleName(), e);
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {

        // The lines after this block use the view models without null checks, so the fragment
        // depends on a BaseActivity2 host.
        if (getActivity() instanceof BaseActivity2) {
            mainViewModel = ((BaseActivity2) getActivity()).createViewModel(MainViewModel.class);
            masterViewModel = ((BaseActivity2) getActivity()).createViewModel(MasterViewModel.class);
            mapViewModel = ((BaseActivity2) getActivity()).createViewModel(MapViewModel.class);
            userViewModel = ((BaseActivity2) getActivity()).createViewModel(UserViewModel.class);
            groupViewModel = ((BaseActivity2) getActivity()).createViewModel(GroupViewModel.class);
        }

        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_user_profile, container, false);

        panelController = new GestureDetector(requireContext(), new UserProfileGestureListener(this));

        binding.formScroll.setOnTouchListener(new ProfileTouchListener(this, 0));

        // With no member chosen, the master's own user is shown; a chosen member whose login is
        // "master" is also swapped for that object, so user points to the master's record in both
        // cases.
        if (userViewModel.selectedUser == null) {
            userViewModel.selectedUser = masterViewModel.getMaster().getUserFromThisMaster();
        }

        if ("master".equals(userViewModel.selectedUser.getLogin())) {
            userViewModel.selectedUser = masterViewModel.getMaster().getUserFromThisMaster();
        }

        user = userViewModel.selectedUser;

        // Age is counted in whole minutes by integer division: a record 7 minutes old is 420,000
        // ms, giving 7, so it is saved and the spinner starts; one 5 minutes 59 seconds old gives
        // 5 and is left alone.
        if (!"master".equals(user.getLogin())) {
            long diff = new Date().getTime() - user.getLastUpdated().getTime();
            long minutes = diff / (1000 * 60);
            if (minutes > 5) {
                userViewModel.saveUser(user);
                showLoadingIndicator();
            }
        }

        // The group comes from the master's last group id; bindUserInfo and openChat read it
        // without a null check.
        group = groupViewModel.getGroup(masterViewModel.getMaster().getLastGroupId());

        // These observers and the refresh observer below are tied to the view lifecycle, so they
        // stop when the view is destroyed even if the fragment itself remains.
        groupViewModel.groupRepository.selectedGroup
                .observe(getViewLifecycleOwner(), new ProfileObserver(this, 0));

        userViewModel.userLiveData.userLiveData
                .observe(getViewLifecycleOwner(), new ProfileObserver(this, 1));

        // Each icon gets the shared listener class with its own action index; indices 6 to 8 are
        // attached later in bindUserInfo, only on the master's own profile.
        binding.emailIcon.setOnClickListener(new UserProfileClickListener(this, 0));
        binding.phoneIcon.setOnClickListener(new UserProfileClickListener(this, 1));
        binding.settingsIcon.setOnClickListener(new UserProfileClickListener(this, 2));
        binding.logo.setOnClickListener(new UserProfileClickListener(this, 3));
        binding.editIcon.setOnClickListener(new UserProfileClickListener(this, 4));
        binding.locationIcon.setOnClickListener(new UserProfileClickListener(this, 5));

        // A new event object replaces the previous one on each view creation and is then observed
        // with this view's lifecycle.
        mainViewModel.refreshEvent = new SingleLiveEvent();
        mainViewModel.refreshEvent.observe(getViewLifecycleOwner(), new ProfileObserver(this, 2));

        return binding.getRoot();
    }


    @Override
    public final void onResume() {
        // Re-anchors the panel on each resume and gives the form's scroll view to the sliding
        // panel; the cast on the next line requires a MapActivity host.
        super.onResume();
        adjustMapPanel();
        ((MapActivity) requireActivity()).binding4.slidingUpPanel.setScrollableView(binding.formScroll);
    }


    public final void startCall() {
        // Without microphone permission no call starts here: the rationale flag is stored,
        // micPermissionGranted is set to false and observed, and the permission request goes out
        // with request code 11.
        if (!PermissionHelper.hasPermission(requireContext(), Manifest.permission.RECORD_AUDIO)) {

            mainViewModel.showMicRationale = shouldShowRequestPermissionRationale(Manifest.permission.RECORD_AUDIO);
            mainViewModel.micPermissionGranted.setValue(Boolean.FALSE);

            mainViewModel.micPermissionGranted.observe(this, new ProfileObserver(this, 4));

            PermissionHelper.requestPermissions(requireActivity(), PermissionHelper.MICROPHONE_PERMISSIONS, 11);

            return;
        }

        // When the member's own permission record shows the microphone as denied, an information
        // dialog naming the microphone in bold is shown and the user is saved instead of starting
        // the call.
        if (PermissionChecker.isMicDenied(user.getPermissions())) {
            User finalUser = user;
            MultiActionHandler finalManager = new MultiActionHandler(21);

            Object[] args = new Object[]{
                    StringUtils.concatPair("<b>" + getString(R.string.f_user_profile_dialog_txt_microphone), "</b>")};
            String finalMessage = getString(R.string.f_user_profile_dialog_txt_not_call_camera_microphone_permissions, args);
            new InfoOkCancelDialog(finalManager, finalMessage, getString(R.string.ok), null, false)
                    .show(requireActivity().getSupportFragmentManager(), "");
            userViewModel.saveUser(user);

            userViewModel.saveUser(finalUser);
            return;
        }

        // Otherwise VoIpActivity opens for this member's login with the auto-start flag set.
        Context context = requireContext();
        Intent intent = new Intent(context, VoIpActivity.class);
        intent.putExtra("intent_user_login", user.getLogin());
        intent.putExtra("INTENT_VOIP_IS_AUTO_START", true);
        startActivity(intent);
    }

    /**
     * Opens the chat of the current group; the member was stored as selected user before.
     */
    public final void openChat() {
        // Uses the group looked up in onCreateView, so the chat opened is that group's chat.
        Intent intent = new Intent(requireContext(), ChatActivity.class);
        intent.putExtra("intent_group_id", group.getGroupId());
        startActivity(intent);
    }

    /**
     * Replaces the location icon with the progress spinner and schedules TaskRunnable with code 21
     * on the main thread after 60,000 ms, one minute; the posted runnable keeps a reference to
     * this fragment until it runs.
     */
    public final void showLoadingIndicator() {
        binding.savingProgress.setVisibility(View.VISIBLE);
        binding.locationIcon.setVisibility(View.GONE);

        new Handler(Looper.getMainLooper()).postDelayed(
                new TaskRunnable(this, 21), 60_000);
    }

    public final void bindUserInfo() {
        // The master's own profile shows the add icon and gets listeners 6 to 8; other members
        // show the edit icon instead.
        if (user.getLogin().equals("master")) {
            binding.addIcon.setVisibility(View.VISIBLE);
            binding.editIcon.setVisibility(View.GONE);

            binding.addIcon.setOnClickListener(new UserProfileClickListener(this, 6));
            binding.phoneLabel.setOnClickListener(new UserProfileClickListener(this, 7));
            binding.shareIcon.setOnClickListener(new UserProfileClickListener(this, 8));
        } else {
            binding.addIcon.setVisibility(View.GONE);
            binding.editIcon.setVisibility(View.VISIBLE);
        }


        // if user notSync, then level of info is minimal
        if (!user.isUserSynchronized(group.groupId, masterViewModel.getCurrentUserId())) {
            // An unsynchronised member gets a placeholder label and avatar with every other
            // section hidden; returning here skips all later binding, including colours and
            // adjustMapPanel.
            binding.phoneLabel.setText(R.string.txt_members_no_req_sync);
            binding.shareIcon.setImageResource(R.drawable.ic_no_avatar);
            binding.emailIcon.setVisibility(View.GONE);
            binding.settingsIcon.setVisibility(View.GONE);
            binding.phoneIcon.setVisibility(View.GONE);
            binding.editIcon.setVisibility(View.GONE);
            binding.logo.setVisibility(View.GONE);
            binding.bottomRow.setVisibility(View.GONE);
            binding.topRow.setVisibility(View.GONE);
            binding.header.setVisibility(View.GONE);
            binding.contentContainer.setVisibility(View.GONE);
            return;
        }
        // Views hidden by an earlier unsynchronised pass are shown again here because the same
        // views are reused on each call; the top row and logo are decided further down.
        binding.emailIcon.setVisibility(View.VISIBLE);
        binding.editIcon.setVisibility(user.getLogin().equals("master") ? View.GONE : View.VISIBLE);
        binding.bottomRow.setVisibility(View.VISIBLE);
        binding.header.setVisibility(View.VISIBLE);
        binding.contentContainer.setVisibility(View.VISIBLE);

        if (user.getLogin().equals("master")) {
            // The verified icon appears only on the master's profile, and only when both the
            // avatar URL and the name are null or empty.
            if ((user.getAvatarUrl() == null || user.getAvatarUrl().isEmpty()) &&
                    (user.getName() == null || user.getName().isEmpty()))
                binding.verifiedIcon.setVisibility(View.VISIBLE);
            else
                binding.verifiedIcon.setVisibility(View.GONE);

            binding.phoneIcon.setVisibility(View.GONE);
            binding.settingsIcon.setVisibility(View.VISIBLE);
        } else {
            binding.verifiedIcon.setVisibility(View.GONE);
            binding.phoneIcon.setVisibility(View.VISIBLE);


            // Parents see the settings of their children
            if ((user.isChild() && !masterViewModel.getMaster().isChild()) ||
                    (masterViewModel.getCurrentUserId().equals(user.getParent())))
                binding.settingsIcon.setVisibility(View.VISIBLE);
            else
                binding.settingsIcon.setVisibility(View.GONE);
        }

        // Parent see the logo of child
        if ((!masterViewModel.getMaster().isChild() && user.isChild() && !user.getLogin().equals("master")))
            binding.logo.setVisibility(View.VISIBLE);
        else
            binding.logo.setVisibility(View.GONE);

        // Visible only for children
        if (user.isChild())
            binding.deleteIcon.setVisibility(View.VISIBLE);
        else
            binding.deleteIcon.setVisibility(View.GONE);

        binding.phoneLabel.setText(AppUtils.getNameOrDefault(requireContext(), user.getName()));

        // Location visibility is looked up by login, but the master's record carries the literal
        // login "master", so the current user id is used for it instead.
        String requestedUserId = "master".equals(user.getLogin()) ?
                masterViewModel.getCurrentUserId() : user.getLogin();
        if (group.getShowUserLocationByLogin(requestedUserId)) {
            // A missing last location is replaced with an empty Location, so the address and date
            // calls below do not hit null.
            if (user.getLastLocation() == null)
                user.setLastLocation(new Location());

            binding.countLabel.setText(AppUtils.getAddressOrDefault(requireContext(), user.getLastLocation().getAddress()));
            binding.topRow.setVisibility(View.VISIBLE);
            binding.emailLabel.setText(AppUtils.formatDateTime(user.getLastLocation().getDate()));
        } else {
            binding.topRow.setVisibility(View.GONE);
            binding.countLabel.setText(getString(R.string.f_user_profile_txt_hidden_location));
            binding.emailLabel.setText(AppUtils.formatDateTime(null));
        }

        // In metric mode accuracy is shown in metres with ZERO as fallback; otherwise it is
        // multiplied by 3.281, so 10 m reads as about 32.8 ft, with 0 when there is no location.
        if (masterViewModel.getMaster().getUnit() == UnitSystem.METRIC)
            binding.statusLabel.setText((user.getLastLocation() != null ? user.getLastLocation().getAccuracy() : ZERO) + getString(R.string.distance_m));
        else
            binding.statusLabel.setText(((user.getLastLocation() != null ? user.getLastLocation().getAccuracy() * 3.281f : 0) + getString(R.string.distance_ft)));

        binding.nameLabel.setText(getString(R.string.f_user_profile_txt_battery) + " " + user.getBattery() + "%");

        // Battery ranges: 30 or less, negative values included, shows battery_02; 31 to 70 shows
        // battery_03; 71 to 100 shows battery_04; a value above 100 leaves the image the view
        // already had.
        if (user.getBattery() <= 30)
            //up to 30% battery
            binding.photo.setImageResource(R.drawable.battery_02);
        else if (user.getBattery() <= 70)
            //31 to 70% battery
            binding.photo.setImageResource(R.drawable.battery_03);
        else if (user.getBattery() <= 100)
            //71 to 100% battery
            binding.photo.setImageResource(R.drawable.battery_04);

        // Without an avatar URL a default for the user type is used; a type other than HUMAN, WEAR
        // or ANIMAL leaves the image unchanged.
        if (user.getAvatarUrl() == null || user.getAvatarUrl().length() == 0) {
            if (user.getType() == UserType.HUMAN) {
                // Default avatar for people
                RequestCreator requestCreator = Picasso.get().load(R.drawable.ic_no_avatar);
                requestCreator.noFade();
                requestCreator.fit().centerCrop();
                requestCreator.error(R.drawable.ic_no_avatar);
                requestCreator.transform(new CircleTransform());
                requestCreator.into(binding.shareIcon, null);
            } else if (user.getType() == UserType.WEAR)
                binding.shareIcon.setImageResource(R.drawable.ic_watch);
            else if (user.getType() == UserType.ANIMAL)
                binding.shareIcon.setImageResource(R.drawable.ic_pet);
        } else {
            // With a URL, the avatar is loaded using the member's private key, and the result is
            // reported through AvatarLoadCallback with code 20.
            AppUtils.loadAvatar(requireContext(), binding.shareIcon, user.getAvatarUrl(), user.getPrivateKey(), false,
                    new AvatarLoadCallback(this, 20));
        }

        // Update colors of widgets
        AppUtils.setDrawableColor(binding.bioInput.getBackground(),
                ColorSchemeHelper.getThemeColor(requireContext()));
        // Icons and their borders follow the theme colour, except the logo, which uses
        // task_green2.
        binding.verifiedIcon.setColorFilter(ColorSchemeHelper.getThemeColor(requireContext()));
        binding.logo.setColorFilter(
                ContextCompat.getColor(requireContext(), R.color.task_green2));
        binding.editIcon.setColorFilter(ColorSchemeHelper.getThemeColor(requireContext()));
        binding.emailIcon.setColorFilter(ColorSchemeHelper.getThemeColor(requireContext()));
        binding.phoneIcon.setColorFilter(ColorSchemeHelper.getThemeColor(requireContext()));
        // The border updates after this line cast each icon background to GradientDrawable and
        // draw a 0.7 dp stroke; a background of any other drawable type would throw
        // ClassCastException.
        binding.settingsIcon.setColorFilter(ColorSchemeHelper.getThemeColor(requireContext()));

        ((GradientDrawable) binding.logo.getBackground()).setStroke(
                AppUtils.dpToPx(binding.getRoot().getContext(), 0.7),
                ContextCompat.getColor(requireContext(), R.color.task_green2));
        ((GradientDrawable) binding.editIcon.getBackground()).setStroke(
                AppUtils.dpToPx(binding.getRoot().getContext(), 0.7),
                ColorSchemeHelper.getThemeColor(requireContext()));
        ((GradientDrawable) binding.emailIcon.getBackground()).setStroke(
                AppUtils.dpToPx(binding.getRoot().getContext(), 0.7),
                ColorSchemeHelper.getThemeColor(requireContext()));
        ((GradientDrawable) binding.phoneIcon.getBackground()).setStroke(
                AppUtils.dpToPx(binding.getRoot().getContext(), 0.7),
                ColorSchemeHelper.getThemeColor(requireContext()));
        ((GradientDrawable) binding.settingsIcon.getBackground()).setStroke(
                AppUtils.dpToPx(binding.getRoot().getContext(), 0.7),
                ColorSchemeHelper.getThemeColor(requireContext()));
        binding.locationIcon.setColorFilter(ColorSchemeHelper.getThemeColor(requireContext()));
        binding.addIcon.setColorFilter(ColorSchemeHelper.getThemeColor(requireContext()));
        AppUtils.tintDrawable(binding.savingProgress.getIndeterminateDrawable(),
                ColorStateList.valueOf(ColorSchemeHelper.getThemeColor(requireContext())));
        // The panel is re-anchored after each full bind; the unsynchronised branch returns before
        // it gets here.
        adjustMapPanel();
    }
}
