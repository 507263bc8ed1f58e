/*
 * Provider stored under SplashActivity in the class map built by createActivityInjector; every
 * get() builds a new subcomponent factory instead of caching one.
 */
package ai.myfamily.android.core.dagger;

import javax.inject.Provider;

class DaggerAppComponent$AppComponentImpl$1 implements Provider<ActivitiesModule_ContributesSplashActivity.SplashActivitySubcomponent.Factory> {
    public final DaggerAppComponent.AppComponentImpl appComponent;

    public DaggerAppComponent$AppComponentImpl$1(DaggerAppComponent.AppComponentImpl component) {
      this.appComponent = component;
    }

    @Override
    public final ActivitiesModule_ContributesSplashActivity.SplashActivitySubcomponent.Factory get() {
      // component is appComponent itself, so the factory reads the same singletons as everything
      // else.
      return new DaggerAppComponent.SplashActivitySubcomponentFactory(appComponent.component);
    }
}
