/*
 * Measurement systems, metric or imperial; getVal returns the constant's name as a string.
 */
package model;

public enum UnitSystem {
    METRIC("METRIC"),
    IMPERIAL("IMPERIAL");

    private String val;
    private UnitSystem(String val) {
        this.val = val;
    }
    public String getVal() {
        return val;
    }
}
