/*
 * Byte-range helpers: range equality, an offset and count bounds check, a size-sentinel resolver
 * and hex formatting of one byte.
 */
package app.common;

import app.pool.PoolFactory;
import rh.j_2;

public abstract class ByteStringUtilKt {
    public static final PoolFactory smallPool = new PoolFactory(1);
    public static final rh.f_2 sharedBuffer = new rh.f_2();

    /**
     * There is no bounds check; callers keep both ranges inside their arrays. A byteCount of 0 or
     * less returns true.
     */
    public static final boolean rangeEquals(byte[] a, int aOffset, int bOffset, byte[] b, int byteCount) {
        ag.c_2.g(a, "a");
        ag.c_2.g(b, "b");
        for (int index = 0; index < byteCount; index++) {
            if (a[index + aOffset] != b[index + bOffset]) {
                return false;
            }
        }
        return true;
    }

    public static final void checkOffsetAndCount(long size, long offset, long byteCount) {
        // The OR catches either value being negative in one test, and size - offset avoids
        // overflow. Example: size 10, offset 8, count 3 throws.
        if ((offset | byteCount) < 0L || offset > size || size - offset < byteCount) {
            throw new ArrayIndexOutOfBoundsException("size=" + size + " offset=" + offset + " byteCount=" + byteCount);
        }
    }

    // The sentinel -1234567890 stands for the byte string's size.
    public static final int sizeOrDefault(j_2 byteString, int position) {
        ag.c_2.g(byteString, "<this>");
        return position == -1234567890 ? byteString.d() : position;
    }

    public static final String byteToHex(byte b) {
        char[] digits = ve.b_2.b;
        // Masking with 15 drops a negative byte's sign-extended bits.
        return new String(new char[]{digits[(b >> 4) & 15], digits[b & 15]});
    }
}
