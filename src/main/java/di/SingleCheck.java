/*
 * Caches the first result of a wrapped provider: get calls the provider under a lock only while no
 * instance is stored, then keeps that result and drops the provider, so later calls return the
 * same object without locking.
 */
package di;

import java.util.Objects;

import javax.inject.Provider;
import dagger.Lazy;

public final class SingleCheck implements Provider, Lazy {

    /**
     * Sentinel for "no instance yet", distinct from null, so a provider that returns null still
     * has its result cached.
     */
    public static final Object UNINITIALIZED = new Object();

    public volatile Provider provider;

    public volatile Object instance = UNINITIALIZED;

    public SingleCheck(Provider provider) {
        this.provider = provider;
    }

    /**
     * A Lazy is returned as it is; anything else is wrapped, and null is rejected.
     */
    public static Lazy asLazy(Provider provider) {
        if (provider instanceof Lazy) {
            return (Lazy) provider;
        }
        return new SingleCheck(Objects.requireNonNull(provider));
    }

    /**
     * An existing SingleCheck is returned as is, so it is not wrapped twice; unlike asLazy, a null
     * provider is accepted here and fails only on the first get.
     */
    public static Provider asProvider(Provider provider) {
        if (provider instanceof SingleCheck) {
            return provider;
        }
        return new SingleCheck(provider);
    }

    @Override
    public final Object get() {
        Object result = instance;
        // The volatile read lets the common path skip the lock, and the second read inside the
        // lock stops two threads from both calling the provider.
        if (result == UNINITIALIZED) {
            synchronized (this) {
                result = instance;
                if (result == UNINITIALIZED) {
                    result = provider.get();
                    Object current = instance;
                    // A recursive call may already have stored a different instance.
                    if (current != UNINITIALIZED && current != result) {
                        throw new IllegalStateException("Scoped provider was invoked recursively "
                                        + "returning different results: "
                                        + current
                                        + " & "
                                        + result
                                        + ". This is likely due to a circular dependency."
                        );
                    }
                    instance = result;
                    // The provider is not needed once the instance is stored.
                    provider = null;
                }
            }
        }
        return result;
    }
}
