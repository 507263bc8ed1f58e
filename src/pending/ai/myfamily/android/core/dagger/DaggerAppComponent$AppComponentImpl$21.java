/*
 * Provider stored under BootDeviceReceiver in createActivityInjector's class map; each get()
 * constructs a fresh subcomponent factory rather than handing back a cached one.
 */
package ai.myfamily.android.core.dagger;

import javax.inject.Provider;

class DaggerAppComponent$AppComponentImpl$21 implements Provider<BroadcastsModule_ContributesBootDeviceReceiver.BootDeviceReceiverSubcomponent.Factory> {
    public final DaggerAppComponent.AppComponentImpl appComponent;

    public DaggerAppComponent$AppComponentImpl$21(DaggerAppComponent.AppComponentImpl component) {
      this.appComponent = component;
    }

    @Override
    public final BroadcastsModule_ContributesBootDeviceReceiver.BootDeviceReceiverSubcomponent.Factory get() {
      // appComponent.component is the same object as appComponent, so one graph is shared.
      return new DaggerAppComponent.BootDeviceReceiverSubcomponentFactory(appComponent.component);
    }
}
