/*
 * Provider stored under BatteryLevelReceiver in createActivityInjector's class map; each get()
 * constructs a fresh subcomponent factory rather than handing back a cached one.
 */
package ai.myfamily.android.core.dagger;

import javax.inject.Provider;

class DaggerAppComponent$AppComponentImpl$17 implements Provider<ServicesModule_ContributesBatteryLevelReceiver.BatteryLevelReceiverSubcomponent.Factory> {
    public final DaggerAppComponent.AppComponentImpl appComponent;

    public DaggerAppComponent$AppComponentImpl$17(DaggerAppComponent.AppComponentImpl component) {
      this.appComponent = component;
    }

    @Override
    public final ServicesModule_ContributesBatteryLevelReceiver.BatteryLevelReceiverSubcomponent.Factory get() {
      // appComponent.component is the same object as appComponent, so one graph is shared.
      return new DaggerAppComponent.BatteryLevelReceiverSubcomponentFactory(appComponent.component);
    }
}
