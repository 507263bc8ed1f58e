/*
 * Provider stored under DrivingAndWalkingLocationService in createActivityInjector's class map;
 * each get() builds a new subcomponent factory rather than returning a cached one.
 */
package ai.myfamily.android.core.dagger;

import javax.inject.Provider;

class DaggerAppComponent$AppComponentImpl$15 implements Provider<ServicesModule_ContributesDrivingAndWalkingService.DrivingAndWalkingLocationServiceSubcomponent.Factory> {
    public final DaggerAppComponent.AppComponentImpl appComponent;

    public DaggerAppComponent$AppComponentImpl$15(DaggerAppComponent.AppComponentImpl component) {
      this.appComponent = component;
    }

    @Override
    public final ServicesModule_ContributesDrivingAndWalkingService.DrivingAndWalkingLocationServiceSubcomponent.Factory get() {
      // appComponent.component is appComponent itself, so the factory reads the same cached
      // repositories.
      return new DaggerAppComponent.DrivingAndWalkingLocationServiceSubcomponentFactory(appComponent.component);
    }
}
