/*
 * Socket message kinds, each paired with a string that getVal returns; every string equals its
 * constant name except the one for REQ_NEW_CHAT_MSG, so name() and getVal() agree for all other
 * entries.
 */
package model;

public enum SocketMessageType {
    REQ_JOIN("REQ_JOIN"),
    RES_JOIN("RES_JOIN"),
    REQ_NEW_TASK("REQ_NEW_TASK"),
    /**
     * The only entry whose string differs from its name: getVal gives "REQ_NEW_CHAT_MESSAGE", so
     * code matching on the string must use that longer form.
     */
    REQ_NEW_CHAT_MSG("REQ_NEW_CHAT_MESSAGE"),
    GROUP_SYNC("GROUP_SYNC"),
    GROUP_TASKS_SYNC("GROUP_TASKS_SYNC"),
    PLACE_SYNC("PLACE_SYNC"),
    PLACE_DELETE("PLACE_DELETE"),
    REQ_SYNC_USER("REQ_SYNC_USER"),
    REQ_PANIC_SIGNAL("REQ_PANIC_SIGNAL"),
    SERVER_ACK("SERVER_ACK"),
    REPLAY_ACK("REPLAY_ACK"),
    CLIENT_SUBSCRIBE("CLIENT_SUBSCRIBE"),
    PERSONAL_REQ_SYNC_USER("PERSONAL_REQ_SYNC_USER"),
    REQ_EXIT_MEMBER("REQ_EXIT_MEMBER"),
    RES_CHAT_MSG("RES_CHAT_MSG"),
    RES_PANIC_SIGNAL("RES_PANIC_SIGNAL"),
    REQ_SYNC_HISTORY("REQ_SYNC_HISTORY"),
    RES_SYNC_HISTORY("RES_SYNC_HISTORY"),
    REQ_GROUP_CALL("REQ_GROUP_CALL"),
    REQ_PERSONAL_CALL("REQ_PERSONAL_CALL"),
    SIGNALING_PERSONAL("SIGNALING_PERSONAL"),
    CLIENT_REQ_ICE("CLIENT_REQ_ICE"),
    SERVER_RES_ICE("SERVER_RES_ICE"),
    NOT_IN_GROUP_ERROR("NOT_IN_GROUP_ERROR"),
    RES_EXIT_MEMBER("RES_EXIT_MEMBER");

    private String val;
    private SocketMessageType(String val) {
        this.val = val;
    }
    public String getVal() {
        return val;
    }
}
