/*
 * Supplies IdentityKeyDAO to Dagger by fetching the AppDatabase from its provider on each get(),
 * asking it for the identity-key DAO and returning that after passing it to Preconditions.c.
 */
package ai.myfamily.android.core.dagger;

import ai.myfamily.android.core.db.AppDatabase;
import ai.myfamily.android.core.db.dao.IdentityKeyDAO;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class RoomModule_ProvidesIdentityKeyDaoFactory implements Factory<IdentityKeyDAO> {
  public final RoomModule module;

  public final Provider databaseProvider;

  /**
   * Both arguments are only stored; the database provider is first queried inside get(), not
   * during construction.
   */
  public RoomModule_ProvidesIdentityKeyDaoFactory(RoomModule module,
      Provider databaseProvider) {
    this.module = module;
    this.databaseProvider = databaseProvider;
  }

  @Override
  public final IdentityKeyDAO get() {
    // The provider is asked again on every call, so repeated get() calls share one database only
    // if that provider returns one.
    AppDatabase database = (AppDatabase) databaseProvider.get();
    IdentityKeyDAO identityKeyDAO = database.getIdentityKeyDAO();
    Preconditions.c(identityKeyDAO);
    return identityKeyDAO;
  }
}
