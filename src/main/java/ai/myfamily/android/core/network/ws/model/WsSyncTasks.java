/*
 * Holds a group's task lists and task version for websocket sync. A new object is filled by either
 * empty or fromGroup, and both return this for chaining.
 */
package ai.myfamily.android.core.network.ws.model;

import ai.myfamily.android.core.model.Group;
import ai.myfamily.android.core.model.Task;

import java.util.ArrayList;
import java.util.List;

import lombok.Data;

@Data
public class WsSyncTasks {
    private String groupId;
    private List<Task> enabledTasks = new ArrayList<>();
    private List<Task> disabledTasks = new ArrayList<>();
    private int tasksVersion = 0;

    /**
     * Sets only groupId. On a new object the lists stay empty and tasksVersion stays 0.
     */
    public WsSyncTasks empty(Group group){
        this.groupId = group.getGroupId();
        return this;
    }

    /**
     * Takes whatever lists the group's getters return, so null lists can end up here.
     */
    public WsSyncTasks fromGroup(Group group){
        this.groupId = group.getGroupId();
        this.enabledTasks = group.getEnabledTasks();
        this.disabledTasks = group.getDisabledTasks();
        this.tasksVersion = group.getTasksVersion();
        return this;
    }
}
