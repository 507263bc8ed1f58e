/*
 * Configures and builds a Coil ImageLoader for the app Context, with one custom component
 * registered and the memory cache policy set to enabled. Each get() call runs the whole builder
 * again and returns a separately built loader. Any in-memory cache it creates therefore belongs to
 * that loader, not to loaders from earlier calls.
 */
package ai.myfamily.android.core.dagger;

import android.content.Context;

import coil3.ComponentRegistry;
import coil3.ImageLoader;
import coil3.request.CachePolicy;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import kotlin.jvm.internal.Reflection;

import net.ixvilix.android.file.coil.FileFetcher;
import net.ixvilix.android.file.coil.ImageLoaderFactory;
import net.ixvilix.android.file.common.ImageModel;
import net.ixvilix.android.file.repo.CoilFileRepository;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class RepositoryModule_ImageLoaderFactory implements Factory<ImageLoader> {
  public final RepositoryModule module;

  public final AppModule_ProvidesContextFactory contextProvider;

  public final Provider coilFileRepositoryProvider;

  public RepositoryModule_ImageLoaderFactory(RepositoryModule module,
      AppModule_ProvidesContextFactory contextProvider,
      Provider coilFileRepositoryProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.coilFileRepositoryProvider = coilFileRepositoryProvider;
  }

  @Override
  public final Object get() {
    Context context = (Context) contextProvider.get();
    CoilFileRepository coilFileRepository = (CoilFileRepository) coilFileRepositoryProvider.get();
    new ImageLoaderFactory(context, coilFileRepository);
    ImageLoader.Builder builder = new ImageLoader.Builder(context);
    // Collects the custom components for this loader. Coil keys fetcher factories by Kotlin class,
    // which is why Reflection turns ImageModel.class into a KClass. Only requests whose data is an
    // ImageModel reach FileFetcher, and other data types use Coil's built-in fetchers.
    ComponentRegistry.Builder componentsBuilder = new ComponentRegistry.Builder();
    // Image models are fetched through the app's file repository
    componentsBuilder.add(new FileFetcher.Factory(coilFileRepository),
        Reflection.getOrCreateKotlinClass(ImageModel.class));
    builder.components(componentsBuilder.build());
    // ENABLED lets decoded images be written to and read from the loader's memory cache. Disk and
    // network cache policies are left at the builder's defaults.
    CachePolicy policy = CachePolicy.ENABLED;
    builder.memoryCachePolicy(policy);
    return builder.build();
  }
}
