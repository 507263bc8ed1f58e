/*
 * Builds GroupViewModel for dependency injection from five providers. The group and master
 * repositories come through raw DelegateFactory instances, whose results must be cast. The user,
 * place and promo place repositories come through typed providers.
 */
package ai.myfamily.android.viewmodel;

import ai.myfamily.android.core.repo.MasterRepository;
import ai.myfamily.android.core.repo.OldUserRepository;
import ai.myfamily.android.core.repo.PlaceRepository;
import ai.myfamily.android.core.repo.PromoPlaceRepository;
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
public final class GroupViewModel_Factory implements Factory<GroupViewModel> {
  // A DelegateFactory throws IllegalStateException from get() if its delegate has not been set
  // yet.
  public final DelegateFactory groupRepositoryProvider;

  public final Provider<OldUserRepository> userRepositoryProvider;

  public final DelegateFactory masterRepositoryProvider;

  public final Provider<PlaceRepository> placeRepositoryProvider;

  public final Provider<PromoPlaceRepository> promoPlaceRepositoryProvider;

  // The parameter order is group, user, master, place, then promo place, which is the same order
  // the GroupViewModel constructor expects.
  public GroupViewModel_Factory(DelegateFactory groupRepositoryProvider,
      Provider<OldUserRepository> userRepositoryProvider,
      DelegateFactory masterRepositoryProvider, Provider<PlaceRepository> placeRepositoryProvider,
      Provider<PromoPlaceRepository> promoPlaceRepositoryProvider) {
    this.groupRepositoryProvider = groupRepositoryProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.masterRepositoryProvider = masterRepositoryProvider;
    this.placeRepositoryProvider = placeRepositoryProvider;
    this.promoPlaceRepositoryProvider = promoPlaceRepositoryProvider;
  }

  @Override
  public GroupViewModel get() {
    // Each call resolves all five providers and creates a new view model.
    return new GroupViewModel((OldGroupRepository) groupRepositoryProvider.get(), userRepositoryProvider.get(), (MasterRepository) masterRepositoryProvider.get(), placeRepositoryProvider.get(), promoPlaceRepositoryProvider.get());
  }
}
