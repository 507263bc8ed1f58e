package app.net.config;

/**
 * A read-only lookup of a value by its key.
 */
public interface Lookup {

    Object lookup(String key);
}
