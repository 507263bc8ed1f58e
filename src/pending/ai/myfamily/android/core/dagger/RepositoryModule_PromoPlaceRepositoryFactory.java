/*
 * Supplies a PromoPlaceRepository built only from a PlacesDAO and an Executor. It has no
 * repository or crypto inputs, so unlike the other repository factories here it needs no
 * DelegateFactory wiring.
 */
package ai.myfamily.android.core.dagger;

import ai.myfamily.android.core.db.dao.PlacesDAO;
import ai.myfamily.android.core.repo.PromoPlaceRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import java.util.concurrent.Executor;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class RepositoryModule_PromoPlaceRepositoryFactory implements Factory<PromoPlaceRepository> {
  public final RepositoryModule module;

  public final Provider placesDaoProvider;

  public final Provider executorProvider;

  public RepositoryModule_PromoPlaceRepositoryFactory(RepositoryModule module,
      Provider placesDaoProvider, Provider executorProvider) {
    this.module = module;
    this.placesDaoProvider = placesDaoProvider;
    this.executorProvider = executorProvider;
  }

  @Override
  public final Object get() {
    PlacesDAO placesDao = (PlacesDAO) placesDaoProvider.get();
    Executor executor = (Executor) executorProvider.get();
    // A new PromoPlaceRepository is built on every get() call; whether callers share one instance
    // depends on how the graph wraps this factory.
    return new PromoPlaceRepository(placesDao, executor);
  }
}
