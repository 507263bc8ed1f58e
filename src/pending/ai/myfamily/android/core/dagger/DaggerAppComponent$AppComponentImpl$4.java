/*
 * Provider stored under TaskActivity in createActivityInjector's class map; every get() builds a
 * new subcomponent factory instead of caching one.
 */
package ai.myfamily.android.core.dagger;

import javax.inject.Provider;

class DaggerAppComponent$AppComponentImpl$4 implements Provider<ActivitiesModule_ContributesTasksActivity.TaskActivitySubcomponent.Factory> {
    public final DaggerAppComponent.AppComponentImpl appComponent;

    public DaggerAppComponent$AppComponentImpl$4(DaggerAppComponent.AppComponentImpl component) {
      this.appComponent = component;
    }

    @Override
    public final ActivitiesModule_ContributesTasksActivity.TaskActivitySubcomponent.Factory get() {
      // appComponent.component points back to appComponent, so one graph is shared.
      return new DaggerAppComponent.TaskActivitySubcomponentFactory(appComponent.component);
    }
}
