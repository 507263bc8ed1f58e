/*
 * Supplies the TaskSocketDataSource held by the shared TaskStoreManager instead of building one,
 * so callers get whatever object that manager's field holds at the time of the call.
 */
package ai.myfamily.android.core.dagger;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import net.ixvilix.android.task.data.api.TaskSocketDataSource;
import net.ixvilix.android.task.data.impl.TaskSocketDataSourceImpl;
import net.ixvilix.android.task.domain.di.TaskStoreManager;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class RepositoryModule_TaskSocketDataSourceFactory implements Factory<TaskSocketDataSource> {
  public final RepositoryModule module;

  public RepositoryModule_TaskSocketDataSourceFactory(RepositoryModule module) {
    this.module = module;
  }

  @Override
  public final Object get() {
    TaskStoreManager storeManager = TaskStoreManager.instance;
    // If TaskStoreManager.instance has not been set, get() throws IllegalStateException, so the
    // task store manager must be initialized before this binding is requested.
    if (storeManager == null) {
      throw new IllegalStateException("You must initialize Tasks before");
    }
    TaskSocketDataSourceImpl dataSource = storeManager.taskSocketDataSource;
    Preconditions.c(dataSource);
    return dataSource;
  }
}
