/*
 * Dagger members injector for App whose injectMembers does nothing, so App gets no field injection
 * from it.
 */
package ai.myfamily.android;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

@DaggerGenerated
@QualifierMetadata
public final class App_MembersInjector implements MembersInjector<App> {
  @Override
  public void injectMembers(App instance) {}
}
