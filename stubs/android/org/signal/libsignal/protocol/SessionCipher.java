// Stand-in for libsignal-client, whose native library can't load on every host (none for Linux on Arm): hands on to signal-protocol-java.
package org.signal.libsignal.protocol;

import java.util.ArrayList;
import java.util.List;

import org.signal.libsignal.protocol.ecc.ECKeyPair;
import org.signal.libsignal.protocol.message.CiphertextMessage;
import org.signal.libsignal.protocol.message.PreKeySignalMessage;
import org.signal.libsignal.protocol.message.SignalMessage;
import org.signal.libsignal.protocol.state.IdentityKeyStore;
import org.signal.libsignal.protocol.state.PreKeyRecord;
import org.signal.libsignal.protocol.state.SessionRecord;
import org.signal.libsignal.protocol.state.SignalProtocolStore;
import org.signal.libsignal.protocol.state.SignedPreKeyRecord;

/**
 * Encrypts to and decrypts from one remote device with the session kept in the store.
 */
public class SessionCipher {
    private final org.whispersystems.libsignal.SessionCipher impl;

    public SessionCipher(SignalProtocolStore store, SignalProtocolAddress remoteAddress) {
        impl = new org.whispersystems.libsignal.SessionCipher(new HandOnStore(store), remoteAddress.impl());
    }

    /** A PreKeySignalMessage until the remote side has answered, then SignalMessages. */
    public CiphertextMessage encrypt(byte[] paddedMessage) throws UntrustedIdentityException {
        org.whispersystems.libsignal.protocol.CiphertextMessage message;
        try {
            message = impl.encrypt(paddedMessage);
        } catch (org.whispersystems.libsignal.UntrustedIdentityException e) {
            throw new UntrustedIdentityException(e.getName());
        }
        if (message.getType() == CiphertextMessage.PREKEY_TYPE) {
            return new PreKeySignalMessage((org.whispersystems.libsignal.protocol.PreKeySignalMessage) message);
        }
        return new SignalMessage((org.whispersystems.libsignal.protocol.SignalMessage) message);
    }

    /** Builds the session from the message's keys (using up the named one-time pre-key) and decrypts. */
    public byte[] decrypt(PreKeySignalMessage ciphertext) throws DuplicateMessageException, InvalidMessageException,
            InvalidKeyIdException, InvalidKeyException, UntrustedIdentityException {
        try {
            return impl.decrypt(ciphertext.impl());
        } catch (org.whispersystems.libsignal.DuplicateMessageException e) {
            throw new DuplicateMessageException(e.getMessage());
        } catch (org.whispersystems.libsignal.InvalidMessageException | org.whispersystems.libsignal.LegacyMessageException e) {
            throw new InvalidMessageException(e);
        } catch (org.whispersystems.libsignal.InvalidKeyIdException e) {
            throw new InvalidKeyIdException(e);
        } catch (org.whispersystems.libsignal.InvalidKeyException e) {
            throw new InvalidKeyException(e);
        } catch (org.whispersystems.libsignal.UntrustedIdentityException e) {
            throw new UntrustedIdentityException(e.getName());
        }
    }

    public byte[] decrypt(SignalMessage ciphertext) throws InvalidMessageException, DuplicateMessageException,
            NoSessionException, UntrustedIdentityException {
        try {
            return impl.decrypt(ciphertext.impl());
        } catch (org.whispersystems.libsignal.InvalidMessageException | org.whispersystems.libsignal.LegacyMessageException e) {
            throw new InvalidMessageException(e);
        } catch (org.whispersystems.libsignal.DuplicateMessageException e) {
            throw new DuplicateMessageException(e.getMessage());
        } catch (org.whispersystems.libsignal.NoSessionException e) {
            throw new NoSessionException(e);
        } catch (org.whispersystems.libsignal.UntrustedIdentityException e) {
            throw new UntrustedIdentityException(e.getName());
        }
    }

    /**
     * The app's store seen as signal-protocol-java's store: every call goes to the app's store,
     * with the records and keys unwrapped and wrapped.
     */
    static final class HandOnStore implements org.whispersystems.libsignal.state.SignalProtocolStore {
        private final SignalProtocolStore store;

        HandOnStore(SignalProtocolStore store) {
            this.store = store;
        }

        @Override
        public org.whispersystems.libsignal.IdentityKeyPair getIdentityKeyPair() {
            return store.getIdentityKeyPair().impl();
        }

        @Override
        public int getLocalRegistrationId() {
            return store.getLocalRegistrationId();
        }

        @Override
        public boolean saveIdentity(org.whispersystems.libsignal.SignalProtocolAddress address,
                                    org.whispersystems.libsignal.IdentityKey identityKey) {
            return store.saveIdentity(new SignalProtocolAddress(address), new IdentityKey(identityKey));
        }

        @Override
        public boolean isTrustedIdentity(org.whispersystems.libsignal.SignalProtocolAddress address,
                                         org.whispersystems.libsignal.IdentityKey identityKey,
                                         org.whispersystems.libsignal.state.IdentityKeyStore.Direction direction) {
            return store.isTrustedIdentity(new SignalProtocolAddress(address), new IdentityKey(identityKey),
                    IdentityKeyStore.Direction.valueOf(direction.name()));
        }

        @Override
        public org.whispersystems.libsignal.IdentityKey getIdentity(org.whispersystems.libsignal.SignalProtocolAddress address) {
            IdentityKey identityKey = store.getIdentity(new SignalProtocolAddress(address));
            return identityKey == null ? null : identityKey.impl();
        }

        @Override
        public org.whispersystems.libsignal.state.PreKeyRecord loadPreKey(int preKeyId)
                throws org.whispersystems.libsignal.InvalidKeyIdException {
            try {
                return store.loadPreKey(preKeyId).impl();
            } catch (InvalidKeyIdException e) {
                throw new org.whispersystems.libsignal.InvalidKeyIdException(e);
            }
        }

        @Override
        public void storePreKey(int preKeyId, org.whispersystems.libsignal.state.PreKeyRecord record) {
            store.storePreKey(preKeyId, new PreKeyRecord(record.getId(), new ECKeyPair(record.getKeyPair())));
        }

        @Override
        public boolean containsPreKey(int preKeyId) {
            return store.containsPreKey(preKeyId);
        }

        @Override
        public void removePreKey(int preKeyId) {
            store.removePreKey(preKeyId);
        }

        @Override
        public org.whispersystems.libsignal.state.SignedPreKeyRecord loadSignedPreKey(int signedPreKeyId)
                throws org.whispersystems.libsignal.InvalidKeyIdException {
            try {
                return store.loadSignedPreKey(signedPreKeyId).impl();
            } catch (InvalidKeyIdException e) {
                throw new org.whispersystems.libsignal.InvalidKeyIdException(e);
            }
        }

        @Override
        public List<org.whispersystems.libsignal.state.SignedPreKeyRecord> loadSignedPreKeys() {
            List<org.whispersystems.libsignal.state.SignedPreKeyRecord> records = new ArrayList<>();
            for (SignedPreKeyRecord record : store.loadSignedPreKeys()) {
                records.add(record.impl());
            }
            return records;
        }

        @Override
        public void storeSignedPreKey(int signedPreKeyId, org.whispersystems.libsignal.state.SignedPreKeyRecord record) {
            store.storeSignedPreKey(signedPreKeyId, new SignedPreKeyRecord(record.getId(), record.getTimestamp(),
                    new ECKeyPair(record.getKeyPair()), record.getSignature()));
        }

        @Override
        public boolean containsSignedPreKey(int signedPreKeyId) {
            return store.containsSignedPreKey(signedPreKeyId);
        }

        @Override
        public void removeSignedPreKey(int signedPreKeyId) {
            store.removeSignedPreKey(signedPreKeyId);
        }

        @Override
        public org.whispersystems.libsignal.state.SessionRecord loadSession(org.whispersystems.libsignal.SignalProtocolAddress address) {
            return store.loadSession(new SignalProtocolAddress(address)).impl();
        }

        @Override
        public List<Integer> getSubDeviceSessions(String name) {
            return store.getSubDeviceSessions(name);
        }

        @Override
        public void storeSession(org.whispersystems.libsignal.SignalProtocolAddress address,
                                 org.whispersystems.libsignal.state.SessionRecord record) {
            store.storeSession(new SignalProtocolAddress(address), new SessionRecord(record));
        }

        @Override
        public boolean containsSession(org.whispersystems.libsignal.SignalProtocolAddress address) {
            return store.containsSession(new SignalProtocolAddress(address));
        }

        @Override
        public void deleteSession(org.whispersystems.libsignal.SignalProtocolAddress address) {
            store.deleteSession(new SignalProtocolAddress(address));
        }

        @Override
        public void deleteAllSessions(String name) {
            store.deleteAllSessions(name);
        }
    }
}
