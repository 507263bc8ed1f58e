package listeners;

import ai.myfamily.android.core.network.response.ResEmpty;

import android.util.Log;

import app.common.NotificationHelper;
import app.util2.SingleLiveEvent;

import repository.GroupTaskCallback;
import repository.ImageRepository;

import upload.UploadCallback;

/**
 * Reports a chat file download (GroupTaskCallback kind 2) once ImageUploader has stored it: a
 * success or failure ResEmpty on the download's event, after which the file id is no longer
 * pending. Progress is only logged.
 */
public final class ActivityHolder implements UploadCallback {

    public final GroupTaskCallback callback;
    public final int kind;

    public ActivityHolder(GroupTaskCallback callback, int kind) {
        this.callback = callback;
        this.kind = kind;
    }

    @Override
    public void onProgress(int percentage) {
        NotificationHelper.log(Log.DEBUG, callback.tag, "download " + callback.data + ": " + percentage + "%");
    }

    @Override
    public void onComplete() {
        finish(new ResEmpty(true));
    }

    @Override
    public void onFailure() {
        finish(new ResEmpty(false, "file not saved"));
    }

    @SuppressWarnings("unchecked")
    private void finish(ResEmpty result) {
        ((SingleLiveEvent) callback.observer).postValue(result);
        ((ImageRepository) callback.owner).pendingFiles.remove((String) callback.data);
    }
}
