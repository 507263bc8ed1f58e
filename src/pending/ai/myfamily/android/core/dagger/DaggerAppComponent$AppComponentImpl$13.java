/*
 * Provider stored under SelectGroupActivity in createActivityInjector's class map; each get()
 * constructs a fresh subcomponent factory rather than handing back a cached one.
 */
package ai.myfamily.android.core.dagger;

import javax.inject.Provider;

class DaggerAppComponent$AppComponentImpl$13 implements Provider<ActivitiesModule_ContributesSelectGroupActivity.SelectGroupActivitySubcomponent.Factory> {
    public final DaggerAppComponent.AppComponentImpl appComponent;

    public DaggerAppComponent$AppComponentImpl$13(DaggerAppComponent.AppComponentImpl component) {
      this.appComponent = component;
    }

    @Override
    public final ActivitiesModule_ContributesSelectGroupActivity.SelectGroupActivitySubcomponent.Factory get() {
      // appComponent.component is appComponent itself, so the factory shares the component's
      // singletons.
      return new DaggerAppComponent.SelectGroupActivitySubcomponentFactory(appComponent.component);
    }
}
