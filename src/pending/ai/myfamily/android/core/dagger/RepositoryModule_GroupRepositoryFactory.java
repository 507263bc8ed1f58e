/*
 * Builds GroupRepositoryImpl, returned as GroupRepository, from a GroupDAO, the main-module,
 * network and user group data sources, a StringResolver and a GroupDatabaseDatasourceImpl. No
 * DelegateFactory is involved here. All six inputs are plain providers, one of them typed as the
 * concrete GroupDatabaseDatasourceImpl_Factory. get() resolves them in field order and returns a
 * new repository on every call.
 */
package ai.myfamily.android.core.dagger;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import net.ixvilix.android.core.utils.text.StringResolver;
import net.ixvilix.android.groups.data.api.GroupDAO;
import net.ixvilix.android.groups.data.api.GroupMainModuleDataSource;
import net.ixvilix.android.groups.data.api.GroupNetworkDataSource;
import net.ixvilix.android.groups.data.api.GroupRepository;
import net.ixvilix.android.groups.data.api.GroupUserDataSource;
import net.ixvilix.android.groups.data.impl.GroupDatabaseDatasourceImpl;
import net.ixvilix.android.groups.data.impl.GroupDatabaseDatasourceImpl_Factory;
import net.ixvilix.android.groups.data.impl.GroupRepositoryImpl;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class RepositoryModule_GroupRepositoryFactory implements Factory<GroupRepository> {
  public final RepositoryModule module;

  public final Provider groupDAOProvider;

  public final Provider groupMainModuleDataSourceProvider;

  public final Provider groupNetworkDataSourceProvider;

  public final Provider stringResolverProvider;

  /**
   * Typed as the generated factory rather than a Provider, which ties this input to the concrete
   * database data source class instead of an interface.
   */
  public final GroupDatabaseDatasourceImpl_Factory groupDatabaseDatasourceProvider;

  public final Provider groupUserDataSourceProvider;

  public RepositoryModule_GroupRepositoryFactory(RepositoryModule module,
      Provider groupDAOProvider, Provider groupMainModuleDataSourceProvider,
      Provider groupNetworkDataSourceProvider, Provider stringResolverProvider,
      GroupDatabaseDatasourceImpl_Factory groupDatabaseDatasourceProvider,
      Provider groupUserDataSourceProvider) {
    this.module = module;
    this.groupDAOProvider = groupDAOProvider;
    this.groupMainModuleDataSourceProvider = groupMainModuleDataSourceProvider;
    this.groupNetworkDataSourceProvider = groupNetworkDataSourceProvider;
    this.stringResolverProvider = stringResolverProvider;
    this.groupDatabaseDatasourceProvider = groupDatabaseDatasourceProvider;
    this.groupUserDataSourceProvider = groupUserDataSourceProvider;
  }

  @Override
  public final Object get() {
    GroupDAO groupDAO = (GroupDAO) groupDAOProvider.get();
    // Requesting the main-module and network data sources builds whatever those bindings need in
    // turn. A failure in either stops this method before the later inputs are read.
    GroupMainModuleDataSource groupMainModuleDataSource = (GroupMainModuleDataSource) groupMainModuleDataSourceProvider.get();
    GroupNetworkDataSource groupNetworkDataSource = (GroupNetworkDataSource) groupNetworkDataSourceProvider.get();
    StringResolver stringResolver = (StringResolver) stringResolverProvider.get();
    // The cast to the concrete class matches what the generated factory returns, so
    // GroupRepositoryImpl receives the implementation type itself.
    GroupDatabaseDatasourceImpl groupDatabaseDatasource = (GroupDatabaseDatasourceImpl) groupDatabaseDatasourceProvider.get();
    GroupUserDataSource groupUserDataSource = (GroupUserDataSource) groupUserDataSourceProvider.get();
    // Arguments follow the GroupRepositoryImpl constructor order, and each call to get()
    // constructs a separate repository.
    return new GroupRepositoryImpl(groupDAO, groupMainModuleDataSource, groupNetworkDataSource,
        stringResolver, groupDatabaseDatasource, groupUserDataSource);
  }
}
