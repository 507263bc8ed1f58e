/*
 * Supplies PlacesDAO to Dagger by resolving the AppDatabase from its provider on every get(),
 * taking its places DAO and returning that after Preconditions.c.
 */
package ai.myfamily.android.core.dagger;

import ai.myfamily.android.core.db.AppDatabase;
import ai.myfamily.android.core.db.dao.PlacesDAO;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class RoomModule_ProvidesPlacesDaoFactory implements Factory<PlacesDAO> {
  public final RoomModule module;

  public final Provider databaseProvider;

  public RoomModule_ProvidesPlacesDaoFactory(RoomModule module,
      Provider databaseProvider) {
    this.module = module;
    this.databaseProvider = databaseProvider;
  }

  @Override
  public final PlacesDAO get() {
    // The provider is raw, so its Object result must be cast; a mis-bound provider surfaces here
    // as ClassCastException.
    AppDatabase database = (AppDatabase) databaseProvider.get();
    PlacesDAO placesDao = database.getPlacesDao();
    Preconditions.c(placesDao);
    return placesDao;
  }
}
