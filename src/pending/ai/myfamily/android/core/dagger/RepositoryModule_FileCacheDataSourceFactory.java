/*
 * Builds a FileCacheDataSource from an Android Context and an ImageRepository. The Context comes
 * from the concrete AppModule context factory and the ImageRepository from a raw provider whose
 * result is cast. Each get() resolves both and returns a new instance.
 * RepositoryModule_DatabaseDataSourceFactory consumes this binding.
 */
package ai.myfamily.android.core.dagger;

import ai.myfamily.android.core.repo.ImageRepository;
import ai.myfamily.android.core.repo.voip.FileCacheDataSource;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class RepositoryModule_FileCacheDataSourceFactory implements Factory<FileCacheDataSource> {
  public final RepositoryModule module;

  /**
   * Concrete AppModule factory, the same context source that
   * RepositoryModule_AlarmServiceStarterFactory uses.
   */
  public final AppModule_ProvidesContextFactory contextProvider;

  /**
   * Raw Provider; get() casts its result to ImageRepository, which throws ClassCastException if
   * another type is bound.
   */
  public final Provider imageRepositoryProvider;

  public RepositoryModule_FileCacheDataSourceFactory(RepositoryModule module,
      AppModule_ProvidesContextFactory contextProvider, Provider imageRepositoryProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.imageRepositoryProvider = imageRepositoryProvider;
  }

  @Override
  public final FileCacheDataSource get() {
    Context context = (Context) contextProvider.get();
    ImageRepository imageRepository = (ImageRepository) imageRepositoryProvider.get();
    return new FileCacheDataSource(context, imageRepository);
  }
}
