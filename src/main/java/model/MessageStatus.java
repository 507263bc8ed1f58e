/*
 * Message delivery stages from created to read, each carrying a string equal to its name, which
 * getVal returns.
 */
package model;

public enum MessageStatus {
    STATUS_CREATED("STATUS_CREATED"),
    STATUS_SENT("STATUS_SENT"),
    STATUS_DELIVERED("STATUS_DELIVERED"),
    STATUS_READ("STATUS_READ");

    private String val;

    private MessageStatus(String val) {
        this.val = val;
    }

    public String getVal() {
        return val;
    }
}
