/*
 * Builds a TaskEventListener from the main Repository, a CryptoProvider, a group database data
 * source, a UserRepository, one deferred dependency and an Executor. Repository and UserRepository
 * come through DelegateFactory and are read at once with get(), so their delegates must be set
 * before this factory runs. The lazyProvider input is passed through DoubleCheck.a and handed over
 * as a dagger.Lazy, so the listener obtains that value later by calling get() on it.
 */
package ai.myfamily.android.core.dagger;

import ai.myfamily.android.core.repo.Repository;
import ai.myfamily.android.core.repo.crypto.CryptoProvider;
import ai.myfamily.android.core.repo.task.TaskEventListener;

import dagger.Lazy;
import dagger.internal.DaggerGenerated;
import dagger.internal.DelegateFactory;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import java.util.concurrent.Executor;

import javax.inject.Provider;

import net.ixvilix.android.groups.data.api.GroupDatabaseDatasource;
import net.ixvilix.android.users.data.api.UserRepository;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class RepositoryModule_TasksRepositoryFactory implements Factory<TaskEventListener> {
  public final RepositoryModule module;

  public final DelegateFactory repositoryDelegate;

  public final Provider cryptoProviderProvider;

  public final Provider groupDatasourceProvider;

  public final DelegateFactory userRepositoryDelegate;

  public final Provider lazyProvider;

  public final Provider executorProvider;

  /**
   * The constructor takes userRepositoryDelegate second, ahead of the two Provider arguments,
   * although its field is assigned later; both DelegateFactory arguments share a type, so swapping
   * them compiles and fails only at the casts in get().
   */
  public RepositoryModule_TasksRepositoryFactory(RepositoryModule module,
      DelegateFactory repositoryDelegate, DelegateFactory userRepositoryDelegate,
      Provider cryptoProviderProvider,
      Provider groupDatasourceProvider,
      Provider lazyProvider, Provider executorProvider) {
    this.module = module;
    this.repositoryDelegate = repositoryDelegate;
    this.cryptoProviderProvider = cryptoProviderProvider;
    this.groupDatasourceProvider = groupDatasourceProvider;
    this.userRepositoryDelegate = userRepositoryDelegate;
    this.lazyProvider = lazyProvider;
    this.executorProvider = executorProvider;
  }

  @Override
  public final Object get() {
    Repository repository = (Repository) repositoryDelegate.get();
    CryptoProvider cryptoProvider = (CryptoProvider) cryptoProviderProvider.get();
    GroupDatabaseDatasource groupDatasource = (GroupDatabaseDatasource) groupDatasourceProvider.get();
    UserRepository userRepository = (UserRepository) userRepositoryDelegate.get();
    // lazyProvider is passed to DoubleCheck.a without calling its get(), and the listener receives
    // the result in the fifth constructor slot.
    Lazy lazy = DoubleCheck.a(lazyProvider);
    Executor executor = (Executor) executorProvider.get();
    return new TaskEventListener(repository, cryptoProvider, groupDatasource, userRepository, lazy, executor);
  }
}
