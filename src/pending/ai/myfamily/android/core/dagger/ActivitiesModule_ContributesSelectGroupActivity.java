/*
 * Dagger module declaring a subcomponent that injects SelectGroupActivity, created through its
 * nested factory interface extending AndroidInjector.Factory for that activity type.
 */
package ai.myfamily.android.core.dagger;

import ai.myfamily.android.view.activities.onboard.SelectGroupActivity;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@dagger.Module
public abstract class ActivitiesModule_ContributesSelectGroupActivity {
  @Subcomponent
  public interface SelectGroupActivitySubcomponent extends AndroidInjector<SelectGroupActivity> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<SelectGroupActivity> {}
  }
}
