package ai.myfamily.android.core.crypto;

import ai.myfamily.android.core.db.dao.SenderKeyDAO;

import java.util.UUID;

import org.signal.libsignal.protocol.InvalidMessageException;
import org.signal.libsignal.protocol.SignalProtocolAddress;
import org.signal.libsignal.protocol.groups.state.SenderKeyRecord;
import org.signal.libsignal.protocol.groups.state.SenderKeyStore;

/**
 * Group sender keys in SenderKeyDAO, one row per group (the distribution id is the group id),
 * login and device.
 */
public class MyFamilySenderKeyStore implements SenderKeyStore {

    SenderKeyDAO senderKeyDAO;

    public MyFamilySenderKeyStore(SenderKeyDAO senderKeyDAO) {
        this.senderKeyDAO = senderKeyDAO;
    }

    @Override
    public void storeSenderKey(SignalProtocolAddress sender, UUID distributionId, SenderKeyRecord record) {
        senderKeyDAO.save(new SenderKeyModel(distributionId.toString(), sender, record.serialize()));
    }

    @Override
    public SenderKeyRecord loadSenderKey(SignalProtocolAddress sender, UUID distributionId) {
        SenderKeyModel model = senderKeyDAO.getSenderModelByGroupIdAndLogin(distributionId.toString(), sender.getName());
        if (model == null) {
            return null;
        }
        try {
            return new SenderKeyRecord(model.senderKeySerialize);
        } catch (InvalidMessageException e) {
            throw new AssertionError(e);
        }
    }

    public int deleteAllSenderKeys() {
        return senderKeyDAO.deleteAllSenderKeys();
    }

    public static class SenderKeyModel {
        public SenderKeyModel() {}

        public SenderKeyModel(String groupId, SignalProtocolAddress spa, byte[] senderKeySerialize) {
            this.groupId = groupId;
            this.login = spa.getName();
            this.deviceId = spa.getDeviceId();
            this.senderKeySerialize = senderKeySerialize;
        }

        public String groupId;
        public String login;
        public int deviceId;
        public byte[] senderKeySerialize;
    }
}
