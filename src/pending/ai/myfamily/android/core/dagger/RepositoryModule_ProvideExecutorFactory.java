/*
 * Supplies the Executor binding that the repository factories receive, creating it directly with
 * Executors.newSingleThreadExecutor.
 */
package ai.myfamily.android.core.dagger;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class RepositoryModule_ProvideExecutorFactory implements Factory<Executor> {
  public final RepositoryModule module;

  public RepositoryModule_ProvideExecutorFactory(RepositoryModule module) {
    this.module = module;
  }

  @Override
  public final Object get() {
    // Each call starts a fresh single-thread executor, so tasks given to one executor run one at a
    // time in submission order, while two get() calls yield two separate threads.
    ExecutorService executorService = Executors.newSingleThreadExecutor();
    Preconditions.c(executorService);
    return executorService;
  }
}
