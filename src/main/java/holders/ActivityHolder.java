package holders;

import ai.myfamily.android.view.activities.members.MembersActivity;
import ai.myfamily.android.view.activities.tasks.TasksActivity;

import android.widget.ImageView;

import adapters.PlaceViewHolder;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.libraries.places.api.net.FetchPlaceResponse;

import app.image.ImageLoadListener;
import app.util2.AppUtils;

/**
 * Image loaders of several screens in one class; kind picks the role. 5: member avatars of
 * MembersActivity (the placeholder is the default-icon flag); a missing file is downloaded and the
 * list redrawn. 6: the group icon of TasksActivity. 7: the details of a picked map search
 * suggestion (PlaceViewHolder), handed to the search list's callback.
 */
public final class ActivityHolder implements ImageLoadListener, OnSuccessListener<FetchPlaceResponse> {

    public final Object value;
    public final int kind;

    public ActivityHolder(Object value, int kind) {
        this.value = value;
        this.kind = kind;
    }

    @Override
    public void loadImage(ImageView imageView, String url, String key, Object placeholder) {
        switch (kind) {
            case 5: {
                MembersActivity activity = (MembersActivity) value;
                AppUtils.loadAvatar(activity, imageView, url, key, (Boolean) placeholder, allowed -> {
                    if (allowed) {
                        activity.permissionViewModel.downloadFile(url)
                                .observe(activity, result -> activity.membersAdapter.notifyDataSetChanged());
                    }
                });
                break;
            }
            case 6: {
                // TasksActivity: the group icon in the header (the placeholder is the icon resource).
                TasksActivity activity = (TasksActivity) value;
                AppUtils.loadIconImage(activity, imageView, url, key, (Integer) placeholder, allowed -> {
                    if (allowed) {
                        activity.permissionViewModel.downloadFile(url)
                                .observe(activity, result -> activity.updateGroupHeader());
                    }
                });
                break;
            }
            default:
                break;
        }
    }

    @Override
    public void onSuccess(FetchPlaceResponse response) {
        if (kind == 7) {
            ((PlaceViewHolder) value).adapter.filterCallback.onPlaceFetched(response.getPlace());
        }
    }
}
