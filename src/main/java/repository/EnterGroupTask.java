/*
 * Finishes an enter-group request on the repository's executor after GroupTaskCallback (kind 1)
 * has the HTTP response. A 200 with a body becomes a new local Group, which is saved and followed
 * by a queued GroupNotifyTask. A 403 first stamps the socket close time and starts an auto-login.
 * Every failure posts a ResEnterToGroup to enterGroupResult. The handler and timeout runnable are
 * the ones the caller scheduled, and any exception goes back to the creating callback's onFailure.
 */
package repository;

import ai.myfamily.android.core.model.Group;
import ai.myfamily.android.core.network.response.ApiResponse;
import ai.myfamily.android.core.network.response.ResEnterToGroup;

import android.os.Handler;

import retrofit2.Call;
import retrofit2.Response;

public final class EnterGroupTask implements Runnable {

    public final GroupTaskCallback callback;
    public final Response response;
    public final String ownerLogin;
    public final Handler handler;
    public final Runnable timeoutTask;
    public final Call call;

    public EnterGroupTask(GroupTaskCallback callback, Response response, String tag, Handler handler, Runnable task, Call call1) {
        this.callback = callback;
        this.response = response;
        ownerLogin = tag;
        this.handler = handler;
        timeoutTask = task;
        call = call1;
    }

    @Override
    public void run() {
        try {
            if (response.code() == 200 && response.body() != null) {
                final ResEnterToGroup res = (ResEnterToGroup) ((ApiResponse) response.body()).getData();
                // The group takes the server's groupId and is owned by ownerLogin, the callback's
                // tag. Its members come from the response, not from local state.
                final Group group = new Group(res.groupId, ownerLogin);

                group.addMembers(res.membersList);
                // Emergency PIN mode mirrors the session: it is enabled only when a PIN is stored
                // and is non-empty.
                group.isEmergencyPinEnabled = ((GroupRepository) callback.owner).session.getEmergencyPin() != null
                        && !((GroupRepository) callback.owner).session.getEmergencyPin().isEmpty();

                // For a child join, the current login is mapped to the inviting author before
                // saving, so the saved row already carries that parent entry.
                if (res.isChild)
                    group.getParentDevicesMap().put(((GroupRepository) callback.owner).session.getLogin(), res.authorInvite);

                ((GroupRepository) callback.owner).saveGroup(group);
                ((GroupRepository) callback.owner).executor.execute(new GroupNotifyTask(
                        (GroupRepository) callback.owner, group, res.isChild, res.authorInvite));

            } else {
                // A 200 with a null body also lands here and takes the non-403 branch below.
                if (response.code() == 403) {
                    ((GroupRepository) callback.owner).dependencies.lastCloseTime = System.currentTimeMillis();
                    ((GroupRepository) callback.owner).session.autoLogin(new NoOpBooleanConsumer());
                    ((GroupRepository) callback.owner).enterGroupResult.postValue(new ResEnterToGroup(response.message()));
                    // Both failure branches cancel the pending timeout runnable once their result
                    // has been posted.
                    handler.removeCallbacks(timeoutTask);
                } else {
                    ((GroupRepository) callback.owner).enterGroupResult.postValue(new ResEnterToGroup(response.errorBody()));
                    handler.removeCallbacks(timeoutTask);
                }
            }
        } catch (Exception e) {
            // Cast or null errors in the success path end up here. With kind 1, the callback posts
            // the message to enterGroupResult and removes the same timeout.
            callback.onFailure(call, e);
        }
    }
}
