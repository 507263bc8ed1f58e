/*
 * Builds an OldGroupRepository from eight collaborators: Repository, MasterRepository,
 * UserRepository, the group network data source, the chat and group repositories, a TaskDAO and
 * the CryptoProvider. Repository, MasterRepository and UserRepository come through DelegateFactory
 * placeholders and are resolved eagerly, so all three delegates must be set before get() runs.
 * Every call resolves the dependencies in field order and constructs a new repository.
 */
package ai.myfamily.android.core.dagger;

import ai.myfamily.android.core.db.dao.TaskDAO;
import ai.myfamily.android.core.repo.ChatRepository;
import ai.myfamily.android.core.repo.MasterRepository;
import ai.myfamily.android.core.repo.Repository;
import ai.myfamily.android.core.repo.crypto.CryptoProvider;
import ai.myfamily.android.core.repo.groups.OldGroupRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.DelegateFactory;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import net.ixvilix.android.groups.data.api.GroupNetworkDataSource;
import net.ixvilix.android.groups.data.api.GroupRepository;
import net.ixvilix.android.users.data.api.UserRepository;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class RepositoryModule_OldGroupRepositoryFactory implements Factory<OldGroupRepository> {
  public final RepositoryModule module;

  public final DelegateFactory repositoryProvider;

  public final DelegateFactory masterRepositoryProvider;

  public final DelegateFactory userRepositoryProvider;

  public final Provider groupNetworkDataSourceProvider;

  public final Provider chatRepositoryProvider;

  public final Provider groupRepositoryProvider;

  public final Provider taskDAOProvider;

  public final Provider cryptoProvider;

  public RepositoryModule_OldGroupRepositoryFactory(RepositoryModule module,
      DelegateFactory repositoryProvider, DelegateFactory masterRepositoryProvider,
      DelegateFactory userRepositoryProvider, Provider groupNetworkDataSourceProvider,
      Provider chatRepositoryProvider, Provider groupRepositoryProvider,
      Provider taskDAOProvider, Provider cryptoProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
    this.masterRepositoryProvider = masterRepositoryProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.groupNetworkDataSourceProvider = groupNetworkDataSourceProvider;
    this.chatRepositoryProvider = chatRepositoryProvider;
    this.groupRepositoryProvider = groupRepositoryProvider;
    this.taskDAOProvider = taskDAOProvider;
    this.cryptoProvider = cryptoProvider;
  }

  @Override
  public final Object get() {
    Repository repository = (Repository) repositoryProvider.get();
    // Resolving MasterRepository runs that binding's own provider chain. A failure there ends this
    // method before the remaining inputs are requested.
    MasterRepository masterRepository = (MasterRepository) masterRepositoryProvider.get();
    UserRepository userRepository = (UserRepository) userRepositoryProvider.get();
    GroupNetworkDataSource groupNetworkDataSource = (GroupNetworkDataSource) groupNetworkDataSourceProvider.get();
    ChatRepository chatRepository = (ChatRepository) chatRepositoryProvider.get();
    // GroupNetworkDataSource and GroupRepository are separate bindings, and each comes from its
    // own provider rather than one being derived from the other here.
    GroupRepository groupRepository = (GroupRepository) groupRepositoryProvider.get();
    TaskDAO taskDAO = (TaskDAO) taskDAOProvider.get();
    CryptoProvider cryptoProvider = (CryptoProvider) this.cryptoProvider.get();
    // The constructor receives the values in the same order the providers were read, so a change
    // to the OldGroupRepository constructor signature has to be mirrored in this call.
    return new OldGroupRepository(repository, masterRepository, userRepository,
        groupNetworkDataSource, chatRepository, groupRepository, taskDAO, cryptoProvider);
  }
}
