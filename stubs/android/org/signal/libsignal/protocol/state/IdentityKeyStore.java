// Stand-in for libsignal-client, whose native library can't load on every host (none for Linux on Arm): hands on to signal-protocol-java.
package org.signal.libsignal.protocol.state;

import org.signal.libsignal.protocol.IdentityKey;
import org.signal.libsignal.protocol.IdentityKeyPair;
import org.signal.libsignal.protocol.SignalProtocolAddress;

public interface IdentityKeyStore {

    enum Direction {
        SENDING,
        RECEIVING
    }

    IdentityKeyPair getIdentityKeyPair();

    int getLocalRegistrationId();

    /** Returns true when a different key was stored for the address before. */
    boolean saveIdentity(SignalProtocolAddress address, IdentityKey identityKey);

    boolean isTrustedIdentity(SignalProtocolAddress address, IdentityKey identityKey, Direction direction);

    IdentityKey getIdentity(SignalProtocolAddress address);
}
