// Stand-in for libsignal-client, whose native library can't load on every host (none for Linux on Arm): hands on to signal-protocol-java.
package org.signal.libsignal.protocol.state;

import org.signal.libsignal.protocol.InvalidKeyIdException;

public interface PreKeyStore {

    PreKeyRecord loadPreKey(int preKeyId) throws InvalidKeyIdException;

    void storePreKey(int preKeyId, PreKeyRecord record);

    boolean containsPreKey(int preKeyId);

    void removePreKey(int preKeyId);
}
