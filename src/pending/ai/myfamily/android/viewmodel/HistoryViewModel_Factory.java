/*
 * Builds HistoryViewModel for dependency injection. It holds a user-repository provider and a
 * master-repository DelegateFactory and resolves both on each get(), but the view model itself is
 * built with no arguments.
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
public final class HistoryViewModel_Factory implements Factory<HistoryViewModel> {
  public final Provider<OldUserRepository> userRepositoryProvider;

  public final DelegateFactory masterRepositoryProvider;

  // This constructor takes the master provider first, while the fields list the user provider
  // first.
  public HistoryViewModel_Factory(DelegateFactory masterRepositoryProvider,
      Provider<OldUserRepository> userRepositoryProvider) {
    this.userRepositoryProvider = userRepositoryProvider;
    this.masterRepositoryProvider = masterRepositoryProvider;
  }

  @Override
  public HistoryViewModel get() {
    // Both lookups run before construction, so a DelegateFactory with no delegate still throws
    // here even though neither value reaches the view model.
    OldUserRepository userRepository = userRepositoryProvider.get();
    MasterRepository masterRepository = (MasterRepository) masterRepositoryProvider.get();
    return new HistoryViewModel();
  }
}
