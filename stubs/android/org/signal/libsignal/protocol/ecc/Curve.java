// Stand-in for libsignal-client, whose native library can't load on every host (none for Linux on Arm): hands on to signal-protocol-java.
package org.signal.libsignal.protocol.ecc;

import org.signal.libsignal.protocol.InvalidKeyException;

/**
 * Curve25519 keys and XEdDSA signatures.
 */
public class Curve {

    public static ECKeyPair generateKeyPair() {
        return new ECKeyPair(org.whispersystems.libsignal.ecc.Curve.generateKeyPair());
    }

    /** Reads a public key as serialize() writes it, starting at offset. */
    public static ECPublicKey decodePoint(byte[] bytes, int offset) throws InvalidKeyException {
        try {
            return new ECPublicKey(org.whispersystems.libsignal.ecc.Curve.decodePoint(bytes, offset));
        } catch (org.whispersystems.libsignal.InvalidKeyException e) {
            throw new InvalidKeyException(e);
        }
    }

    public static byte[] calculateSignature(ECPrivateKey signingKey, byte[] message) throws InvalidKeyException {
        try {
            return org.whispersystems.libsignal.ecc.Curve.calculateSignature(signingKey.impl(), message);
        } catch (org.whispersystems.libsignal.InvalidKeyException e) {
            throw new InvalidKeyException(e);
        }
    }
}
