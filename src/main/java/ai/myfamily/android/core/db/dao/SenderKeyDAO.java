/*
 * Reads a sender-key record by group id and login, saves one, and deletes all of them, reporting
 * an int.
 */
package ai.myfamily.android.core.db.dao;

import ai.myfamily.android.core.crypto.MyFamilySenderKeyStore;

public interface SenderKeyDAO {
    MyFamilySenderKeyStore.SenderKeyModel getSenderModelByGroupIdAndLogin(String groupId, String login);

    void save(MyFamilySenderKeyStore.SenderKeyModel preKeyModel);

    int deleteAllSenderKeys();
}
