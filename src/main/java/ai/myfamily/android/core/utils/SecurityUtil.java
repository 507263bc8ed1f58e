/*
 * Hashes bytes with SHA-1 and returns the 20-byte digest as 40 uppercase hex characters; if the
 * algorithm is unavailable it logs and returns an empty string.
 */
package ai.myfamily.android.core.utils;

import ai.myfamily.android.core.utils.logging.Log;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class SecurityUtil {

    public static String sha1Hex(byte[] data) {
        try {
            MessageDigest md = MessageDigest.getInstance("SHA1");
            md.update(data);
            byte[] bytes = md.digest();

            final char[] hexArray = "0123456789ABCDEF".toCharArray();
            char[] hexChars = new char[bytes.length * 2];
            for ( int j = 0; j < bytes.length; j++ ) {
                // Masking makes the byte unsigned, so -1 becomes 255 and is written as FF.
                int v = bytes[j] & 0xFF;
                hexChars[j * 2] = hexArray[v >>> 4];
                hexChars[j * 2 + 1] = hexArray[v & 0x0F];
            }
            return new String(hexChars);
        } catch (NoSuchAlgorithmException e) {
            Log.e(e);
        }
        return "";
    }
}
