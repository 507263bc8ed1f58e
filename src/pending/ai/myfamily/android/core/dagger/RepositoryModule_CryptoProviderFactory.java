/*
 * Builds a CryptoProvider from a MyFamilySignalStore and a Gson. The store comes from a raw
 * provider and is cast; the Gson comes from NetModule_ProvideGsonFactory. Because that factory
 * builds a new Gson on each call, every CryptoProvider made here gets its own Gson instance,
 * configured the same way as the network code's.
 */
package ai.myfamily.android.core.dagger;

import ai.myfamily.android.core.crypto.MyFamilySignalStore;
import ai.myfamily.android.core.repo.crypto.CryptoProvider;

import com.google.gson.Gson;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class RepositoryModule_CryptoProviderFactory implements Factory<CryptoProvider> {
  public final RepositoryModule module;

  public final Provider signalStoreProvider;

  /**
   * Concrete Gson factory, so the date pattern and the byte-array adapter applied there are also
   * what CryptoProvider receives.
   */
  public final NetModule_ProvideGsonFactory gsonProvider;

  public RepositoryModule_CryptoProviderFactory(RepositoryModule module,
      Provider signalStoreProvider, NetModule_ProvideGsonFactory gsonProvider) {
    this.module = module;
    this.signalStoreProvider = signalStoreProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public final CryptoProvider get() {
    MyFamilySignalStore signalStore = (MyFamilySignalStore) signalStoreProvider.get();
    Gson gson = (Gson) gsonProvider.get();
    return new CryptoProvider(signalStore, gson);
  }
}
