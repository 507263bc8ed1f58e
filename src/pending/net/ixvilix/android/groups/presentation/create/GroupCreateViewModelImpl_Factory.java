/*
 * Dagger Factory for GroupCreateViewModelImpl, which needs a group repository, a string resolver,
 * a Coil file repository and a file helper. It keeps one Provider for each of these. Each get call
 * resolves all four providers and passes them to the constructor in that order, so every call
 * yields a new view model.
 */
package net.ixvilix.android.groups.presentation.create;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import net.ixvilix.android.core.helpers.FileHelper;
import net.ixvilix.android.core.utils.text.StringResolver;
import net.ixvilix.android.file.repo.CoilFileRepository;
import net.ixvilix.android.groups.data.api.GroupRepository;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class GroupCreateViewModelImpl_Factory implements Factory<GroupCreateViewModelImpl> {
  public final Provider<GroupRepository> repositoryProvider;

  public final Provider<StringResolver> resolverProvider;

  public final Provider<CoilFileRepository> fileRepositoryProvider;

  public final Provider<FileHelper> helperProvider;

  public GroupCreateViewModelImpl_Factory(Provider<GroupRepository> repositoryProvider,
      Provider<StringResolver> resolverProvider,
      Provider<CoilFileRepository> fileRepositoryProvider, Provider<FileHelper> helperProvider) {
    this.repositoryProvider = repositoryProvider;
    this.resolverProvider = resolverProvider;
    this.fileRepositoryProvider = fileRepositoryProvider;
    this.helperProvider = helperProvider;
  }

  @Override
  public final GroupCreateViewModelImpl get() {
    // The providers are resolved here rather than in the constructor, so dependencies are fetched
    // only when a view model is requested.
    return new GroupCreateViewModelImpl(repositoryProvider.get(), resolverProvider.get(), fileRepositoryProvider.get(), helperProvider.get());
  }
}
