package callbacks;

import android.widget.ImageView;

import app.group.ui.GroupAddFragment;
import app.image.ImageLoadListener;
import app.util2.AppUtils;

/**
 * Fragment callbacks in one class; kind picks the role. 6: the avatar card of GroupAddFragment's
 * icon list (a missing file is downloaded and the list redrawn). Kind 8 (PlacesFragment) is the
 * map part's.
 */
public final class FragmentHolder implements ImageLoadListener {

    public final Object fragment;
    public final int kind;

    public FragmentHolder(Object fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void loadImage(ImageView imageView, String url, String key, Object placeholder) {
        switch (kind) {
            case 6: {
                GroupAddFragment groupAddFragment = (GroupAddFragment) fragment;
                AppUtils.loadIconImage(groupAddFragment.requireContext(), imageView, url, key, (Integer) placeholder, allowed -> {
                    if (allowed) {
                        groupAddFragment.selectionViewModel.downloadFile(url)
                                .observe(groupAddFragment.getViewLifecycleOwner(), result -> groupAddFragment.adapter.notifyDataSetChanged());
                    }
                });
                break;
            }
            default:
                break;
        }
    }
}
