/*
 * Provider stored under PremiumNewActivity in createActivityInjector's class map; each get()
 * constructs a fresh subcomponent factory rather than handing back a cached one.
 */
package ai.myfamily.android.core.dagger;

import javax.inject.Provider;

class DaggerAppComponent$AppComponentImpl$8 implements Provider<ActivitiesModule_ContributesPremiumNewActivity.PremiumNewActivitySubcomponent.Factory> {
    public final DaggerAppComponent.AppComponentImpl appComponent;

    public DaggerAppComponent$AppComponentImpl$8(DaggerAppComponent.AppComponentImpl component) {
      this.appComponent = component;
    }

    @Override
    public final ActivitiesModule_ContributesPremiumNewActivity.PremiumNewActivitySubcomponent.Factory get() {
      // appComponent.component refers back to appComponent, so one graph is shared.
      return new DaggerAppComponent.PremiumNewActivitySubcomponentFactory(appComponent.component);
    }
}
