/*
 * Creates stores for the Signal protocol code: a MyFamilySignalStore backed by six key and session
 * DAOs, or a SignalIdentityStore built from repositories. The six provider fields are positional,
 * and what they supply changes with providerId. Every get() builds a new store, and no instance is
 * kept here.
 */
package app.di;

import ai.myfamily.android.core.crypto.MyFamilySignalStore;
import ai.myfamily.android.core.db.dao.IdentityKeyDAO;
import ai.myfamily.android.core.db.dao.IdentityKeyPairDAO;
import ai.myfamily.android.core.db.dao.PreKeyDAO;
import ai.myfamily.android.core.db.dao.SenderKeyDAO;
import ai.myfamily.android.core.db.dao.SessionDAO;
import ai.myfamily.android.core.db.dao.SignedPreKeyDAO;
import javax.inject.Provider;
import repository.ChatRepository;
import repository.GroupRepository;
import repository.MasterRepo;
import repository.PlaceRepo;
import repository.SocketRepository;
import repository.UserRepository;

// providerId 0 builds the signal store from the DAOs; any other id reuses the six providers as repositories
public final class SignalStoreProvider implements Provider {


    public final Object module;
    /**
     * The names fit id 0; for other ids these six providers, in declaration order, must yield
     * SocketRepository, MasterRepo, GroupRepository, PlaceRepo, UserRepository and ChatRepository.
     */
    public final Provider preKeyDaoProvider;
    public final Provider signedPreKeyDaoProvider;
    public final Provider sessionDaoProvider;
    public final Provider identityKeyDaoProvider;
    public final Provider identityKeyPairDaoProvider;
    public final Provider senderKeyDaoProvider;
    public final int providerId;


    public SignalStoreProvider(final Object module, final Provider preKeyDao,
                               final Provider signedPreKeyDao, final Provider sessionDao, final Provider identityKeyDao,
                               final Provider identityKeyPairDao, final Provider senderKeyDao, final int providerId) {
        this.providerId = providerId;
        this.module = module;
        this.preKeyDaoProvider = preKeyDao;
        this.signedPreKeyDaoProvider = signedPreKeyDao;
        this.sessionDaoProvider = sessionDao;
        this.identityKeyDaoProvider = identityKeyDao;
        this.identityKeyPairDaoProvider = identityKeyPairDao;
        this.senderKeyDaoProvider = senderKeyDao;
    }

    @Override
    public final Object get() {
        switch (this.providerId) {
            case 0:
                // Each DAO provider is read once per call, in the same order as the
                // MyFamilySignalStore constructor parameters, with the sender-key DAO last.
                PreKeyDAO preKeyDao = (PreKeyDAO) this.preKeyDaoProvider.get();
                SignedPreKeyDAO signedPreKeyDao = (SignedPreKeyDAO) this.signedPreKeyDaoProvider.get();
                SessionDAO sessionDAO = (SessionDAO) this.sessionDaoProvider.get();
                IdentityKeyDAO identityKeyDAO = (IdentityKeyDAO) this.identityKeyDaoProvider.get();
                IdentityKeyPairDAO identityKeyPairDAO = (IdentityKeyPairDAO) this.identityKeyPairDaoProvider.get();
                return new MyFamilySignalStore(preKeyDao, signedPreKeyDao, sessionDAO, identityKeyDAO, identityKeyPairDAO, (SenderKeyDAO) this.senderKeyDaoProvider.get());

            default:
                // All six providers are read and cast, so each must yield the listed type, or
                // get() throws ClassCastException.
                SocketRepository ds = (SocketRepository) this.preKeyDaoProvider.get();
                MasterRepo ss = (MasterRepo) this.signedPreKeyDaoProvider.get();
                GroupRepository em = (GroupRepository) this.sessionDaoProvider.get();
                PlaceRepo ctlr = (PlaceRepo) this.identityKeyDaoProvider.get();
                UserRepository pr = (UserRepository) this.identityKeyPairDaoProvider.get();
                ChatRepository ms = (ChatRepository) this.senderKeyDaoProvider.get();
                // The new store receives the socket, master and group repositories, in that order.
                return new SignalIdentityStore(ds, ss, em);
        }


    }
}
