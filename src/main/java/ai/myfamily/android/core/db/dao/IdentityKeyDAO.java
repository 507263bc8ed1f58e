/*
 * Reads an identity-key record by login and device id, and stores one, save returning a long.
 */
package ai.myfamily.android.core.db.dao;

import ai.myfamily.android.core.crypto.MyFamilyIdentityKeyStore;

public interface IdentityKeyDAO {
    MyFamilyIdentityKeyStore.IdentityKeyModel getIdentityKeyByLogin(String login, int deviceId);

    long save(MyFamilyIdentityKeyStore.IdentityKeyModel identityKeyModel);
}
