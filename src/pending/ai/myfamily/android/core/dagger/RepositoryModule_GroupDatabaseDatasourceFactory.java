/*
 * Builds the GroupDatabaseDatasource binding as a GroupDatabaseDatasourceImpl over a GroupDAO and
 * a GroupUserDataSource. Both come from raw providers and are cast in get(), and each call
 * constructs a new implementation. RepositoryModule_DatabaseDataSourceFactory takes this binding
 * as its first input.
 */
package ai.myfamily.android.core.dagger;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import net.ixvilix.android.groups.data.api.GroupDAO;
import net.ixvilix.android.groups.data.api.GroupDatabaseDatasource;
import net.ixvilix.android.groups.data.api.GroupUserDataSource;
import net.ixvilix.android.groups.data.impl.GroupDatabaseDatasourceImpl;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class RepositoryModule_GroupDatabaseDatasourceFactory implements Factory<GroupDatabaseDatasource> {
  public final RepositoryModule module;

  /**
   * Raw provider; its value is cast to GroupDAO, and a mismatched binding throws
   * ClassCastException in get().
   */
  public final Provider groupDAOProvider;

  public final Provider groupUserDataSourceProvider;

  public RepositoryModule_GroupDatabaseDatasourceFactory(RepositoryModule module,
      Provider groupDAOProvider, Provider groupUserDataSourceProvider) {
    this.module = module;
    this.groupDAOProvider = groupDAOProvider;
    this.groupUserDataSourceProvider = groupUserDataSourceProvider;
  }

  @Override
  public final GroupDatabaseDatasource get() {
    GroupDAO groupDAO = (GroupDAO) groupDAOProvider.get();
    GroupUserDataSource groupUserDataSource = (GroupUserDataSource) groupUserDataSourceProvider.get();
    // The DAO is resolved before the user data source; if either provider throws, no
    // implementation is constructed.
    return new GroupDatabaseDatasourceImpl(groupDAO, groupUserDataSource);
  }
}
