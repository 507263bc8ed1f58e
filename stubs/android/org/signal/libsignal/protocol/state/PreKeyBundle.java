// Stand-in for libsignal-client, whose native library can't load on every host (none for Linux on Arm): hands on to signal-protocol-java.
package org.signal.libsignal.protocol.state;

import org.signal.libsignal.protocol.IdentityKey;
import org.signal.libsignal.protocol.ecc.ECPublicKey;

/**
 * A remote device's published keys, from which a session to it is built.
 */
public class PreKeyBundle {
    private final org.whispersystems.libsignal.state.PreKeyBundle impl;

    /** preKeyPublic may be null (a bundle without a one-time pre-key). */
    public PreKeyBundle(int registrationId, int deviceId, int preKeyId, ECPublicKey preKeyPublic,
                        int signedPreKeyId, ECPublicKey signedPreKeyPublic, byte[] signedPreKeySignature,
                        IdentityKey identityKey) {
        impl = new org.whispersystems.libsignal.state.PreKeyBundle(registrationId, deviceId, preKeyId,
                preKeyPublic == null ? null : preKeyPublic.impl(), signedPreKeyId, signedPreKeyPublic.impl(),
                signedPreKeySignature, identityKey.impl());
    }

    /** The signal-protocol-java object this one hands on to. */
    public org.whispersystems.libsignal.state.PreKeyBundle impl() {
        return impl;
    }
}
