/*
 * Supplies SessionDAO to Dagger by fetching the AppDatabase from the raw provider on each get(),
 * obtaining its session DAO and returning it after Preconditions.c.
 */
package ai.myfamily.android.core.dagger;

import ai.myfamily.android.core.db.AppDatabase;
import ai.myfamily.android.core.db.dao.SessionDAO;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class RoomModule_ProvidesSessionDaoFactory implements Factory<SessionDAO> {
  public final RoomModule module;

  public final Provider databaseProvider;

  public RoomModule_ProvidesSessionDaoFactory(RoomModule module,
      Provider databaseProvider) {
    this.module = module;
    this.databaseProvider = databaseProvider;
  }

  @Override
  public final SessionDAO get() {
    // Casting is required because the field is an untyped Provider; any non-AppDatabase value
    // throws ClassCastException here.
    AppDatabase database = (AppDatabase) databaseProvider.get();
    SessionDAO sessionDAO = database.getSessionDAO();
    Preconditions.c(sessionDAO);
    return sessionDAO;
  }
}
