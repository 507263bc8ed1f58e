/*
 * Provider stored under AlarmService in createActivityInjector's class map; each get() constructs
 * a fresh subcomponent factory rather than handing back a cached one.
 */
package ai.myfamily.android.core.dagger;

import javax.inject.Provider;

class DaggerAppComponent$AppComponentImpl$16 implements Provider<ServicesModule_ContributesAlarmService.AlarmServiceSubcomponent.Factory> {
    public final DaggerAppComponent.AppComponentImpl appComponent;

    public DaggerAppComponent$AppComponentImpl$16(DaggerAppComponent.AppComponentImpl component) {
      this.appComponent = component;
    }

    @Override
    public final ServicesModule_ContributesAlarmService.AlarmServiceSubcomponent.Factory get() {
      // appComponent.component points back to appComponent, so the factory shares its singletons.
      return new DaggerAppComponent.AlarmServiceSubcomponentFactory(appComponent.component);
    }
}
