/*
 * Runs the welcome screen, where the local user sets a display name and an avatar stored on the
 * master record from MasterViewModel. As on the group screen, keyboard visibility toggles
 * editingName: opening the keyboard starts an edit, and closing it saves the text with
 * persistMaster. The avatar button goes through a gallery pick with request code 5, and
 * onActivityResult decodes, encrypts and uploads the image, with ResultObserver 6 receiving the
 * result. onCreate also records GROUPS as the last section.
 */
package ai.myfamily.android.view.activities.onboard;

import ai.myfamily.android.R;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import app.base.BaseActivity2;
import app.listeners2.SwitchTextWatcher;
import app.common.NotificationHelper;
import app.binding.ProfileEditBinding;
import app.calendar.AvatarLoadCallback;
import app.calendar.ColorSchemeHelper;
import app.calendar.ImageHelper;
import app.listeners.ActivityKeyListener;
import app.listeners.WelcomeClickListener;
import app.listeners.WelcomeObserver;
import app.util2.AppUtils;
import app.util2.ResultObserver;
import app.viewmodel.MasterViewModel;

import model.Section;

import java.io.File;
import java.io.IOException;

import ai.myfamily.android.core.utils.FileUtils;

public class WelcomeActivity extends BaseActivity2 {
    public static final int defaultMode = 0;
    public MasterViewModel masterViewModel;
    /**
     * True while the name field is editable. It flips on when the keyboard opens and off after
     * saveName.
     */
    public boolean editingName = false;
    public ProfileEditBinding profileBinding;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        profileBinding = (ProfileEditBinding) inflateLayout(R.layout.activity_welcome);

        masterViewModel = createViewModel(MasterViewModel.class);

        // Tints the icons and buttons with the theme color taken from ColorSchemeHelper.
        profileBinding.listImage1.setColorFilter(ColorSchemeHelper.getThemeColor(this));
        profileBinding.listImage2.setColorFilter(ColorSchemeHelper.getThemeColor(this));

        profileBinding.editButton.setColorFilter(ColorSchemeHelper.getThemeColor(this));

        profileBinding.avatarImage.setBackgroundTintList(ColorStateList.valueOf(ColorSchemeHelper.getThemeColor(this)));
        profileBinding.nextButton.setBackgroundTintList(ColorStateList.valueOf(ColorSchemeHelper.getThemeColor(this)));
        profileBinding.cameraImage.setBackgroundTintList(ColorStateList.valueOf(ColorSchemeHelper.getThemeColor(this)));


        // Shows the current name before any keyboard event arrives.
        refreshNameView();

        loadAvatar();

        // Observer 0 reacts to storage permission grants posted to the shared permission view
        // model.
        permissionViewModel.storagePermissionGranted.observe(this, new WelcomeObserver(this, 0));

        profileBinding.nameEditText.setOnKeyListener(new ActivityKeyListener(WelcomeActivity.this, 1));
        profileBinding.nameEditText.addTextChangedListener(new SwitchTextWatcher(WelcomeActivity.this, 3));
        profileBinding.editButton.setOnClickListener(new WelcomeClickListener(WelcomeActivity.this, 0));
        profileBinding.nameText.setOnClickListener(new WelcomeClickListener(WelcomeActivity.this, 1));
        profileBinding.nextButton.setOnClickListener(new WelcomeClickListener(WelcomeActivity.this, 2));
        profileBinding.avatarImage.setOnClickListener(new WelcomeClickListener(WelcomeActivity.this, 3));

        // Saves GROUPS as the last section on every creation of this screen.
        masterViewModel.getMaster().setLastSection(Section.GROUPS);
        masterViewModel.persistMaster();
    }

    @Override
    public final void onKeyboardVisibilityChanged(boolean isOpen) {
        NotificationHelper.log(Log.DEBUG, "WelcomeActivity", "onKeyboardVisibilityChanged: " + isOpen);
        // Closing the keyboard during an edit saves the name; opening it outside an edit starts
        // one. Unlike the group screen, no keyboardVisible check is made here.
        if (!isOpen && editingName) {
            saveName();
            refreshNameView();
        } else if (isOpen && !editingName) {
            editingName = true;
            refreshNameView();
        }

        binding.headerLayout.setVisibility(isOpen ? View.GONE : View.VISIBLE);

        super.onKeyboardVisibilityChanged(isOpen);
    }

    public final void saveName() {
        if (!editingName) return;

        // The text is stored exactly as typed, with no default substitution, so an empty field
        // saves an empty name.
        masterViewModel.getMaster().setName(profileBinding.nameEditText.getText().toString());
        masterViewModel.persistMaster();

        editingName = false;
        refreshNameView();
    }

    public final void refreshNameView() {
        NotificationHelper.log(Log.DEBUG, "WelcomeActivity", "updateNameInput: " + editingName);

        // A null or empty name, or one equal to the no_name string, counts as unset. In that case
        // the edit field is shown, and it stays empty outside edit mode.
        if (editingName || masterViewModel.getMaster().getName() == null || masterViewModel.getMaster().getName().isEmpty() || TextUtils.equals(masterViewModel.getMaster().getName(), getString(R.string.no_name))) {
            profileBinding.nameEditText.setVisibility(View.VISIBLE);
            profileBinding.nameText.setVisibility(View.GONE);
            profileBinding.nameEditText.setText(editingName ? masterViewModel.getMaster().getName() : "");
        } else {
            profileBinding.nameEditText.setVisibility(View.GONE);
            profileBinding.nameText.setVisibility(View.VISIBLE);
            profileBinding.nameText.setText(masterViewModel.getMaster().getName());
        }

        // The done icon shows while editing and the edit icon otherwise; the keyboard is then
        // requested or hidden to match.
        profileBinding.editButton.setImageResource(editingName ? R.drawable.ic_done : R.drawable.ic_baseline_edit_24);

        if (editingName) {
            requestKeyboard(profileBinding.nameEditText);
        } else {
            hideKeyboard(profileBinding.nameEditText);
        }
    }

    public final void openImagePicker() {
        Intent intent = new Intent();
        intent.setType("image/*");
        intent.setAction(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        // Request code 5 ties the chooser result to onActivityResult below.
        startActivityForResult(Intent.createChooser(intent, "Select Picture"), 5);
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 5 && resultCode == RESULT_OK) {
            try {
                if (data == null || data.getData() == null) {
                    return;
                }
                String fileName = FileUtils.getFileName(this, data.getData());
                String fileExtension = "";
                // The extension is the text after the last dot, taken only when the dot is past
                // index 0. For example, me.png gives png.
                int dotIndex = fileName.lastIndexOf('.');
                if (dotIndex > 0) {
                    fileExtension = fileName.substring(dotIndex + 1);
                }

                File tempFile;
                try {
                    tempFile = FileUtils.copyToTempFile(this, data.getData());
                } catch (IOException e) {
                    NotificationHelper.logWarning("WelcomeActivity", e);
                    // The temp copy is optional: on failure the error is logged and decoding goes
                    // ahead with a null file.
                    tempFile = null;
                }

                // Decodes the picked image with 1024 passed as the last argument.
                Bitmap resizedBitmap = ImageHelper.decodeImageFromUri(this, data.getData(), tempFile, 1024);

                File encryptedFile = ImageHelper.encryptBytesToFile(this, ImageHelper.bitmapToJpegBytes(resizedBitmap), masterViewModel.getMaster().getPrivateKey());

                if (resizedBitmap != null) {
                    // Uploads the encrypted file through the shared permission view model;
                    // ResultObserver 6 receives the result along with the file.
                    permissionViewModel.uploadImage(encryptedFile, fileExtension).observe(this, new ResultObserver(6, this, encryptedFile));
                }
            } catch (Exception e) {
                NotificationHelper.logWarning("WelcomeActivity", e);
            }
        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    public final void loadAvatar() {
        // Loads the master's avatar URL into avatarImage using the master's private key;
        // AvatarLoadCallback 7 handles the result.
        AppUtils.loadAvatar(this, profileBinding.avatarImage, masterViewModel.getMaster().getAvatarUrl(), masterViewModel.getMaster().getPrivateKey(), true,
                new AvatarLoadCallback(this, 7)
        );

    }
}
