/*
 * Creates WelcomeViewModel objects from four providers: a user repository, a file repository, a
 * string resolver and a file helper. Each is resolved again on every get() call.
 */
package net.ixvilix.android.users.presentation.welcome;

import dagger.internal.DaggerGenerated;
import dagger.internal.DelegateFactory;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import net.ixvilix.android.core.helpers.FileHelper;
import net.ixvilix.android.core.utils.text.StringResolver;
import net.ixvilix.android.file.repo.CoilFileRepository;
import net.ixvilix.android.users.data.api.UserRepository;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class WelcomeViewModel_Factory implements Factory<WelcomeViewModel> {
  // Typed as DelegateFactory, so the user repository can only be obtained once its delegate has
  // been set. An earlier get() fails with an IllegalStateException instead of returning a view
  // model.
  public final DelegateFactory<UserRepository> userRepositoryProvider;

  public final Provider<CoilFileRepository> coilFileRepositoryProvider;

  public final Provider<StringResolver> stringResolverProvider;

  public final Provider<FileHelper> fileHelperProvider;

  public WelcomeViewModel_Factory(DelegateFactory<UserRepository> userRepositoryProvider,
      Provider<CoilFileRepository> coilFileRepositoryProvider,
      Provider<StringResolver> stringResolverProvider,
      Provider<FileHelper> fileHelperProvider) {
    this.userRepositoryProvider = userRepositoryProvider;
    this.coilFileRepositoryProvider = coilFileRepositoryProvider;
    this.stringResolverProvider = stringResolverProvider;
    this.fileHelperProvider = fileHelperProvider;
  }

  // Arguments are fetched in constructor order, user repository first, so a missing delegate fails
  // before any of the other providers are touched.
  @Override
  public WelcomeViewModel get() {
    return new WelcomeViewModel(userRepositoryProvider.get(), coilFileRepositoryProvider.get(), stringResolverProvider.get(), fileHelperProvider.get());
  }
}
