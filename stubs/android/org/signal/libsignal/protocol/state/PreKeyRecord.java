// Stand-in for libsignal-client, whose native library can't load on every host (none for Linux on Arm): hands on to signal-protocol-java.
package org.signal.libsignal.protocol.state;

import java.io.IOException;

import org.signal.libsignal.protocol.InvalidKeyException;
import org.signal.libsignal.protocol.InvalidMessageException;
import org.signal.libsignal.protocol.ecc.ECKeyPair;

/**
 * A one-time pre-key: its id and key pair.
 */
public class PreKeyRecord {
    private final org.whispersystems.libsignal.state.PreKeyRecord impl;

    public PreKeyRecord(int id, ECKeyPair keyPair) {
        impl = new org.whispersystems.libsignal.state.PreKeyRecord(id, keyPair.impl());
    }

    public PreKeyRecord(byte[] serialized) throws InvalidMessageException {
        try {
            impl = new org.whispersystems.libsignal.state.PreKeyRecord(serialized);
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

    public byte[] serialize() {
        return impl.serialize();
    }

    /** The signal-protocol-java object this one hands on to. */
    public org.whispersystems.libsignal.state.PreKeyRecord impl() {
        return impl;
    }
}
