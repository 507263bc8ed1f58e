/*
 * Holds one family group's local state: identity, membership, join codes, per-member location
 * visibility, device ownership and task lists, with Lombok generating accessors, equals and
 * hashCode. Members arrive through addMember, addMembers or a wholesale replacement in
 * updateFromWS, and each gets a showUserLocation entry defaulting to true. removeMember purges a
 * login from members, the visibility map and parentDevicesMap. updateFromWS and updateTasksFromWS
 * apply server packets only when their version counters allow, and return this either way so calls
 * can be chained.
 */
package ai.myfamily.android.core.model;

import ai.myfamily.android.core.network.response.ResEnterToGroup;
import ai.myfamily.android.core.network.ws.model.WsSyncGroup;
import ai.myfamily.android.core.network.ws.model.WsSyncTasks;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import lombok.Data;

@Data
public class Group {
    private long id;
    private Long groupSeq;
    /**
     * The four-argument constructor upper-cases this id, but the code-based constructor stores it
     * as given; updateTasksFromWS compares it case-sensitively.
     */
    public String groupId;
    private String name;
    private int logo = 0;
    private String avatar;
    private String admin;
    private List<String> members = new ArrayList<>();
    /**
     * removeMember treats this map both as keyed by login and as device id to owner login.
     */
    private Map<String, String> parentDevicesMap = new HashMap<>();
    private List<String> codes = new ArrayList<>();
    @Deprecated private boolean isShowGroupInfoInPush = true;
    private boolean isReceivePanicSignal = false;
    private boolean isSendPanicSignal = false;
    private boolean isReceiveDriveSecurityMsg = false;
    public boolean isEmergencyPinEnabled = false;
    private Date updatedTime;
    // Задачи в этом листе синхронизированы с Календарем этой группы
    public List<String> calendarSyncedTasks = new ArrayList<>();
    // В этом списке записываются таски, для которых уже были отправлены напоминания (нотификации)
    public List<String> notifiedTasks = new ArrayList<>();
    public List<Task> enabledTasks = new ArrayList<>();
    public List<Task> disabledTasks = new ArrayList<>();
    private int tasksVersion = 0;
    private int groupVersion = 0;
    private Map<String, Boolean> showUserLocation = new HashMap<>();    // key - userLogin, value - showLocationFlag
    private boolean isPrivate = false;
    public String privateKey;

    //region Constructors
            public Group() {
                // groupSeq stays null here, unlike the other constructors, which set -1 or 0.
                updatedTime = new Date();
            }

            public Group(String groupId, String name, int logo, String admin) {
                // A fixed English locale keeps upper-casing independent of the device language.
                this.groupId = groupId.toUpperCase(new Locale("en"));
                this.name = name;
                this.logo = logo;
                this.admin = admin;
                this.updatedTime = new Date();
                this.groupSeq = -1L;
            }

            public Group(String code, String dataUserLogin) {
                this.groupId = code;
                // The login goes into codes, not members, so this group starts with no members.
                this.codes.add(dataUserLogin);
                this.groupSeq = 0L;
                this.updatedTime = new Date();
            }

            //endregion

    public boolean addCode(String code) {
        // Re-creates the list if it arrives null so adding cannot throw; a duplicate code returns
        // false and leaves the list unchanged.
        if (codes == null) {
            codes = new ArrayList<>();
        }
        if (!codes.contains(code)) {
            codes.add(code);
            return true;
        } else {
            return false;
        }
    }

    public void addMember(String login) {
        // A login already present keeps its current visibility flag; only new logins are set to
        // true.
        if (!this.members.contains(login)) {
            this.members.add(login);
            showUserLocation.put(login, true);
        }
    }

    public void addMembers(List<ResEnterToGroup.ResGroupMember> members) {
        for (ResEnterToGroup.ResGroupMember member : members) {
            // If several entries are flagged admin, the last one processed becomes admin.
            if (member.isAdmin) {
                this.setAdmin(member.login);
            }
            addMember(member.login);
        }
    }

    public List<String> getCalendarSyncedTasks() {
        // Lazily replaces a null list so callers can always add to the returned list.
        if (calendarSyncedTasks == null) {
            calendarSyncedTasks = new ArrayList<>();
        }
        return calendarSyncedTasks;
    }

    public List<String> getNotifiedTasks() {
        if (notifiedTasks == null) {
            notifiedTasks = new ArrayList<>();
        }
        return notifiedTasks;
    }

    public boolean getShowUserLocationByLogin(String login) {
        // Writes a default of true for an unknown login, so this getter changes the map: asking
        // for "bob" with no entry stores bob=true and returns true.
        if (showUserLocation.get(login) == null) {
            showUserLocation.put(login, true);
        }
        return showUserLocation.get(login);
    }

    public void removeMember(String memberLogin) {
        members.remove(memberLogin);
        showUserLocation.remove(memberLogin);
        parentDevicesMap.remove(memberLogin);   // удаляем из списка владельцев устройств

        // Removal goes through the iterator because deleting from the key set while looping over
        // it would throw ConcurrentModificationException; TextUtils.equals also matches when both
        // sides are null.
        Iterator<String> deviceIds = parentDevicesMap.keySet().iterator();
        while (deviceIds.hasNext()) {
            String deviceId = deviceIds.next();
            if(TextUtils.equals(parentDevicesMap.get(deviceId), memberLogin) ) {
                deviceIds.remove();
            }
        }
    }

    public boolean canEqual(Object other) {
        // Lombok's generated equals consults this to check the other object's type.
        return other instanceof Group;
    }

    @Override
    public String toString() {
        // Calls the lazy getters, so printing a group can replace null synced or notified task
        // lists with empty ones.
        return "Group(id=" + this.getId() + ", groupId=" + this.getGroupId() + ", name=" + this.getName() + ", logo=" + this.getLogo() + ", avatar=" + this.getAvatar() + ", admin=" + this.getAdmin() + ", members=" + this.getMembers() + ", parentDevicesMap=" + this.getParentDevicesMap() + ", codes=" + this.getCodes() + ", isShowGroupInfoInPush=" + this.isShowGroupInfoInPush() + ", isReceivePanicSignal=" + this.isReceivePanicSignal() + ", isSendPanicSignal=" + this.isSendPanicSignal() + ", isReceiveDriveSecurityMsg=" + this.isReceiveDriveSecurityMsg() + ", isEmergencyPinEnabled=" + this.isEmergencyPinEnabled() + ", updatedTime=" + this.getUpdatedTime() + ", calendarSyncedTasks=" + this.getCalendarSyncedTasks() + ", notifiedTasks=" + this.getNotifiedTasks() + ", enabledTasks=" + this.getEnabledTasks() + ", disabledTasks=" + this.getDisabledTasks() + ", tasksVersion=" + this.getTasksVersion() + ", groupVersion=" + this.getGroupVersion() + ", showUserLocation=" + this.getShowUserLocation() + ", groupSeq=" + this.getGroupSeq() + ", isPrivate=" + this.isPrivate() + ", privateKey=" + this.getPrivateKey() + ")";
    }

    /**
     * Обновляет данные группы из пришедшего WS-пакета (WsSyncGroup)
     */
    public Group updateFromWS(WsSyncGroup wsGroupData, long timestamp, String myLogin) {
        // Stale packets are skipped: stored 5 and incoming 3 returns unchanged; incoming 5 or 7 is
        // applied; incoming -1 is always applied and then stores -1 as the version.
        if (groupVersion > wsGroupData.getGroupVersion() && wsGroupData.getGroupVersion() != -1) {
            // не парсим, отправленную с сервера, версию группы - её необходимо актуализировать
            return this;
        }

        this.name = wsGroupData.getName();
        this.logo = wsGroupData.getLogo();
        this.avatar = wsGroupData.getAvatar();
        this.admin = wsGroupData.getAdmin();
        if (wsGroupData.isMembersListSync()) {
            // The server's list object becomes this group's list, and myLogin is then added to it
            // so the local user always remains a member.
            this.members = wsGroupData.getMembers();
            addMember(myLogin);
        }
        this.updatedTime = new Date(timestamp);
        // The author's own flag is set before the loop, so the default of true below cannot
        // overwrite it.
        this.showUserLocation.put(wsGroupData.getAuthor(),wsGroupData.isShowMyLocation());

        // проверим наличие данных о местоположении для всех участников
        for (String member : members) {
            if (showUserLocation.get(member) == null) {
                showUserLocation.put(member, true);
            }
        }

        this.parentDevicesMap = wsGroupData.getParentDevicesMap();
        this.isPrivate = wsGroupData.isPrivate();
        this.privateKey = wsGroupData.getPrivateKey();

        // Stored last, after every field has been copied from the packet.
        this.groupVersion = wsGroupData.getGroupVersion();
        return this;
    }

    public Group updateTasksFromWS(WsSyncTasks wsTasksData) {
        if (wsTasksData == null) return this;
        // Unlike the group check, an equal version is rejected: stored 4 ignores incoming 4 but
        // takes 5, and incoming 0 is always taken, resetting the counter to 0.
        if (groupId.equals(wsTasksData.getGroupId()) &&
                // пакет обновления тасков НЕ от старой версии
                (tasksVersion < wsTasksData.getTasksVersion() || wsTasksData.getTasksVersion() == 0)) {
            enabledTasks = wsTasksData.getEnabledTasks();
            disabledTasks = wsTasksData.getDisabledTasks();
            tasksVersion = wsTasksData.getTasksVersion();
        }
        return this;
    }

}
