/*
 * Builds BaseViewModel for dependency injection from seven providers, one per repository, and
 * resolves all of them on each get(). The general, master and group repositories arrive as Dagger
 * DelegateFactory instances, which are used to break dependency cycles. These are held raw, so
 * their results are cast. The others are typed providers. The argument order in get() must match
 * the BaseViewModel constructor.
 */
package ai.myfamily.android.viewmodel;

import ai.myfamily.android.core.repo.ChatRepository;
import ai.myfamily.android.core.repo.ImageRepository;
import ai.myfamily.android.core.repo.MasterRepository;
import ai.myfamily.android.core.repo.OldUserRepository;
import ai.myfamily.android.core.repo.PlaceRepository;
import ai.myfamily.android.core.repo.Repository;
import ai.myfamily.android.core.repo.groups.OldGroupRepository;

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
public final class BaseViewModel_Factory implements Factory<BaseViewModel> {
  // A DelegateFactory throws IllegalStateException from get() if its delegate has not been set, so
  // setup must finish before the first get().
  public final DelegateFactory repositoryProvider;

  public final DelegateFactory masterRepositoryProvider;

  public final Provider<ImageRepository> imageRepositoryProvider;

  public final Provider<ChatRepository> chatRepositoryProvider;

  public final Provider<PlaceRepository> placeRepositoryProvider;

  public final DelegateFactory groupRepositoryProvider;

  public final Provider<OldUserRepository> userRepositoryProvider;

  // Only stores the providers. Nothing is resolved here, so the delegates may still be unset at
  // this point.
  public BaseViewModel_Factory(DelegateFactory repositoryProvider,
      DelegateFactory masterRepositoryProvider, Provider<ImageRepository> imageRepositoryProvider,
      Provider<ChatRepository> chatRepositoryProvider,
      Provider<PlaceRepository> placeRepositoryProvider, DelegateFactory groupRepositoryProvider,
      Provider<OldUserRepository> userRepositoryProvider) {
    this.repositoryProvider = repositoryProvider;
    this.masterRepositoryProvider = masterRepositoryProvider;
    this.imageRepositoryProvider = imageRepositoryProvider;
    this.chatRepositoryProvider = chatRepositoryProvider;
    this.placeRepositoryProvider = placeRepositoryProvider;
    this.groupRepositoryProvider = groupRepositoryProvider;
    this.userRepositoryProvider = userRepositoryProvider;
  }

  @Override
  public BaseViewModel get() {
    // Each call creates a new BaseViewModel and asks every provider again; whether the
    // repositories are shared depends on how those providers are scoped.
    return new BaseViewModel((Repository) repositoryProvider.get(), (MasterRepository) masterRepositoryProvider.get(), imageRepositoryProvider.get(), chatRepositoryProvider.get(), placeRepositoryProvider.get(), (OldGroupRepository) groupRepositoryProvider.get(), userRepositoryProvider.get());
  }
}
