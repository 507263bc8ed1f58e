/*
 * Dagger module declaring a subcomponent for PinActivity injection, built through the nested
 * factory that extends AndroidInjector.Factory for that activity.
 */
package ai.myfamily.android.core.dagger;

import ai.myfamily.android.view.activities.PinActivity;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@dagger.Module
public abstract class ActivitiesModule_ContributesPinActivity {
  @Subcomponent
  public interface PinActivitySubcomponent extends AndroidInjector<PinActivity> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<PinActivity> {}
  }
}
