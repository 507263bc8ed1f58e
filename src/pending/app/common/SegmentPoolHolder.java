/*
 * Holds one static PoolFactory created with argument 2.
 */
package app.common;

import app.pool.PoolFactory;

public abstract class SegmentPoolHolder {
    public static final PoolFactory pool = new PoolFactory(2);
}
