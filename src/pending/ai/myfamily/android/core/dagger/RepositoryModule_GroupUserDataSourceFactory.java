/*
 * Wraps the UserRepository in a new GroupUserDataSourceImpl on each get() call and returns it as a
 * GroupUserDataSource.
 */
package ai.myfamily.android.core.dagger;

import ai.myfamily.android.core.repo.groups.GroupUserDataSourceImpl;

import dagger.internal.DaggerGenerated;
import dagger.internal.DelegateFactory;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import net.ixvilix.android.groups.data.api.GroupUserDataSource;
import net.ixvilix.android.users.data.api.UserRepository;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class RepositoryModule_GroupUserDataSourceFactory implements Factory<GroupUserDataSource> {
  public final RepositoryModule module;

  /**
   * DelegateFactory whose delegate the component sets later. get() on it throws
   * IllegalStateException until then, so this factory produces nothing before wiring completes.
   */
  public final DelegateFactory userRepositoryProvider;

  public RepositoryModule_GroupUserDataSourceFactory(RepositoryModule module,
      DelegateFactory userRepositoryProvider) {
    this.module = module;
    this.userRepositoryProvider = userRepositoryProvider;
  }

  @Override
  public final Object get() {
    UserRepository userRepository = (UserRepository) userRepositoryProvider.get();
    return new GroupUserDataSourceImpl(userRepository);
  }
}
