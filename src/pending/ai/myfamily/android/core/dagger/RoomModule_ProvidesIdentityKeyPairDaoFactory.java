/*
 * Supplies IdentityKeyPairDAO to Dagger: get() resolves the AppDatabase through the raw provider,
 * obtains the identity-key-pair DAO from it and returns that DAO after the Preconditions.c call.
 */
package ai.myfamily.android.core.dagger;

import ai.myfamily.android.core.db.AppDatabase;
import ai.myfamily.android.core.db.dao.IdentityKeyPairDAO;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class RoomModule_ProvidesIdentityKeyPairDaoFactory implements Factory<IdentityKeyPairDAO> {
  public final RoomModule module;

  public final Provider databaseProvider;

  public RoomModule_ProvidesIdentityKeyPairDaoFactory(RoomModule module,
      Provider databaseProvider) {
    this.module = module;
    this.databaseProvider = databaseProvider;
  }

  @Override
  public final IdentityKeyPairDAO get() {
    // The cast is needed because the provider field is untyped; if it yields something other than
    // an AppDatabase, get() throws ClassCastException before reaching the DAO.
    AppDatabase database = (AppDatabase) databaseProvider.get();
    IdentityKeyPairDAO identityKeyPairDAO = database.getIdentityKeyPairDAO();
    Preconditions.c(identityKeyPairDAO);
    return identityKeyPairDAO;
  }
}
