/*
 * Supplies SocketMessageDAO to Dagger: get() takes the AppDatabase from its provider, calls
 * getSocketMessageDAO, passes the result to Preconditions.c and returns it.
 */
package ai.myfamily.android.core.dagger;

import ai.myfamily.android.core.db.AppDatabase;
import ai.myfamily.android.core.db.dao.SocketMessageDAO;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class RoomModule_ProvidesSocketMessageDAOFactory implements Factory<SocketMessageDAO> {
  public final RoomModule module;

  public final Provider databaseProvider;

  public RoomModule_ProvidesSocketMessageDAOFactory(RoomModule module,
      Provider databaseProvider) {
    this.module = module;
    this.databaseProvider = databaseProvider;
  }

  @Override
  public final SocketMessageDAO get() {
    // The provider is consulted anew on each call, so this factory itself holds no database and
    // returns a DAO from whichever instance the provider gives.
    AppDatabase database = (AppDatabase) databaseProvider.get();
    SocketMessageDAO socketMessageDAO = database.getSocketMessageDAO();
    Preconditions.c(socketMessageDAO);
    return socketMessageDAO;
  }
}
