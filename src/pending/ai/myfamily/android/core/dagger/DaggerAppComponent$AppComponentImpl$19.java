/*
 * Provider stored under BackgroundLocationService in createActivityInjector's class map; each
 * get() constructs a fresh subcomponent factory rather than handing back a cached one.
 */
package ai.myfamily.android.core.dagger;

import javax.inject.Provider;

class DaggerAppComponent$AppComponentImpl$19 implements Provider<ServicesModule_ContributesBackgroundLocationService.BackgroundLocationServiceSubcomponent.Factory> {
    public final DaggerAppComponent.AppComponentImpl appComponent;

    public DaggerAppComponent$AppComponentImpl$19(DaggerAppComponent.AppComponentImpl component) {
      this.appComponent = component;
    }

    @Override
    public final ServicesModule_ContributesBackgroundLocationService.BackgroundLocationServiceSubcomponent.Factory get() {
      // appComponent.component is appComponent itself, so the factory reads the component's cached
      // repositories.
      return new DaggerAppComponent.BackgroundLocationServiceSubcomponentFactory(appComponent.component);
    }
}
