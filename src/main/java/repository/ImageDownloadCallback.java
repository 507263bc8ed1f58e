/*
 * Reports a finished image upload as a ResImageDownload on the given LiveData. A 200 with a body
 * posts the server's fileId with DOWNLOADED; every other outcome posts FAIL_LOADING with an empty
 * id. Progress is 100 in every outcome, so only the state tells results apart. name ties each
 * result to the file it was started for.
 */
package repository;

import androidx.lifecycle.MutableLiveData;
import static android.util.Log.DEBUG;

import ai.myfamily.android.core.network.response.ResImageDownload;
import ai.myfamily.android.core.network.response.ResUpload;

import app.common.NotificationHelper;

import model.LoadState;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class ImageDownloadCallback implements Callback {

    public final MutableLiveData liveData;
    public final String name;

    public ImageDownloadCallback(MutableLiveData callback, String fileName) {
        this.liveData = callback;
        this.name = fileName;
    }

    @Override
    public void onFailure(Call call, Throwable t) {
        NotificationHelper.log(DEBUG, "uploadFile", t.getMessage());
        NotificationHelper.logWarning("uploadFile", t);
        liveData.postValue(new ResImageDownload(LoadState.FAIL_LOADING, 100, "", name));
    }

    @Override
    public void onResponse(Call call, Response response) {
        if (response.code() == 200 && response.body() != null) {
            final String id = ((ResUpload) response.body()).data.fileId;
            liveData.postValue(new ResImageDownload(LoadState.DOWNLOADED, 100, id, name));
            NotificationHelper.log(DEBUG, "uploadFile", " File uploaded, id = " + id);

        } else {
            liveData.postValue(new ResImageDownload(LoadState.FAIL_LOADING, 100, "", name));
        }
    }

}
