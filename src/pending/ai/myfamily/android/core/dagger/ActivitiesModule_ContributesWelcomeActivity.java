/*
 * Dagger module declaring a subcomponent that injects WelcomeActivity, created through its nested
 * factory interface extending AndroidInjector.Factory for that activity.
 */
package ai.myfamily.android.core.dagger;

import ai.myfamily.android.view.activities.onboard.WelcomeActivity;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@dagger.Module
public abstract class ActivitiesModule_ContributesWelcomeActivity {
  @Subcomponent
  public interface WelcomeActivitySubcomponent extends AndroidInjector<WelcomeActivity> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<WelcomeActivity> {}
  }
}
