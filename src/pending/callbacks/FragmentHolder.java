package callbacks;

import ai.myfamily.android.core.network.response.ResImageDownload;

import android.widget.ImageView;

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
 * icon list (a missing file is downloaded and the list redrawn). Kind 8 (PlacesFragment) is the
 * map part's. 2: an image download (GroupTaskCallback default) stored by ImageUploader, reported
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
