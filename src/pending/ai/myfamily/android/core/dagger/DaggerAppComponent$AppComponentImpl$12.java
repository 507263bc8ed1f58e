/*
 * Provider stored under FirstGroupActivity in createActivityInjector's class map; each get()
 * constructs a fresh subcomponent factory rather than handing back a cached one.
 */
package ai.myfamily.android.core.dagger;

import javax.inject.Provider;

class DaggerAppComponent$AppComponentImpl$12 implements Provider<ActivitiesModule_ContributesFirstGroupActivity.FirstGroupActivitySubcomponent.Factory> {
    public final DaggerAppComponent.AppComponentImpl appComponent;

    public DaggerAppComponent$AppComponentImpl$12(DaggerAppComponent.AppComponentImpl component) {
      this.appComponent = component;
    }

    @Override
    public final ActivitiesModule_ContributesFirstGroupActivity.FirstGroupActivitySubcomponent.Factory get() {
      // appComponent.component refers back to appComponent, so the factory sees the same cached
      // singletons.
      return new DaggerAppComponent.FirstGroupActivitySubcomponentFactory(appComponent.component);
    }
}
