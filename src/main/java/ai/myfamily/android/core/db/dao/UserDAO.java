/*
 * Declares the stored-user operations, most keyed by a login string, plus a LiveData variant for
 * observing one user and a SupportSQLiteQuery entry point for filters written at run time.
 */
package ai.myfamily.android.core.db.dao;

import ai.myfamily.android.core.model.User;

import androidx.lifecycle.LiveData;

import androidx.sqlite.db.SupportSQLiteQuery;

import java.util.List;

public interface UserDAO {
    LiveData LoadUserLiveData(String login);

    User LoadUser(String login);

    String getUserName(String login);

    List<User> LoadUsers();

    List<User> getDevices(String parent);

    List<User> getUsersViaQuery(SupportSQLiteQuery query);

    String getUserAvatarUrl(String login);

    List<String> getUsedFileUrls();

    String getUserPrivateKey(String login);

    void save(User User);

    void delete(User user);

    public void update(User user);
}
