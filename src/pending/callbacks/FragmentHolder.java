package callbacks;

import android.widget.ImageView;

import ai.myfamily.android.view.fragments.places.AddEditPlaceFragment;
import ai.myfamily.android.view.fragments.places.PlacesFragment;

import app.group.ui.GroupAddFragment;
import app.image.ImageLoadListener;
import app.util2.AppUtils;

/**
 * Fragment callbacks in one class; kind picks the role. 6: the avatar card of GroupAddFragment's
 * icon list (a missing file is downloaded and the list redrawn). 8: the same for the place icons
 * of PlacesFragment's list or carousel, 9: for the own-image entry of AddEditPlaceFragment's icons.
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
            case 8: {
                PlacesFragment placesFragment = (PlacesFragment) fragment;
                AppUtils.loadIconImage(placesFragment.requireContext(), imageView, url, key, (Integer) placeholder, allowed -> {
                    if (allowed) {
                        placesFragment.driveViewModel.downloadFile(url).observe(placesFragment.getViewLifecycleOwner(), result -> {
                            if (placesFragment.verticalAdapter != null) placesFragment.verticalAdapter.notifyDataSetChanged();
                            if (placesFragment.horizontalAdapter != null) placesFragment.horizontalAdapter.notifyDataSetChanged();
                        });
                    }
                });
                break;
            }
            case 9: {
                AddEditPlaceFragment placeFragment = (AddEditPlaceFragment) fragment;
                AppUtils.loadIconImage(placeFragment.requireContext(), imageView, url, key, (Integer) placeholder, allowed -> {
                    if (allowed) {
                        placeFragment.placesViewModel.downloadFile(url)
                                .observe(placeFragment.getViewLifecycleOwner(), result -> placeFragment.iconAdapter.notifyDataSetChanged());
                    }
                });
                break;
            }
            default:
                break;
        }
    }
}
