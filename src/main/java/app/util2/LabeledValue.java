/*
 * Immutable value of an int code, a name and a label, equal only when all three match, with a null
 * string equal only to null, and printed by its label alone.
 */
package app.util2;

public final class LabeledValue {
    public final int code;
    public final String name;
    public final String label;

    public LabeledValue(int code, String name, String label) {
        this.name = name;
        this.label = label;
        this.code = code;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof LabeledValue)) {
            return false;
        }
        LabeledValue other = (LabeledValue) obj;
        other.getClass();
        if (this.code != other.code) {
            return false;
        }
        String name = this.name;
        String otherName = other.name;
        if (name == null ? otherName != null : !name.equals(otherName)) {
            return false;
        }
        String label = this.label;
        String otherLabel = other.label;
        return label == null ? otherLabel == null : label.equals(otherLabel);
    }

    @Override
    public final int hashCode() {
        // Mixes the same three fields with multiplier 59 and 43 for a null string, so equal values
        // hash alike; e.g. code 1 with null name and label gives 60, then 60*59+43 = 3583, then
        // 3583*59+43 = 211440.
        int code = this.code + 59;
        String name = this.name;
        int hashName = (code * 59) + (name == null ? 43 : name.hashCode());
        String label = this.label;
        return (hashName * 59) + (label == null ? 43 : label.hashCode());
    }

    @Override
    public final String toString() {
        // Only the label is returned, so values that differ in code or name can print alike, and a
        // null label gives null.
        return this.label;
    }
}
