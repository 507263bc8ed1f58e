/*
 * Handles the server's answer to GroupRepository.exitGroup, where login is either the current user
 * or another member being removed. A 200 just posts success. A 404 is treated as the member
 * already being gone and is reconciled locally. Other codes post a failure, and a 403 also stamps
 * the close time and starts an auto-login. Results go to exitGroupResult, and for the user's own
 * exit also to deleteGroupResult.
 */
package repository;

import static android.util.Log.DEBUG;

import ai.myfamily.android.core.model.AbstractUser;
import ai.myfamily.android.core.model.ChatMessage;
import ai.myfamily.android.core.model.Group;
import ai.myfamily.android.core.network.response.ResEmpty;

import app.common.NotificationHelper;

import java.util.Date;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class GroupExitCallback implements Callback {

    public final GroupRepository repository;
    public final String login;
    public final Group group;

    public GroupExitCallback(GroupRepository repository, String login, Group group) {
        this.repository = repository;
        this.login = login;
        this.group = group;
    }

    @Override
    public void onFailure(Call call, Throwable t) {
        NotificationHelper.logWarning("GroupRepo", t);
        repository.exitGroupResult.postValue(new ResEmpty(false, t.getMessage()));
    }

    @Override
    public void onResponse(Call call, Response response) {
        NotificationHelper.log(DEBUG, "GroupRepo", "exitGroup code " + response.code() + " " + response.message());

        // A 200 changes nothing locally; only the 404 path below touches the database.
        if (response.code() == 200) {
            repository.exitGroupResult.postValue(new ResEmpty(true));

        } else if (response.code() == 404) {
            if (login.equals(repository.session.getLogin())) {
                // The id is read before deleteGroup runs, since deleteGroup also deletes the
                // group's places and republishes the selected group.
                String groupId = group.groupId;
                repository.deleteGroup(group);
                repository.deleteGroupResult.postValue(new ResEmpty(true, groupId));

            } else {
                final AbstractUser user = repository.userRepository.getUser(login);
                // добавление сообщения "вышел из группы"
                if (group.getMembers().contains(user.getLogin())) {
                    final long timestamp = System.currentTimeMillis();
                    final ChatRepository chatRepository = repository.chatRepository;
                    final ChatMessage chatMessage =
                            ChatMessage.getInfoChatMessageExitMember(user, group.getGroupId());
                    chatMessage.setCreatedAt(new Date(timestamp));
                    chatRepository.saveMessage(chatMessage);
                    chatRepository.liveData.postValue(chatMessage);
                }
                // обновление группы
                group.removeMember(user.getLogin());
                repository.saveGroup(group);
                repository.publishSelectedGroup();
            }
            // Both 404 paths end here, so the own-exit case posts to exitGroupResult as well as to
            // deleteGroupResult.
            repository.exitGroupResult.postValue(new ResEmpty(true, "Success"));

        } else {
            if (response.code() == 403) {
                repository.dependencies.lastCloseTime = System.currentTimeMillis();
                repository.session.autoLogin(new NoOpBooleanConsumer());
            }
            repository.exitGroupResult.postValue(new ResEmpty(false, response.message()));
        }
    }
}
