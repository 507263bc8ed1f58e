/*
 * Builds a GroupEventListener from eleven collaborators each time get() is called. It pulls every
 * dependency from its provider in a fixed order and passes them to the constructor. Repository and
 * UserRepository come through DelegateFactory placeholders, which Dagger uses to close dependency
 * cycles. The other nine are plain providers. Nothing is cached here, so each call yields a new
 * listener, and whether its collaborators are shared depends on how their own providers are
 * scoped.
 */
package ai.myfamily.android.core.dagger;

import ai.myfamily.android.core.repo.ChatRepository;
import ai.myfamily.android.core.repo.PlaceRepository;
import ai.myfamily.android.core.repo.Repository;
import ai.myfamily.android.core.repo.crypto.CryptoProvider;
import ai.myfamily.android.core.repo.groups.AlarmServiceStarter;
import ai.myfamily.android.core.repo.groups.GroupEventListener;

import dagger.internal.DaggerGenerated;
import dagger.internal.DelegateFactory;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import java.util.concurrent.Executor;

import javax.inject.Provider;

import net.ixvilix.android.groups.data.api.GroupNetworkDataSource;
import net.ixvilix.android.groups.data.api.GroupRepository;
import net.ixvilix.android.task.data.api.TaskDatabaseDataSource;
import net.ixvilix.android.task.data.api.TaskNetworkDataSource;
import net.ixvilix.android.users.data.api.UserRepository;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class RepositoryModule_GroupEventListenerFactory implements Factory<GroupEventListener> {
  public final RepositoryModule module;

  /**
   * Placeholder provider whose real delegate is installed after construction. Calling get() on it
   * before Dagger has set that delegate throws IllegalStateException, so this factory must not be
   * used until the component has finished wiring.
   */
  public final DelegateFactory repository;

  /**
   * Raw Provider, so the value comes back as Object and is cast in get(). A binding of the wrong
   * type shows up only there, as a ClassCastException.
   */
  public final Provider executor;

  /**
   * Also a DelegateFactory, with the same rule as repository: its delegate must be set before
   * get() runs here.
   */
  public final DelegateFactory userRepository;

  public final Provider cryptoProvider;

  public final Provider groupRepository;

  public final Provider placeRepository;

  public final Provider chatRepository;

  public final Provider groupNetworkDataSource;

  public final Provider taskDatabaseDataSource;

  public final Provider taskNetworkDataSource;

  public final Provider alarmServiceStarter;

  /**
   * Only stores the providers and resolves nothing, so the DelegateFactory arguments may still be
   * unset at this point.
   */
  public RepositoryModule_GroupEventListenerFactory(RepositoryModule module,
      DelegateFactory repository, Provider executor, DelegateFactory userRepository,
      Provider cryptoProvider, Provider groupRepository, Provider placeRepository,
      Provider chatRepository, Provider groupNetworkDataSource,
      Provider taskDatabaseDataSource, Provider taskNetworkDataSource,
      Provider alarmServiceStarter) {
    this.module = module;
    this.repository = repository;
    this.executor = executor;
    this.userRepository = userRepository;
    this.cryptoProvider = cryptoProvider;
    this.groupRepository = groupRepository;
    this.placeRepository = placeRepository;
    this.chatRepository = chatRepository;
    this.groupNetworkDataSource = groupNetworkDataSource;
    this.taskDatabaseDataSource = taskDatabaseDataSource;
    this.taskNetworkDataSource = taskNetworkDataSource;
    this.alarmServiceStarter = alarmServiceStarter;
  }

  @Override
  public final Object get() {
    // Dependencies are requested one by one in this order. If any provider throws, the ones after
    // it are never requested and no listener is built.
    Repository repository = (Repository) this.repository.get();
    Executor executor = (Executor) this.executor.get();
    UserRepository userRepository = (UserRepository) this.userRepository.get();
    CryptoProvider cryptoProvider = (CryptoProvider) this.cryptoProvider.get();
    GroupRepository groupRepository = (GroupRepository) this.groupRepository.get();
    PlaceRepository placeRepository = (PlaceRepository) this.placeRepository.get();
    ChatRepository chatRepository = (ChatRepository) this.chatRepository.get();
    GroupNetworkDataSource groupNetworkDataSource = (GroupNetworkDataSource) this.groupNetworkDataSource.get();
    TaskDatabaseDataSource taskDatabaseDataSource = (TaskDatabaseDataSource) this.taskDatabaseDataSource.get();
    TaskNetworkDataSource taskNetworkDataSource = (TaskNetworkDataSource) this.taskNetworkDataSource.get();
    AlarmServiceStarter alarmServiceStarter = (AlarmServiceStarter) this.alarmServiceStarter.get();
    // Every call constructs a fresh listener, with the eleven values handed over in the
    // constructor's parameter order.
    return new GroupEventListener(repository, executor, userRepository, cryptoProvider,
        groupRepository, placeRepository, chatRepository, groupNetworkDataSource,
        taskDatabaseDataSource, taskNetworkDataSource, alarmServiceStarter);
  }
}
