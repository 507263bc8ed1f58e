/*
 * Abstract base whose subclasses supply field names, constructors and per-field methods for
 * classes, and receive load-state and typeface callbacks. The two dispatch methods post those
 * callbacks onto the main thread.
 */
package app.common;

import android.graphics.Typeface;
import android.os.Handler;
import android.os.Looper;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;

public abstract class ReflectionBridge {
    public ReflectionBridge(int type) {}

    public abstract String[] getFieldNames(Class type);

    public abstract boolean isSupportedClass(Class type);

    public void dispatchEvent(int reason) {
        // This posts rather than calls, so the callback runs later on the main looper even when
        // the caller is already on the main thread.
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
