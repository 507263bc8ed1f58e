/*
 * Produces GroupInviteViewModel instances from a group repository provider and a string resolver
 * provider, resolving both each time get() is called.
 */
package net.ixvilix.android.groups.presentation.invite;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import net.ixvilix.android.core.utils.text.StringResolver;
import net.ixvilix.android.groups.data.api.GroupRepository;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class GroupInviteViewModel_Factory implements Factory<GroupInviteViewModel> {
  public final Provider<GroupRepository> groupRepositoryProvider;

  public final Provider<StringResolver> stringResolverProvider;

  public GroupInviteViewModel_Factory(Provider<GroupRepository> groupRepositoryProvider,
      Provider<StringResolver> stringResolverProvider) {
    this.groupRepositoryProvider = groupRepositoryProvider;
    this.stringResolverProvider = stringResolverProvider;
  }

  // The repository is fetched before the string resolver, matching the constructor's parameter
  // order; every call returns a new view model rather than a shared one.
  @Override
  public GroupInviteViewModel get() {
    return new GroupInviteViewModel(groupRepositoryProvider.get(), stringResolverProvider.get());
  }
}
