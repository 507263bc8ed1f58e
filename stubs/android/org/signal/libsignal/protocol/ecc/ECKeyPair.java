// Stand-in for libsignal-client, whose native library can't load on every host (none for Linux on Arm): hands on to signal-protocol-java.
package org.signal.libsignal.protocol.ecc;

/**
 * A Curve25519 key pair.
 */
public class ECKeyPair {
    private final org.whispersystems.libsignal.ecc.ECKeyPair impl;

    public ECKeyPair(org.whispersystems.libsignal.ecc.ECKeyPair impl) {
        this.impl = impl;
    }

    public ECPublicKey getPublicKey() {
        return new ECPublicKey(impl.getPublicKey());
    }

    /** The signal-protocol-java object this one hands on to. */
    public org.whispersystems.libsignal.ecc.ECKeyPair impl() {
        return impl;
    }
}
