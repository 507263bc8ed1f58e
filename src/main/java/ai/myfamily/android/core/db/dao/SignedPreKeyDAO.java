/*
 * Declares the storage operations for SignedPreKeyModel records: save one, remove one by id, list
 * all, and fetch one by id.
 */
package ai.myfamily.android.core.db.dao;

import ai.myfamily.android.core.crypto.MyFamilySignedPreKeyStore;

import java.util.List;

public interface SignedPreKeyDAO {
    void save(MyFamilySignedPreKeyStore.SignedPreKeyModel preKey);

    void remove(int preKeyId);

    List<MyFamilySignedPreKeyStore.SignedPreKeyModel> getAll();

    MyFamilySignedPreKeyStore.SignedPreKeyModel getSignedPreKeyById(int signedPreKeyId);
}
