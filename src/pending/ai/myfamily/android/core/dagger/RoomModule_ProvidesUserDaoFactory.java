/*
 * Supplies UserDAO to Dagger by obtaining the AppDatabase from the raw provider on every get(),
 * reading its user DAO and returning it after Preconditions.c.
 */
package ai.myfamily.android.core.dagger;

import ai.myfamily.android.core.db.AppDatabase;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import net.ixvilix.android.users.data.api.UserDAO;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class RoomModule_ProvidesUserDaoFactory implements Factory<UserDAO> {
  public final RoomModule module;

  public final Provider databaseProvider;

  /**
   * Both values are only kept; the database is first requested inside get(), so building the
   * factory touches no storage.
   */
  public RoomModule_ProvidesUserDaoFactory(RoomModule module,
      Provider databaseProvider) {
    this.module = module;
    this.databaseProvider = databaseProvider;
  }

  @Override
  public final UserDAO get() {
    AppDatabase database = (AppDatabase) databaseProvider.get();
    UserDAO userDAO = database.getUserDAO();
    Preconditions.c(userDAO);
    return userDAO;
  }
}
