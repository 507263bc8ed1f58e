/*
 * Creates a new ImageRepository on every get() call from Api, ApiOld and a FileUploader.
 */
package ai.myfamily.android.core.dagger;

import ai.myfamily.android.core.network.Api;
import ai.myfamily.android.core.network.ApiOld;
import ai.myfamily.android.core.repo.ImageRepository;
import ai.myfamily.android.core.utils.FileUploader;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class RepositoryModule_ImageRepositoryFactory implements Factory<ImageRepository> {
  public final RepositoryModule module;

  public final Provider apiProvider;

  public final Provider apiOldProvider;

  public final Provider fileUploaderProvider;

  public RepositoryModule_ImageRepositoryFactory(RepositoryModule module, Provider apiProvider,
      Provider apiOldProvider, Provider fileUploaderProvider) {
    this.module = module;
    this.apiProvider = apiProvider;
    this.apiOldProvider = apiOldProvider;
    this.fileUploaderProvider = fileUploaderProvider;
  }

  @Override
  public final Object get() {
    Api api = (Api) apiProvider.get();
    ApiOld apiOld = (ApiOld) apiOldProvider.get();
    FileUploader fileUploader = (FileUploader) fileUploaderProvider.get();
    // Providers are resolved in the order api, apiOld, fileUploader, but the constructor takes
    // fileUploader first. Keep this argument order if the fields or the resolution steps are
    // rearranged.
    return new ImageRepository(fileUploader, api, apiOld);
  }
}
