/*
 * Creates a GroupMembersDataSourceImpl whose two dependencies, GroupRepository and
 * GroupNetworkDataSource, are handed over as Lazy wrappers rather than resolved instances.
 */
package ai.myfamily.android.core.dagger;

import ai.myfamily.android.core.repo.users.GroupMembersDataSourceImpl;

import dagger.Lazy;
import dagger.internal.DaggerGenerated;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import net.ixvilix.android.users.data.api.GroupMembersDataSource;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class RepositoryModule_GroupMembersDataSourceFactory implements Factory<GroupMembersDataSource> {
  public final RepositoryModule module;

  public final Provider groupRepositoryProvider;

  public final Provider groupNetworkDataSourceProvider;

  public RepositoryModule_GroupMembersDataSourceFactory(RepositoryModule module,
      Provider groupRepositoryProvider, Provider groupNetworkDataSourceProvider) {
    this.module = module;
    this.groupRepositoryProvider = groupRepositoryProvider;
    this.groupNetworkDataSourceProvider = groupNetworkDataSourceProvider;
  }

  @Override
  public final Object get() {
    // DoubleCheck.lazy defers the provider call until the Lazy is first read, then returns that
    // same value on later reads. Building this data source therefore does not force a
    // GroupRepository to exist yet. New wrappers are made on each get(), so the cached value
    // belongs to one data source instance only.
    Lazy groupRepository = DoubleCheck.lazy(groupRepositoryProvider);
    Lazy groupNetworkDataSource = DoubleCheck.lazy(groupNetworkDataSourceProvider);
    return new GroupMembersDataSourceImpl(groupRepository, groupNetworkDataSource);
  }
}
