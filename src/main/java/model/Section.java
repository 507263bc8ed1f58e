/*
 * App sections such as groups, map and chat; getVal returns a string equal to each constant's
 * name.
 */
package model;

public enum Section {
    GROUPS("GROUPS"),
    MAP("MAP"),
    CHAT("CHAT"),
    TASKS("TASKS"),
    SETTINGS("SETTINGS"),
    MEMBERS("MEMBERS"),
    ONBOARD("ONBOARD");

    private String val;
    private Section(String val) {
        this.val = val;
    }
    public String getVal() {
        return val;
    }
}
