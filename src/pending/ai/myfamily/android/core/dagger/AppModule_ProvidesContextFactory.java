/*
 * Factory that supplies the application-level Context: each get call asks the App provider for the
 * App and returns its getApplicationContext result.
 */
package ai.myfamily.android.core.dagger;

import ai.myfamily.android.App;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AppModule_ProvidesContextFactory implements Factory<Context> {
  public final AppModule module;

  public final Provider<App> applicationProvider;

  public AppModule_ProvidesContextFactory(AppModule module,
      Provider<App> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public Context get() {
    // Whether the same App comes back each time is up to the provider; this factory caches
    // nothing.
    App application = applicationProvider.get();
    Context context = application.getApplicationContext();
    Preconditions.c(context);
    return context;
  }
}
