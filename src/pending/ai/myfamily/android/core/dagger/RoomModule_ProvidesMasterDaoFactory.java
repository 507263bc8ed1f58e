/*
 * Supplies MasterDAO to Dagger: every get() takes the AppDatabase from the injected provider, asks
 * it for the master DAO, runs Preconditions.c on the result and returns it.
 */
package ai.myfamily.android.core.dagger;

import ai.myfamily.android.core.db.AppDatabase;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import net.ixvilix.android.users.data.api.MasterDAO;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class RoomModule_ProvidesMasterDaoFactory implements Factory<MasterDAO> {
  public final RoomModule module;

  public final Provider databaseProvider;

  /**
   * Nothing is resolved here; keeping the provider rather than a database lets the database be
   * created on the first get() call.
   */
  public RoomModule_ProvidesMasterDaoFactory(RoomModule module,
      Provider databaseProvider) {
    this.module = module;
    this.databaseProvider = databaseProvider;
  }

  @Override
  public final MasterDAO get() {
    AppDatabase database = (AppDatabase) databaseProvider.get();
    MasterDAO masterDAO = database.getMasterDAO();
    Preconditions.c(masterDAO);
    return masterDAO;
  }
}
