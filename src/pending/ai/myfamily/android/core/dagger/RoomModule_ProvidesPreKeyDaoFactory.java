/*
 * Supplies PreKeyDAO to Dagger: each get() pulls the AppDatabase from the injected provider, reads
 * the pre-key DAO from it and returns it after Preconditions.c.
 */
package ai.myfamily.android.core.dagger;

import ai.myfamily.android.core.db.AppDatabase;
import ai.myfamily.android.core.db.dao.PreKeyDAO;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class RoomModule_ProvidesPreKeyDaoFactory implements Factory<PreKeyDAO> {
  public final RoomModule module;

  public final Provider databaseProvider;

  /**
   * Arguments are stored as given; the provider is not called until get(), so constructing this
   * factory does no database work.
   */
  public RoomModule_ProvidesPreKeyDaoFactory(RoomModule module,
      Provider databaseProvider) {
    this.module = module;
    this.databaseProvider = databaseProvider;
  }

  @Override
  public final PreKeyDAO get() {
    AppDatabase database = (AppDatabase) databaseProvider.get();
    PreKeyDAO preKeyDAO = database.getPreKeyDAO();
    Preconditions.c(preKeyDAO);
    return preKeyDAO;
  }
}
