/*
 * Builds the VoIpDatabaseDataSource binding as a VoIpDatabaseDatasourceImpl. get() resolves four
 * inputs in order: a GroupDatabaseDatasource, a ChatRepository, a UserRepository and a
 * FileCacheDataSource. Apart from the UserRepository, these come from raw providers whose results
 * are cast. The UserRepository arrives through a DelegateFactory, so it can only be resolved after
 * Dagger has attached that delegate. The chat repository input is the same binding that
 * RepositoryModule_ChatRepositoryFactory produces, which makes this factory pull that whole
 * nine-dependency graph on each call unless the provider caches it.
 */
package ai.myfamily.android.core.dagger;

import ai.myfamily.android.core.repo.ChatRepository;
import ai.myfamily.android.core.repo.voip.FileCacheDataSource;
import ai.myfamily.android.core.repo.voip.VoIpDatabaseDatasourceImpl;

import dagger.internal.DaggerGenerated;
import dagger.internal.DelegateFactory;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import net.ixvilix.android.groups.data.api.GroupDatabaseDatasource;
import net.ixvilix.android.users.data.api.UserRepository;
import net.ixvilix.android.voip.data.api.VoIpDatabaseDataSource;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class RepositoryModule_DatabaseDataSourceFactory implements Factory<VoIpDatabaseDataSource> {
  public final RepositoryModule module;

  public final Provider groupDatabaseDatasourceProvider;

  public final Provider chatRepositoryProvider;

  /**
   * DelegateFactory: its get() throws IllegalStateException if the real UserRepository provider
   * has not yet been attached.
   */
  public final DelegateFactory userRepositoryProvider;

  public final Provider fileCacheDataSourceProvider;

  public RepositoryModule_DatabaseDataSourceFactory(RepositoryModule module,
      Provider groupDatabaseDatasourceProvider, Provider chatRepositoryProvider,
      DelegateFactory userRepositoryProvider, Provider fileCacheDataSourceProvider) {
    this.module = module;
    this.groupDatabaseDatasourceProvider = groupDatabaseDatasourceProvider;
    this.chatRepositoryProvider = chatRepositoryProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.fileCacheDataSourceProvider = fileCacheDataSourceProvider;
  }

  @Override
  public final VoIpDatabaseDataSource get() {
    // Raw provider result cast to the interface type; a differently typed binding fails here with
    // ClassCastException.
    GroupDatabaseDatasource groupDatabaseDatasource =
        (GroupDatabaseDatasource) groupDatabaseDatasourceProvider.get();
    // Resolving this may construct a full ChatRepository, with all nine of its dependencies.
    ChatRepository chatRepository = (ChatRepository) chatRepositoryProvider.get();
    UserRepository userRepository = (UserRepository) userRepositoryProvider.get();
    FileCacheDataSource fileCacheDataSource = (FileCacheDataSource) fileCacheDataSourceProvider.get();
    // A new implementation is returned on every call; any sharing of state between callers depends
    // on the scoping of the providers above.
    return new VoIpDatabaseDatasourceImpl(groupDatabaseDatasource, chatRepository, userRepository,
        fileCacheDataSource);
  }
}
