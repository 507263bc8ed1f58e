/*
 * Dagger module with a subcomponent performing member injection into FullscreenImageActivity; its
 * nested factory, an AndroidInjector.Factory for that activity, creates the injector per instance.
 */
package ai.myfamily.android.core.dagger;

import ai.myfamily.android.view.activities.chat.FullscreenImageActivity;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@dagger.Module
public abstract class ActivitiesModule_ContributesFullscreenImageActivity {
  @Subcomponent
  public interface FullscreenImageActivitySubcomponent extends AndroidInjector<FullscreenImageActivity> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<FullscreenImageActivity> {}
  }
}
