/*
 * Provider stored under ActivityRecognizedReceiverHMS in createActivityInjector's class map; each
 * get() constructs a fresh subcomponent factory rather than handing back a cached one, keyed apart
 * from GMS.
 */
package ai.myfamily.android.core.dagger;

import javax.inject.Provider;

class DaggerAppComponent$AppComponentImpl$22 implements Provider<BroadcastsModule_ContributesActivityRecognizedReceiverHMS.ActivityRecognizedReceiverHMSSubcomponent.Factory> {
    public final DaggerAppComponent.AppComponentImpl appComponent;

    public DaggerAppComponent$AppComponentImpl$22(DaggerAppComponent.AppComponentImpl component) {
      this.appComponent = component;
    }

    @Override
    public final BroadcastsModule_ContributesActivityRecognizedReceiverHMS.ActivityRecognizedReceiverHMSSubcomponent.Factory get() {
      // appComponent.component refers back to appComponent, so the factory reaches the same
      // MasterRepository.
      return new DaggerAppComponent.ActivityRecognizedReceiverHMSSubcomponentFactory(appComponent.component);
    }
}
