/*
 * Assembles a GroupMainModuleDataSourceImpl, exposed only as the GroupMainModuleDataSource
 * interface. Its inputs are a chat message DAO, the chat, user, place and task data sources, and
 * the CryptoProvider. get() pulls each dependency from its provider in turn and builds a fresh
 * instance per call. UserRepository is reached through a DelegateFactory, so the component must
 * set that delegate before this factory is used; the other five are ordinary providers.
 */
package ai.myfamily.android.core.dagger;

import ai.myfamily.android.core.db.dao.ChatMessageDAO;
import ai.myfamily.android.core.repo.ChatRepository;
import ai.myfamily.android.core.repo.PlaceRepository;
import ai.myfamily.android.core.repo.crypto.CryptoProvider;
import ai.myfamily.android.core.repo.groups.GroupMainModuleDataSourceImpl;

import dagger.internal.DaggerGenerated;
import dagger.internal.DelegateFactory;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import net.ixvilix.android.groups.data.api.GroupMainModuleDataSource;
import net.ixvilix.android.task.data.api.TaskDatabaseDataSource;
import net.ixvilix.android.users.data.api.UserRepository;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class RepositoryModule_GroupMainModuleDataSourceFactory implements Factory<GroupMainModuleDataSource> {
  public final RepositoryModule module;

  public final Provider chatMessageDAOProvider;

  public final Provider chatRepositoryProvider;

  /**
   * The delegate must be installed before get() runs. Otherwise userRepositoryProvider.get()
   * throws IllegalStateException and no data source is built.
   */
  public final DelegateFactory userRepositoryProvider;

  public final Provider taskDatabaseDataSourceProvider;

  public final Provider placeRepositoryProvider;

  public final Provider cryptoProvider;

  public RepositoryModule_GroupMainModuleDataSourceFactory(RepositoryModule module,
      Provider chatMessageDAOProvider, Provider chatRepositoryProvider,
      DelegateFactory userRepositoryProvider, Provider taskDatabaseDataSourceProvider,
      Provider placeRepositoryProvider, Provider cryptoProvider) {
    this.module = module;
    this.chatMessageDAOProvider = chatMessageDAOProvider;
    this.chatRepositoryProvider = chatRepositoryProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.taskDatabaseDataSourceProvider = taskDatabaseDataSourceProvider;
    this.placeRepositoryProvider = placeRepositoryProvider;
    this.cryptoProvider = cryptoProvider;
  }

  @Override
  public final Object get() {
    // Casts are needed because the providers are raw, so a mismatched binding fails here with
    // ClassCastException rather than at compile time.
    ChatMessageDAO chatMessageDAO = (ChatMessageDAO) chatMessageDAOProvider.get();
    ChatRepository chatRepository = (ChatRepository) chatRepositoryProvider.get();
    UserRepository userRepository = (UserRepository) userRepositoryProvider.get();
    TaskDatabaseDataSource taskDatabaseDataSource = (TaskDatabaseDataSource) taskDatabaseDataSourceProvider.get();
    PlaceRepository placeRepository = (PlaceRepository) placeRepositoryProvider.get();
    CryptoProvider cryptoProvider = (CryptoProvider) this.cryptoProvider.get();
    // The concrete implementation is constructed, but callers see only the
    // GroupMainModuleDataSource type this factory declares.
    return new GroupMainModuleDataSourceImpl(chatMessageDAO, chatRepository, userRepository,
        taskDatabaseDataSource, placeRepository, cryptoProvider);
  }
}
