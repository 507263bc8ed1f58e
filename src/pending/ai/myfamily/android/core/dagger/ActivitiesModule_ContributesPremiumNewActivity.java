/*
 * Dagger module declaring a subcomponent that injects PremiumNewActivity, created by its nested
 * factory interface extending AndroidInjector.Factory for that same activity type.
 */
package ai.myfamily.android.core.dagger;

import ai.myfamily.android.view.activities.premium.PremiumNewActivity;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@dagger.Module
public abstract class ActivitiesModule_ContributesPremiumNewActivity {
  @Subcomponent
  public interface PremiumNewActivitySubcomponent extends AndroidInjector<PremiumNewActivity> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<PremiumNewActivity> {}
  }
}
