/*
 * Dagger module declaring a subcomponent that injects SettingsActivity, built by the nested
 * factory interface extending AndroidInjector.Factory for that same activity type.
 */
package ai.myfamily.android.core.dagger;

import ai.myfamily.android.view.activities.settings.SettingsActivity;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@dagger.Module
public abstract class ActivitiesModule_ContributesSettingsActivity {
  @Subcomponent
  public interface SettingsActivitySubcomponent extends AndroidInjector<SettingsActivity> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<SettingsActivity> {}
  }
}
