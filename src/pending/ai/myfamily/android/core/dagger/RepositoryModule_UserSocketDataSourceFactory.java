/*
 * Builds a UserSocketDataSourceImpl from a CryptoProvider, the main Repository and the Executor
 * binding, returning a new instance on each get() call.
 */
package ai.myfamily.android.core.dagger;

import ai.myfamily.android.core.repo.Repository;
import ai.myfamily.android.core.repo.crypto.CryptoProvider;
import ai.myfamily.android.core.repo.users.UserSocketDataSourceImpl;

import dagger.internal.DaggerGenerated;
import dagger.internal.DelegateFactory;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import java.util.concurrent.Executor;

import javax.inject.Provider;

import net.ixvilix.android.users.data.api.UserSocketDataSource;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class RepositoryModule_UserSocketDataSourceFactory implements Factory<UserSocketDataSource> {
  public final RepositoryModule module;

  public final Provider cryptoProviderProvider;

  /**
   * Read with get() during construction, so the Repository delegate must be set before this
   * factory is used; otherwise the DelegateFactory throws IllegalStateException.
   */
  public final DelegateFactory repositoryDelegate;

  public final Provider executorProvider;

  public RepositoryModule_UserSocketDataSourceFactory(RepositoryModule module,
      Provider cryptoProviderProvider, DelegateFactory repositoryDelegate,
      Provider executorProvider) {
    this.module = module;
    this.cryptoProviderProvider = cryptoProviderProvider;
    this.repositoryDelegate = repositoryDelegate;
    this.executorProvider = executorProvider;
  }

  @Override
  public final Object get() {
    // Inputs are fetched in the order the UserSocketDataSourceImpl constructor takes them: crypto
    // provider, repository, executor.
    CryptoProvider cryptoProvider = (CryptoProvider) cryptoProviderProvider.get();
    Repository repository = (Repository) repositoryDelegate.get();
    Executor executor = (Executor) executorProvider.get();
    return new UserSocketDataSourceImpl(cryptoProvider, repository, executor);
  }
}
