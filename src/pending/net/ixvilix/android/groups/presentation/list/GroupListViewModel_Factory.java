/*
 * Supplies a new GroupListViewModel on every get(), built from a group repository, a group user
 * data source and a string resolver taken from providers set once in the constructor.
 */
package net.ixvilix.android.groups.presentation.list;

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
public final class GroupListViewModel_Factory implements Factory<GroupListViewModel> {
  // Held as providers so each dependency is looked up only at get() time; none are checked for
  // null.
  public final Provider<GroupRepository> groupRepositoryProvider;

  public final Provider<GroupUserDataSource> groupUserDataSourceProvider;

  public final Provider<StringResolver> stringResolverProvider;

  public GroupListViewModel_Factory(Provider<GroupRepository> groupRepositoryProvider,
      Provider<GroupUserDataSource> groupUserDataSourceProvider,
      Provider<StringResolver> stringResolverProvider) {
    this.groupRepositoryProvider = groupRepositoryProvider;
    this.groupUserDataSourceProvider = groupUserDataSourceProvider;
    this.stringResolverProvider = stringResolverProvider;
  }

  @Override
  public GroupListViewModel get() {
    // Providers are queried in field order into locals, and the constructor then receives them
    // reordered as resolver, repository, data source.
    GroupRepository groupRepository = groupRepositoryProvider.get();
    GroupUserDataSource groupUserDataSource = groupUserDataSourceProvider.get();
    StringResolver stringResolver = stringResolverProvider.get();
    return new GroupListViewModel(stringResolver, groupRepository, groupUserDataSource);
  }
}
