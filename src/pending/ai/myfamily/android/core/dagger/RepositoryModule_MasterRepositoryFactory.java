/*
 * Constructs a MasterRepository from the Repository, UserRepository, location and socket message
 * DAOs, an Executor, the CryptoProvider and one deferred dependency. Three inputs are
 * DelegateFactory placeholders. get() resolves two of them at once but only wraps the third in a
 * Lazy, so its target is not created while the MasterRepository is being built. A new repository
 * is made on every call.
 */
package ai.myfamily.android.core.dagger;

import ai.myfamily.android.core.db.dao.MyLocationsDAO;
import ai.myfamily.android.core.db.dao.SocketMessageDAO;
import ai.myfamily.android.core.repo.MasterRepository;
import ai.myfamily.android.core.repo.Repository;
import ai.myfamily.android.core.repo.crypto.CryptoProvider;

import dagger.Lazy;
import dagger.internal.DaggerGenerated;
import dagger.internal.DelegateFactory;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import java.util.concurrent.Executor;

import javax.inject.Provider;

import net.ixvilix.android.users.data.api.UserRepository;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class RepositoryModule_MasterRepositoryFactory implements Factory<MasterRepository> {
  public final RepositoryModule module;

  public final DelegateFactory repositoryProvider;

  /**
   * Its value is never requested directly here, only through the Lazy made in get().
   */
  public final DelegateFactory lazyProvider;

  public final DelegateFactory userRepositoryProvider;

  public final Provider myLocationsDAOProvider;

  public final Provider executorProvider;

  public final Provider socketMessageDAOProvider;

  public final Provider cryptoProvider;

  public RepositoryModule_MasterRepositoryFactory(RepositoryModule module,
      DelegateFactory repositoryProvider, DelegateFactory lazyProvider,
      DelegateFactory userRepositoryProvider, Provider myLocationsDAOProvider,
      Provider executorProvider, Provider socketMessageDAOProvider,
      Provider cryptoProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
    this.lazyProvider = lazyProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.myLocationsDAOProvider = myLocationsDAOProvider;
    this.executorProvider = executorProvider;
    this.socketMessageDAOProvider = socketMessageDAOProvider;
    this.cryptoProvider = cryptoProvider;
  }

  @Override
  public final Object get() {
    // Unlike lazyProvider, this delegate is read at once, so it must already be installed or get()
    // throws IllegalStateException.
    Repository repository = (Repository) repositoryProvider.get();
    // DoubleCheck.lazy does not call the delegate now. The first read of the Lazy does, and later
    // reads return that same object. MasterRepository can therefore be created while the delegate
    // behind lazyProvider is still unset, as long as the Lazy is not read before wiring completes.
    Lazy lazy = DoubleCheck.lazy(lazyProvider);
    UserRepository userRepository = (UserRepository) userRepositoryProvider.get();
    MyLocationsDAO myLocationsDAO = (MyLocationsDAO) myLocationsDAOProvider.get();
    Executor executor = (Executor) executorProvider.get();
    SocketMessageDAO socketMessageDAO = (SocketMessageDAO) socketMessageDAOProvider.get();
    CryptoProvider cryptoProvider = (CryptoProvider) this.cryptoProvider.get();
    return new MasterRepository(repository, lazy, userRepository, myLocationsDAO, executor,
        socketMessageDAO, cryptoProvider);
  }
}
