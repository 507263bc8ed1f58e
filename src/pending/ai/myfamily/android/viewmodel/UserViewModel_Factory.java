/*
 * Builds UserViewModel for dependency injection from a typed user-repository provider and a
 * DelegateFactory for the master repository.
 */
package ai.myfamily.android.viewmodel;

import ai.myfamily.android.core.repo.MasterRepository;
import ai.myfamily.android.core.repo.OldUserRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.DelegateFactory;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
  "unchecked",
  "rawtypes",
  "KotlinInternal",
  "KotlinInternalInJava",
  "cast",
  "deprecation",
  "nullness:initialization.field.uninitialized"
})
public final class UserViewModel_Factory implements Factory<UserViewModel> {
  public final Provider<OldUserRepository> userRepositoryProvider;

  public final DelegateFactory masterRepositoryProvider;

  // The master provider comes first here, while the view model constructor wants the user
  // repository first, so get() swaps the order.
  public UserViewModel_Factory(DelegateFactory masterRepositoryProvider,
      Provider<OldUserRepository> userRepositoryProvider) {
    this.userRepositoryProvider = userRepositoryProvider;
    this.masterRepositoryProvider = masterRepositoryProvider;
  }

  @Override
  public UserViewModel get() {
    // Each call creates a new view model. The master result is cast, and it throws
    // IllegalStateException if the delegate is unset.
    return new UserViewModel(userRepositoryProvider.get(), (MasterRepository) masterRepositoryProvider.get());
  }
}
