/*
 * Keeps signed prekey records in a SignedPreKeyDAO as serialized bytes wrapped in
 * SignedPreKeyModel, and rebuilds a SignedPreKeyRecord from those bytes on every load. Lookups use
 * the int id the caller supplies. Bytes that fail to parse are raised as AssertionError rather
 * than as a checked exception.
 */
package ai.myfamily.android.core.crypto;

import ai.myfamily.android.core.db.dao.SignedPreKeyDAO;

import java.util.LinkedList;
import java.util.List;

import org.signal.libsignal.protocol.InvalidKeyIdException;
import org.signal.libsignal.protocol.InvalidMessageException;
import org.signal.libsignal.protocol.state.SignedPreKeyRecord;
import org.signal.libsignal.protocol.state.SignedPreKeyStore;

import androidx.room.ColumnInfo;

public class MyFamilySignedPreKeyStore implements SignedPreKeyStore {

    SignedPreKeyDAO signedPreKeyDAO;

    public MyFamilySignedPreKeyStore(SignedPreKeyDAO signedPreKeyDAO) {
        this.signedPreKeyDAO = signedPreKeyDAO;
    }

    @Override
    public boolean containsSignedPreKey(int signedPreKeyId) {
        // Checks only that a row exists; its bytes are not parsed here.
        return signedPreKeyDAO.getSignedPreKeyById(signedPreKeyId) != null;
    }

    @Override
    public SignedPreKeyRecord loadSignedPreKey(int signedPreKeyId) throws InvalidKeyIdException {
        try {
            SignedPreKeyModel sp = signedPreKeyDAO.getSignedPreKeyById(signedPreKeyId);
            if (sp == null) {
                // A missing id gets the interface's checked InvalidKeyIdException, which is
                // distinct from the AssertionError for stored bytes that do not parse.
                throw new InvalidKeyIdException("No such signedprekeyrecord!");
            }

            return new SignedPreKeyRecord(sp.signedPreKeySerialize);
        } catch (InvalidMessageException e) {
            throw new AssertionError(e);
        }
    }

    @Override
    public List<SignedPreKeyRecord> loadSignedPreKeys() {
        try {
            // Rows become records in the DAO's order. An empty table gives an empty list, and one
            // bad row aborts the whole load.
            List<SignedPreKeyModel> spkList = signedPreKeyDAO.getAll();
            LinkedList<SignedPreKeyRecord> res = new LinkedList<>();
            for (SignedPreKeyModel spkm : spkList) {
                res.add(new SignedPreKeyRecord(spkm.signedPreKeySerialize));
            }

            return res;
        } catch (InvalidMessageException e) {
            throw new AssertionError(e);
        }
    }

    @Override
    public void removeSignedPreKey(int signedPreKeyId) {
        signedPreKeyDAO.remove(signedPreKeyId);
    }

    @Override
    public void storeSignedPreKey(int signedPreKeyId, SignedPreKeyRecord record) {

        // The row is keyed by the signedPreKeyId argument rather than by any id inside the record.
        signedPreKeyDAO.save(new SignedPreKeyModel(signedPreKeyId, record.serialize()));
    }

    public static class SignedPreKeyModel {

        public SignedPreKeyModel() {

        }

        public SignedPreKeyModel(int id, byte[] serilizedSignedPreKey) {
            this.id = id;
            signedPreKeySerialize = serilizedSignedPreKey;
        }

        /**
         * Room maps this field to the column named id, and the int id from the constructor widens
         * into this long.
         */
        @ColumnInfo(name = "id")
        public long id;
        public byte[] signedPreKeySerialize;
    }
}
