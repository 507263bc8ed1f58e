/*
 * Supplies a SocketHolder backed by SocketHolderImpl, whose only dependency arrives as a
 * dagger.Lazy made from a DelegateFactory.
 */
package ai.myfamily.android.core.dagger;

import ai.myfamily.android.core.repo.voip.SocketHolderImpl;

import dagger.Lazy;
import dagger.internal.DaggerGenerated;
import dagger.internal.DelegateFactory;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import net.ixvilix.android.voip.data.api.SocketHolder;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class RepositoryModule_SocketHolderFactory implements Factory<SocketHolder> {
  public final RepositoryModule module;

  public final DelegateFactory lazyDelegate;

  public RepositoryModule_SocketHolderFactory(RepositoryModule module,
      DelegateFactory lazyDelegate) {
    this.module = module;
    this.lazyDelegate = lazyDelegate;
  }

  @Override
  public final Object get() {
    // The DelegateFactory is passed to DoubleCheck.a without calling its get(); SocketHolderImpl
    // reads the value through the Lazy, and the delegate must be set by then.
    Lazy lazy = DoubleCheck.a(lazyDelegate);
    return new SocketHolderImpl(lazy);
  }
}
