/*
 * Dagger module declaring a subcomponent that injects SplashActivity, created through its nested
 * factory, an AndroidInjector.Factory for that activity type.
 */
package ai.myfamily.android.core.dagger;

import ai.myfamily.android.view.activities.SplashActivity;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@dagger.Module
public abstract class ActivitiesModule_ContributesSplashActivity {
  @Subcomponent
  public interface SplashActivitySubcomponent extends AndroidInjector<SplashActivity> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<SplashActivity> {}
  }
}
