/*
 * Factory that returns the App held in an AppModule's field, rereading that field on every get
 * call, so it yields whatever the module holds at that moment.
 */
package ai.myfamily.android.core.dagger;

import ai.myfamily.android.App;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AppModule_ProvidesApplicationFactory implements Factory<App> {
  // The factory keeps no App of its own; it reads the module's field each time.
  public final AppModule module;

  public AppModule_ProvidesApplicationFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public App get() {
    App application = module.application;
    Preconditions.c(application);
    return application;
  }
}
