// Stand-in for libsignal-client, whose native library can't load on every host (none for Linux on Arm): hands on to signal-protocol-java.
package org.signal.libsignal.protocol.ecc;

/**
 * A Curve25519 public key; serialized as a type byte and the 32 key bytes.
 */
public class ECPublicKey {
    private final org.whispersystems.libsignal.ecc.ECPublicKey impl;

    public ECPublicKey(org.whispersystems.libsignal.ecc.ECPublicKey impl) {
        this.impl = impl;
    }

    public byte[] serialize() {
        return impl.serialize();
    }

    /** The signal-protocol-java object this one hands on to. */
    public org.whispersystems.libsignal.ecc.ECPublicKey impl() {
        return impl;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof ECPublicKey && impl.equals(((ECPublicKey) other).impl);
    }

    @Override
    public int hashCode() {
        return impl.hashCode();
    }
}
