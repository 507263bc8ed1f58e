/*
 * Supplies a FileHelper by wrapping the application Context from AppModule's context factory in a
 * new FileHelperImpl on every get() call, so each caller receives its own helper.
 */
package ai.myfamily.android.core.dagger;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import net.ixvilix.android.core.helpers.FileHelper;
import net.ixvilix.android.core.helpers.FileHelperImpl;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class RepositoryModule_GroupFileHelperFactory implements Factory<FileHelper> {
  public final RepositoryModule module;

  /**
   * Held as the concrete factory type rather than a raw Provider, and its result is still cast to
   * Context in get().
   */
  public final AppModule_ProvidesContextFactory contextProvider;

  public RepositoryModule_GroupFileHelperFactory(RepositoryModule module,
      AppModule_ProvidesContextFactory contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public final Object get() {
    Context context = (Context) contextProvider.get();
    return new FileHelperImpl(context);
  }
}
