/*
 * Supplies GroupEditViewModel instances on demand. It keeps five providers handed in at
 * construction and, on each get(), asks every provider for its current value and passes the five
 * values straight into the view model constructor. Nothing is cached here, so whether dependencies
 * are shared depends only on each provider.
 */
package net.ixvilix.android.groups.presentation.edit;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import net.ixvilix.android.core.helpers.FileHelper;
import net.ixvilix.android.core.utils.text.StringResolver;
import net.ixvilix.android.file.repo.CoilFileRepository;
import net.ixvilix.android.groups.data.api.GroupRepository;
import net.ixvilix.android.groups.data.api.GroupUserDataSource;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class GroupEditViewModel_Factory implements Factory<GroupEditViewModel> {
  // Providers are stored rather than their values, so nothing is resolved until get() runs; a null
  // provider passed in only shows up there, as a NullPointerException.
  public final Provider<GroupRepository> groupRepositoryProvider;

  public final Provider<GroupUserDataSource> groupUserDataSourceProvider;

  public final Provider<StringResolver> stringResolverProvider;

  public final Provider<CoilFileRepository> coilFileRepositoryProvider;

  public final Provider<FileHelper> fileHelperProvider;

  public GroupEditViewModel_Factory(Provider<GroupRepository> groupRepositoryProvider,
      Provider<GroupUserDataSource> groupUserDataSourceProvider,
      Provider<StringResolver> stringResolverProvider,
      Provider<CoilFileRepository> coilFileRepositoryProvider,
      Provider<FileHelper> fileHelperProvider) {
    this.groupRepositoryProvider = groupRepositoryProvider;
    this.groupUserDataSourceProvider = groupUserDataSourceProvider;
    this.stringResolverProvider = stringResolverProvider;
    this.coilFileRepositoryProvider = coilFileRepositoryProvider;
    this.fileHelperProvider = fileHelperProvider;
  }

  // Each call builds a fresh view model. Provider calls run left to right in constructor parameter
  // order: repository, user data source, string resolver, file repository, file helper.
  @Override
  public GroupEditViewModel get() {
    return new GroupEditViewModel(groupRepositoryProvider.get(), groupUserDataSourceProvider.get(), stringResolverProvider.get(), coilFileRepositoryProvider.get(), fileHelperProvider.get());
  }
}
