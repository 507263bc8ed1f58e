/*
 * Maps a Group to the value stored under its groupId in the supplied map; an absent id yields
 * null, and a non-Group input fails the cast.
 */
package app.listeners;

import ai.myfamily.android.core.model.Group;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Function;

public final class GroupIdLookup implements Function {

    public final Map valueMap;


    public GroupIdLookup(HashMap valueMap) {
        super();
        this.valueMap = valueMap;
    }

    @Override
    public final Object apply(Object groupObj) {
        Group group = (Group) groupObj;
        String id = group.groupId;
        return valueMap.get(id);
    }
}
