/*
 * Holds a fresh copy of a given byte array in a public field, or null when built without one.
 */
package app.buffer;

public final class ByteArrayHolder {
    public byte[] data;


    public ByteArrayHolder(byte[] source) {
        int length = source.length;
        byte[] copy = new byte[length];
        this.data = copy;
        System.arraycopy(source, 0, copy, 0, length);
    }

    public ByteArrayHolder() {
        this.data = null;
    }
}
