/*
 * Declares a dagger-android subcomponent for BackgroundLocationService; its factory creates an
 * AndroidInjector per service instance, and since the subcomponent lists no modules, bindings come
 * from its parent.
 */
package ai.myfamily.android.core.dagger;

import ai.myfamily.android.core.services.BackgroundLocationService;

import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Module
public abstract class ServicesModule_ContributesBackgroundLocationService {
  @Subcomponent
  public interface BackgroundLocationServiceSubcomponent extends AndroidInjector<BackgroundLocationService> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<BackgroundLocationService> {
    }
  }
}
