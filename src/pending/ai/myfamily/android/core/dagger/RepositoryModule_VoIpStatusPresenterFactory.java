/*
 * Supplies the VoIpStatusPresenter held by the shared VoIpStoreManager rather than creating one,
 * so callers get whatever presenter that manager owns.
 */
package ai.myfamily.android.core.dagger;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import net.ixvilix.android.voip.data.api.VoIpStatusPresenter;
import net.ixvilix.android.voip.domain.di.VoIpStoreManager;
import net.ixvilix.android.voip.domain.impl.VoIpStatusPresenterImpl;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class RepositoryModule_VoIpStatusPresenterFactory implements Factory<VoIpStatusPresenter> {
  public final RepositoryModule module;

  public RepositoryModule_VoIpStatusPresenterFactory(RepositoryModule module) {
    this.module = module;
  }

  @Override
  public final Object get() {
    // getInstance() is called on every get(), and the voIpStatusPresenter field is read as it
    // stands at that moment; the value passes through Preconditions.c before it is returned.
    VoIpStatusPresenterImpl statusPresenter = VoIpStoreManager.Companion.getInstance().voIpStatusPresenter;
    Preconditions.c(statusPresenter);
    return statusPresenter;
  }
}
