/*
 * Builds a PlaceRepository on each get() call from seven collaborators, read from providers in the
 * order the constructor takes them. It also asks for an OldUserRepository, so building a place
 * repository builds or fetches a user repository as well. The three DelegateFactory inputs must
 * have their delegates set by the wider graph before get() runs, since Repository and
 * MasterRepository are read with get() at once.
 */
package ai.myfamily.android.core.dagger;

import ai.myfamily.android.core.db.dao.PlacesDAO;
import ai.myfamily.android.core.repo.MasterRepository;
import ai.myfamily.android.core.repo.OldUserRepository;
import ai.myfamily.android.core.repo.PlaceRepository;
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

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class RepositoryModule_PlaceRepositoryFactory implements Factory<PlaceRepository> {
  public final RepositoryModule module;

  public final DelegateFactory repositoryProvider;

  public final DelegateFactory masterRepositoryProvider;

  public final DelegateFactory lazyDelegate;

  public final Provider oldUserRepositoryProvider;

  public final Provider cryptoProviderProvider;

  public final Provider placesDaoProvider;

  public final Provider executorProvider;

  public RepositoryModule_PlaceRepositoryFactory(RepositoryModule module,
      DelegateFactory repositoryProvider, DelegateFactory masterRepositoryProvider,
      DelegateFactory lazyDelegate, Provider oldUserRepositoryProvider,
      Provider cryptoProviderProvider, Provider placesDaoProvider,
      Provider executorProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
    this.masterRepositoryProvider = masterRepositoryProvider;
    this.lazyDelegate = lazyDelegate;
    this.oldUserRepositoryProvider = oldUserRepositoryProvider;
    this.cryptoProviderProvider = cryptoProviderProvider;
    this.placesDaoProvider = placesDaoProvider;
    this.executorProvider = executorProvider;
  }

  @Override
  public final Object get() {
    Repository repository = (Repository) repositoryProvider.get();
    MasterRepository masterRepository = (MasterRepository) masterRepositoryProvider.get();
    // Only the provider is handed to DoubleCheck.a here; PlaceRepository reaches that object later
    // through the Lazy's get() instead of receiving it during construction.
    Lazy lazy = DoubleCheck.a(lazyDelegate);
    OldUserRepository oldUserRepository = (OldUserRepository) oldUserRepositoryProvider.get();
    CryptoProvider cryptoProvider = (CryptoProvider) cryptoProviderProvider.get();
    PlacesDAO placesDao = (PlacesDAO) placesDaoProvider.get();
    Executor executor = (Executor) executorProvider.get();
    // Argument order must match the PlaceRepository constructor exactly: repository, master
    // repository, the Lazy, old user repository, crypto provider, DAO and executor.
    return new PlaceRepository(repository, masterRepository, lazy, oldUserRepository, cryptoProvider, placesDao, executor);
  }
}
