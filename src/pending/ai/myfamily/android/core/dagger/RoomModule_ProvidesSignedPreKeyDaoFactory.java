/*
 * Supplies SignedPreKeyDAO to Dagger: every get() resolves the AppDatabase through the stored
 * provider, asks it for the signed-pre-key DAO and returns that after the Preconditions.c call.
 */
package ai.myfamily.android.core.dagger;

import ai.myfamily.android.core.db.AppDatabase;
import ai.myfamily.android.core.db.dao.SignedPreKeyDAO;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class RoomModule_ProvidesSignedPreKeyDaoFactory implements Factory<SignedPreKeyDAO> {
  public final RoomModule module;

  public final Provider databaseProvider;

  /**
   * Only references are stored; deferring the provider call to get() lets this factory exist
   * before the database itself is built.
   */
  public RoomModule_ProvidesSignedPreKeyDaoFactory(RoomModule module,
      Provider databaseProvider) {
    this.module = module;
    this.databaseProvider = databaseProvider;
  }

  @Override
  public final SignedPreKeyDAO get() {
    AppDatabase database = (AppDatabase) databaseProvider.get();
    SignedPreKeyDAO signedPreKeyDAO = database.getSignedPreKeyDAO();
    Preconditions.c(signedPreKeyDAO);
    return signedPreKeyDAO;
  }
}
