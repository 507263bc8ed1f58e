/*
 * Carries fixed connection settings: buffer size, fragment size hint, charset, the actions for
 * malformed and unmappable input, and message constraints. No setting can change after
 * construction. clone returns a shallow copy that shares the same charset, action and constraints
 * objects.
 */
package app.net.config;

import java.nio.charset.Charset;
import java.nio.charset.CodingErrorAction;

public final class ConnectionConfig implements Cloneable {
    /**
     * The shared default uses 8192 for both sizes and leaves charset, both coding actions and the
     * constraints null.
     */
    public static final ConnectionConfig DEFAULT = new ConnectionConfig(8192, 8192, null, null, null, null);
    public final int bufferSize;
    public final Charset charset;
    public final int fragmentSizeHint;
    public final CodingErrorAction malformedInputAction;
    public final MessageConstraints messageConstraints;
    public final CodingErrorAction unmappableInputAction;

    public ConnectionConfig(int bufferSize, int fragmentSizeHint, Charset charset,
                            CodingErrorAction malformedInputAction, CodingErrorAction unmappableInputAction,
                            MessageConstraints messageConstraints) {
        super();
        this.bufferSize = bufferSize;
        this.fragmentSizeHint = fragmentSizeHint;
        this.charset = charset;
        this.malformedInputAction = malformedInputAction;
        this.unmappableInputAction = unmappableInputAction;
        this.messageConstraints = messageConstraints;
    }

    @Override
    public final Object clone() throws CloneNotSupportedException {
        return super.clone();
    }

    @Override
    public String toString() {
        // Produces a bracketed list; for DEFAULT it begins "[bufferSize=8192,
        // fragmentSizeHint=8192, charset=null".
        StringBuilder builder = new StringBuilder();
        builder.append("[").append("bufferSize=").append(this.bufferSize);
        builder.append(", ").append("fragmentSizeHint=").append(this.fragmentSizeHint);
        builder.append(", ").append("charset=").append(this.charset);
        builder.append(", ").append("malformedInputAction=").append(this.malformedInputAction);
        builder.append(", ").append("unmappableInputAction=").append(this.unmappableInputAction);
        builder.append(", ").append("messageConstraints=").append(this.messageConstraints);
        builder.append("]");
        return builder.toString();
    }
}
