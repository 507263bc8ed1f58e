/*
 * One Retrofit callback serves four flows, picked by kind, and the meaning of owner, tag, data and
 * observer changes with the flow. Kind 0 (admin change) and kind 1 (enter group) hand the response
 * to GroupAdminUpdater or EnterGroupTask on GroupRepository's executor. Kind 2 and every other
 * value stream the response body into ImageRepository's uploader, as a file or as an image
 * respectively. Each branch casts the fields to the types its flow expects, so a caller must pair
 * kind with matching arguments or the cast throws.
 */
package repository;

import static android.util.Log.DEBUG;

import ai.myfamily.android.core.model.Group;
import ai.myfamily.android.core.network.response.ResEmpty;
import ai.myfamily.android.core.network.response.ResEnterToGroup;
import ai.myfamily.android.core.network.response.ResImageDownload;

import app.common.NotificationHelper;
import app.util2.SingleLiveEvent;

import model.LoadState;

import android.os.Handler;

import java.io.InputStream;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class GroupTaskCallback implements Callback {

    /**
     * Selects the branch: 0 for the admin change, 1 for entering a group, 2 for a file, and any
     * other value for an image.
     */
    public final int kind;

    /**
     * owner is a GroupRepository for kinds 0 and 1 and an ImageRepository otherwise. data is the
     * Group, the timeout Handler or the pending-map key. observer is the result event, the timeout
     * Runnable or the image LiveData. tag is the new admin login, the owner login or a log tag.
     */
    public final Object owner;
    public final String tag;
    public final Object data;
    public final Object observer;

    public GroupTaskCallback(Object owner, String tag, Object data, Object observer, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.tag = tag;
        this.data = data;
        this.observer = observer;
    }

    /**
     * Shortcut for the kind 0 flow; the login is the new admin that GroupAdminUpdater applies.
     */
    public GroupTaskCallback(GroupRepository repository, Group group, String login, SingleLiveEvent callback) {
        this.kind = 0;
        owner = repository;
        data = group;
        tag = login;
        observer = callback;
    }

    @Override
    public void onFailure(Call call, Throwable t) {
        switch (kind) {
            case 0: {
                NotificationHelper.log(DEBUG, "GroupRepo", "onFailure: replaceGroupAdmin " + t.getMessage());
                ((SingleLiveEvent) observer).postValue(new ResEmpty(false, ""));
                break;
            }
            case 1: {
                ((GroupRepository) owner).enterGroupResult.postValue(new ResEnterToGroup(t.getMessage()));
                ((Handler) data).removeCallbacks((Runnable) observer);
                break;
            }
            case 2: {
                NotificationHelper.log(DEBUG, tag, t.getMessage());
                ((SingleLiveEvent) observer).postValue(new ResEmpty(false, t.getMessage()));
                ((ImageRepository) owner).pendingFiles.remove((String) data);
                break;
            }
            default: {
                NotificationHelper.log(DEBUG, tag, t.getMessage());
                ((androidx.lifecycle.MutableLiveData) observer).postValue(new ResImageDownload(LoadState.FAIL_LOADING, 0, (String) data));
                ((ImageRepository) owner).pendingImages.remove((String) data);
            }
        }
    }

    @Override
    public void onResponse(Call call, Response response) {
        switch (kind) {
            case 0: {
                NotificationHelper.log(DEBUG, "GroupRepo", "onResponse: replaceGroupAdmin " + response.code() + " " + response.message());
                ((GroupRepository) owner).executor.execute(new GroupAdminUpdater(
                        this, response, (Group) data, tag, (SingleLiveEvent) observer
                ));
                break;
            }
            case 1: {
                ((GroupRepository) owner).executor.execute(new EnterGroupTask(
                        this, response, tag, (Handler) data, (Runnable) observer, call
                ));
                break;
            }
            case 2: {
                // The body stream goes to the uploader with its content length and a holder built
                // from this callback. The pendingFiles entry is not removed on this path.
                if (response.code() == 200 && response.body() != null) {
                    NotificationHelper.log(DEBUG, tag, "onResponse: 200 Start saving file");
                    final InputStream stream = ((ResponseBody) response.body()).byteStream();
                    ((ImageRepository) owner).fileDownloader.upload(
                            ((ResponseBody) response.body()).contentLength(),
                            new listeners.ActivityHolder(this, 1),
                            stream,
                            (String) data
                    );
                } else {
                    NotificationHelper.log(DEBUG, tag, "onResponse: Save file error");
                    ((SingleLiveEvent) observer).postValue(new ResEmpty(false, response.message()));
                    ((ImageRepository) owner).pendingFiles.remove((String) data);
                }
                break;
            }
            default: {
                // Same as kind 2, but with a different holder. On error it posts a FAIL_LOADING
                // ResImageDownload and removes the key from pendingImages.
                if (response.code() == 200 && response.body() != null) {
                    NotificationHelper.log(DEBUG, tag, "onResponse: 200 Start saving file");
                    final InputStream stream = ((ResponseBody) response.body()).byteStream();
                    ((ImageRepository) owner).fileDownloader.upload(
                            ((ResponseBody) response.body()).contentLength(),
                            new callbacks.FragmentHolder(this, 2),
                            stream,
                            (String) data
                    );
                } else {
                    NotificationHelper.log(DEBUG, tag, "onResponse: Save file error");
                    ((androidx.lifecycle.MutableLiveData) observer).postValue(new ResImageDownload(LoadState.FAIL_LOADING, 0, (String) data));
                    ((ImageRepository) owner).pendingImages.remove((String) data);
                }
            }
        }
    }
}
