/*
 * Supplies a FileUploader whose only setup is the application Context taken from the AppModule
 * context factory.
 */
package ai.myfamily.android.core.dagger;

import ai.myfamily.android.core.utils.FileUploader;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class RepositoryModule_ProvideImageUploaderFactory implements Factory<FileUploader> {
  public final RepositoryModule module;

  public final AppModule_ProvidesContextFactory contextProvider;

  public RepositoryModule_ProvideImageUploaderFactory(RepositoryModule module,
      AppModule_ProvidesContextFactory contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public final Object get() {
    Context context = (Context) contextProvider.get();
    // The uploader is made with its no-argument constructor and the context is assigned to its
    // field afterwards, so nothing run inside the FileUploader constructor can use that context.
    FileUploader uploader = new FileUploader();
    uploader.context = context;
    return uploader;
  }
}
