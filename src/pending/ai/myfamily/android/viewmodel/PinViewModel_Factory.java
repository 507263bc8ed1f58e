/*
 * Builds PinViewModel for dependency injection from DelegateFactory providers for the master and
 * group repositories.
 */
package ai.myfamily.android.viewmodel;

import ai.myfamily.android.core.repo.MasterRepository;
import ai.myfamily.android.core.repo.groups.OldGroupRepository;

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
public final class PinViewModel_Factory implements Factory<PinViewModel> {
  public final DelegateFactory masterRepositoryProvider;

  public final DelegateFactory groupRepositoryProvider;

  // Only stores the two providers; their delegates do not have to be set until get() runs.
  public PinViewModel_Factory(DelegateFactory masterRepositoryProvider,
      DelegateFactory groupRepositoryProvider) {
    this.masterRepositoryProvider = masterRepositoryProvider;
    this.groupRepositoryProvider = groupRepositoryProvider;
  }

  @Override
  public PinViewModel get() {
    // Each call creates a new view model. Both results are cast because the DelegateFactory fields
    // are raw, and each throws IllegalStateException if its delegate was never set.
    return new PinViewModel((MasterRepository) masterRepositoryProvider.get(), (OldGroupRepository) groupRepositoryProvider.get());
  }
}
