/*
 * Shared screen state. It keeps seven repositories, a list of status messages, one-shot UI events,
 * boolean flags and LiveData holders for groups, places, users, chats, the master and the selected
 * group. The constructor passes two lambdas to group-repository LiveData fields. Each lambda
 * reacts to a non-null value by calling checkSharedGroups, which checks the master's last group
 * and then adds or removes the message with errorId 2. addMessage and removeMessageById change the
 * list and then call publishCurrentMessage, which picks the entry with the highest errorId.
 */
package ai.myfamily.android.viewmodel;

import ai.myfamily.android.core.model.ChatMessage;
import ai.myfamily.android.core.model.Master;
import ai.myfamily.android.core.model.MsgInfo;
import ai.myfamily.android.core.model.OldUser;
import ai.myfamily.android.core.repo.ChatRepository;
import ai.myfamily.android.core.repo.ImageRepository;
import ai.myfamily.android.core.repo.MasterRepository;
import ai.myfamily.android.core.repo.OldUserRepository;
import ai.myfamily.android.core.repo.PlaceRepository;
import ai.myfamily.android.core.repo.Repository;
import ai.myfamily.android.core.repo.groups.OldGroupRepository;
import ai.myfamily.android.core.utils.SingleLiveEvent;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.ixvilix.android.groups.domain.data.Group;
import net.ixvilix.android.groups.domain.data.GroupKt;

public class BaseViewModel extends ViewModel {

    public final Repository repository;
    public final MasterRepository masterRepository;
    public final ImageRepository imageRepository;
    public final ChatRepository chatRepository;
    public final PlaceRepository placeRepository;
    public final OldGroupRepository groupRepository;
    public final OldUserRepository userRepository;

    /**
     * The order of entries does not decide which message is current, because publishCurrentMessage
     * scans the whole list by errorId.
     */
    public final ArrayList<MsgInfo> messages = new ArrayList<>();
    /**
     * Starts as null, meaning no message; publishCurrentMessage recomputes it after every change
     * made through this class.
     */
    public final MutableLiveData<MsgInfo> currentMessage = new MutableLiveData<>(null);
    public final SingleLiveEvent navigationEvent = new SingleLiveEvent<>();
    public final SingleLiveEvent<String> toastEvent = new SingleLiveEvent<>();
    public final SingleLiveEvent<String> snackbarEvent = new SingleLiveEvent<>();
    public final SingleLiveEvent<String> dialogEvent = new SingleLiveEvent<>();
    public final SingleLiveEvent<Void> finishEvent = new SingleLiveEvent<>();

    /**
     * These flags start at false, so observers read a defined Boolean rather than null.
     */
    public final MutableLiveData<Boolean> loadingFlag = new MutableLiveData<>(false);
    public final MutableLiveData<Boolean> errorFlag = new MutableLiveData<>(false);
    public final MutableLiveData<Boolean> refreshFlag = new MutableLiveData<>(false);
    public final MutableLiveData<Boolean> syncFlag = new MutableLiveData<>(false);

    public final MutableLiveData<Boolean> offlineFlag = new MutableLiveData<>(false);
    public final MutableLiveData<Boolean> connectedFlag = new MutableLiveData<>(false);
    public final MutableLiveData<Boolean> busyFlag = new MutableLiveData<>(false);


    /**
     * These holders have no initial value, so getValue() returns null until something is set.
     */
    public final MutableLiveData<List<Group>> groupsLiveData = new MutableLiveData<>();
    public final MutableLiveData placesLiveData = new MutableLiveData<>();
    public final MutableLiveData<Map<String, OldUser>> usersLiveData = new MutableLiveData<>();
    public final MutableLiveData<List<ChatMessage>> chatsLiveData = new MutableLiveData<>();

    public boolean isInitialized = false;
    public boolean isSyncing = false;

    //Общее
    public final MutableLiveData<Master> masterLiveData = new MutableLiveData<>();
    public final MutableLiveData imageLiveData = new MutableLiveData<>();

    /**
     * Unlike the other holders this field is not final, so the holder object itself can be
     * replaced.
     */
    public MutableLiveData<String> selectedGroupLiveData = new MutableLiveData<>();

    public BaseViewModel(Repository repository,
                         MasterRepository masterRepository,
                         ImageRepository imageRepository,
                         ChatRepository chatRepository,
                         PlaceRepository placeRepository,
                         OldGroupRepository groupRepository,
                         OldUserRepository userRepository) {
        new MutableLiveData<>();
        this.repository = repository;
        this.masterRepository = masterRepository;
        this.imageRepository = imageRepository;
        this.chatRepository = chatRepository;
        this.placeRepository = placeRepository;
        this.groupRepository = groupRepository;
        this.userRepository = userRepository;

        // Null id lists are ignored. Otherwise the ids are copied into a set and checked against
        // the members of the master's last group.
        groupRepository.pinnedUserIdsLiveData.f(ids -> {
            if (ids != null) {
                Set<String> pinnedSet = new HashSet<>(ids);
                checkSharedGroups(pinnedSet);
            }
        });

        // For a non-null active group the check runs with an empty set. An empty set cannot match
        // any login, so when the master and its group exist this path removes message 2.
        groupRepository.activeGroupLiveData.f(group -> {
            if (group != null) {
                Set<String> sharedLogins = Collections.emptySet();
                checkSharedGroups(sharedLogins);
            }
        });
    }

    /**
     * Replaces the first entry that has the same errorId as info, appends info and republishes.
     * The loop breaks right after remove, because continuing a for-each over a modified ArrayList
     * throws ConcurrentModificationException. Example: errorIds [2, 5] plus a new 2 gives [5, 2],
     * and the current message is still the one with errorId 5.
     */
    public final void addMessage(MsgInfo info) {
        for (MsgInfo i : messages) {
            if (i.errorId == info.errorId) {
                messages.remove(i);
                break;
            }
        }
        messages.add(info);
        publishCurrentMessage();
    }

    /**
     * Removes only the first entry with this errorId. It republishes even when nothing matched, so
     * currentMessage is recomputed on every call.
     */
    public final void removeMessageById(int id) {
        for (MsgInfo i : messages) {
            if (i.errorId == id) {
                messages.remove(i);
                break;
            }
        }
        publishCurrentMessage();
    }

    /**
     * Builds the union of the three permission sets and compares it by equals with
     * master.permissions. Only when they differ does it store the union, call syncMasterState and
     * pass the master's user to userLiveData. Nothing happens when there is no master. Example:
     * {A}, {B} and {A} give {A, B}; if the master already holds {A, B}, nothing is written.
     */
    public final void updatePermissions(HashSet<String> permissionsReceived,
                                        HashSet<String> permissionsCurrent,
                                        HashSet<String> permissionsGranted) {
        final Master master = masterRepository.getMaster();
        if (master == null) return;

        final HashSet<String> accordance = new HashSet<>();
        accordance.addAll(permissionsReceived);
        accordance.addAll(permissionsCurrent);
        accordance.addAll(permissionsGranted);

        if (!accordance.equals(master.permissions)) {
            masterRepository.setPermissions(accordance);
            masterRepository.syncMasterState();
            final OldUser u = master.getUserFromThisMaster();
            userRepository.userLiveData.i(u);
        }
    }

    // Publishes the message with the highest errorId, or null when there are none
    public final void publishCurrentMessage() {
        // The strict > keeps the earliest entry when errorIds tie. Example: errorIds [3, 7, 7]
        // publish the first entry with 7.
        MsgInfo newCurrent = null;
        for (MsgInfo i : messages) {
            if (newCurrent == null || i.errorId > newCurrent.errorId) {
                newCurrent = i;
            }
        }
        currentMessage.i(newCurrent);
    }

    /**
     * Checks whether any login in sharedLogins belongs to a member of the group stored as the
     * master's lastGroupId. On a match it adds a MsgInfo built with 2 and 11; otherwise it removes
     * the message with errorId 2. It returns early and leaves the messages unchanged when there is
     * no master, the set is null or no group is found for the id.
     */
    public final void checkSharedGroups(Set<String> sharedLogins) {
        Master master = this.masterRepository.getMaster();
        if (master == null) return;

        if (sharedLogins == null) {
            return;
        }

        String id = masterRepository.getMaster().lastGroupId;

        Group selectedGroup = groupRepository.getGroupById(id);
        if (selectedGroup == null) return;

        boolean hasShared = false;
        for (String sharedLogin : sharedLogins) {
            // The member logins are recomputed for each login checked, and the loop stops at the
            // first match.
            if (GroupKt.getDeviceOneLogins(selectedGroup.getMembers()).contains(sharedLogin)) {
                hasShared = true;
                break;
            }
        }

        if (hasShared) {
            addMessage(new MsgInfo(2, "", "", 11));
        } else {
            removeMessageById(2);
        }

        publishCurrentMessage();

    }

}
