// Stand-in for libsignal-client, whose native library can't load on every host (none for Linux on Arm): hands on to signal-protocol-java.
package org.signal.libsignal.protocol.ecc;

/**
 * A Curve25519 private key.
 */
public class ECPrivateKey {
    private final org.whispersystems.libsignal.ecc.ECPrivateKey impl;

    public ECPrivateKey(org.whispersystems.libsignal.ecc.ECPrivateKey impl) {
        this.impl = impl;
    }

    /** The signal-protocol-java object this one hands on to. */
    public org.whispersystems.libsignal.ecc.ECPrivateKey impl() {
        return impl;
    }
}
