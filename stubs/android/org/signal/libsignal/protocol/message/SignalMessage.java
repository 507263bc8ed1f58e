// Stand-in for libsignal-client, whose native library can't load on every host (none for Linux on Arm): hands on to signal-protocol-java.
package org.signal.libsignal.protocol.message;

import org.signal.libsignal.protocol.InvalidMessageException;
import org.signal.libsignal.protocol.LegacyMessageException;

/**
 * A message of an established session (double ratchet).
 */
public class SignalMessage implements CiphertextMessage {
    private final org.whispersystems.libsignal.protocol.SignalMessage impl;

    /** Bytes that are no SignalMessage (for instance a PreKeySignalMessage) throw InvalidMessageException. */
    public SignalMessage(byte[] serialized) throws InvalidMessageException, LegacyMessageException {
        try {
            impl = new org.whispersystems.libsignal.protocol.SignalMessage(serialized);
        } catch (org.whispersystems.libsignal.InvalidMessageException e) {
            throw new InvalidMessageException(e);
        } catch (org.whispersystems.libsignal.LegacyMessageException e) {
            throw new LegacyMessageException(e.getMessage());
        }
    }

    public SignalMessage(org.whispersystems.libsignal.protocol.SignalMessage impl) {
        this.impl = impl;
    }

    @Override
    public byte[] serialize() {
        return impl.serialize();
    }

    @Override
    public int getType() {
        return WHISPER_TYPE;
    }

    /** The signal-protocol-java object this one hands on to. */
    public org.whispersystems.libsignal.protocol.SignalMessage impl() {
        return impl;
    }
}
