package di;

import java.util.AbstractMap;
import java.util.LinkedHashMap;

import inject.Provider;
import support.MapHolder;

public final class MapProviderFactoryBuilder extends MapHolder {

    public MapProviderFactoryBuilder() {
        super(0);
    }

    /**
     * A null provider is refused. A repeated key replaces the earlier provider but keeps its first
     * position.
     */
    public void put(Class key, Provider provider) {
        AbstractMap map = (LinkedHashMap) this.map;
        if (provider == null) {
            throw new NullPointerException("provider");
        }
        map.put(key, provider);
    }
}
