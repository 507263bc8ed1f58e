/*
 * Declares a dagger-android subcomponent for DrivingAndWalkingLocationService; calling its factory
 * with a service instance returns an AndroidInjector that injects that instance using bindings
 * inherited from the parent.
 */
package ai.myfamily.android.core.dagger;

import ai.myfamily.android.core.services.DrivingAndWalkingLocationService;

import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Module
public abstract class ServicesModule_ContributesDrivingAndWalkingService {
  @Subcomponent
  public interface DrivingAndWalkingLocationServiceSubcomponent extends AndroidInjector<DrivingAndWalkingLocationService> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<DrivingAndWalkingLocationService> {
    }
  }
}
