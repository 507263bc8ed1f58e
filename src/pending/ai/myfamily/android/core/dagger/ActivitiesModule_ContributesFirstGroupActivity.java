/*
 * Dagger module declaring a subcomponent that injects FirstGroupActivity, built by the nested
 * factory interface extending AndroidInjector.Factory for that same activity type.
 */
package ai.myfamily.android.core.dagger;

import ai.myfamily.android.view.activities.onboard.FirstGroupActivity;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@dagger.Module
public abstract class ActivitiesModule_ContributesFirstGroupActivity {
  @Subcomponent
  public interface FirstGroupActivitySubcomponent extends AndroidInjector<FirstGroupActivity> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<FirstGroupActivity> {}
  }
}
