package app.calendar;

import ai.myfamily.android.R;
import ai.myfamily.android.core.model.MsgInfo;
import ai.myfamily.android.view.fragments.places.AddEditPlaceFragment;
import ai.myfamily.android.view.fragments.users.UserProfileFragment;
import ai.myfamily.android.core.services.BackgroundCallService;
import ai.myfamily.android.view.activities.chat.ChatActivity;
import ai.myfamily.android.view.activities.map.MapActivity;
import ai.myfamily.android.view.activities.members.MembersActivity;
import ai.myfamily.android.view.activities.nanny.RadioNannyActivity;
import ai.myfamily.android.view.activities.onboard.WelcomeActivity;
import ai.myfamily.android.view.activities.settings.SettingsActivity;
import ai.myfamily.android.view.activities.tasks.TasksActivity;
import ai.myfamily.android.view.fragments.settings.DriveSettingsFragment;
import ai.myfamily.android.view.fragments.settings.SettingsFragment;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.view.MenuItem;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import app.base.BaseActivity2;
import app.geo.GeocodeCallback;
import app.settings.modal.SettingsObserver;
import app.group.ui.JoinGroupFragment;
import app.group.ui.OnJoinClickListener;
import app.listener.OnMapModeListener;
import app.listeners.WelcomeObserver;
import app.members.ProfileObserver;
import app.util2.CompletionListener;
import app.nanny.ui.NannyStateObserver;
import app.util2.AppUtils;
import app.util2.ResultObserver;

import repository.PlaceRepo;
import repository.PlaceTask;

import com.budiyev.android.codescanner.DecodeCallback;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.zxing.Result;
import com.squareup.picasso.Picasso;

import java.io.File;

import model.LoadState;

/**
 * Callbacks of several screens in one class; kind picks the role: 2 = bottom-navigation handler of
 * BaseActivity2, the other kinds are the roles their callers construct.
 */
public final class AvatarLoadCallback implements BottomNavigationView.OnNavigationItemSelectedListener,
        CompletionListener, OnMapModeListener, DecodeCallback, MsgInfo.OnCallbackBtnOk, GeocodeCallback {

    public final Object target;
    public final int kind;

    public AvatarLoadCallback(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        switch (kind) {
            case 2: {
                // The tabs members/map/chat/tasks/profile open their screens; the screen's own tab
                // (as BaseActivity2.onStart selects it) changes nothing.
                BaseActivity2 activity = (BaseActivity2) target;
                int itemId = item.getItemId();
                if (itemId == currentItemId(activity)) {
                    return true;
                }
                Class<?> screen;
                if (itemId == R.id.members_menu) {
                    screen = MembersActivity.class;
                } else if (itemId == R.id.map_menu) {
                    screen = MapActivity.class;
                } else if (itemId == R.id.chat_menu) {
                    screen = ChatActivity.class;
                } else if (itemId == R.id.tasks_menu) {
                    screen = TasksActivity.class;
                } else if (itemId == R.id.profile_menu) {
                    screen = SettingsActivity.class;
                } else {
                    return false;
                }
                activity.startActivity(new Intent(activity, screen));
                activity.overridePendingTransition(0, 0);
                return true;
            }
            default:
                return false;
        }
    }

    private static int currentItemId(BaseActivity2 activity) {
        if (activity instanceof MapActivity) {
            return R.id.map_menu;
        } else if (activity instanceof ChatActivity) {
            return R.id.chat_menu;
        } else if (activity instanceof TasksActivity) {
            return R.id.tasks_menu;
        } else if (activity instanceof SettingsActivity) {
            return R.id.profile_menu;
        } else if (activity instanceof MembersActivity || activity instanceof WelcomeActivity) {
            return R.id.members_menu;
        }
        return 0;
    }

    /**
     * Kind 1: the ongoing-call notification of BackgroundCallService; the first one puts the
     * service in the foreground.
     */
    public void show(Notification notification) {
        BackgroundCallService service = (BackgroundCallService) target;
        if (service.foregroundShown) {
            ((NotificationManager) service.getSystemService(Context.NOTIFICATION_SERVICE)).notify(10000, notification);
        } else {
            service.foregroundShown = true;
            service.startForeground(10000, notification);
        }
    }

    @Override
    public void onComplete(boolean networkRequestAllowed) {
        switch (kind) {
            case 6: {
                // The watched member's avatar is downloaded; NannyStateObserver 8 binds him again.
                if (networkRequestAllowed) {
                    RadioNannyActivity activity = (RadioNannyActivity) target;
                    activity.permissionViewModel.downloadFile(activity.user.getAvatarUrl())
                            .observe(activity, new NannyStateObserver(activity, 8));
                }
                break;
            }
            case 20: {
                // UserProfileFragment: a missing avatar file is downloaded, then the profile is
                // bound again (ProfileObserver's download role).
                if (networkRequestAllowed) {
                    UserProfileFragment fragment = (UserProfileFragment) target;
                    fragment.mainViewModel.downloadFile(fragment.user.getAvatarUrl())
                            .observe(fragment.getViewLifecycleOwner(), new ProfileObserver(fragment, 5));
                }
                break;
            }
            case 7: {
                // WelcomeActivity: a missing own avatar file is downloaded, then shown again
                // (WelcomeObserver 2 reloads it on success).
                if (networkRequestAllowed) {
                    WelcomeActivity activity = (WelcomeActivity) target;
                    activity.permissionViewModel.downloadFile(activity.masterViewModel.getMaster().getAvatarUrl())
                            .observe(activity, new WelcomeObserver(activity, 2));
                }
                break;
            }
            case 19: {
                // The master's avatar file is missing: download it; the result reloads the avatar.
                if (networkRequestAllowed) {
                    SettingsFragment fragment = (SettingsFragment) target;
                    fragment.mainViewModel.downloadFile(fragment.profileViewModel.getMaster().getAvatarUrl())
                            .observe(fragment.getViewLifecycleOwner(), new SettingsObserver(fragment, 6));
                }
                break;
            }
            default:
                break;
        }
    }

    /**
     * Kind 4 (FullscreenImageActivity): shows the decrypted chat picture; nothing when its file is
     * not on the device. Kind 8: a task's picture in TasksActivity's list.
     */
    public void load(ImageView view, String fileId, String key, Object placeholder) {
        switch (kind) {
            case 4: {
                File file = ImageHelper.getImageFile(view.getContext(), fileId, key);
                if (file != null) {
                    Picasso.get().load(file).into(view);
                }
                break;
            }
            case 8: {
                // TasksActivity: a task's picture. A missing file is downloaded once; the row shows
                // its spinner meanwhile and the picture when the file is stored.
                TasksActivity activity = (TasksActivity) target;
                File file = ImageHelper.getImageFile(view.getContext(), fileId, key);
                if (file != null) {
                    Picasso.get().load(file).into(view);
                } else if (!activity.tasksAdapter.fileStates.containsKey(fileId)) {
                    activity.tasksAdapter.setFileState(fileId, LoadState.LOADING);
                    activity.permissionViewModel.downloadFile(fileId).observe(activity, new ResultObserver(8, activity, fileId));
                }
                break;
            }
            default:
                break;
        }
    }

    @Override
    public String getMasterLogin() {
        switch (kind) {
            case 5:
                // MembersActivity: the own login, for the rows stored under "master".
                return ((MembersActivity) target).sessionViewModel.getCurrentUserId();
            default:
                return null;
        }
    }

    @Override
    public void onDecoded(Result result) {
        switch (kind) {
            case 10: {
                // JoinGroupFragment: the scanned text is the invite code; it goes the way of a typed
                // code.
                JoinGroupFragment fragment = (JoinGroupFragment) target;
                fragment.requireActivity().runOnUiThread(() -> {
                    fragment.binding.inputField.setText(result.getText());
                    new OnJoinClickListener(fragment, 0).onClick(fragment.binding.primaryButton);
                });
                break;
            }
            default:
                break;
        }
    }

    @Override
    public void onClick() {
        switch (kind) {
            case 0:
                // MapFragment3's storage access dialog: "fix" opens the app's system settings.
                ((BaseActivity2) target).openAppSettings();
                break;
            case 14:
                // Hard location recording is switched on only after the warning is confirmed.
                ((DriveSettingsFragment) target).setHardRecordLocations(true);
                break;
            default:
                break;
        }
    }

    @Override
    public void onResult(String address) {
        if (kind == 13) {
            // The address of a new place (AddEditPlaceFragment), on the geocoder's thread: the
            // place is stored, sent to its group, and the add screen closes.
            AddEditPlaceFragment fragment = (AddEditPlaceFragment) target;
            fragment.place.setAddress(address == null ? "" : address);
            PlaceRepo placeRepo = fragment.repository.placeRepository;
            placeRepo.savePlace(fragment.place);
            placeRepo.executor.execute(new PlaceTask(placeRepo, fragment.place, 0));
            if (fragment.getActivity() != null) {
                fragment.requireActivity().runOnUiThread(fragment.requireActivity()::onBackPressed);
            }
        }
    }
}
