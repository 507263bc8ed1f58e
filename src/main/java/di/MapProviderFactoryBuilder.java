/*
 * Collects class-to-provider entries in insertion order; a null provider throws
 * NullPointerException, and a repeated key replaces its provider.
 */
package di;

import java.util.LinkedHashMap;

import javax.inject.Provider;

public final class MapProviderFactoryBuilder {

    public final LinkedHashMap map = new LinkedHashMap(0);

    public void put(Class key, Provider provider) {
        if (provider == null) {
            throw new NullPointerException("provider");
        }
        map.put(key, provider);
    }
}
