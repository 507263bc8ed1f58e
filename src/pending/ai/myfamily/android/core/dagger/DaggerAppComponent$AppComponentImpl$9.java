/*
 * Provider stored under OnboardActivity in createActivityInjector's class map; every get() builds
 * a new subcomponent factory instead of caching one.
 */
package ai.myfamily.android.core.dagger;

import javax.inject.Provider;

class DaggerAppComponent$AppComponentImpl$9 implements Provider<ActivitiesModule_ContributesOnboardActivity.OnboardActivitySubcomponent.Factory> {
    public final DaggerAppComponent.AppComponentImpl appComponent;

    public DaggerAppComponent$AppComponentImpl$9(DaggerAppComponent.AppComponentImpl component) {
      this.appComponent = component;
    }

    @Override
    public final ActivitiesModule_ContributesOnboardActivity.OnboardActivitySubcomponent.Factory get() {
      // appComponent.component is appComponent itself, so the factory shares its singletons.
      return new DaggerAppComponent.OnboardActivitySubcomponentFactory(appComponent.component);
    }
}
