/*
 * Provider stored under ActivityRecognizedReceiverGMS in createActivityInjector's class map; each
 * get() constructs a fresh subcomponent factory rather than handing back a cached one, keyed apart
 * from HMS.
 */
package ai.myfamily.android.core.dagger;

import javax.inject.Provider;

class DaggerAppComponent$AppComponentImpl$23 implements Provider<BroadcastsModule_ContributesActivityRecognizedReceiverGMS.ActivityRecognizedReceiverGMSSubcomponent.Factory> {
    public final DaggerAppComponent.AppComponentImpl appComponent;

    public DaggerAppComponent$AppComponentImpl$23(DaggerAppComponent.AppComponentImpl component) {
      this.appComponent = component;
    }

    @Override
    public final BroadcastsModule_ContributesActivityRecognizedReceiverGMS.ActivityRecognizedReceiverGMSSubcomponent.Factory get() {
      // appComponent.component is appComponent itself, so the factory reaches the same
      // MasterRepository.
      return new DaggerAppComponent.ActivityRecognizedReceiverGMSSubcomponentFactory(appComponent.component);
    }
}
