/*
 * Wraps a LinkedHashMap in an unmodifiable view and returns that same view from every get, keeping
 * insertion order.
 */
package di;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.inject.Provider;
import dagger.Lazy;

public final class MapFactory implements Lazy, Provider {

    public final Map map;

    public MapFactory(LinkedHashMap map) {
        this.map = Collections.unmodifiableMap(map);
    }

    @Override
    public final Object get() {
        return map;
    }
}
