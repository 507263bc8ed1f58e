/*
 * Turns signup and PIN-related Retrofit replies into ResEmpty results posted on MasterRepo's
 * signupResult and pinResult LiveData, choosing the target by action code: 0 for signup, 1 for
 * pinResult, and any other code only logs the HTTP status. MasterTask uses action 1 for its key
 * upload and action 2 for its user update.
 */
package repository;

import ai.myfamily.android.core.network.response.ApiResponse;
import ai.myfamily.android.core.network.response.ResEmpty;

import android.util.Log;

import androidx.annotation.NonNull;

import app.common.NotificationHelper;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class MasterCallback implements Callback {
    public final int action;
    public final MasterRepo repo;

    public MasterCallback(MasterRepo masterRepo, int action) {
        this.action = action;
        this.repo = masterRepo;
    }

    @Override
    public void onFailure(@NonNull Call call, @NonNull Throwable t) {
        switch (action) {
            case 0:
                repo.signupResult.postValue(new ResEmpty(false, t.getMessage()));
                break;
            case 1:
                repo.pinResult.postValue(new ResEmpty(false, t.getMessage()));
                break;
            default:
                // Do nothing
        }
    }

    @Override
    public void onResponse(@NonNull Call call, @NonNull Response response) {
        switch (action) {
            case 0:
                try {
                    // An HTTP 409 Conflict is reported as success just like 200.
                    if (response.code() == 200 || response.code() == 409) {
                        repo.signupResult.postValue(new ResEmpty(true));
                        break;
                    } else {
                        // Other codes post the server's error text when the body carries one;
                        // otherwise control falls to the generic "Error signup" result.
                        if (response.body() != null && ((ApiResponse) response.body()).getError() != null) {
                            repo.signupResult.postValue(new ResEmpty(false, ((ApiResponse) response.body()).getError()));
                            break;
                        }
                    }
                } catch (Exception e) {
                    // After a thrown exception the generic failure below is still posted.
                    NotificationHelper.logWarning(MasterRepo.class.getSimpleName(), e);
                }
                repo.signupResult.postValue(new ResEmpty(false, "Error signup"));
                break;
            case 1:
                try {
                    // HTTP 200 alone is not enough, the envelope status decides; non-200 replies
                    // post the raw error body text, and when there is neither body nor error body
                    // nothing is posted.
                    if (response.body() != null && response.code() == 200) {
                        if (((ApiResponse) response.body()).getStatus() == 200)
                            repo.pinResult.postValue(new ResEmpty(true));
                        else
                            repo.pinResult.postValue(new ResEmpty(false, ((ApiResponse) response.body()).getError()));
                    } else if (response.errorBody() != null)
                        repo.pinResult.postValue(new ResEmpty(false, response.errorBody().string()));
                } catch (Exception e) {
                    NotificationHelper.logWarning(MasterRepo.class.getSimpleName(), e);
                    // A failure while reading, such as an IOException from string(), becomes a
                    // failed result carrying the exception message.
                    repo.pinResult.postValue(new ResEmpty(false, e.getMessage()));
                }
                break;

            default:
                try {
                    if (response.code() == 200)
                        NotificationHelper.log(Log.DEBUG, MasterRepo.class.getSimpleName(), response.code() + " success");
                    else
                        NotificationHelper.log(Log.DEBUG, MasterRepo.class.getSimpleName(), response.code() + " error");
                } catch (Exception e) {
                    NotificationHelper.logWarning(MasterRepo.class.getSimpleName(), e);
                }
        }
    }
}
