/*
 * Looks up values by lowercasing the key with Locale.US, so only entries stored under lowercase
 * keys can match; a null key yields null.
 */
package app.net.config;

import java.util.HashMap;
import java.util.Locale;
import java.util.concurrent.ConcurrentHashMap;

public final class CaseInsensitiveMap implements Lookup {
    public final ConcurrentHashMap map;

    public CaseInsensitiveMap(HashMap map) {
        super();
        // The map is copied, and ConcurrentHashMap rejects a source map holding null keys or
        // values.
        this.map = new ConcurrentHashMap(map);
    }

    @Override
    public Object lookup(String key) {
        if (key == null) {
            return null;
        }
        return this.map.get(key.toLowerCase(Locale.US));
    }

    @Override
    public String toString() {
        return this.map.toString();
    }
}
