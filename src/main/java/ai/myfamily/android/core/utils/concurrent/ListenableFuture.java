/*
 * Extends Future with a nested Listener whose onComplete receives a Boolean success flag.
 */
package ai.myfamily.android.core.utils.concurrent;

import java.util.concurrent.Future;

public interface ListenableFuture<T> extends Future<T> {
    interface Listener<T> {
        void onComplete(Boolean success);
    }
}
