/*
 * Declares session storage keyed by login and device id: list a login's sub-device ids, look one
 * up, save, and remove one session or all of them for a login.
 */
package ai.myfamily.android.core.db.dao;

import ai.myfamily.android.core.crypto.MyFamilySessionStore;

import java.util.List;

public interface SessionDAO {

    List<Integer> getSessionSubDevices(String login);

    MyFamilySessionStore.SessionModel getSessionByLoginAndDeviceId(String login, int deviceId);

    void save(MyFamilySessionStore.SessionModel session);

    void remove(String login, int deviceId);

    void removeAll(String login);
}
