/*
 * Gathers the prekey, signed prekey, session, identity and sender key stores behind one object
 * that implements both SignalProtocolStore and SenderKeyStore. Each method forwards unchanged to
 * the sub-store that owns that kind of data, so library classes such as SessionCipher,
 * SessionBuilder and GroupCipher can all work over one shared instance. The five sub-stores are
 * created once in the constructor, each over its own DAO, and the identity store is the only one
 * given two DAOs. A few extra public methods go beyond the library interfaces for bulk prekey and
 * sender key work and for saving the local identity key pair.
 */
package ai.myfamily.android.core.crypto;

import ai.myfamily.android.core.db.dao.IdentityKeyDAO;
import ai.myfamily.android.core.db.dao.IdentityKeyPairDAO;
import ai.myfamily.android.core.db.dao.PreKeyDAO;
import ai.myfamily.android.core.db.dao.SenderKeyDAO;
import ai.myfamily.android.core.db.dao.SessionDAO;
import ai.myfamily.android.core.db.dao.SignedPreKeyDAO;

import java.util.List;
import java.util.UUID;

import org.signal.libsignal.protocol.IdentityKey;
import org.signal.libsignal.protocol.IdentityKeyPair;
import org.signal.libsignal.protocol.InvalidKeyIdException;
import org.signal.libsignal.protocol.NoSessionException;
import org.signal.libsignal.protocol.SignalProtocolAddress;
import org.signal.libsignal.protocol.groups.state.SenderKeyRecord;
import org.signal.libsignal.protocol.groups.state.SenderKeyStore;
import org.signal.libsignal.protocol.state.IdentityKeyStore;
import org.signal.libsignal.protocol.state.PreKeyRecord;
import org.signal.libsignal.protocol.state.SessionRecord;
import org.signal.libsignal.protocol.state.SignalProtocolStore;
import org.signal.libsignal.protocol.state.SignedPreKeyRecord;

public class MyFamilySignalStore implements SignalProtocolStore, SenderKeyStore {

    private final MyFamilyPreKeyStore preKeyStore;
    private final MyFamilySignedPreKeyStore signedPreKeyStore;
    private final MyFamilySessionStore sessionStore;
    private final MyFamilyIdentityKeyStore identityKeyStore;
    private final MyFamilySenderKeyStore senderKeyStore;


    /**
     * The sub-stores are built eagerly and held in final fields, so every later call reaches the
     * same five instances.
     */
    public MyFamilySignalStore(
            PreKeyDAO preKeyDAO,
            SignedPreKeyDAO signedPreKeyDAO,
            SessionDAO sessionDAO,
            IdentityKeyDAO identityKeyDAO,
            IdentityKeyPairDAO identityKeyPairDAO,
            SenderKeyDAO senderKeyDAO
    ) {
        preKeyStore = new MyFamilyPreKeyStore(preKeyDAO);
        signedPreKeyStore = new MyFamilySignedPreKeyStore(signedPreKeyDAO);
        sessionStore = new MyFamilySessionStore(sessionDAO);
        identityKeyStore = new MyFamilyIdentityKeyStore(identityKeyDAO, identityKeyPairDAO);
        senderKeyStore = new MyFamilySenderKeyStore(senderKeyDAO);
    }

    @Override
    public boolean containsPreKey(int i) {
        return preKeyStore.containsPreKey(i);
    }

    @Override
    public boolean containsSession(SignalProtocolAddress signalProtocolAddress) {
        // True as soon as a session row exists for the exact name and device id, even if its bytes
        // would not parse.
        return sessionStore.containsSession(signalProtocolAddress);
    }

    @Override
    public boolean containsSignedPreKey(int i) {
        return signedPreKeyStore.containsSignedPreKey(i);
    }

    /**
     * Not part of either library interface; it returns the int from the sender key store, whose
     * meaning is set there.
     */
    public int deleteAllSenderKeys() {
        return senderKeyStore.deleteAllSenderKeys();
    }

    @Override
    public void deleteAllSessions(String s) {
        // Takes only a name and no device id; SignalSession.deleteSession calls this after an
        // untrusted identity.
        sessionStore.deleteAllSessions(s);
    }

    @Override
    public void deleteSession(SignalProtocolAddress signalProtocolAddress) {
        sessionStore.deleteSession(signalProtocolAddress);
    }

    @Override
    public IdentityKey getIdentity(SignalProtocolAddress signalProtocolAddress) {
        return identityKeyStore.getIdentity(signalProtocolAddress);
    }

    @Override
    public IdentityKeyPair getIdentityKeyPair() {
        return identityKeyStore.getIdentityKeyPair();
    }

    @Override
    public int getLocalRegistrationId() {
        return identityKeyStore.getLocalRegistrationId();
    }

    @Override
    public List<Integer> getSubDeviceSessions(String s) {
        return sessionStore.getSubDeviceSessions(s);
    }

    @Override
    public boolean isTrustedIdentity(SignalProtocolAddress signalProtocolAddress, IdentityKey identityKey, IdentityKeyStore.Direction direction) {
        return identityKeyStore.isTrustedIdentity(signalProtocolAddress, identityKey, direction);
    }

    /**
     * Returns one record per address, in order; an address without a session, or with one that
     * does not parse, throws NoSessionException.
     */
    @Override
    public List<SessionRecord> loadExistingSessions(List<SignalProtocolAddress> list) throws NoSessionException {
        return sessionStore.loadExistingSessions(list);
    }

    @Override
    public PreKeyRecord loadPreKey(int i) throws InvalidKeyIdException {
        return preKeyStore.loadPreKey(i);
    }

    /**
     * Bulk read that goes beyond the PreKeyStore interface.
     */
    public List<PreKeyRecord> loadPreKeys() {
        return preKeyStore.loadPreKeys();
    }

    @Override
    public SenderKeyRecord loadSenderKey(SignalProtocolAddress senderAddress, UUID distributionId) {
        return senderKeyStore.loadSenderKey(senderAddress, distributionId);
    }

    @Override
    public SessionRecord loadSession(SignalProtocolAddress signalProtocolAddress) {
        // Never returns null: with no stored row the session store hands back a fresh empty
        // record.
        return sessionStore.loadSession(signalProtocolAddress);
    }

    @Override
    public SignedPreKeyRecord loadSignedPreKey(int i) throws InvalidKeyIdException {
        // Throws InvalidKeyIdException when no row has this id, and AssertionError when the stored
        // bytes do not parse.
        return signedPreKeyStore.loadSignedPreKey(i);
    }

    @Override
    public List<SignedPreKeyRecord> loadSignedPreKeys() {
        // One record per stored row; a single row that does not parse makes the whole call fail
        // with AssertionError instead of being skipped.
        return signedPreKeyStore.loadSignedPreKeys();
    }

    @Override
    public void removePreKey(int i) {
        preKeyStore.removePreKey(i);
    }

    @Override
    public void removeSignedPreKey(int i) {
        signedPreKeyStore.removeSignedPreKey(i);
    }

    @Override
    public boolean saveIdentity(SignalProtocolAddress signalProtocolAddress, IdentityKey identityKey) {
        return identityKeyStore.saveIdentity(signalProtocolAddress, identityKey);
    }

    /**
     * The extra int ahead of the key pair is passed to the identity store as is.
     */
    public void saveIdentityKeyPair(int region_id, IdentityKeyPair identityKeyPair) {
        identityKeyStore.saveIdentityKeyPair(region_id, identityKeyPair);
    }

    @Override
    public void storePreKey(int i, PreKeyRecord preKeyRecord) {
        preKeyStore.storePreKey(i, preKeyRecord);
    }

    public void storePreKeys(List<PreKeyRecord> recordList) {
        // Forwards to the prekey store's list method; storePreKey is the one-at-a-time path.
        preKeyStore.storeListPreKey(recordList);
    }

    @Override
    public void storeSenderKey(SignalProtocolAddress senderAddress, UUID distributionId, SenderKeyRecord senderKeyRecord) {
        senderKeyStore.storeSenderKey(senderAddress, distributionId, senderKeyRecord);
    }

    @Override
    public void storeSession(SignalProtocolAddress signalProtocolAddress, SessionRecord sessionRecord) {
        // The record is serialized at this call, so later changes to the same record object need
        // another storeSession to persist.
        sessionStore.storeSession(signalProtocolAddress, sessionRecord);
    }

    @Override
    public void storeSignedPreKey(int i, SignedPreKeyRecord signedPreKeyRecord) {
        signedPreKeyStore.storeSignedPreKey(i, signedPreKeyRecord);
    }
}
