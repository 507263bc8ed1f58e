/*
 * Supplies GroupDAO to Dagger: each get() asks the injected provider for the AppDatabase, takes
 * its group DAO, passes that to Preconditions.c and returns it, so the DAO's lifetime follows the
 * database instance the provider hands out.
 */
package ai.myfamily.android.core.dagger;

import ai.myfamily.android.core.db.AppDatabase;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import net.ixvilix.android.groups.data.api.GroupDAO;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class RoomModule_ProvidesGroupDaoFactory implements Factory<GroupDAO> {
  public final RoomModule module;

  public final Provider databaseProvider;

  public RoomModule_ProvidesGroupDaoFactory(RoomModule module,
      Provider databaseProvider) {
    this.module = module;
    this.databaseProvider = databaseProvider;
  }

  @Override
  public final GroupDAO get() {
    // The provider is raw and returns Object, hence the cast; a provider bound to any other type
    // fails here with ClassCastException.
    AppDatabase database = (AppDatabase) databaseProvider.get();
    GroupDAO groupDAO = database.getGroupDAO();
    Preconditions.c(groupDAO);
    return groupDAO;
  }
}
