package app.common;

import android.graphics.Typeface;
import android.os.Handler;
import android.os.Looper;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;

public abstract class ReflectionBridge {
    public ReflectionBridge(int type) {}

    public abstract void compareCacheEntries(e1.g_2 waiter, e1.g_2 next);

    public abstract boolean checkFontObject(e1.h_2 future, Object expected, Object update);

    public abstract boolean checkFontRanges(e1.h_2 future, e1.d_2 expected, e1.d_2 update);

    public abstract boolean checkFontStyle(e1.h_2 future, e1.g_2 expected, e1.g_2 update);

    public abstract void finishOnThread(e1.g_2 waiter, Thread thread);

    public abstract String[] getFieldNames(Class type);

    public abstract boolean isSupportedClass(Class type);

    public void dispatchEvent(int reason) {
        // Both dispatchers post to the main looper, so the abstract callbacks run there later,
        // even when called from the main thread.
        new Handler(Looper.getMainLooper()).post(() -> dispatchLoadState(reason));
    }

    public void dispatchTypeface(Typeface typeface) {
        new Handler(Looper.getMainLooper()).post(() -> dispatchTypefaceLoaded(typeface));
    }

    public abstract Constructor findConstructor(Class type);

    public abstract Method findReflectedMethod(Class type, Field field);

    public abstract void dispatchLoadState(int reason);

    public abstract void dispatchTypefaceLoaded(Typeface typeface);
}
