/*
 * Supplies the AppDatabase binding to Dagger: each get() reads the database field of the held
 * RoomModule, passes it to Preconditions.c and returns it.
 */
package ai.myfamily.android.core.dagger;

import ai.myfamily.android.core.db.AppDatabase;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class RoomModule_ProvidesDatabaseFactory implements Factory<AppDatabase> {
  public final RoomModule module;

  public RoomModule_ProvidesDatabaseFactory(RoomModule module) {
    this.module = module;
  }

  @Override
  public final AppDatabase get() {
    // The field is read on every call rather than captured in the constructor, so get() returns
    // whatever the module holds at call time.
    AppDatabase database = module.database;
    Preconditions.c(database);
    return database;
  }
}
