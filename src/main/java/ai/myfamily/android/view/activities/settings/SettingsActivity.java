/*
 * Hosts the settings screens inside a navigation container and handles the results they start. An
 * avatar image picked with request code 5 is decoded, turned into JPEG bytes, encrypted with the
 * master private key and uploaded. A finished permission request with code 0 that did not include
 * background location is followed by a separate background-location request on Android 11 and
 * later. onCreate can jump straight to the permission settings page when the launching intent
 * carries the permissions-fix extra, then drops that extra. Each resume records the settings
 * section as the last one visited and persists the master.
 */
package ai.myfamily.android.view.activities.settings;

import ai.myfamily.android.R;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import app.base.BaseActivity2;

import app.binding.SimpleBaseBinding;

import app.calendar.ImageHelper;

import app.common.NotificationHelper;
import app.common.PermissionHelper;

import ai.myfamily.android.core.utils.FileUtils;

import model.Section;

import androidx.navigation.NavBackStackEntry;
import androidx.navigation.Navigation;

import app.util2.ResultObserver;

import app.viewmodel.SettingsViewModel;

import java.io.File;
import java.io.IOException;
import java.util.Objects;

public class SettingsActivity extends BaseActivity2 {
    public static final int DEFAULT_VALUE = 0;
    /**
     * Created in onCreate; onOutsideFrameClick uses its updateSwitches live data to tell the user
     * settings page to refresh its switches.
     */
    public SettingsViewModel settingsViewModel;

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 5: an image was picked for the user's avatar
        if (requestCode == 5 && resultCode == Activity.RESULT_OK) {
            try {
                // Without a content URI there is nothing to read, so the pick is dropped silently;
                // super is still skipped here because of the early return.
                if (data == null || data.getData() == null) {
                    return;
                }
                // The extension is the text after the last matching character in the name from
                // FileUtils.getFileName; an index of 0 or -1 leaves it empty.
                String mimeType = FileUtils.getFileName(this, data.getData());
                String fileExtension = "";
                int lastIndex = mimeType.lastIndexOf(46);
                if (lastIndex > 0) {
                    fileExtension = mimeType.substring(lastIndex + 1);
                }
                File originalFile = null;
                // A failed copy to a local file is only logged; decoding then gets a null file and
                // works from the URI alone.
                try {
                    originalFile = FileUtils.getFile(this, data.getData());
                } catch (IOException e) {
                    NotificationHelper.logWarning("SettingsActivity", e);
                }
                // The image is decoded at a 1024 limit, re-encoded as JPEG bytes and encrypted
                // with the master's private key before any upload.
                Bitmap bitmap = ImageHelper.decodeImageFromUri(this, data.getData(), originalFile, 1024);
                byte[] imageBytes = ImageHelper.bitmapToJpegBytes(bitmap);
                File imageToUpload = ImageHelper.encryptBytesToFile(this, imageBytes, userViewModel.getMaster().getPrivateKey());
                // The upload starts only when decoding produced a bitmap; its result is observed
                // for the life of this activity.
                if (bitmap != null) {
                    permissionViewModel.uploadImage(imageToUpload, fileExtension).observe(this, new ResultObserver(7, this, imageToUpload));
                }
            } catch (Exception e) {
                NotificationHelper.logWarning("SettingsActivity", e);
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SimpleBaseBinding binding = (SimpleBaseBinding) inflateLayout(R.layout.activity_settings);
        this.settingsViewModel = createViewModel(SettingsViewModel.class);
        // Navigation happens only when the extra's value equals its own key string; the
        // show-borders flag defaults to true when absent.
        if (getIntent().getExtras() != null && "intent_permissions_fix".equals(getIntent().getExtras().getString("intent_permissions_fix"))) {
            boolean showBorders = getIntent().getExtras().getBoolean("intent_is_show_borders", true);
            Bundle bundle = new Bundle();
            bundle.putBoolean("intent_is_show_borders", showBorders);
            Navigation.findNavController(this, R.id.fragment_container).navigate(R.id.permissionSettingsFragment, bundle);
            // Both extras are removed so that a later onCreate with the same intent, such as after
            // recreation, does not navigate to the permission page again.
            getIntent().removeExtra("intent_permissions_fix");
            getIntent().removeExtra("intent_is_show_borders");
        }
        updatePermissionState();
    }

    @Override
    public void onOutsideFrameClick(View view) {
        // Hides the fragment container; Objects.requireNonNull throws if the nav controller has no
        // current destination.
        binding.fragmentContainer.setVisibility(View.GONE);
        NavBackStackEntry backStackEntry = Navigation.findNavController(this, R.id.fragment_container).getCurrentBackStackEntry();
        Objects.requireNonNull(backStackEntry);
        // Only the user settings page is asked to refresh its switches, since it may show state
        // changed while the frame was open.
        if (backStackEntry.getDestination().getId() == R.id.userSettingsFragment) {
            this.settingsViewModel.updateSwitches.postValue(Boolean.TRUE);
        }
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // A cancelled request (empty arrays) asks for nothing more.
        if (requestCode != 0 || grantResults.length == 0) {
            return;
        }
        // If the finished request already included background location the chain ends, so the
        // request made below cannot loop.
        for (String permission : permissions) {
            if (TextUtils.equals(permission, "android.permission.ACCESS_BACKGROUND_LOCATION")) {
                return;
            }
        }
        // On Android 11 and later background location has to be asked for in its own request; code
        // 0 brings its result back here, where the check above stops it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            PermissionHelper.requestPermissions(this, PermissionHelper.BACKGROUND_LOCATION_PERMISSIONS, 0);
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Stores SETTINGS as the last section and writes the master out so the choice survives a
        // restart.
        userViewModel.getMaster().setLastSection(Section.SETTINGS);
        userViewModel.persistMaster();
    }

    @Override
    public final void onKeyboardVisibilityChanged(boolean isVisible) {
        // The bottom navigation is hidden while the keyboard is up and shown again when it closes.
        binding.bottomNavigation.setVisibility(!isVisible ? View.VISIBLE : View.GONE);
        super.onKeyboardVisibilityChanged(isVisible);
    }
}
