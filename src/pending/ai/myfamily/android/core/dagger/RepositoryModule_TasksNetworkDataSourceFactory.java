/*
 * Builds a TaskNetworkDataSourceImpl from the main Repository, the MasterRepository, a group
 * database data source, a ChatRepository, the Executor binding and a CryptoProvider. Each get()
 * call resolves all six inputs immediately and passes them to the constructor in one fixed order.
 * Repository and MasterRepository come through DelegateFactory instances that are read with get()
 * here, not wrapped as dagger.Lazy, so both delegates must be set before this factory is asked for
 * a value.
 */
package ai.myfamily.android.core.dagger;

import ai.myfamily.android.core.repo.ChatRepository;
import ai.myfamily.android.core.repo.MasterRepository;
import ai.myfamily.android.core.repo.Repository;
import ai.myfamily.android.core.repo.crypto.CryptoProvider;
import ai.myfamily.android.core.repo.task.TaskNetworkDataSourceImpl;

import dagger.internal.DaggerGenerated;
import dagger.internal.DelegateFactory;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import java.util.concurrent.Executor;

import javax.inject.Provider;

import net.ixvilix.android.groups.data.api.GroupDatabaseDatasource;
import net.ixvilix.android.task.data.api.TaskNetworkDataSource;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class RepositoryModule_TasksNetworkDataSourceFactory implements Factory<TaskNetworkDataSource> {
  public final RepositoryModule module;

  public final DelegateFactory repositoryDelegate;

  public final DelegateFactory masterRepositoryDelegate;

  public final Provider groupDatasourceProvider;

  public final Provider chatRepositoryProvider;

  public final Provider executorProvider;

  public final Provider cryptoProviderProvider;

  /**
   * The two DelegateFactory arguments come first, as Repository then MasterRepository; because
   * they share one type, swapping them would still compile and would only fail at the casts in
   * get() with ClassCastException.
   */
  public RepositoryModule_TasksNetworkDataSourceFactory(RepositoryModule module,
      DelegateFactory repositoryDelegate, DelegateFactory masterRepositoryDelegate,
      Provider groupDatasourceProvider,
      Provider chatRepositoryProvider, Provider executorProvider,
      Provider cryptoProviderProvider) {
    this.module = module;
    this.repositoryDelegate = repositoryDelegate;
    this.masterRepositoryDelegate = masterRepositoryDelegate;
    this.groupDatasourceProvider = groupDatasourceProvider;
    this.chatRepositoryProvider = chatRepositoryProvider;
    this.executorProvider = executorProvider;
    // The crypto provider is stored last and also read last in get(), matching its final place in
    // the TaskNetworkDataSourceImpl constructor.
    this.cryptoProviderProvider = cryptoProviderProvider;
  }

  @Override
  public final Object get() {
    Repository repository = (Repository) repositoryDelegate.get();
    MasterRepository masterRepository = (MasterRepository) masterRepositoryDelegate.get();
    GroupDatabaseDatasource groupDatasource = (GroupDatabaseDatasource) groupDatasourceProvider.get();
    ChatRepository chatRepository = (ChatRepository) chatRepositoryProvider.get();
    Executor executor = (Executor) executorProvider.get();
    CryptoProvider cryptoProvider = (CryptoProvider) cryptoProviderProvider.get();
    return new TaskNetworkDataSourceImpl(repository, masterRepository, groupDatasource, chatRepository, executor, cryptoProvider);
  }
}
