/*
 * A LiveData that delivers each value once. setValue raises a pending flag, and observe wraps the
 * observer in ResultObserver kind 0, which clears the flag on the first delivery. With several
 * observers only the first one to receive a value gets it, which is why registering another logs a
 * warning.
 */
package app.util2;

import android.util.Log;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import app.common.NotificationHelper;

import java.util.concurrent.atomic.AtomicBoolean;

public final class SingleLiveEvent<T> extends MutableLiveData<T> {
    public final AtomicBoolean pending = new AtomicBoolean(false);

    @Override
    public final void observe(LifecycleOwner owner, Observer<? super T> observer) {
        if (hasObservers()) {
            NotificationHelper.log(Log.WARN, "SingleLiveEvent", "Multiple observers registered but only one will be notified of changes.");
        }
        // Wrapped so each value is delivered only once.
        super.observe(owner, new ResultObserver(0, this, observer));
    }

    @Override
    public final void setValue(T value) {
        // The flag is set before super.setValue, because the wrapped observers check it when the
        // value is dispatched.
        this.pending.set(true);
        super.setValue(value);
    }
}
