/*
 * Holds one public int array of twelve fixed entries shared by every caller; its contents remain
 * writable.
 */
package app.util;

public abstract class ThemeAttrs {

    public static final int[] themeAttrs = {
        2130970162,
        2130970163,
        2130970164,
        2130970165,
        2130970166,
        2130970167,
        2130970168,
        2130970169,
        2130970170,
        2130970171,
        2130970172,
        2130970173
    };
}
