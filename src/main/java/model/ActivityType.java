/*
 * Movement activity kinds; each stores its own name as a string that no getter exposes.
 */
package model;

public enum ActivityType {
    UNKNOWN("UNKNOWN"),
    IN_VEHICLE("IN_VEHICLE"),
    ON_BICYCLE("ON_BICYCLE"),
    WALKING("WALKING"),
    RUNNING("RUNNING"),
    UNKNOWN_SERVICE("UNKNOWN_SERVICE");

    private String val;
    private ActivityType(String val) {
        this.val = val;
    }
}
