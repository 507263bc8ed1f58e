/*
 * Builds MemberListViewModel instances from a user repository and a group members data source,
 * resolving both freshly on each get() call.
 */
package net.ixvilix.android.users.presentation.list;

import dagger.internal.DaggerGenerated;
import dagger.internal.DelegateFactory;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import net.ixvilix.android.users.data.api.GroupMembersDataSource;
import net.ixvilix.android.users.data.api.UserRepository;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class MemberListViewModel_Factory implements Factory<MemberListViewModel> {
  // This is a DelegateFactory rather than a plain Provider. Its get() works only after a delegate
  // has been assigned to it, so this factory must not be asked for a view model before that wiring
  // is done, or the call throws.
  public final DelegateFactory<UserRepository> userRepositoryProvider;

  public final Provider<GroupMembersDataSource> groupMembersDataSourceProvider;

  public MemberListViewModel_Factory(DelegateFactory<UserRepository> userRepositoryProvider,
      Provider<GroupMembersDataSource> groupMembersDataSourceProvider) {
    this.userRepositoryProvider = userRepositoryProvider;
    this.groupMembersDataSourceProvider = groupMembersDataSourceProvider;
  }

  @Override
  public MemberListViewModel get() {
    return new MemberListViewModel(userRepositoryProvider.get(), groupMembersDataSourceProvider.get());
  }
}
