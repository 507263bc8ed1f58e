/*
 * Provider stored under PinActivity in createActivityInjector's class map; every get() builds a
 * new subcomponent factory instead of caching one.
 */
package ai.myfamily.android.core.dagger;

import javax.inject.Provider;

class DaggerAppComponent$AppComponentImpl$7 implements Provider<ActivitiesModule_ContributesPinActivity.PinActivitySubcomponent.Factory> {
    public final DaggerAppComponent.AppComponentImpl appComponent;

    public DaggerAppComponent$AppComponentImpl$7(DaggerAppComponent.AppComponentImpl component) {
      this.appComponent = component;
    }

    @Override
    public final ActivitiesModule_ContributesPinActivity.PinActivitySubcomponent.Factory get() {
      // appComponent.component is appComponent itself, so the factory shares its singletons.
      return new DaggerAppComponent.PinActivitySubcomponentFactory(appComponent.component);
    }
}
