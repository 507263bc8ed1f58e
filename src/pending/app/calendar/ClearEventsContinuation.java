/*
 * Coroutine body that, once resumed with a non-failure result, writes an empty string into its
 * ValueStore and completes with Unit. create and invoke build a fresh copy bound to the same store
 * for each launch.
 */
package app.calendar;

import base.Unit;

import continuations.Continuation;

import coroutines.SuspendLambda;

import app.bluetooth.BinaryFunction;

import results.ResultChecks;

import scopes.CoroutineScope;

import storage.ValueStore;

public final class ClearEventsContinuation extends SuspendLambda implements BinaryFunction {
    public final ValueStore store;

    public ClearEventsContinuation(ValueStore store, Continuation completion) {
        super(completion);
        this.store = store;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new ClearEventsContinuation(this.store, completion);
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        return ((ClearEventsContinuation) create((CoroutineScope) p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        // A failure result is rethrown here, so the store is written only on success.
        ResultChecks.throwOnFailure($result);
        this.store.putString("");
        return Unit.INSTANCE;
    }
}
