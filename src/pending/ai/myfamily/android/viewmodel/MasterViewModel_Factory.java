/*
 * Builds MasterViewModel for dependency injection from one DelegateFactory for the master
 * repository.
 */
package ai.myfamily.android.viewmodel;

import ai.myfamily.android.core.repo.MasterRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.DelegateFactory;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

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
public final class MasterViewModel_Factory implements Factory<MasterViewModel> {
  public final DelegateFactory masterRepositoryProvider;

  public MasterViewModel_Factory(DelegateFactory masterRepositoryProvider) {
    this.masterRepositoryProvider = masterRepositoryProvider;
  }

  @Override
  public MasterViewModel get() {
    // Each call creates a new view model. The raw DelegateFactory result is cast to
    // MasterRepository, and get() throws IllegalStateException if no delegate was set.
    return new MasterViewModel((MasterRepository) masterRepositoryProvider.get());
  }
}
