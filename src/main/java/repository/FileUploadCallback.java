/*
 * Receives the result of a file upload and reports it through one SingleLiveEvent. A 200 with a
 * body posts the server's fileId; every other outcome posts an empty string. A network failure, a
 * 200 without a body and an HTTP error all post the same empty value, so observers cannot tell
 * them apart. Only what gets logged differs.
 */
package repository;

import static android.util.Log.DEBUG;

import ai.myfamily.android.core.network.response.ResUpload;

import app.common.NotificationHelper;
import app.util2.SingleLiveEvent;

import java.io.IOException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class FileUploadCallback implements Callback {

    public final SingleLiveEvent callback;


    public FileUploadCallback(SingleLiveEvent callback) {
        this.callback = callback;
    }

    @Override
    public void onFailure(Call call, Throwable t) {
        NotificationHelper.log(DEBUG, "uploadFile", t.getMessage());
        NotificationHelper.logWarning("uploadFile", t);
        callback.postValue("");
    }

    @Override
    public void onResponse(Call call, Response response) {
        if (response.code() == 200 && response.body() != null) {
            final String id = ((ResUpload) response.body()).data.fileId;
            callback.postValue(id);
            NotificationHelper.log(DEBUG, "uploadFile", "id = " + id);

        } else if (response.code() == 200) {
            NotificationHelper.log(DEBUG, "uploadFile", "body null");
            callback.postValue("");

        } else {
            try {
                // Reading the error body can throw IOException. It is only logged, and the empty
                // result below is still posted.
                NotificationHelper.log(DEBUG, "uploadFile", response.errorBody().string());
            } catch (IOException e) {
                NotificationHelper.logWarning("uploadFile", e);
            }
            callback.postValue("");
        }
    }
}
