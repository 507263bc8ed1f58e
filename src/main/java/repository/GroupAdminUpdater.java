/*
 * Runs on GroupRepository's executor after GroupTaskCallback kind 0 receives the replace-admin
 * response. It turns that response into a ResEmpty posted to the caller's SingleLiveEvent.
 */
package repository;

import ai.myfamily.android.core.model.Group;
import ai.myfamily.android.core.network.response.ResEmpty;

import app.util2.SingleLiveEvent;

import retrofit2.Response;

/**
 * Фоновая задача {@link GroupRepository} для смены администратора группы:
 * при ответе 200 подставляет {@link #adminLogin}, увеличивает версию группы и
 * сохраняет её.
 */
public final class GroupAdminUpdater implements Runnable {
    public final GroupTaskCallback callback;
    public final Response response;
    public final Group group;
    public final String adminLogin;
    public final SingleLiveEvent result;

    public GroupAdminUpdater(GroupTaskCallback callback, Response response, Group group, String adminLogin, SingleLiveEvent result) {
        this.callback = callback;
        this.response = response;
        this.group = group;
        this.adminLogin = adminLogin;
        this.result = result;
    }

    @Override
    public void run() {
        // Only 200 counts as success. Unlike the enter and exit flows, a 403 here starts no
        // auto-login.
        if (response.code() == 200) {
            final GroupRepository repository = (GroupRepository) callback.owner;

            // Фоллбэк: если группы нет в базе — используем переданную.
            Group current = repository.getGroupById(group.getGroupId());
            if (current == null) current = group;

            current.setAdmin(adminLogin);
            // The version goes up by one with each admin change; for example, version 4 is saved
            // as 5.
            current.setGroupVersion(current.getGroupVersion() + 1);
            // updateGroup stamps the time, saves, republishes the selected group and queues a
            // DeferredAction, so no separate saveGroup call is needed.
            repository.updateGroup(current);

            result.postValue(new ResEmpty(true));
        } else {
            result.postValue(new ResEmpty(false, ""));
        }
    }
}
