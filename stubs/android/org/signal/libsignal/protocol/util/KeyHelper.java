// Stand-in for libsignal-client, whose native library can't load on every host (none for Linux on Arm): hands on to signal-protocol-java.
package org.signal.libsignal.protocol.util;

public class KeyHelper {

    /** A random registration id; extendedRange draws it from the wider range. */
    public static int generateRegistrationId(boolean extendedRange) {
        return org.whispersystems.libsignal.util.KeyHelper.generateRegistrationId(extendedRange);
    }
}
