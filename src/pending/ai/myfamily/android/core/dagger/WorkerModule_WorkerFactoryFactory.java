/*
 * Builds the WorkManager WorkerFactory binding for Dagger. get() resolves six repositories from
 * their providers, creates a new DaggerWorkerFactory and fills its fields from them before
 * returning it, so every call yields a separate factory instance. Three inputs arrive as
 * DelegateFactory, the Dagger type used to close dependency cycles, so the component must set
 * their delegates before get() is first called.
 */
package ai.myfamily.android.core.dagger;

import ai.myfamily.android.core.repo.ChatRepository;
import ai.myfamily.android.core.repo.MasterRepository;
import ai.myfamily.android.core.repo.OldUserRepository;
import ai.myfamily.android.core.repo.PlaceRepository;
import ai.myfamily.android.core.repo.Repository;
import ai.myfamily.android.core.repo.groups.OldGroupRepository;

import androidx.work.WorkerFactory;

import dagger.internal.DaggerGenerated;
import dagger.internal.DelegateFactory;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class WorkerModule_WorkerFactoryFactory implements Factory<WorkerFactory> {
  public final WorkerModule module;

  /**
   * DelegateFactory fields: each needs setDelegate called on it by the owning component before
   * get() runs; otherwise DelegateFactory.get() throws IllegalStateException.
   */
  public final DelegateFactory repositoryProvider;

  public final DelegateFactory masterRepositoryProvider;

  public final DelegateFactory oldGroupRepositoryProvider;

  public final Provider placeRepositoryProvider;

  public final Provider oldUserRepositoryProvider;

  public final Provider chatRepositoryProvider;

  /**
   * Providers are only stored; none is resolved until get(), which is what lets the
   * DelegateFactory delegates be wired after this factory is constructed.
   */
  public WorkerModule_WorkerFactoryFactory(WorkerModule module,
      DelegateFactory repositoryProvider, DelegateFactory masterRepositoryProvider,
      DelegateFactory oldGroupRepositoryProvider, Provider placeRepositoryProvider,
      Provider oldUserRepositoryProvider,
      Provider chatRepositoryProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
    this.masterRepositoryProvider = masterRepositoryProvider;
    this.oldGroupRepositoryProvider = oldGroupRepositoryProvider;
    this.placeRepositoryProvider = placeRepositoryProvider;
    this.oldUserRepositoryProvider = oldUserRepositoryProvider;
    this.chatRepositoryProvider = chatRepositoryProvider;
  }

  @Override
  public final WorkerFactory get() {
    // The providers are untyped, so each result is cast; they are resolved in this order, so a
    // mis-bound provider throws ClassCastException at the first wrong one.
    Repository repository = (Repository) repositoryProvider.get();
    MasterRepository masterRepository = (MasterRepository) masterRepositoryProvider.get();
    OldGroupRepository oldGroupRepository = (OldGroupRepository) oldGroupRepositoryProvider.get();
    PlaceRepository placeRepository = (PlaceRepository) placeRepositoryProvider.get();
    OldUserRepository oldUserRepository = (OldUserRepository) oldUserRepositoryProvider.get();
    ChatRepository chatRepository = (ChatRepository) chatRepositoryProvider.get();
    // Only the master, group and main repositories are handed to the worker factory.
    DaggerWorkerFactory factory = new DaggerWorkerFactory();
    // Fields are assigned directly on the new instance rather than through a constructor; any
    // DaggerWorkerFactory field not set here keeps its Java default.
    factory.masterRepository = masterRepository;
    factory.oldGroupRepository = oldGroupRepository;
    factory.repository = repository;
    return factory;
  }
}
