/*
 * Runs the first-group setup screen, where the user renames the selected group and picks either a
 * built-in icon or an uploaded image as its avatar. The observer on groupRepository.selectedGroup,
 * the keyboard-visibility callback and the click, key and text listeners all drive the shared
 * fields group, editingName and pendingAvatarUpload. Every change to group goes through
 * groupViewModel3.bumpGroupVersion, and only after checking that the current user id equals the
 * group's admin. Name editing follows the keyboard: opening it enters edit mode and closing it
 * saves the name.
 */
package ai.myfamily.android.view.activities.onboard;

import ai.myfamily.android.R;
import ai.myfamily.android.core.model.Group;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import adapters.IconAdapter;
import adapters.OnIconSelectedListener;

import app.base.BaseActivity2;
import app.listeners2.SwitchTextWatcher;
import app.common.NotificationHelper;
import app.common.PermissionHelper;
import app.binding.GroupSelectBinding;
import app.calendar.ColorSchemeHelper;
import app.calendar.IconInfo;
import app.calendar.IconResources;
import app.listeners.ActivityKeyListener;
import app.listeners.FirstGroupClickListener;
import app.listeners.FirstGroupObserver;
import app.listeners.FirstGroupRunnable;
import app.util2.CompatDispatcher;
import app.util2.KeyboardPopup;
import app.util2.KeyboardListener;
import app.viewmodel.GroupViewModel;

import java.util.ArrayList;
import java.util.Set;

public class FirstGroupActivity extends BaseActivity2 implements OnIconSelectedListener, KeyboardListener {
    public static final int defaultMode = 0;
    public GroupSelectBinding groupBinding;
    /**
     * Set to true when the special avatar card is tapped and back to false after any regular icon.
     * updateAvatar ignores every URL while this is false, so a late image result cannot overwrite
     * a logo the user has just picked.
     */
    public boolean pendingAvatarUpload = false;
    public GroupViewModel groupViewModel3;
    public boolean inputFocused = false;
    /**
     * True while the name field is in edit mode. It flips on when the keyboard opens and off in
     * saveGroupName; refreshNameView reads it to choose the input field or the hint and the done
     * or edit icon.
     */
    public boolean editingName;
    /**
     * Reports keyboard visibility to this activity only between onResume and onPause, because
     * onPause clears its listener.
     */
    public KeyboardPopup eventBridge;
    public Group group;
    public IconAdapter adapter;
    /**
     * Backs the icon grid. Index 0 is the special avatar card, IconInfo(-1, 0), and after it comes
     * one entry for each key of IconResources.icons.
     */
    public final ArrayList items = new ArrayList<>();
    public int selectedIndex = 0;
    public boolean animateEnabled = true;
    public float slideOffset;
    public int panelHeight;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        NotificationHelper.log(Log.DEBUG, "FirstGroupActivity", "onCreate: ");
        super.onCreate(savedInstanceState);

        groupBinding = (GroupSelectBinding) inflateLayout(R.layout.activity_first_group);

        groupViewModel3 = createViewModel(GroupViewModel.class);

        groupBinding.attachImage.setColorFilter(ColorSchemeHelper.getThemeColor(this));
        groupBinding.micImage.setColorFilter(ColorSchemeHelper.getThemeColor(this));
        groupBinding.cameraImage.setColorFilter(ColorSchemeHelper.getThemeColor(this));
        groupBinding.iconImage.setColorFilter(ColorSchemeHelper.getThemeColor(this));
        groupBinding.cancelButton.setBackgroundTintList(ColorStateList.valueOf(ColorSchemeHelper.getThemeColor(this)));
        groupBinding.sendButton.setBackgroundTintList(ColorStateList.valueOf(ColorSchemeHelper.getThemeColor(this)));

        NotificationHelper.log(Log.DEBUG, "FirstGroupActivity", "initView: ");
        eventBridge = new KeyboardPopup(this);
        // post defers both runnables until the views have been attached and laid out, instead of
        // running them in the middle of onCreate.
        binding.contentFrame.post(new FirstGroupRunnable(this, 0));
        groupBinding.getRoot().post(new FirstGroupRunnable(this, 1));
        // group is still null at this point, so this call returns at once; the view is filled in
        // on later calls.
        refreshNameView();

        // Observer 0 follows the repository's selected group for as long as this activity's
        // lifecycle lasts.
        groupViewModel3.groupRepository.selectedGroup.observe(this, new FirstGroupObserver(this, 0));

        // Первый элемент — спец карточка
        items.add(new IconInfo(-1, 0));

        // Дальше — иконки
        for (Integer id : IconResources.icons.keySet()) {
            items.add(IconResources.getIconInfo(id));
        }

        adapter = new IconAdapter(items, this, new CompatDispatcher(this, 4));
        groupBinding.recyclerList.setAdapter(adapter);

        groupBinding.inputText.setOnKeyListener(new ActivityKeyListener(FirstGroupActivity.this, 0));
        groupBinding.inputText.addTextChangedListener(new SwitchTextWatcher(FirstGroupActivity.this, 1));
        groupBinding.iconImage.setOnClickListener(new FirstGroupClickListener(FirstGroupActivity.this, 0));
        groupBinding.hintText.setOnClickListener(new FirstGroupClickListener(FirstGroupActivity.this, 1));
        groupBinding.cancelButton.setOnClickListener(new FirstGroupClickListener(FirstGroupActivity.this, 2));
        groupBinding.sendButton.setOnClickListener(new FirstGroupClickListener(FirstGroupActivity.this, 3));

        // Clears any image left over in the shared permission view model before observer 1 starts
        // listening, so an earlier result is not taken for this screen's upload.
        permissionViewModel.loadedImage.postValue(null);
        permissionViewModel.loadedImage.observe(this, new FirstGroupObserver(this, 1));

        permissionViewModel.storagePermissionGranted.observe(this, new FirstGroupObserver(this, 2));
    }

    @Override
    public final void onPause() {
        NotificationHelper.log(Log.DEBUG, "FirstGroupActivity", "onPause: ");
        super.onPause();
        eventBridge.visibilityListener = null;
    }

    @Override
    public final void onResume() {
        NotificationHelper.log(Log.DEBUG, "FirstGroupActivity", "onResume: ");
        super.onResume();
        eventBridge.visibilityListener = this;
    }

    @Override
    public final void onKeyboardVisibilityChanged(boolean isOpen) {
        // Closing the keyboard during an edit saves the name. Opening it outside edit mode starts
        // an edit, unless permissionViewModel.keyboardVisible already holds TRUE; a null value
        // counts as not TRUE. refreshNameView runs again after saveGroupName even when the save
        // returned early.
        if (!isOpen && editingName) {
            saveGroupName();
            refreshNameView();
        } else if (isOpen && !editingName) {
            if (!Boolean.TRUE.equals(permissionViewModel.keyboardVisible.getValue())) {
                editingName = true;
                refreshNameView();
            }
        }

        // The header is hidden while the keyboard is open and shown again when it closes.
        binding.headerLayout.setVisibility(isOpen ? View.GONE : View.VISIBLE);

        super.onKeyboardVisibilityChanged(isOpen);
    }

    public final void saveGroupName() {
        if (!editingName || group == null) {
            return;
        }

        if (!TextUtils.equals(group.getAdmin(), userViewModel.getCurrentUserId())) {
            return;
        }

        group.setName(groupBinding.inputText.getText().toString());

        // A blank entry falls back to the localized default group name. For example, clearing the
        // field and closing the keyboard stores default_group_name rather than an empty string.
        if (group.getName() == null || group.getName().isEmpty()) {
            group.setName(getString(R.string.default_group_name));
        }

        groupViewModel3.bumpGroupVersion(group);

        editingName = false;
        refreshNameView();
    }

    public final void refreshNameView() {
        if (group == null) {
            return;
        }

        // A name equal to the default placeholder counts as no name, just like null or empty.
        boolean hasName = group.getName() != null && !group.getName().isEmpty()
                && !TextUtils.equals(group.getName(), getString(R.string.default_group_name));

        if (editingName || !hasName) {
            groupBinding.inputText.setVisibility(View.VISIBLE);
            groupBinding.hintText.setVisibility(View.GONE);
            // Outside edit mode with no real name, the field is shown empty, so the user types a
            // new name instead of editing the placeholder.
            groupBinding.inputText.setText(editingName ? group.getName() : "");
        } else {
            groupBinding.inputText.setVisibility(View.GONE);
            groupBinding.hintText.setVisibility(View.VISIBLE);
            groupBinding.hintText.setText(group.getName());
        }

        groupBinding.iconImage.setImageResource(editingName
                ? R.drawable.ic_done
                : R.drawable.ic_baseline_edit_24);

        if (editingName) {
            requestKeyboard(groupBinding.inputText);
        } else {
            hideKeyboard(groupBinding.inputText);
        }
    }

    @Override
    public final void onIconSelected(IconInfo icon) {
        // Ids from 0 upward are regular icons; the special avatar card carries -1.
        if (icon.id >= 0) {
            if (group != null && TextUtils.equals(group.getAdmin(), userViewModel.getCurrentUserId())) {

                boolean sameLogo = icon.id == group.getLogo();
                boolean hasAvatar = group.getAvatar() != null && !group.getAvatar().isEmpty();

                // Picking the current logo while no avatar is set changes nothing, so no version
                // bump is made. Any other pick sets the logo, clears the avatar and bumps the
                // version.
                if (sameLogo && !hasAvatar) {
                    // Ничего не меняем, избегаем лишнего bump
                    pendingAvatarUpload = false;
                    return;
                }

                group.setLogo(icon.id);
                group.setAvatar(null);
                groupViewModel3.bumpGroupVersion(group);
            }

            // A non-admin's pick still resets the pending flag, even though the group is left
            // unchanged.
            pendingAvatarUpload = false;
            return;
        }

        pendingAvatarUpload = true;

        // An avatar card that holds an avatar and is not the selected one yet applies that avatar
        // again. Otherwise the gallery picker opens, after asking for storage permission if needed.
        if (icon.label != null && !icon.visible) {
            updateAvatar(icon.label);
            return;
        }

        // Without storage permission the picker is not opened here; only the media permission
        // request is sent.
        if (!PermissionHelper.hasStoragePermission(this)) {
            PermissionHelper.requestMediaPermissions(this, true);
        } else {
            openImagePicker();
        }
    }

    public final void updateAvatar(String url) {
        if (group == null) {
            return;
        }
        if (!TextUtils.equals(group.getAdmin(), userViewModel.getCurrentUserId())) {
            return;
        }
        if (TextUtils.equals(group.getAvatar(), url)) {
            return;
        }
        // The change is dropped unless the avatar card was the last selection and the URL differs
        // from the one already stored.
        if (!pendingAvatarUpload) {
            return;
        }

        group.setAvatar(url);
        // The master's private key is copied onto the group together with the new avatar URL.
        group.setPrivateKey(userViewModel.getMaster().getPrivateKey());

        groupViewModel3.bumpGroupVersion(group);
    }

    public final void openImagePicker() {
        // Expands the icon adapter before the chooser opens. Request code 6 identifies this image
        // pick.
        adapter.setExpanded(true);

        Intent intent = new Intent();
        intent.setType("image/*");
        intent.setAction(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        startActivityForResult(Intent.createChooser(intent, "Select Picture"), 6);
    }
}
