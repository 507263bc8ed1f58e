// Stand-in for libsignal-client, whose native library can't load on every host (none for Linux on Arm): hands on to signal-protocol-java.
package org.signal.libsignal.protocol;

import org.signal.libsignal.protocol.state.PreKeyBundle;
import org.signal.libsignal.protocol.state.SignalProtocolStore;

/**
 * Builds a session to a remote device from its pre-key bundle (X3DH) and keeps it in the store.
 */
public class SessionBuilder {
    private final org.whispersystems.libsignal.SessionBuilder impl;

    public SessionBuilder(SignalProtocolStore store, SignalProtocolAddress remoteAddress) {
        impl = new org.whispersystems.libsignal.SessionBuilder(new SessionCipher.HandOnStore(store), remoteAddress.impl());
    }

    /** The bundle's identity key must be trusted and must have signed its signed pre-key. */
    public void process(PreKeyBundle preKey) throws InvalidKeyException, UntrustedIdentityException {
        try {
            impl.process(preKey.impl());
        } catch (org.whispersystems.libsignal.InvalidKeyException e) {
            throw new InvalidKeyException(e);
        } catch (org.whispersystems.libsignal.UntrustedIdentityException e) {
            throw new UntrustedIdentityException(e.getName());
        }
    }
}
