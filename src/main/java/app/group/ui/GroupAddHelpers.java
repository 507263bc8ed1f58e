/*
 * Static helpers that read the master's map provider as an ordinal, join strings and ints with
 * StringBuilder, fill a HashMap and tint a chip's stroke. None keeps state; each works only on its
 * arguments.
 */
package app.group.ui;

import android.content.res.ColorStateList;

import com.google.android.material.chip.Chip;

import java.util.HashMap;

import app.viewmodel.MasterViewModel;

public abstract class GroupAddHelpers {


    // ---------- Integer helpers ----------
    public static int mapProviderIndex(MasterViewModel vm) {
        // Returns the enum ordinal, so reordering the map provider constants changes the number
        // returned.
        return vm.getMaster().getSettings().getMapProvider().ordinal();
    }

    // ---------- String / StringBuilder helpers ----------
    public static String appendClassName(Class<?> cls, StringBuilder sb, String suffix) {
        // Appends to the caller's builder and returns its whole contents, including anything
        // already in it.
        sb.append(cls.getName());
        sb.append(suffix);
        return sb.toString();
    }

    public static String concatWithInt(String prefix, int value, String suffix) {
        return new StringBuilder(prefix).append(value).append(suffix).toString();
    }

    public static String concatWithInts(String prefix, int a, String middle, int b) {
        return new StringBuilder(prefix).append(a).append(middle).append(b).toString();
    }

    public static StringBuilder builderWithInt(String prefix, int value, String suffix) {
        return new StringBuilder(prefix).append(value).append(suffix);
    }

    public static StringBuilder builderOf2(String s1, String s2) {
        return new StringBuilder().append(s1).append(s2);
    }

    public static StringBuilder builderOf3(String s1, String s2, String s3) {
        return new StringBuilder(s1).append(s2).append(s3);
    }

    public static String concat3(String a, String b, String c) {
        return new StringBuilder(a).append(b).append(c).toString();
    }

    // ---------- HashMap helpers ----------
    public static void putFourEntries(int k1, HashMap map, String v1, int k2, String v2, int k3, String v3, int k5, String v4) {
        // Entries are put in order, so a repeated key keeps the value put last; the raw map gets
        // boxed Integer keys.
        map.put(k1, v1);
        map.put(k2, v2);
        map.put(k3, v3);
        map.put(k5, v4);
    }

    // ---------- Miscellaneous ----------
    public static void checkNull(Object o) {
        if (o != null) throw new ClassCastException();
    }

    public static void setChipStrokeTint(int[][] stateList, int[] colors, Chip chip) {
        // Builds a new ColorStateList on each call; stateList and colors are paired by index, so
        // they must have the same length.
        chip.setChipStrokeColor(new ColorStateList(stateList, colors));
    }
}
