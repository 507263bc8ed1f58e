package ai.myfamily.android.core.crypto;

import ai.myfamily.android.core.db.dao.PreKeyDAO;

import java.util.List;
import java.util.stream.Collectors;

import org.signal.libsignal.protocol.InvalidKeyIdException;
import org.signal.libsignal.protocol.InvalidMessageException;
import org.signal.libsignal.protocol.state.PreKeyRecord;
import org.signal.libsignal.protocol.state.PreKeyStore;

/**
 * One-time pre-keys, persisted as serialized records in PreKeyDAO and looked up by id.
 */
public class MyFamilyPreKeyStore implements PreKeyStore {

    PreKeyDAO preKeyDAO;

    public MyFamilyPreKeyStore(PreKeyDAO preKeyDAO) {
        this.preKeyDAO = preKeyDAO;
    }

    @Override
    public boolean containsPreKey(int preKeyId) {
        return preKeyDAO.getPreKeyById(preKeyId) != null;
    }

    @Override
    public PreKeyRecord loadPreKey(int preKeyId) throws InvalidKeyIdException {
        PreKeyModel model = preKeyDAO.getPreKeyById(preKeyId);
        if (model == null) {
            throw new InvalidKeyIdException("No such prekeyrecord!");
        }
        return toPreKeyRecord(model);
    }

    public List<PreKeyRecord> loadPreKeys() {
        return (List<PreKeyRecord>) preKeyDAO.getAll().stream().map(new MultiActionHandler(0)).collect(Collectors.toList());
    }

    @Override
    public void removePreKey(int preKeyId) {
        preKeyDAO.remove(preKeyId);
    }

    @Override
    public void storePreKey(int preKeyId, PreKeyRecord record) {
        preKeyDAO.save(new PreKeyModel(preKeyId, record.serialize()));
    }

    public void storeListPreKey(List<PreKeyRecord> records) {
        preKeyDAO.save((List<PreKeyModel>) records.stream().map(new MultiActionHandler(1)).collect(Collectors.toList()));
    }

    public static PreKeyRecord toPreKeyRecord(PreKeyModel model) {
        try {
            return new PreKeyRecord(model.preKeySerialize);
        } catch (InvalidMessageException e) {
            throw new AssertionError(e);
        }
    }

    public static PreKeyModel toPreKeyModel(PreKeyRecord record) {
        return new PreKeyModel(record.getId(), record.serialize());
    }

    public static class PreKeyModel {

        public PreKeyModel() {
        }

        public PreKeyModel(int id, byte[] preKeySerialize) {
            this.id = id;
            this.preKeySerialize = preKeySerialize;
        }

        public long id;
        public byte[] preKeySerialize;
    }
}
