// Stand-in for libsignal-client, whose native library can't load on every host (none for Linux on Arm): hands on to signal-protocol-java.
package org.signal.libsignal.protocol.state;

import java.util.List;

import org.signal.libsignal.protocol.NoSessionException;
import org.signal.libsignal.protocol.SignalProtocolAddress;

public interface SessionStore {

    /** Never null: an address without a session gets a fresh record. */
    SessionRecord loadSession(SignalProtocolAddress address);

    List<SessionRecord> loadExistingSessions(List<SignalProtocolAddress> addresses) throws NoSessionException;

    List<Integer> getSubDeviceSessions(String name);

    void storeSession(SignalProtocolAddress address, SessionRecord record);

    boolean containsSession(SignalProtocolAddress address);

    void deleteSession(SignalProtocolAddress address);

    void deleteAllSessions(String name);
}
