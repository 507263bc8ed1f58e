/*
 * Provider stored under SettingsActivity in createActivityInjector's class map; each get()
 * constructs a fresh subcomponent factory rather than handing back a cached one.
 */
package ai.myfamily.android.core.dagger;

import javax.inject.Provider;

class DaggerAppComponent$AppComponentImpl$5 implements Provider<ActivitiesModule_ContributesSettingsActivity.SettingsActivitySubcomponent.Factory> {
    public final DaggerAppComponent.AppComponentImpl appComponent;

    public DaggerAppComponent$AppComponentImpl$5(DaggerAppComponent.AppComponentImpl component) {
      this.appComponent = component;
    }

    @Override
    public final ActivitiesModule_ContributesSettingsActivity.SettingsActivitySubcomponent.Factory get() {
      // appComponent.component is appComponent itself, so the factory shares the same singletons.
      return new DaggerAppComponent.SettingsActivitySubcomponentFactory(appComponent.component);
    }
}
