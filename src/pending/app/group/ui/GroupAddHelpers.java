package app.group.ui;

import android.content.res.ColorStateList;

import com.google.android.material.chip.Chip;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.ServiceConfigurationError;

import coroutines.CoroutineExceptionHandler;
import dispatch.AndroidDispatcherFactory;
import dispatch.AndroidExceptionPreHandler;

import kotlinx.coroutines.internal.MainDispatcherFactory;

import org.conscrypt.OpenSSLProvider;
import org.webrtc.Logging;

import app.viewmodel.MasterViewModel;
import math.IntMath;
import types.UninstantiatedType;

/**
 * Holds only static helpers for the group screens.
 */
public abstract class GroupAddHelpers {


    // ---------- Integer helpers ----------
    public static int sumModulo(int a, int b, int c, int divisor) {
        // The sum can overflow int before IntMath.combine sees it. For example, Integer.MAX_VALUE
        // + 1 + 0 wraps to Integer.MIN_VALUE.
        return IntMath.combine((a + b + c), divisor);
    }

    public static int mapProviderIndex(MasterViewModel vm) {
        // Returns the enum position, so reordering the map provider constants changes this value.
        return vm.getMaster().getSettings().getMapProvider().ordinal();
    }

    // ---------- String / StringBuilder helpers ----------
    public static String appendClassName(Class<?> cls, StringBuilder sb, String suffix) {
        // Appends to the caller's builder, so sb keeps this text after the call returns.
        sb.append(cls.getName());
        sb.append(suffix);
        return sb.toString();
    }

    /**
     * Stores the whole builder content under key, including anything already in sb.
     */
    public static void appendAndPut(StringBuilder sb, String base, String suffix, OpenSSLProvider provider, String key) {
        sb.append(base);
        sb.append(suffix);
        provider.put(key, sb.toString());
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

    /**
     * Always returns a new, empty builder. The pairs go only into the provider.
     */
    public static StringBuilder putPairs(OpenSSLProvider provider, String k1, String v1, String k2, String v2) {
        provider.put(k1, v1);
        provider.put(k2, v2);
        return new StringBuilder();
    }

    public static String concat3(String a, String b, String c) {
        return new StringBuilder(a).append(b).append(c).toString();
    }

    // ---------- HashMap helpers ----------
    public static void putFourEntries(int k1, HashMap map, String v1, int k2, String v2, int k3, String v3, int k5, String v4) {
        map.put(k1, v1);
        map.put(k2, v2);
        map.put(k3, v3);
        map.put(k5, v4);
    }

    // ---------- Miscellaneous ----------
    public static void checkNull(Object o) {
        if (o != null) throw new ClassCastException();
    }

    public static void checkNullCast(UninstantiatedType o) {
        if (o != null) throw new ClassCastException();
    }

    public static void logDebugWithInt(String prefix, int value, String tag) {
        // The message is the prefix followed by the number, so ("count=", 3) logs "count=3".
        Logging.d(tag, new StringBuilder(prefix).append(value).toString());
    }

    public static void logDebug(String s1, String s2, String tag) {
        Logging.d(tag, new StringBuilder(s1).append(s2).toString());
    }

    /**
     * Returns a fixed one-element list. A failure while constructing the handler surfaces as
     * ServiceConfigurationError, as a ServiceLoader lookup would report it.
     */
    public static Iterator loadServices() {
        try {
            return Arrays.asList(new CoroutineExceptionHandler[]{new AndroidExceptionPreHandler()}).iterator();
        } catch (Throwable thr) {
            throw new ServiceConfigurationError(thr.getMessage(), thr);
        }
    }

    public static Iterator loadFallbackServices() {
        try {
            return Arrays.asList(new MainDispatcherFactory[]{new AndroidDispatcherFactory()}).iterator();
        } catch (Throwable thr) {
            throw new ServiceConfigurationError(thr.getMessage(), thr);
        }
    }

    public static void setChipStrokeTint(int[][] stateList, int[] colors, Chip chip) {
        // stateList and colors must have equal length. Each state row maps to the colour at the
        // same index.
        chip.setChipStrokeColor(new ColorStateList(stateList, colors));
    }
}
