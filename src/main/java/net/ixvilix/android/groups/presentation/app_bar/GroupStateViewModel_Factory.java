/*
 * Dagger Factory that builds a GroupStateViewModel when asked. It keeps one Provider for each
 * constructor dependency. Each get call resolves both providers and passes the results in order,
 * the data source first and then the repository.
 */
package net.ixvilix.android.groups.presentation.app_bar;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import net.ixvilix.android.groups.data.api.GroupRepository;
import net.ixvilix.android.groups.data.api.GroupUserDataSource;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class GroupStateViewModel_Factory implements Factory<GroupStateViewModel> {
  public final Provider<GroupUserDataSource> sourceProvider;

  public final Provider<GroupRepository> repositoryProvider;

  public GroupStateViewModel_Factory(Provider<GroupUserDataSource> sourceProvider,
      Provider<GroupRepository> repositoryProvider) {
    this.sourceProvider = sourceProvider;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public final GroupStateViewModel get() {
    // Builds a new view model on every call; whether the dependencies are shared depends on how
    // their providers are scoped.
    return new GroupStateViewModel(sourceProvider.get(), repositoryProvider.get());
  }
}
