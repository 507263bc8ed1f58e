// Stand-in for libsignal-client, whose native library can't load on every host (none for Linux on Arm): hands on to signal-protocol-java.
package org.signal.libsignal.protocol.state;

import java.io.IOException;

import org.signal.libsignal.protocol.InvalidKeyException;
import org.signal.libsignal.protocol.InvalidMessageException;
import org.signal.libsignal.protocol.ecc.ECKeyPair;

/**
 * A signed pre-key: id, creation time, key pair and the identity key's signature over the public key.
 */
public class SignedPreKeyRecord {
    private final org.whispersystems.libsignal.state.SignedPreKeyRecord impl;

    public SignedPreKeyRecord(int id, long timestamp, ECKeyPair keyPair, byte[] signature) {
        impl = new org.whispersystems.libsignal.state.SignedPreKeyRecord(id, timestamp, keyPair.impl(), signature);
    }

    public SignedPreKeyRecord(byte[] serialized) throws InvalidMessageException {
        try {
            impl = new org.whispersystems.libsignal.state.SignedPreKeyRecord(serialized);
        } catch (IOException e) {
            throw new InvalidMessageException(e);
        }
    }

    public int getId() {
        return impl.getId();
    }

    public ECKeyPair getKeyPair() throws InvalidKeyException {
        return new ECKeyPair(impl.getKeyPair());
    }

    public byte[] getSignature() {
        return impl.getSignature();
    }

    public byte[] serialize() {
        return impl.serialize();
    }

    /** The signal-protocol-java object this one hands on to. */
    public org.whispersystems.libsignal.state.SignedPreKeyRecord impl() {
        return impl;
    }
}
