package repository;

import ai.myfamily.android.core.network.response.ResImageDownload;
import ai.myfamily.android.core.network.response.ResUpload;

import androidx.lifecycle.MutableLiveData;

import model.LoadState;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Reports the end of a chat file upload: DOWNLOADED with the server's file id, or FAIL_LOADING.
 * The local id the file had until then goes along, so the message can be matched.
 */
public final class UploadResultCallback implements Callback<ResUpload> {

    private final MutableLiveData result;
    private final String localFileId;

    public UploadResultCallback(MutableLiveData result, String localFileId) {
        this.result = result;
        this.localFileId = localFileId;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onResponse(Call<ResUpload> call, Response<ResUpload> response) {
        ResUpload body = response.body();
        if (response.code() == 200 && body != null && body.data != null) {
            result.postValue(new ResImageDownload(LoadState.DOWNLOADED, 100, body.data.fileId, localFileId));
        } else {
            result.postValue(new ResImageDownload(LoadState.FAIL_LOADING, 100, "", localFileId));
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onFailure(Call<ResUpload> call, Throwable t) {
        result.postValue(new ResImageDownload(LoadState.FAIL_LOADING, 100, "", localFileId));
    }
}
