/*
 * Dagger Factory for GroupDatabaseDatasourceImpl that holds a Provider for the GroupDAO and
 * another for the GroupUserDataSource. Each get call resolves both providers and builds a new
 * instance, passing the DAO first and the data source second.
 */
package net.ixvilix.android.groups.data.impl;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import net.ixvilix.android.groups.data.api.GroupDAO;
import net.ixvilix.android.groups.data.api.GroupUserDataSource;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class GroupDatabaseDatasourceImpl_Factory implements Factory<GroupDatabaseDatasourceImpl> {
  public final Provider<GroupDAO> daoProvider;

  public final Provider<GroupUserDataSource> sourceProvider;

  public GroupDatabaseDatasourceImpl_Factory(Provider<GroupDAO> daoProvider,
      Provider<GroupUserDataSource> sourceProvider) {
    this.daoProvider = daoProvider;
    this.sourceProvider = sourceProvider;
  }

  @Override
  public final GroupDatabaseDatasourceImpl get() {
    return new GroupDatabaseDatasourceImpl(daoProvider.get(), sourceProvider.get());
  }
}
