// Stand-in for libsignal-client, whose native library can't load on every host (none for Linux on Arm): hands on to signal-protocol-java.
package org.signal.libsignal.protocol.groups.state;

import java.io.IOException;

import org.signal.libsignal.protocol.InvalidMessageException;

/**
 * The sender key chains of one sender in one group.
 */
public class SenderKeyRecord {
    private final org.whispersystems.libsignal.groups.state.SenderKeyRecord impl;

    public SenderKeyRecord(byte[] serialized) throws InvalidMessageException {
        try {
            impl = new org.whispersystems.libsignal.groups.state.SenderKeyRecord(serialized);
        } catch (IOException e) {
            throw new InvalidMessageException(e);
        }
    }

    public SenderKeyRecord(org.whispersystems.libsignal.groups.state.SenderKeyRecord impl) {
        this.impl = impl;
    }

    public byte[] serialize() {
        return impl.serialize();
    }

    /** The signal-protocol-java object this one hands on to. */
    public org.whispersystems.libsignal.groups.state.SenderKeyRecord impl() {
        return impl;
    }
}
