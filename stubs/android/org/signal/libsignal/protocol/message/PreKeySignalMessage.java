// Stand-in for libsignal-client, whose native library can't load on every host (none for Linux on Arm): hands on to signal-protocol-java.
package org.signal.libsignal.protocol.message;

import org.signal.libsignal.protocol.InvalidMessageException;

/**
 * The first messages of a session built from a pre-key bundle: they carry the sender's identity
 * and base key, so the receiver can build the session too.
 */
public class PreKeySignalMessage implements CiphertextMessage {
    private final org.whispersystems.libsignal.protocol.PreKeySignalMessage impl;

    public PreKeySignalMessage(byte[] serialized) throws InvalidMessageException {
        try {
            impl = new org.whispersystems.libsignal.protocol.PreKeySignalMessage(serialized);
        } catch (org.whispersystems.libsignal.InvalidMessageException
                 | org.whispersystems.libsignal.InvalidVersionException e) {
            throw new InvalidMessageException(e);
        }
    }

    public PreKeySignalMessage(org.whispersystems.libsignal.protocol.PreKeySignalMessage impl) {
        this.impl = impl;
    }

    @Override
    public byte[] serialize() {
        return impl.serialize();
    }

    @Override
    public int getType() {
        return PREKEY_TYPE;
    }

    /** The signal-protocol-java object this one hands on to. */
    public org.whispersystems.libsignal.protocol.PreKeySignalMessage impl() {
        return impl;
    }
}
