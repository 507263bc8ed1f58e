/*
 * Produces the VoIpNetworkDataSource binding by constructing a VoIpNetworkDataSourceImpl from the
 * Repository, UserRepository, CryptoProvider, Api and ApiOld. get() resolves the five dependencies
 * in field order and builds a fresh instance each time. The two repository inputs are
 * DelegateFactory placeholders, so the component must set their delegates before this factory is
 * asked for a value.
 */
package ai.myfamily.android.core.dagger;

import ai.myfamily.android.core.network.Api;
import ai.myfamily.android.core.network.ApiOld;
import ai.myfamily.android.core.repo.Repository;
import ai.myfamily.android.core.repo.crypto.CryptoProvider;
import ai.myfamily.android.core.repo.voip.VoIpNetworkDataSourceImpl;

import dagger.internal.DaggerGenerated;
import dagger.internal.DelegateFactory;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import net.ixvilix.android.users.data.api.UserRepository;
import net.ixvilix.android.voip.data.api.VoIpNetworkDataSource;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class RepositoryModule_NetworkDataSourceFactory implements Factory<VoIpNetworkDataSource> {
  public final RepositoryModule module;

  public final DelegateFactory repositoryProvider;

  public final DelegateFactory userRepositoryProvider;

  public final Provider cryptoProvider;

  public final Provider apiProvider;

  public final Provider apiOldProvider;

  /**
   * Stores the providers without calling any of them, so the component can pass DelegateFactory
   * instances whose delegates are filled in afterwards.
   */
  public RepositoryModule_NetworkDataSourceFactory(RepositoryModule module,
      DelegateFactory repositoryProvider, DelegateFactory userRepositoryProvider,
      Provider cryptoProvider, Provider apiProvider, Provider apiOldProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.cryptoProvider = cryptoProvider;
    this.apiProvider = apiProvider;
    this.apiOldProvider = apiOldProvider;
  }

  @Override
  public final Object get() {
    Repository repository = (Repository) repositoryProvider.get();
    UserRepository userRepository = (UserRepository) userRepositoryProvider.get();
    CryptoProvider cryptoProvider = (CryptoProvider) this.cryptoProvider.get();
    Api api = (Api) apiProvider.get();
    ApiOld apiOld = (ApiOld) apiOldProvider.get();
    // Returned as the VoIpNetworkDataSource type the factory declares, so code that injects that
    // interface never depends on the concrete class.
    return new VoIpNetworkDataSourceImpl(repository, userRepository, cryptoProvider, api, apiOld);
  }
}
