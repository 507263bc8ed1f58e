/*
 * Provider stored under MembersActivity in createActivityInjector's class map; each get()
 * constructs a fresh subcomponent factory rather than handing back a cached one.
 */
package ai.myfamily.android.core.dagger;

import javax.inject.Provider;

class DaggerAppComponent$AppComponentImpl$11 implements Provider<ActivitiesModule_ContributesMembersActivity.MembersActivitySubcomponent.Factory> {
    public final DaggerAppComponent.AppComponentImpl appComponent;

    public DaggerAppComponent$AppComponentImpl$11(DaggerAppComponent.AppComponentImpl component) {
      this.appComponent = component;
    }

    @Override
    public final ActivitiesModule_ContributesMembersActivity.MembersActivitySubcomponent.Factory get() {
      // appComponent.component is the same object as appComponent, so the factory works on one
      // shared graph.
      return new DaggerAppComponent.MembersActivitySubcomponentFactory(appComponent.component);
    }
}
