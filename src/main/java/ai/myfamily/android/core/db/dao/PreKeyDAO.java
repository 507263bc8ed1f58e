/*
 * Reads, stores and removes pre-key records by int id, with a bulk save for many at once and a
 * load of every record.
 */
package ai.myfamily.android.core.db.dao;

import ai.myfamily.android.core.crypto.MyFamilyPreKeyStore;

import java.util.List;

public interface PreKeyDAO {
    List<MyFamilyPreKeyStore.PreKeyModel> getAll();

    MyFamilyPreKeyStore.PreKeyModel getPreKeyById(int id);

    void save(MyFamilyPreKeyStore.PreKeyModel preKeyModel);

    void save(List<MyFamilyPreKeyStore.PreKeyModel> preKeyModels);

    void remove(int id);
}
