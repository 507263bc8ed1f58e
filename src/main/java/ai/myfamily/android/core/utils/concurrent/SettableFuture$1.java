/*
 * Package-private Listener over Object whose onComplete never returns normally.
 */
package ai.myfamily.android.core.utils.concurrent;

class SettableFuture$1 implements ListenableFuture.Listener<Object> {

    @Override
    public final void onComplete(Boolean aBoolean) {
        throw null;
    }
}
