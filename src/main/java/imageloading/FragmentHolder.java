package imageloading;

import ai.myfamily.android.view.activities.members.MembersActivity;

import android.widget.ImageView;

import app.image.ImageLoadListener;
import app.util2.AppUtils;

/**
 * Image loaders in one class; kind picks the role. 4: the group icon of MembersActivity (the
 * placeholder is the icon resource); a missing file is downloaded and the header redrawn.
 */
public final class FragmentHolder implements ImageLoadListener {

    public final Object value;
    public final int kind;

    public FragmentHolder(Object value, int kind) {
        this.value = value;
        this.kind = kind;
    }

    @Override
    public void loadImage(ImageView imageView, String url, String key, Object placeholder) {
        switch (kind) {
            case 4: {
                MembersActivity activity = (MembersActivity) value;
                AppUtils.loadIconImage(activity, imageView, url, key, (Integer) placeholder, allowed -> {
                    if (allowed) {
                        activity.permissionViewModel.downloadFile(url)
                                .observe(activity, result -> activity.updateGroupView());
                    }
                });
                break;
            }
            default:
                break;
        }
    }
}
