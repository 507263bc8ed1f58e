/*
 * Supplies MyLocationsDAO to Dagger: get() obtains the AppDatabase from the provider, calls
 * getMyLocationDao on it and returns the result after Preconditions.c.
 */
package ai.myfamily.android.core.dagger;

import ai.myfamily.android.core.db.AppDatabase;
import ai.myfamily.android.core.db.dao.MyLocationsDAO;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class RoomModule_ProvidesMyLocationDaoFactory implements Factory<MyLocationsDAO> {
  public final RoomModule module;

  public final Provider databaseProvider;

  public RoomModule_ProvidesMyLocationDaoFactory(RoomModule module,
      Provider databaseProvider) {
    this.module = module;
    this.databaseProvider = databaseProvider;
  }

  @Override
  public final MyLocationsDAO get() {
    // Each call goes back to the provider instead of caching, so the returned DAO always comes
    // from whatever database the provider currently yields.
    AppDatabase database = (AppDatabase) databaseProvider.get();
    MyLocationsDAO myLocationDao = database.getMyLocationDao();
    Preconditions.c(myLocationDao);
    return myLocationDao;
  }
}
