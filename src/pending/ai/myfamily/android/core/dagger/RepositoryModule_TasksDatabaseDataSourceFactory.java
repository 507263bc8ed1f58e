/*
 * Builds a TaskDatabaseDataSourceImpl from a TaskDAO, a group database data source, a
 * UserRepository and the application Context. Each get() call resolves the four inputs in
 * constructor order and returns a new instance. The UserRepository comes through a DelegateFactory
 * and is read at once with get() rather than wrapped as dagger.Lazy, so its delegate must already
 * be set when this factory runs.
 */
package ai.myfamily.android.core.dagger;

import ai.myfamily.android.core.db.dao.TaskDAO;
import ai.myfamily.android.core.repo.task.TaskDatabaseDataSourceImpl;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.DelegateFactory;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import net.ixvilix.android.groups.data.api.GroupDatabaseDatasource;
import net.ixvilix.android.task.data.api.TaskDatabaseDataSource;
import net.ixvilix.android.users.data.api.UserRepository;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class RepositoryModule_TasksDatabaseDataSourceFactory implements Factory<TaskDatabaseDataSource> {
  public final RepositoryModule module;

  public final Provider taskDaoProvider;

  public final Provider groupDatasourceProvider;

  public final DelegateFactory userRepositoryDelegate;

  public final AppModule_ProvidesContextFactory contextProvider;

  public RepositoryModule_TasksDatabaseDataSourceFactory(RepositoryModule module,
      Provider taskDaoProvider, Provider groupDatasourceProvider,
      DelegateFactory userRepositoryDelegate, AppModule_ProvidesContextFactory contextProvider) {
    this.module = module;
    this.taskDaoProvider = taskDaoProvider;
    this.groupDatasourceProvider = groupDatasourceProvider;
    this.userRepositoryDelegate = userRepositoryDelegate;
    this.contextProvider = contextProvider;
  }

  @Override
  public final Object get() {
    TaskDAO taskDao = (TaskDAO) taskDaoProvider.get();
    GroupDatabaseDatasource groupDatasource = (GroupDatabaseDatasource) groupDatasourceProvider.get();
    // Unlike the Lazy inputs in other factories here, this calls get() immediately, so a
    // UserRepository is obtained while the task data source is being built; if the delegate is
    // still unset, the DelegateFactory throws IllegalStateException.
    UserRepository userRepository = (UserRepository) userRepositoryDelegate.get();
    Context context = (Context) contextProvider.get();
    return new TaskDatabaseDataSourceImpl(taskDao, groupDatasource, userRepository, context);
  }
}
