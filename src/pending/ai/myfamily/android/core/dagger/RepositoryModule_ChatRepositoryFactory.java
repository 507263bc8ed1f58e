/*
 * Assembles a ChatRepository from nine dependencies: the general, master, old-user and place
 * repositories, a chat message DAO, an Executor, a CryptoProvider and a PushSender. get() resolves
 * them in constructor-argument order, casting each raw provider result, and constructs a new
 * repository on every call. The place repository arrives twice, once lazily and once eagerly.
 * Three inputs come through DelegateFactory, whose get() throws IllegalStateException until Dagger
 * has attached the delegate. So this factory must not be asked for a value while those bindings
 * are still being wired.
 */
package ai.myfamily.android.core.dagger;

import ai.myfamily.android.core.db.dao.ChatMessageDAO;
import ai.myfamily.android.core.repo.ChatRepository;
import ai.myfamily.android.core.repo.MasterRepository;
import ai.myfamily.android.core.repo.OldUserRepository;
import ai.myfamily.android.core.repo.PlaceRepository;
import ai.myfamily.android.core.repo.Repository;
import ai.myfamily.android.core.repo.crypto.CryptoProvider;
import ai.myfamily.android.core.utils.PushSender;

import dagger.Lazy;
import dagger.internal.DaggerGenerated;
import dagger.internal.DelegateFactory;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import java.util.concurrent.Executor;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class RepositoryModule_ChatRepositoryFactory implements Factory<ChatRepository> {
  public final RepositoryModule module;

  /**
   * Delegate-backed, like masterRepositoryProvider and placeRepositoryLazyProvider; they resolve
   * only once the delegate has been attached.
   */
  public final DelegateFactory repositoryProvider;

  public final DelegateFactory masterRepositoryProvider;

  public final Provider oldUserRepositoryProvider;

  /**
   * Not called during get(); it is only wrapped into a Lazy, so resolving it is postponed until
   * the Lazy is first read.
   */
  public final DelegateFactory placeRepositoryLazyProvider;

  /**
   * Plain provider resolved right away in get(), unlike the lazily wrapped delegate above.
   */
  public final Provider placeRepositoryProvider;

  public final Provider chatMessageDAOProvider;

  public final Provider executorProvider;

  public final Provider cryptoProvider;

  public final Provider pushSenderProvider;

  public RepositoryModule_ChatRepositoryFactory(RepositoryModule module,
      DelegateFactory repositoryProvider, DelegateFactory masterRepositoryProvider,
      Provider oldUserRepositoryProvider, DelegateFactory placeRepositoryLazyProvider,
      Provider placeRepositoryProvider, Provider chatMessageDAOProvider,
      Provider executorProvider, Provider cryptoProvider, Provider pushSenderProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
    this.masterRepositoryProvider = masterRepositoryProvider;
    this.oldUserRepositoryProvider = oldUserRepositoryProvider;
    this.placeRepositoryLazyProvider = placeRepositoryLazyProvider;
    this.placeRepositoryProvider = placeRepositoryProvider;
    this.chatMessageDAOProvider = chatMessageDAOProvider;
    this.executorProvider = executorProvider;
    this.cryptoProvider = cryptoProvider;
    this.pushSenderProvider = pushSenderProvider;
  }

  @Override
  public final ChatRepository get() {
    // Resolution order follows the constructor arguments; a failure in any provider aborts the
    // build before ChatRepository is constructed.
    Repository repository = (Repository) repositoryProvider.get();
    MasterRepository masterRepository = (MasterRepository) masterRepositoryProvider.get();
    OldUserRepository oldUserRepository = (OldUserRepository) oldUserRepositoryProvider.get();
    // DoubleCheck.lazy returns a Lazy that calls the delegate provider on its first get() and
    // caches that result; later reads return the same instance with no further provider calls.
    Lazy placeRepositoryLazy = DoubleCheck.lazy(placeRepositoryLazyProvider);
    PlaceRepository placeRepository = (PlaceRepository) placeRepositoryProvider.get();
    ChatMessageDAO chatMessageDAO = (ChatMessageDAO) chatMessageDAOProvider.get();
    Executor executor = (Executor) executorProvider.get();
    // Named crypto to avoid shadowing the cryptoProvider field, which is the provider and not the
    // CryptoProvider instance.
    CryptoProvider crypto = (CryptoProvider) cryptoProvider.get();
    PushSender pushSender = (PushSender) pushSenderProvider.get();
    return new ChatRepository(repository, masterRepository, oldUserRepository, placeRepositoryLazy,
        placeRepository, chatMessageDAO, executor, crypto, pushSender);
  }
}
