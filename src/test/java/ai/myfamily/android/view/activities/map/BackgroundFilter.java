package ai.myfamily.android.view.activities.map;

import android.os.Handler;
import android.os.Looper;
import android.widget.Filter;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

/**
 * Filters as Android does: performFiltering on a worker thread, publishResults on the main thread.
 * Robolectric's own filter shadow runs both at once on the caller's thread, where the app's search
 * filter (which waits for the Places answer) may not run.
 */
@Implements(Filter.class)
public class BackgroundFilter {
    @RealObject
    private Filter realObject;

    @Implementation
    protected void filter(CharSequence constraint, Filter.FilterListener listener) {
        Handler main = new Handler(Looper.getMainLooper());
        Class<?> resultsClass = ReflectionHelpers.loadClass(Filter.class.getClassLoader(), "android.widget.Filter$FilterResults");
        new Thread(() -> {
            Object results = ReflectionHelpers.callInstanceMethod(realObject, "performFiltering",
                    ClassParameter.from(CharSequence.class, constraint));
            main.post(() -> {
                ReflectionHelpers.callInstanceMethod(realObject, "publishResults",
                        ClassParameter.from(CharSequence.class, constraint),
                        ClassParameter.from(resultsClass, results));
                if (listener != null) listener.onFilterComplete(ReflectionHelpers.getField(results, "count"));
            });
        }, "Filter").start();
    }
}
