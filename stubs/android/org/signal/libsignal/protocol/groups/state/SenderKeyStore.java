// Stand-in for libsignal-client, whose native library can't load on every host (none for Linux on Arm): hands on to signal-protocol-java.
package org.signal.libsignal.protocol.groups.state;

import java.util.UUID;

import org.signal.libsignal.protocol.SignalProtocolAddress;

/**
 * Sender keys, one record per sender and distribution id (a group).
 */
public interface SenderKeyStore {

    void storeSenderKey(SignalProtocolAddress sender, UUID distributionId, SenderKeyRecord record);

    /** null when nothing is stored for the sender and distribution id. */
    SenderKeyRecord loadSenderKey(SignalProtocolAddress sender, UUID distributionId);
}
