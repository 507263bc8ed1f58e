// Stand-in for libsignal-client, whose native library can't load on every host (none for Linux on Arm): hands on to signal-protocol-java.
package org.signal.libsignal.protocol;

/**
 * The public half of a user's identity key; serialized as the 33-byte Curve25519 public key.
 */
public class IdentityKey {
    private final org.whispersystems.libsignal.IdentityKey impl;

    public IdentityKey(byte[] bytes, int offset) throws InvalidKeyException {
        try {
            impl = new org.whispersystems.libsignal.IdentityKey(bytes, offset);
        } catch (org.whispersystems.libsignal.InvalidKeyException e) {
            throw new InvalidKeyException(e);
        }
    }

    public IdentityKey(org.whispersystems.libsignal.IdentityKey impl) {
        this.impl = impl;
    }

    public byte[] serialize() {
        return impl.serialize();
    }

    /** The signal-protocol-java object this one hands on to. */
    public org.whispersystems.libsignal.IdentityKey impl() {
        return impl;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof IdentityKey && impl.equals(((IdentityKey) other).impl);
    }

    @Override
    public int hashCode() {
        return impl.hashCode();
    }
}
