package callbacks;

import ai.myfamily.android.core.network.response.ResImageDownload;

import android.widget.ImageView;

import ai.myfamily.android.view.fragments.places.AddEditPlaceFragment;
import ai.myfamily.android.view.fragments.places.PlacesFragment;

import androidx.lifecycle.MutableLiveData;

import app.group.ui.GroupAddFragment;
import app.image.ImageLoadListener;
import app.util2.AppUtils;

import model.LoadState;

import repository.GroupTaskCallback;
import repository.ImageRepository;

import upload.UploadCallback;

/**
 * Fragment callbacks in one class; kind picks the role. 6: the avatar card of GroupAddFragment's
 * icon list (a missing file is downloaded and the list redrawn). 8: the same for the place icons
 * of PlacesFragment's list or carousel, 9: for the own-image entry of AddEditPlaceFragment's icons.
 * 2: an image download (GroupTaskCallback default) stored by ImageUploader, reported
 * as ResImageDownload progress, then DOWNLOADED or FAIL_LOADING.
 */
public final class FragmentHolder implements ImageLoadListener, UploadCallback {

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

    @Override
    @SuppressWarnings("unchecked")
    public void onProgress(int percentage) {
        GroupTaskCallback download = (GroupTaskCallback) fragment;
        ((MutableLiveData) download.observer).postValue(new ResImageDownload(LoadState.LOADING, percentage, (String) download.data));
    }

    @Override
    public void onComplete() {
        imageDownloaded(LoadState.DOWNLOADED);
    }

    @Override
    public void onFailure() {
        imageDownloaded(LoadState.FAIL_LOADING);
    }

    @SuppressWarnings("unchecked")
    private void imageDownloaded(LoadState state) {
        GroupTaskCallback download = (GroupTaskCallback) fragment;
        ((MutableLiveData) download.observer).postValue(new ResImageDownload(state, 100, (String) download.data));
        ((ImageRepository) download.owner).pendingImages.remove((String) download.data);
    }
}
