/*
 * Reacts to LiveData values for the welcome screen, and the action index decides how each value is
 * read: as a permission flag, a saved image file name or a ResEmpty server response. The file name
 * branch replaces the master's avatar, persists it and schedules a user sync before reloading the
 * avatar on screen.
 */
package app.listeners;

import ai.myfamily.android.R;
import ai.myfamily.android.core.network.response.ResEmpty;
import ai.myfamily.android.view.activities.onboard.WelcomeActivity;

import android.widget.Toast;

import androidx.lifecycle.Observer;

import app.calendar.ImageHelper;

public final class WelcomeObserver implements Observer<Object> {
    public final int action;
    public final WelcomeActivity activity;

    public WelcomeObserver(WelcomeActivity welcomeActivity, int action) {
        this.action = action;
        this.activity = welcomeActivity;
    }

    @Override
    public final void onChanged(Object obj) {
        int action = this.action;
        WelcomeActivity context = this.activity;
        switch (action) {
            case 0:
                // A false value is ignored; a null value would throw on unboxing.
                boolean hasPermission = (Boolean) obj;
                context.getClass();
                if (hasPermission) {
                    context.openImagePicker();
                    return;
                }
                return;
            case 1:
                String fileName = (String) obj;
                // A null or empty name means the image could not be loaded and shows the error
                // toast instead.
                if (fileName != null && !fileName.equals("")) {
                    context.getClass();
                    if (!fileName.equals("")) {
                        // The previous avatar file, if the master has one, is deleted before the
                        // new name is stored, so the old file is not left behind.
                        if (!(context.masterViewModel.getMaster().getAvatarUrl() == null || context.masterViewModel.getMaster().getAvatarUrl().equals(""))) {
                            ImageHelper.deleteImageFile(context, context.masterViewModel.getMaster().getAvatarUrl());
                        }
                        context.masterViewModel.getMaster().setAvatarUrl(fileName);
                        context.masterViewModel.persistMaster();
                        // After saving, a user sync is scheduled and the avatar shown is reloaded
                        // from the new name.
                        context.masterViewModel.session.scheduleUserSync();
                        context.loadAvatar();
                        return;
                    }
                    return;
                }
                Toast.makeText(context, context.getString(R.string.load_image_txt_error), Toast.LENGTH_LONG).show();
                return;
            default:
                // Any index above 1 expects a ResEmpty; only a successful response reloads the
                // avatar.
                ResEmpty res = (ResEmpty) obj;
                context.getClass();
                if (res.isSuccess) {
                    context.loadAvatar();
                    return;
                }
                return;
        }
    }
}
