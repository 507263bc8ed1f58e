/*
 * Builds FirstGroupViewModel objects from four dependency providers captured at construction;
 * get() resolves all four on every call and hands them to the constructor, with no caching in
 * between.
 */
package net.ixvilix.android.groups.presentation.first_group;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import net.ixvilix.android.core.helpers.FileHelper;
import net.ixvilix.android.core.utils.text.StringResolver;
import net.ixvilix.android.file.repo.CoilFileRepository;
import net.ixvilix.android.groups.data.api.GroupRepository;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class FirstGroupViewModel_Factory implements Factory<FirstGroupViewModel> {
  // The fields are public final and set once in the constructor. No argument is checked, so a null
  // provider only fails when get() dereferences it.
  public final Provider<GroupRepository> groupRepositoryProvider;

  public final Provider<StringResolver> stringResolverProvider;

  public final Provider<CoilFileRepository> coilFileRepositoryProvider;

  public final Provider<FileHelper> fileHelperProvider;

  public FirstGroupViewModel_Factory(Provider<GroupRepository> groupRepositoryProvider,
      Provider<StringResolver> stringResolverProvider,
      Provider<CoilFileRepository> coilFileRepositoryProvider,
      Provider<FileHelper> fileHelperProvider) {
    this.groupRepositoryProvider = groupRepositoryProvider;
    this.stringResolverProvider = stringResolverProvider;
    this.coilFileRepositoryProvider = coilFileRepositoryProvider;
    this.fileHelperProvider = fileHelperProvider;
  }

  // Unlike the group edit factory, no user data source is passed. Repository, string resolver,
  // file repository and file helper are fetched in that order, and each call yields a new view
  // model.
  @Override
  public FirstGroupViewModel get() {
    return new FirstGroupViewModel(groupRepositoryProvider.get(), stringResolverProvider.get(), coilFileRepositoryProvider.get(), fileHelperProvider.get());
  }
}
