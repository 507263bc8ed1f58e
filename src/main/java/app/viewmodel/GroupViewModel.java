/*
 * Gives group screens their operations on GroupRepository: creating groups, choosing the selected
 * group, invite codes, admins and version bumps. createGroup builds a group with the current login
 * as admin and sole member, then saves and publishes it. It selects the new group only when no
 * stored group matches the master's last group id. Network calls for invite codes and admins go
 * through the repository's userStore with the session JWT and report back through LiveData. The
 * place, task and promo repositories are only stored.
 */
package app.viewmodel;

import ai.myfamily.android.core.model.Group;
import ai.myfamily.android.core.network.dto.AdminRequestDto;
import ai.myfamily.android.core.network.request.ReqInviteCode;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import app.util2.SingleLiveEvent;

import repository.GroupNotifyTask;
import repository.GroupRepository;
import repository.GroupTaskCallback;
import repository.MasterRepo;
import repository.PlaceRepo;
import repository.PromoPlaceRepository;
import repository.TaskRepository;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public final class GroupViewModel extends ViewModel {

    public final GroupRepository groupRepository;
    public final MasterRepo sessionRepository;
    public final PlaceRepo placeRepository;
    public final TaskRepository taskRepository;
    public final PromoPlaceRepository promoRepository;
    /**
     * Starts as "" and takes the master's last group id at construction when a master exists.
     * Nothing in this class refreshes it afterwards.
     */
    public String lastGroupId;

    public GroupViewModel(GroupRepository groupRepository, MasterRepo sessionRepo, TaskRepository taskRepository, PlaceRepo placeRepo, PromoPlaceRepository promoRepo) {
        this.lastGroupId = "";
        this.groupRepository = groupRepository;
        this.sessionRepository = sessionRepo;
        this.placeRepository = placeRepo;
        this.taskRepository = taskRepository;
        this.promoRepository = promoRepo;
        if (sessionRepo.getMaster() != null) {
            this.lastGroupId = sessionRepo.getMaster().getLastGroupId();
        }
        return;
    }

    public final Group createGroup(String groupName) {
        MasterRepo sessionRepo = this.sessionRepository;
        String admin = sessionRepo.getLogin();
        // A null or empty login returns null, and nothing is stored.
        if (admin != null) {
            if (!"".equals(admin)) {
                Group group = new Group(UUID.randomUUID().toString(), groupName, 0, admin);
                group.addMember(admin);
                // The emergency flag is true only for a non-null, non-empty PIN; a PIN of "" gives
                // false.
                boolean ok = sessionRepo.getEmergencyPin() != null;
                if (ok) {
                    ok = !sessionRepo.getEmergencyPin().isEmpty();
                }
                group.isEmergencyPinEnabled = ok;
                this.registerGroup(group);
                GroupRepository groupRepo = this.groupRepository;
                groupRepo.getSenderKeyDistribution(group);
                // A new group is selected only when the last group recorded is not stored (none, or
                // one that was left), so creating another group keeps the current selection.
                if (groupRepo.getGroupById(sessionRepo.getMaster().getLastGroupId()) == null) {
                    groupRepo.selectGroup(group.getGroupId());
                }
                return group;
            }
        }
        return null;
    }

    /**
     * Returns the repository's shared joinResult instead of a LiveData per request, so every
     * caller observes the same object until onCleared replaces it.
     */
    public final MutableLiveData requestInviteCode(String groupId, boolean forceNew, boolean oneTime) {
        GroupRepository groupRepository = this.groupRepository;
        ReqInviteCode request = new ReqInviteCode(groupId, forceNew, oneTime);
        groupRepository.dependencies.userStore.createInvite(groupRepository.session.getJwt(), request)
                .enqueue(new com.mapbox.android.telemetry.RepositoryCallback(groupRepository, 0));
        return groupRepository.joinResult;
    }

    public final Group getGroup(String groupId) {
        return this.groupRepository.getGroupById(groupId);
    }

    public final ArrayList getUsers(List logins, boolean withMaster) {
        return this.groupRepository.findUsersByLogins(logins, withMaster);
    }

    public final List getAllGroups() {
        return this.groupRepository.getAllGroups();
    }

    /**
     * Acts only when no group is stored. It creates one, requests a non-forced, reusable invite
     * code and selects the group. With one group already present, nothing happens. A null from
     * createGroup (no login) stops here.
     */
    public final void ensureGroup(String groupName) {
        int size = this.groupRepository.getAllGroups().size();
        if (size == 0) {
            Group group = this.createGroup(groupName);
            if (group == null) return;
            this.requestInviteCode(group.getGroupId(), false, false);
            this.selectGroup(group.getGroupId());
            return;
        }
        return;
    }

    /**
     * Needs a stored master. An id with no stored group queues nothing; otherwise a
     * GroupNotifyTask runs on the repository's executor.
     */
    public final void loadLastGroup() {
        String groupId = this.sessionRepository.getMaster().getLastGroupId();
        GroupRepository groupRepo = this.groupRepository;
        final Group group = groupRepo.getGroupById(groupId);
        if (group == null) return;
        GroupNotifyTask task = new GroupNotifyTask(groupRepo, group, false, null);
        groupRepo.executor.execute(task);
        return;
    }

    /**
     * Each call gets its own SingleLiveEvent, which the callback receives to report the outcome.
     */
    public final SingleLiveEvent addAdmin(Group group, String adminId) {
        GroupRepository groupRepo = groupRepository;

        SingleLiveEvent result = new SingleLiveEvent();
        groupRepo.dependencies.userStore.setAdmin(groupRepo.session.getJwt(), new AdminRequestDto(group.getGroupId(), adminId))
                .enqueue(new GroupTaskCallback(groupRepo, group, adminId, result));
        return result;
    }

    public final void registerGroup(Group group) {
        this.groupRepository.saveGroup(group);
        // The group is saved before publishing.
        this.groupRepository.publishSelectedGroup();
    }

    public final void selectGroup(String groupId) {
        this.groupRepository.selectGroup(groupId);
    }

    public final void selectFirstGroup() {
        List groups = this.groupRepository.getAllGroups();
        // Does nothing on an empty list; otherwise it selects the first group in list order.
        if (groups.size() > 0) {
            this.selectGroup(((Group)groups.get(0)).getGroupId());
        }
    }

    /**
     * Mutates the passed object before storing it; for example, version 3 becomes 4, then
     * updateGroup runs.
     */
    public final void bumpGroupVersion(Group group) {
        int version = group.getGroupVersion();
        group.setGroupVersion(version + 1);
        this.groupRepository.updateGroup(group);
    }

    /**
     * Swaps in a new joinResult. LiveData handed out earlier keeps its last value, while later
     * requestInviteCode calls return the fresh one.
     */
    @Override
    public final void onCleared() {
        MutableLiveData newResult = new MutableLiveData();
        this.groupRepository.joinResult = newResult;
        return;
    }
}
