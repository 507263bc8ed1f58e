/*
 * Holds two fixed integer arrays as shared static constants in a class that is never instantiated.
 */
package app.resources.attrs;

public abstract class ThemeAttrIds {

    /**
     * Seven values in ascending order.
     */
    public static final int[] secondaryIds = new int[]{
            16842931,
            2130969370,
            2130969371,
            2130969372,
            2130969421,
            2130969434,
            2130969435
    };
    /**
     * Two values, also ascending.
     */
    public static final int[] primaryIds = new int[]{
            2130969352,
            2130969946
    };
}
