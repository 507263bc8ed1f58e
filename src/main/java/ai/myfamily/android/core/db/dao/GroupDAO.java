/*
 * Declares storage calls for groups: save, update and delete by object, lookups by id or of the
 * first row, whole-table loads with LiveData forms for observers, a count, and a targeted update
 * of one group's seq value.
 */
package ai.myfamily.android.core.db.dao;

import ai.myfamily.android.core.model.Group;

import androidx.lifecycle.LiveData;

import java.util.List;

public interface GroupDAO {

    public abstract void saveGroup(Group group);

    public abstract void updateGroup(Group group);

    public abstract void deleteGroup(Group group);

    public abstract Group getGroupById(String groupId);

    public abstract LiveData<Group> getAsyncGroupById(String groupId);

    public abstract List<Group> getGroupsById(String groupId);

    public abstract List<Group> loadAllGroups();

    public abstract Group loadFirstGroup();

    public abstract LiveData<Group> loadFirstGroupLiveData();

    public abstract LiveData<List<Group>> loadAllGroupsLiveData();

    public abstract int countGroups();

    public abstract int updateSeq(String groupId, Long newSeq);
}
