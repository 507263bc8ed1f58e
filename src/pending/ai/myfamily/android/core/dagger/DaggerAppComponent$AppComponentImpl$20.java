/*
 * Provider stored under AlarmBroadcastReceiver in createActivityInjector's class map; each get()
 * constructs a fresh subcomponent factory rather than handing back a cached one.
 */
package ai.myfamily.android.core.dagger;

import javax.inject.Provider;

class DaggerAppComponent$AppComponentImpl$20 implements Provider<BroadcastsModule_ContributesAlarmBroadcastReceiver.AlarmBroadcastReceiverSubcomponent.Factory> {
    public final DaggerAppComponent.AppComponentImpl appComponent;

    public DaggerAppComponent$AppComponentImpl$20(DaggerAppComponent.AppComponentImpl component) {
      this.appComponent = component;
    }

    @Override
    public final BroadcastsModule_ContributesAlarmBroadcastReceiver.AlarmBroadcastReceiverSubcomponent.Factory get() {
      // appComponent.component points back to appComponent, so the factory reads the same cached
      // singletons.
      return new DaggerAppComponent.AlarmBroadcastReceiverSubcomponentFactory(appComponent.component);
    }
}
