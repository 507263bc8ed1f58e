/*
 * Builds an AlarmServiceStarter from an Android Context and a StringResolver. The Context comes
 * from the concrete AppModule_ProvidesContextFactory, and the resolver comes from a raw provider
 * whose result is cast. Each get() resolves both dependencies and constructs a new starter, with
 * nothing cached at this level.
 */
package ai.myfamily.android.core.dagger;

import ai.myfamily.android.core.repo.groups.AlarmServiceStarter;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import net.ixvilix.android.core.utils.text.StringResolver;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class RepositoryModule_AlarmServiceStarterFactory implements Factory<AlarmServiceStarter> {
  public final RepositoryModule module;

  /**
   * Typed as the concrete AppModule context factory rather than a generic Provider, so no cast of
   * the provider itself is needed, only of the value from get().
   */
  public final AppModule_ProvidesContextFactory contextProvider;

  /**
   * Raw Provider; its result is cast to StringResolver in get(), which throws ClassCastException
   * if a different type is bound.
   */
  public final Provider stringResolverProvider;

  public RepositoryModule_AlarmServiceStarterFactory(RepositoryModule module,
      AppModule_ProvidesContextFactory contextProvider, Provider stringResolverProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.stringResolverProvider = stringResolverProvider;
  }

  @Override
  public final AlarmServiceStarter get() {
    Context context = (Context) contextProvider.get();
    StringResolver stringResolver = (StringResolver) stringResolverProvider.get();
    return new AlarmServiceStarter(context, stringResolver);
  }
}
