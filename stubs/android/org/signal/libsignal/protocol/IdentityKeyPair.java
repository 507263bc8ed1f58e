// Stand-in for libsignal-client, whose native library can't load on every host (none for Linux on Arm): hands on to signal-protocol-java.
package org.signal.libsignal.protocol;

import org.signal.libsignal.protocol.ecc.ECPrivateKey;

/**
 * The local identity: the public identity key and its private key.
 */
public class IdentityKeyPair {
    private final org.whispersystems.libsignal.IdentityKeyPair impl;

    /** Reads what serialize() wrote; bytes that hold no key pair throw IllegalArgumentException. */
    public IdentityKeyPair(byte[] serialized) {
        try {
            impl = new org.whispersystems.libsignal.IdentityKeyPair(serialized);
        } catch (org.whispersystems.libsignal.InvalidKeyException e) {
            throw new IllegalArgumentException(e);
        }
    }

    private IdentityKeyPair(org.whispersystems.libsignal.IdentityKeyPair impl) {
        this.impl = impl;
    }

    public static IdentityKeyPair generate() {
        return new IdentityKeyPair(org.whispersystems.libsignal.util.KeyHelper.generateIdentityKeyPair());
    }

    public IdentityKey getPublicKey() {
        return new IdentityKey(impl.getPublicKey());
    }

    public ECPrivateKey getPrivateKey() {
        return new ECPrivateKey(impl.getPrivateKey());
    }

    public byte[] serialize() {
        return impl.serialize();
    }

    /** The signal-protocol-java object this one hands on to. */
    public org.whispersystems.libsignal.IdentityKeyPair impl() {
        return impl;
    }
}
