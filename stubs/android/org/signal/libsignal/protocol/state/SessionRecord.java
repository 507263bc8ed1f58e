// Stand-in for libsignal-client, whose native library can't load on every host (none for Linux on Arm): hands on to signal-protocol-java.
package org.signal.libsignal.protocol.state;

import java.io.IOException;

import org.signal.libsignal.protocol.InvalidMessageException;

/**
 * The session state with one remote device (current and previous ratchet states).
 */
public class SessionRecord {
    private final org.whispersystems.libsignal.state.SessionRecord impl;

    /** A fresh record: no session yet. */
    public SessionRecord() {
        impl = new org.whispersystems.libsignal.state.SessionRecord();
    }

    public SessionRecord(byte[] serialized) throws InvalidMessageException {
        try {
            impl = new org.whispersystems.libsignal.state.SessionRecord(serialized);
        } catch (IOException e) {
            throw new InvalidMessageException(e);
        }
    }

    public SessionRecord(org.whispersystems.libsignal.state.SessionRecord impl) {
        this.impl = impl;
    }

    public byte[] serialize() {
        return impl.serialize();
    }

    /** The signal-protocol-java object this one hands on to. */
    public org.whispersystems.libsignal.state.SessionRecord impl() {
        return impl;
    }
}
