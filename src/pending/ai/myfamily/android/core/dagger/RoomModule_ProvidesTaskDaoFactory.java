/*
 * Supplies TaskDAO to Dagger: each get() resolves the AppDatabase from the injected provider,
 * takes its task DAO, runs Preconditions.c on it and returns it.
 */
package ai.myfamily.android.core.dagger;

import ai.myfamily.android.core.db.AppDatabase;
import ai.myfamily.android.core.db.dao.TaskDAO;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class RoomModule_ProvidesTaskDaoFactory implements Factory<TaskDAO> {
  public final RoomModule module;

  public final Provider databaseProvider;

  public RoomModule_ProvidesTaskDaoFactory(RoomModule module,
      Provider databaseProvider) {
    this.module = module;
    this.databaseProvider = databaseProvider;
  }

  @Override
  public final TaskDAO get() {
    // The untyped provider returns Object, so the cast is needed; a wrongly bound provider fails
    // here with ClassCastException.
    AppDatabase database = (AppDatabase) databaseProvider.get();
    TaskDAO taskDAO = database.getTaskDAO();
    Preconditions.c(taskDAO);
    return taskDAO;
  }
}
