package upload;

import ai.myfamily.android.core.network.response.ResImageDownload;

import androidx.lifecycle.MutableLiveData;

import model.LoadState;

import repository.ImageRepository;

/** Reports how far a chat file upload has got, in percent, while the file is still LOADING. */
public final class UploadProgressListener {

    public final ImageRepository repository;
    private final MutableLiveData result;
    private final String localFileId;

    public UploadProgressListener(ImageRepository repository, MutableLiveData result, String localFileId) {
        this.repository = repository;
        this.result = result;
        this.localFileId = localFileId;
    }

    @SuppressWarnings("unchecked")
    public void onProgressUpdate(int percentage) {
        result.postValue(new ResImageDownload(LoadState.LOADING, percentage, "", localFileId));
    }
}
