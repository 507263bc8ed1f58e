/*
 * Builds the central Repository from a WsManager, a Gson instance, an Executor, a SocketMessageDAO
 * and three deferred dependencies. The first four are resolved with get() on each call, while the
 * last three are passed through DoubleCheck.a and handed over as dagger.Lazy, so Repository
 * obtains them by calling get() on each Lazy when it needs them. One deferred input is a
 * DelegateFactory whose delegate must be set by the graph before Repository reads it.
 */
package ai.myfamily.android.core.dagger;

import ai.myfamily.android.core.db.dao.SocketMessageDAO;
import ai.myfamily.android.core.network.ws.WsManager;
import ai.myfamily.android.core.repo.Repository;

import com.google.gson.Gson;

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
public final class RepositoryModule_RepositoryFactory implements Factory<Repository> {
  public final RepositoryModule module;

  public final Provider wsManagerProvider;

  /**
   * Typed as the concrete Gson factory rather than a Provider, so its get() is called directly on
   * that class.
   */
  public final NetModule_ProvideGsonFactory gsonFactory;

  public final Provider executorProvider;

  public final Provider socketMessageDaoProvider;

  public final Provider lazyProviderOne;

  public final Provider lazyProviderTwo;

  public final DelegateFactory lazyDelegate;

  public RepositoryModule_RepositoryFactory(RepositoryModule module,
      Provider wsManagerProvider, NetModule_ProvideGsonFactory gsonFactory,
      Provider executorProvider, Provider socketMessageDaoProvider,
      Provider lazyProviderOne, Provider lazyProviderTwo,
      DelegateFactory lazyDelegate) {
    this.module = module;
    this.wsManagerProvider = wsManagerProvider;
    this.gsonFactory = gsonFactory;
    this.executorProvider = executorProvider;
    this.socketMessageDaoProvider = socketMessageDaoProvider;
    this.lazyProviderOne = lazyProviderOne;
    this.lazyProviderTwo = lazyProviderTwo;
    this.lazyDelegate = lazyDelegate;
  }

  @Override
  public final Object get() {
    WsManager wsManager = (WsManager) wsManagerProvider.get();
    Gson gson = (Gson) gsonFactory.get();
    Executor executor = (Executor) executorProvider.get();
    SocketMessageDAO socketMessageDao = (SocketMessageDAO) socketMessageDaoProvider.get();
    // None of the three deferred providers is called with get() here; each is passed to
    // DoubleCheck.a as it stands, and the results fill the last three constructor slots in the
    // order one, two, delegate.
    Lazy lazyOne = DoubleCheck.a(lazyProviderOne);
    Lazy lazyTwo = DoubleCheck.a(lazyProviderTwo);
    Lazy lazyThree = DoubleCheck.a(lazyDelegate);
    return new Repository(wsManager, gson, executor, socketMessageDao, lazyOne, lazyTwo, lazyThree);
  }
}
