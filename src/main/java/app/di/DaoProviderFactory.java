/*
 * Hands out one data-access object from the app database, chosen by the index fixed at
 * construction. Index values 0 to 11 each select one DAO getter, and any other value falls through
 * to getUserDAO. Each get() resolves the database through databaseProvider again, asks it for the
 * chosen DAO and rejects a null result. Whether every call sees the same database is decided by
 * that provider, not by this class.
 */
package app.di;

import ai.myfamily.android.core.db.AppDatabase;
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
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * One class serves thirteen bindings. get() returns Object, so a wrong index silently yields a DAO
 * of a different type than the binding expects.
 */
public final class DaoProviderFactory implements Provider {
    /**
     * Selects the branch in get(). Values outside 0 to 11, negatives included, all produce the
     * user DAO.
     */
    public final int index;
    public final DatabaseModule module;
    public final Provider databaseProvider;

    public DaoProviderFactory(DatabaseModule module, Provider databaseProvider, int index) {
        this.index = index;
        this.module = module;
        this.databaseProvider = databaseProvider;
    }

    @Override
    public final Object get() {
        // Every branch resolves the database before calling any DAO getter, so a failure in
        // databaseProvider surfaces before a DAO is touched.
        AppDatabase database;
        switch (index) {
            case 0:
                database = (AppDatabase) databaseProvider.get();
                // Throws NullPointerException if module is null; it is not otherwise used here or
                // in the branches below.
                module.getClass();
                ChatMessageDAO chatMessageDao = database.getChatMessageDao();
                // Throws if the database handed back null for this DAO, so get() never returns
                // null from any branch.
                Preconditions.checkNotNullFromProvides(chatMessageDao);
                return chatMessageDao;
            case 1:
                database = (AppDatabase) databaseProvider.get();
                module.getClass();
                GroupDAO groupDAO = database.getGroupDAO();
                Preconditions.checkNotNullFromProvides(groupDAO);
                return groupDAO;
            case 2:
                database = (AppDatabase) databaseProvider.get();
                module.getClass();
                IdentityKeyDAO identityKeyDAO = database.getIdentityKeyDAO();
                Preconditions.checkNotNullFromProvides(identityKeyDAO);
                return identityKeyDAO;
            case 3:
                database = (AppDatabase) databaseProvider.get();
                module.getClass();
                IdentityKeyPairDAO identityKeyPairDAO = database.getIdentityKeyPairDAO();
                Preconditions.checkNotNullFromProvides(identityKeyPairDAO);
                return identityKeyPairDAO;
            case 4:
                database = (AppDatabase) databaseProvider.get();
                module.getClass();
                MasterDAO masterDAO = database.getMasterDAO();
                Preconditions.checkNotNullFromProvides(masterDAO);
                return masterDAO;
            case 5:
                database = (AppDatabase) databaseProvider.get();
                module.getClass();
                MyLocationsDAO myLocationDao = database.getMyLocationDao();
                Preconditions.checkNotNullFromProvides(myLocationDao);
                return myLocationDao;
            case 6:
                database = (AppDatabase) databaseProvider.get();
                module.getClass();
                PlacesDAO placesDao = database.getPlacesDao();
                Preconditions.checkNotNullFromProvides(placesDao);
                return placesDao;
            case 7:
                database = (AppDatabase) databaseProvider.get();
                module.getClass();
                PreKeyDAO preKeyDAO = database.getPreKeyDAO();
                Preconditions.checkNotNullFromProvides(preKeyDAO);
                return preKeyDAO;
            case 8:
                database = (AppDatabase) databaseProvider.get();
                module.getClass();
                SenderKeyDAO senderKeyDAO = database.getSenderKeyDAO();
                Preconditions.checkNotNullFromProvides(senderKeyDAO);
                return senderKeyDAO;
            case 9:
                database = (AppDatabase) databaseProvider.get();
                module.getClass();
                SessionDAO sessionDAO = database.getSessionDAO();
                Preconditions.checkNotNullFromProvides(sessionDAO);
                return sessionDAO;
            case 10:
                database = (AppDatabase) databaseProvider.get();
                module.getClass();
                SignedPreKeyDAO signedPreKeyDAO = database.getSignedPreKeyDAO();
                Preconditions.checkNotNullFromProvides(signedPreKeyDAO);
                return signedPreKeyDAO;
            case 11:
                database = (AppDatabase) databaseProvider.get();
                module.getClass();
                SocketMessageDAO socketMessageDAO = database.getSocketMessageDAO();
                Preconditions.checkNotNullFromProvides(socketMessageDAO);
                return socketMessageDAO;
            // Reached for index 12 and for every value not matched by the cases above.
            default:
                database = (AppDatabase) databaseProvider.get();
                module.getClass();
                UserDAO userDAO = database.getUserDAO();
                Preconditions.checkNotNullFromProvides(userDAO);
                return userDAO;
        }
    }
}
