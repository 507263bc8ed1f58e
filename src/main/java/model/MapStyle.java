/*
 * Map display styles; getVal returns a string equal to the constant's name.
 */
package model;

public enum MapStyle {
    NORMAL("NORMAL"),
    SATELLITE("SATELLITE"),
    HYBRID("HYBRID");

    private String val;
    private MapStyle(String val) {
        this.val = val;
    }
    public String getVal() {
        return val;
    }
}
