/*
 * Declares a named, resettable transform that writes bytes from one array offset into another.
 */
package compress;

import app.buffer.ByteArrayHolder;

public interface Codec {

    String getName();

    void transform(final byte[] source, int sourceOffset, byte[] destination, int destOffset);

    void reset();

    void attach(ByteArrayHolder holder);
}
