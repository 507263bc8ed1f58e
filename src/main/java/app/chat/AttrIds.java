/*
 * Holds two shared int arrays: a fixed list of eight attribute ids and an empty array.
 */
package app.chat;

public abstract class AttrIds {
    public static final int[] attrIds = {
            2130969488, 2130969489, 2130969490,
            2130969491, 2130969492, 2130969493,
            2130969494, 2130969495
    };
    public static final int[] emptyAttrIds = {};
}
