/*
 * Reads and stores the local identity key pair record, save returning a long.
 */
package ai.myfamily.android.core.db.dao;

import ai.myfamily.android.core.crypto.MyFamilyIdentityKeyStore;

public interface IdentityKeyPairDAO {
    MyFamilyIdentityKeyStore.IdentityKeyPairModel getIdentityKeyPair();

    long save(MyFamilyIdentityKeyStore.IdentityKeyPairModel identityKeyPairModel);
}
