/*
 * Dagger factory that builds a ProfileViewModel from four providers passed in at construction: a
 * user repository, a Coil file repository, a string resolver and a file helper. The providers are
 * stored unchanged. Each get call asks every provider for its current value and passes the four
 * values to a new ProfileViewModel.
 */
package ai.myfamily.android.view.compose.profile;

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
public final class ProfileViewModel_Factory implements Factory<ProfileViewModel> {
  /**
   * Held as a raw DelegateFactory, so its get returns Object and has to be cast to UserRepository
   * in get.
   */
  public final DelegateFactory userRepositoryProvider;

  public final Provider<CoilFileRepository> coilFileRepositoryProvider;

  public final Provider<StringResolver> stringResolverProvider;

  public final Provider<FileHelper> fileHelperProvider;

  public ProfileViewModel_Factory(DelegateFactory userRepositoryProvider,
      Provider<CoilFileRepository> coilFileRepositoryProvider,
      Provider<StringResolver> stringResolverProvider, Provider<FileHelper> fileHelperProvider) {
    this.userRepositoryProvider = userRepositoryProvider;
    this.coilFileRepositoryProvider = coilFileRepositoryProvider;
    this.stringResolverProvider = stringResolverProvider;
    this.fileHelperProvider = fileHelperProvider;
  }

  @Override
  public ProfileViewModel get() {
    // A new ProfileViewModel is built on every call; nothing is cached here.
    return new ProfileViewModel((UserRepository) userRepositoryProvider.get(), coilFileRepositoryProvider.get(), stringResolverProvider.get(), fileHelperProvider.get());
  }
}
