/*
 * Provider stored under MapActivity in createActivityInjector's class map; every get() builds a
 * new subcomponent factory instead of caching one.
 */
package ai.myfamily.android.core.dagger;

import javax.inject.Provider;

class DaggerAppComponent$AppComponentImpl$2 implements Provider<ActivitiesModule_ContributesMapActivity.MapActivitySubcomponent.Factory> {
    public final DaggerAppComponent.AppComponentImpl appComponent;

    public DaggerAppComponent$AppComponentImpl$2(DaggerAppComponent.AppComponentImpl component) {
      this.appComponent = component;
    }

    @Override
    public final ActivitiesModule_ContributesMapActivity.MapActivitySubcomponent.Factory get() {
      // appComponent.component is appComponent itself, so the factory shares its singletons.
      return new DaggerAppComponent.MapActivitySubcomponentFactory(appComponent.component);
    }
}
