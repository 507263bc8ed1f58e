/*
 * Builds an OldUserRepository on each get() call by pulling its six collaborators from the
 * injected providers and passing them to the constructor in one fixed order. Four inputs arrive as
 * DelegateFactory instances, which let this factory be wired before the bindings they stand for
 * exist. The wider graph must set their delegates before get() is first called, or reading them
 * fails with IllegalStateException. The lazyDelegate input is not read directly but handed over as
 * a dagger.Lazy, so the repository obtains that value by calling get() on the Lazy when it needs
 * it.
 */
package ai.myfamily.android.core.dagger;

import ai.myfamily.android.core.repo.MasterRepository;
import ai.myfamily.android.core.repo.OldUserRepository;
import ai.myfamily.android.core.repo.Repository;
import ai.myfamily.android.core.repo.crypto.CryptoProvider;

import dagger.Lazy;
import dagger.internal.DaggerGenerated;
import dagger.internal.DelegateFactory;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import java.util.concurrent.Executor;

import javax.inject.Provider;

import net.ixvilix.android.users.data.api.UserRepository;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class RepositoryModule_OldUserRepositoryFactory implements Factory<OldUserRepository> {
  public final RepositoryModule module;

  public final DelegateFactory repositoryProvider;

  public final DelegateFactory masterRepositoryProvider;

  public final DelegateFactory lazyDelegate;

  public final DelegateFactory userRepositoryProvider;

  public final Provider cryptoProviderProvider;

  public final Provider executorProvider;

  public RepositoryModule_OldUserRepositoryFactory(RepositoryModule module,
      DelegateFactory repositoryProvider, DelegateFactory masterRepositoryProvider,
      DelegateFactory lazyDelegate, DelegateFactory userRepositoryProvider,
      Provider cryptoProviderProvider, Provider executorProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
    this.masterRepositoryProvider = masterRepositoryProvider;
    this.lazyDelegate = lazyDelegate;
    this.userRepositoryProvider = userRepositoryProvider;
    this.cryptoProviderProvider = cryptoProviderProvider;
    this.executorProvider = executorProvider;
  }

  @Override
  public final Object get() {
    Repository repository = (Repository) repositoryProvider.get();
    MasterRepository masterRepository = (MasterRepository) masterRepositoryProvider.get();
    // The DelegateFactory itself, not a value fetched from it, is passed to DoubleCheck.a, and the
    // result is typed as dagger.Lazy before it reaches the constructor.
    Lazy lazy = DoubleCheck.a(lazyDelegate);
    UserRepository userRepository = (UserRepository) userRepositoryProvider.get();
    CryptoProvider cryptoProvider = (CryptoProvider) cryptoProviderProvider.get();
    Executor executor = (Executor) executorProvider.get();
    return new OldUserRepository(repository, masterRepository, lazy, userRepository, cryptoProvider, executor);
  }
}
