/*
 * Creates GroupJoinViewModelImpl objects by pulling a group user data source, a group repository
 * and a string resolver from their providers on each get() call.
 */
package net.ixvilix.android.groups.presentation.join;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import net.ixvilix.android.core.utils.text.StringResolver;
import net.ixvilix.android.groups.data.api.GroupRepository;
import net.ixvilix.android.groups.data.api.GroupUserDataSource;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class GroupJoinViewModelImpl_Factory implements Factory<GroupJoinViewModelImpl> {
  // Field and constructor order here is data source, repository, resolver, which differs from the
  // order the view model constructor expects.
  public final Provider<GroupUserDataSource> groupUserDataSourceProvider;

  public final Provider<GroupRepository> groupRepositoryProvider;

  public final Provider<StringResolver> stringResolverProvider;

  public GroupJoinViewModelImpl_Factory(Provider<GroupUserDataSource> groupUserDataSourceProvider,
      Provider<GroupRepository> groupRepositoryProvider,
      Provider<StringResolver> stringResolverProvider) {
    this.groupUserDataSourceProvider = groupUserDataSourceProvider;
    this.groupRepositoryProvider = groupRepositoryProvider;
    this.stringResolverProvider = stringResolverProvider;
  }

  @Override
  public GroupJoinViewModelImpl get() {
    // Values are resolved into locals first, so provider calls happen in field order. They are
    // then passed in the view model's own order: string resolver, repository, data source. Keep
    // both orders in mind when adding a dependency.
    GroupUserDataSource groupUserDataSource = groupUserDataSourceProvider.get();
    GroupRepository groupRepository = groupRepositoryProvider.get();
    StringResolver stringResolver = stringResolverProvider.get();
    return new GroupJoinViewModelImpl(stringResolver, groupRepository, groupUserDataSource);
  }
}
