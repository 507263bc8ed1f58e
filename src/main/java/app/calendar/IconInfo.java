/*
 * Mutable holder pairing an integer id with a drawable resource, plus an optional label, tag and
 * visibility flag that start as null, null and false.
 */
package app.calendar;

import androidx.annotation.DrawableRes;

public final class IconInfo {
    public String label;
    @DrawableRes
    public final int iconRes;
    public boolean visible;
    public final int id;
    public String tag;

    public IconInfo(int id, int iconRes) {
        this.visible = false;
        this.label = null;
        this.tag = null;
        this.iconRes = iconRes;
        this.id = id;
    }
}
