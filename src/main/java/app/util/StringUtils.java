/*
 * Static helpers that build strings with StringBuilder, plus one-line helpers for sets, chip
 * colors, cast failures and SQL execution. Methods that take a StringBuilder append to the
 * caller's builder and so change it; the others start fresh builders. None keep state between
 * calls.
 */
package app.util;

import androidx.room.util.TableInfo;

import androidx.sqlite.db.SupportSQLiteDatabase;

import android.content.res.ColorStateList;
import android.os.Parcelable;

import androidx.fragment.app.Fragment;

import com.google.android.material.chip.Chip;

import java.util.HashMap;
import java.util.HashSet;

public abstract class StringUtils {

    public static String concatInt(String str, int i2) {
        return new StringBuilder(str).append(i2).toString();
    }

    /**
     * Int arithmetic wraps silently on overflow; e.g. "a" (hash 97), seed 3 and multiplier 31 give
     * 31 * (3 + 97) = 3100.
     */
    public static int hashCombine(String str, int seed, int multiplier) {
        int hash = str.hashCode();
        return multiplier * (seed + hash);
    }

    /**
     * Plain int addition, so a sum past Integer.MAX_VALUE wraps to a negative value.
     */
    public static int sumInts(int a, int b, int c, int d) {
        return a + b + c + d;
    }

    /**
     * The TableInfo values are appended through String.valueOf, so null appears as "null".
     */
    public static String concatTwoTokens(String a, TableInfo t1, String b, TableInfo t2) {
        return new StringBuilder(a).append(t1).append(b).append(t2).toString();
    }

    public static String concatStrings(String s1, String s2) {
        return new StringBuilder(s1).append(s2).toString();
    }

    public static String concatFragment(String prefix, Fragment fragment, String suffix) {
        return new StringBuilder(prefix).append(fragment).append(suffix).toString();
    }

    /**
     * Changes sb in place; e.g. a builder holding "x" with 5 and ',' becomes "x5,", and that text
     * is returned.
     */
    public static String appendIntChar(StringBuilder sb, int i2, char c) {
        sb.append(i2).append(c);
        return sb.toString();
    }

    public static String appendIntString(StringBuilder sb, int i2, String s) {
        sb.append(i2).append(s);
        return sb.toString();
    }

    public static String concatPair(String a, String b) {
        // A null a yields "null" text here, whereas concatStrings throws NullPointerException for
        // a null s1 in its StringBuilder constructor.
        return a + b;
    }

    public static String appendTwoStrings(StringBuilder sb, String s1, String s2) {
        sb.append(s1).append(s2);
        return sb.toString();
    }

    /**
     * Returns nothing; callers read the result from sb.
     */
    public static void appendFour(StringBuilder sb, String s1, String s2, String s3, String s4) {
        sb.append(s1).append(s2).append(s3).append(s4);
    }

    public static StringBuilder buildString(String a, int b, String c, int d, String e) {
        return new StringBuilder(a).append(b).append(c).append(d).append(e);
    }

    public static String concatObject(String prefix, Object value) {
        return new StringBuilder(prefix).append(value).toString();
    }

    /**
     * capacity only presizes the buffer; the content is just initial.
     */
    public static StringBuilder newSizedBuilder(int capacity, String initial) {
        return new StringBuilder(capacity).append(initial);
    }

    public static StringBuilder newBuilderWith(String initial) {
        return new StringBuilder().append(initial);
    }

    /**
     * Duplicates collapse, so the set grows by at most four.
     */
    public static void addFourToSet(HashSet set, String a, String b, String c, String d) {
        set.add(a);
        set.add(b);
        set.add(c);
        set.add(d);
    }

    /**
     * states and colors are paired by index to form the background ColorStateList.
     */
    public static void setChipColors(int[][] states, int[] colors, Chip chip) {
        chip.setChipBackgroundColor(new ColorStateList(states, colors));
    }

    public static void failCastObject(Object value) {
        // Throws whatever value is passed.
        throw new ClassCastException();
    }

    public static void checkParcelableNull(Parcelable parcelable) {
        if (parcelable != null) {
            throw new ClassCastException();
        }
    }

    /**
     * Runs the four statements in order with no transaction of its own, so if one fails, the
     * earlier ones stay applied unless the caller holds a transaction.
     */
    public static void executeStatements(SupportSQLiteDatabase db, String sql1, String sql2, String sql3, String sql4) {
        db.execSQL(sql1);
        db.execSQL(sql2);
        db.execSQL(sql3);
        db.execSQL(sql4);
    }
}
