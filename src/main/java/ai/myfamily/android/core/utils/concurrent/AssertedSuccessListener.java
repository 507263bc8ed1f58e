/*
 * Declares an abstract completion listener that leaves onComplete to subclasses.
 */
package ai.myfamily.android.core.utils.concurrent;

public abstract class AssertedSuccessListener<T> implements ListenableFuture.Listener<T> {
}
