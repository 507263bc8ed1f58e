/*
 * Stores libsignal EC public keys as the bytes from serialize() and rebuilds them with
 * Curve.decodePoint.
 */
package ai.myfamily.android.core.db.converters;

import androidx.room.TypeConverter;

import org.signal.libsignal.protocol.ecc.Curve;
import org.signal.libsignal.protocol.ecc.ECPublicKey;

public class ECPublicConverter {
    @TypeConverter
    public static ECPublicKey fromBytes(byte[] value) {
        if (value == null) {
            return null;
        } else {
            // Decoding reads the stored array from offset 0. Any exception, such as from bytes
            // that do not form a valid key, is printed and yields null instead of failing the
            // query.
            try {
                return Curve.decodePoint(value, 0);
            } catch (Exception ex) {
                ex.printStackTrace();
                return null;
            }
        }
    }

    @TypeConverter
    public static byte[] toBytes(ECPublicKey obj) {
        if (obj == null) {
            return null;
        } else {
            return obj.serialize();
        }
    }
}
