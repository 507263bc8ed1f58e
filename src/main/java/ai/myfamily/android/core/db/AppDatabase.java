/*
 * Declares the app's Room database; it is abstract so Room can build the concrete class behind
 * each getter, and callers reach every table through the DAO a getter returns. The DAOs cover
 * users, groups, master, chat messages, saved locations, places, socket messages, and key tables
 * for identities, sessions, signed pre-keys, pre-keys and sender keys.
 */
package ai.myfamily.android.core.db;

import ai.myfamily.android.core.db.dao.ChatMessageDAO;
import ai.myfamily.android.core.db.dao.GroupDAO;
import ai.myfamily.android.core.db.dao.IdentityKeyDAO;
import ai.myfamily.android.core.db.dao.IdentityKeyPairDAO;
import ai.myfamily.android.core.db.dao.MasterDAO;
import ai.myfamily.android.core.db.dao.MyLocationsDAO;
import ai.myfamily.android.core.db.dao.PlacesDAO;
import ai.myfamily.android.core.db.dao.PreKeyDAO;
import ai.myfamily.android.core.db.dao.SenderKeyDAO;
import ai.myfamily.android.core.db.dao.SessionDAO;
import ai.myfamily.android.core.db.dao.SignedPreKeyDAO;
import ai.myfamily.android.core.db.dao.SocketMessageDAO;
import ai.myfamily.android.core.db.dao.UserDAO;

import androidx.room.RoomDatabase;

public abstract class AppDatabase extends RoomDatabase {

    /**
     * Schema version 30, which is the end point of the 29 to 30 migration, so raising it calls for
     * a migration that starts at 30.
     */
    static final int VERSION = 30;

    public abstract UserDAO getUserDAO();
    public abstract GroupDAO getGroupDAO();
    public abstract MasterDAO getMasterDAO();
    public abstract ChatMessageDAO getChatMessageDao();

    public abstract MyLocationsDAO getMyLocationDao();
    public abstract PlacesDAO getPlacesDao();

    public abstract IdentityKeyPairDAO getIdentityKeyPairDAO();
    public abstract IdentityKeyDAO getIdentityKeyDAO();
    public abstract SessionDAO getSessionDAO();
    public abstract SignedPreKeyDAO getSignedPreKeyDAO();
    public abstract PreKeyDAO getPreKeyDAO();
    public abstract SenderKeyDAO getSenderKeyDAO();

    public abstract SocketMessageDAO getSocketMessageDAO();
}
