/*
 * Produces a GroupNetworkDataSourceImpl wired to GroupApi and GroupApiOld, the Repository,
 * UserRepository, CryptoProvider and an Executor. Each get() resolves the six dependencies in
 * field order and constructs a new data source, caching nothing itself. Repository and
 * UserRepository arrive through DelegateFactory placeholders, so get() only works after the
 * component has set their delegates.
 */
package ai.myfamily.android.core.dagger;

import ai.myfamily.android.core.repo.Repository;
import ai.myfamily.android.core.repo.crypto.CryptoProvider;
import ai.myfamily.android.core.repo.groups.GroupNetworkDataSourceImpl;

import dagger.internal.DaggerGenerated;
import dagger.internal.DelegateFactory;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import java.util.concurrent.Executor;

import javax.inject.Provider;

import net.ixvilix.android.groups.data.api.GroupApi;
import net.ixvilix.android.groups.data.api.GroupApiOld;
import net.ixvilix.android.groups.data.api.GroupNetworkDataSource;
import net.ixvilix.android.users.data.api.UserRepository;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class RepositoryModule_GroupNetworkDataSourceFactory implements Factory<GroupNetworkDataSource> {
  public final RepositoryModule module;

  /**
   * Dagger uses DelegateFactory for bindings that take part in a dependency cycle. Its get()
   * throws IllegalStateException until setDelegate has been called.
   */
  public final DelegateFactory repositoryProvider;

  public final DelegateFactory userRepositoryProvider;

  public final Provider cryptoProvider;

  public final Provider groupApiProvider;

  public final Provider groupApiOldProvider;

  /**
   * The Executor is passed straight to the implementation, so the threads it runs work on are set
   * by whichever binding supplies it.
   */
  public final Provider executorProvider;

  public RepositoryModule_GroupNetworkDataSourceFactory(RepositoryModule module,
      DelegateFactory repositoryProvider, DelegateFactory userRepositoryProvider,
      Provider cryptoProvider, Provider groupApiProvider, Provider groupApiOldProvider,
      Provider executorProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.cryptoProvider = cryptoProvider;
    this.groupApiProvider = groupApiProvider;
    this.groupApiOldProvider = groupApiOldProvider;
    this.executorProvider = executorProvider;
  }

  @Override
  public final Object get() {
    // Because the repository delegate is read first, an unset delegate fails before any API object
    // is requested.
    Repository repository = (Repository) repositoryProvider.get();
    UserRepository userRepository = (UserRepository) userRepositoryProvider.get();
    CryptoProvider cryptoProvider = (CryptoProvider) this.cryptoProvider.get();
    GroupApi groupApi = (GroupApi) groupApiProvider.get();
    GroupApiOld groupApiOld = (GroupApiOld) groupApiOldProvider.get();
    Executor executor = (Executor) executorProvider.get();
    return new GroupNetworkDataSourceImpl(repository, userRepository, cryptoProvider, groupApi,
        groupApiOld, executor);
  }
}
