/*
 * Kinds of user: human, animal or wear, each exposing its name through getVal.
 */
package model;

public enum UserType {
    HUMAN("HUMAN"),
    ANIMAL("ANIMAL"),
    WEAR("WEAR");

    private String val;
    private UserType(String val) {
        this.val = val;
    }
    public String getVal() {
        return val;
    }
}
