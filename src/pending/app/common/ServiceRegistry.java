/*
 * Implements b_2 lookups: a returns the provider's get() result, or null when c finds no provider.
 */
package app.common;

import java.util.Set;

import app.pool.PoolFactory;
import p9.c_2;
import s8.b_2;

public abstract class ServiceRegistry implements b_2 {
    public static final PoolFactory pool = new PoolFactory(3);

    @Override
    public Object a(Class type) {
        c_2 provider = c(type);
        if (provider == null) {
            return null;
        }
        return provider.get();
    }

    @Override
    public Set b(Class type) {
        // No null check on d's result.
        return (Set) d(type).get();
    }
}
