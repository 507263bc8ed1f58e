/*
 * Immutable pair of a colour resource id and its integer key, used as the value type in
 * ColorSchemeHelper's two maps; equality and hashing both use both fields.
 */
package app.calendar;

import app.util.StringUtils;

public final class ColorSchemeEntry {
    public final int colorRes;
    public final int id;

    public ColorSchemeEntry(int id, int colorRes) {
        this.colorRes = colorRes;
        this.id = id;
    }

    @Override
    public final boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof ColorSchemeEntry)) {
            return false;
        }
        ColorSchemeEntry other = (ColorSchemeEntry) o;
        if (!(other instanceof ColorSchemeEntry)) {
            return false;
        }
        if (this.colorRes != other.colorRes) {
            return false;
        }
        return this.id == other.id;
    }

    @Override
    public final int hashCode() {
        // Equal entries share both fields and so hash alike; for example, colorRes 1 with id 2
        // gives (1 + 59) * 59 + 2 = 3542.
        return ((this.colorRes + 59) * 59) + this.id;
    }

    @Override
    public final String toString() {
        return StringUtils.appendIntString(new StringBuilder("ColorSchemeHelper.MyColor(resId=").append(this.colorRes).append(", id="), this.id, ")");
    }
}
