// Stand-in for libsignal-client, whose native library can't load on every host (none for Linux on Arm): hands on to signal-protocol-java.
package org.signal.libsignal.protocol.state;

import java.util.List;

import org.signal.libsignal.protocol.InvalidKeyIdException;

public interface SignedPreKeyStore {

    SignedPreKeyRecord loadSignedPreKey(int signedPreKeyId) throws InvalidKeyIdException;

    List<SignedPreKeyRecord> loadSignedPreKeys();

    void storeSignedPreKey(int signedPreKeyId, SignedPreKeyRecord record);

    boolean containsSignedPreKey(int signedPreKeyId);

    void removeSignedPreKey(int signedPreKeyId);
}
