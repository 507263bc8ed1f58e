/*
 * Builds UserSettingsViewModel for dependency injection from DelegateFactory providers for the
 * master and group repositories.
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
public final class UserSettingsViewModel_Factory implements Factory<UserSettingsViewModel> {
  // Each DelegateFactory needs its delegate set before get() runs; otherwise it throws
  // IllegalStateException.
  public final DelegateFactory masterRepositoryProvider;

  public final DelegateFactory groupRepositoryProvider;

  public UserSettingsViewModel_Factory(DelegateFactory masterRepositoryProvider,
      DelegateFactory groupRepositoryProvider) {
    this.masterRepositoryProvider = masterRepositoryProvider;
    this.groupRepositoryProvider = groupRepositoryProvider;
  }

  @Override
  public UserSettingsViewModel get() {
    // Each call yields a new instance. The raw results are cast and passed master repository
    // first, matching the constructor.
    return new UserSettingsViewModel((MasterRepository) masterRepositoryProvider.get(), (OldGroupRepository) groupRepositoryProvider.get());
  }
}
