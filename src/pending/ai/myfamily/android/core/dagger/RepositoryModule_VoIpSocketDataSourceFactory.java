/*
 * Supplies the VoIpSocketDataSource held by the shared VoIpStoreManager rather than creating one,
 * so callers get whatever instance that manager owns.
 */
package ai.myfamily.android.core.dagger;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import net.ixvilix.android.voip.data.api.VoIpSocketDataSource;
import net.ixvilix.android.voip.data.repository.VoIpSocketDataSourceImpl;
import net.ixvilix.android.voip.domain.di.VoIpStoreManager;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class RepositoryModule_VoIpSocketDataSourceFactory implements Factory<VoIpSocketDataSource> {
  public final RepositoryModule module;

  public RepositoryModule_VoIpSocketDataSourceFactory(RepositoryModule module) {
    this.module = module;
  }

  @Override
  public final Object get() {
    // getInstance() is called on every get(), and the voIpSocketDataSource field is read as it
    // stands at that moment; the value passes through Preconditions.c before it is returned.
    VoIpSocketDataSourceImpl dataSource = VoIpStoreManager.Companion.getInstance().voIpSocketDataSource;
    Preconditions.c(dataSource);
    return dataSource;
  }
}
