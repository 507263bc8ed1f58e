/*
 * Provider stored under PushMessagesReceiver in createActivityInjector's class map; each get()
 * constructs a fresh subcomponent factory rather than handing back a cached one.
 */
package ai.myfamily.android.core.dagger;

import javax.inject.Provider;

class DaggerAppComponent$AppComponentImpl$18 implements Provider<ServicesModule_ContributesPushMessagesReceiver.PushMessagesReceiverSubcomponent.Factory> {
    public final DaggerAppComponent.AppComponentImpl appComponent;

    public DaggerAppComponent$AppComponentImpl$18(DaggerAppComponent.AppComponentImpl component) {
      this.appComponent = component;
    }

    @Override
    public final ServicesModule_ContributesPushMessagesReceiver.PushMessagesReceiverSubcomponent.Factory get() {
      // appComponent.component refers back to appComponent, so the factory sees the same
      // singletons.
      return new DaggerAppComponent.PushMessagesReceiverSubcomponentFactory(appComponent.component);
    }
}
