/*
 * LiveData variant whose observe wraps every observer in a OneShotObserver, given this event and
 * the original observer. Its l sets the public AtomicBoolean pending to true before passing the
 * value to the parent.
 */
package ai.myfamily.android.core.utils;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import java.util.concurrent.atomic.AtomicBoolean;

public class SingleLiveEvent<T> extends MutableLiveData<T> {

    public final AtomicBoolean pending = new AtomicBoolean(false);

    @MainThread
    @Override
    public final void observe(@NonNull LifecycleOwner owner, @NonNull final Observer<? super T> observer) {
        super.observe(owner, new OneShotObserver(this, observer));
    }

    @MainThread
    @Override
    public final void l(@Nullable T t) {
        pending.set(true);
        super.l(t);
    }
}
