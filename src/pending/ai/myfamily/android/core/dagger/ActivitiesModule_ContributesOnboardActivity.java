/*
 * Dagger module declaring a subcomponent that injects OnboardActivity, created through its nested
 * factory, an AndroidInjector.Factory for that activity type.
 */
package ai.myfamily.android.core.dagger;

import ai.myfamily.android.view.activities.onboard.OnboardActivity;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@dagger.Module
public abstract class ActivitiesModule_ContributesOnboardActivity {
  @Subcomponent
  public interface OnboardActivitySubcomponent extends AndroidInjector<OnboardActivity> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<OnboardActivity> {}
  }
}
