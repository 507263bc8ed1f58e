/*
 * Holds no state, so every instance, DEFAULT included, behaves the same, and toString returns the
 * same fixed text of socket settings.
 */
package app.net.config;

public final class SocketConfig implements Cloneable {
    public static final SocketConfig DEFAULT = new SocketConfig();

    public SocketConfig() {
        super();
    }

    @Override
    public final Object clone() throws CloneNotSupportedException {
        return super.clone();
    }

    @Override
    public String toString() {
        return "[soTimeout=0, soReuseAddress=false, soLinger=-1, soKeepAlive=false, tcpNoDelay=true]";
    }
}
