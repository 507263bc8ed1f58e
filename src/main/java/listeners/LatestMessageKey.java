package listeners;

import ai.myfamily.android.core.model.Group;

import java.util.Map;
import java.util.function.Function;

/**
 * The sort key of a group in the "latest message" order: the time of its last message, 0 without
 * one.
 */
public final class LatestMessageKey implements Function<Group, Long> {

    public final Map<String, Long> lastMessageTime;

    public LatestMessageKey(Map<String, Long> lastMessageTime) {
        this.lastMessageTime = lastMessageTime;
    }

    @Override
    public Long apply(Group group) {
        Long time = lastMessageTime.get(group.groupId);
        return time != null ? time : 0L;
    }
}
