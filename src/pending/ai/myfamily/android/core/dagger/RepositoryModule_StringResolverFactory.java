/*
 * Supplies a StringResolver implemented by StringResolverImpl, built from the application Context
 * given by the AppModule context factory.
 */
package ai.myfamily.android.core.dagger;

import ai.myfamily.android.core.repo.users.StringResolverImpl;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import net.ixvilix.android.core.utils.text.StringResolver;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class RepositoryModule_StringResolverFactory implements Factory<StringResolver> {
  public final RepositoryModule module;

  public final AppModule_ProvidesContextFactory contextProvider;

  public RepositoryModule_StringResolverFactory(RepositoryModule module,
      AppModule_ProvidesContextFactory contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public final Object get() {
    // A new StringResolverImpl is made on every get() call, each built from whatever the context
    // factory returns at that call.
    Context context = (Context) contextProvider.get();
    return new StringResolverImpl(context);
  }
}
