/*
 * Dagger module declaring a subcomponent that injects MapActivity, obtained through a nested
 * AndroidInjector.Factory for that activity type.
 */
package ai.myfamily.android.core.dagger;

import ai.myfamily.android.view.activities.map.MapActivity;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@dagger.Module
public abstract class ActivitiesModule_ContributesMapActivity {
  @Subcomponent
  public interface MapActivitySubcomponent extends AndroidInjector<MapActivity> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<MapActivity> {}
  }
}
