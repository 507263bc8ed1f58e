package ai.myfamily.android.core.crypto;

import ai.myfamily.android.core.db.dao.IdentityKeyDAO;
import ai.myfamily.android.core.db.dao.IdentityKeyPairDAO;

import org.signal.libsignal.protocol.IdentityKey;
import org.signal.libsignal.protocol.IdentityKeyPair;
import org.signal.libsignal.protocol.InvalidKeyException;
import org.signal.libsignal.protocol.SignalProtocolAddress;
import org.signal.libsignal.protocol.state.IdentityKeyStore;

/**
 * The local identity key pair (row id 1 of IdentityKeyPairDAO) and the peers' identity keys
 * (IdentityKeyDAO, keyed by login and device id).
 */
public class MyFamilyIdentityKeyStore implements IdentityKeyStore {

    IdentityKeyDAO identityKeyDAO;
    IdentityKeyPairDAO identityKeyPairDAO;

    public MyFamilyIdentityKeyStore(IdentityKeyDAO identityKeyDAO, IdentityKeyPairDAO identityKeyPairDAO) {
        this.identityKeyDAO = identityKeyDAO;
        this.identityKeyPairDAO = identityKeyPairDAO;
    }

    @Override
    public IdentityKeyPair getIdentityKeyPair() {
        IdentityKeyPairModel model = identityKeyPairDAO.getIdentityKeyPair();
        return model == null ? null : new IdentityKeyPair(model.identityKeyPair);
    }

    @Override
    public int getLocalRegistrationId() {
        IdentityKeyPairModel model = identityKeyPairDAO.getIdentityKeyPair();
        return model == null ? 0 : model.localRegistrationId;
    }

    public void saveIdentityKeyPair(int localRegistrationId, IdentityKeyPair identityKeyPair) {
        identityKeyPairDAO.save(new IdentityKeyPairModel(localRegistrationId, identityKeyPair.serialize()));
    }

    @Override
    public boolean saveIdentity(SignalProtocolAddress address, IdentityKey identityKey) {
        IdentityKey existing = getIdentity(address);
        identityKeyDAO.save(new IdentityKeyModel(address, identityKey.serialize()));
        // true when a different key was stored before, as libsignal expects
        return existing != null && !existing.equals(identityKey);
    }

    @Override
    public boolean isTrustedIdentity(SignalProtocolAddress address, IdentityKey identityKey, Direction direction) {
        IdentityKey trusted = getIdentity(address);
        return trusted == null || trusted.equals(identityKey);
    }

    @Override
    public IdentityKey getIdentity(SignalProtocolAddress address) {
        IdentityKeyModel model = identityKeyDAO.getIdentityKeyByLogin(address.getName(), address.getDeviceId());
        if (model == null || model.identityKey == null) {
            return null;
        }
        try {
            return new IdentityKey(model.identityKey, 0);
        } catch (InvalidKeyException e) {
            throw new AssertionError(e);
        }
    }

    public static class IdentityKeyModel {
        public IdentityKeyModel() {}

        public IdentityKeyModel(SignalProtocolAddress spa, byte[] identityKey) {
            this.login = spa.getName();
            this.deviceId = spa.getDeviceId();
            this.identityKey = identityKey;
        }

        public String login;
        public int deviceId;
        public byte[] identityKey;
    }

    public static class IdentityKeyPairModel {
        public IdentityKeyPairModel() {}

        public IdentityKeyPairModel(int localRegistrationId, byte[] identityKeyPair) {
            this.id = 1;
            this.localRegistrationId = localRegistrationId;
            this.identityKeyPair = identityKeyPair;
        }

        public long id;
        public int localRegistrationId;
        public byte[] identityKeyPair;
    }
}
