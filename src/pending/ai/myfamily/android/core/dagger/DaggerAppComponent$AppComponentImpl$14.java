/*
 * Provider stored under MyPushService in createActivityInjector's class map, which holds services
 * as well as activities; each get() builds a new subcomponent factory.
 */
package ai.myfamily.android.core.dagger;

import javax.inject.Provider;

class DaggerAppComponent$AppComponentImpl$14 implements Provider<ServicesModule_ContributesMyFirebasePushService.MyPushServiceSubcomponent.Factory> {
    public final DaggerAppComponent.AppComponentImpl appComponent;

    public DaggerAppComponent$AppComponentImpl$14(DaggerAppComponent.AppComponentImpl component) {
      this.appComponent = component;
    }

    @Override
    public final ServicesModule_ContributesMyFirebasePushService.MyPushServiceSubcomponent.Factory get() {
      // appComponent.component is appComponent itself, so the factory reaches the same
      // MasterRepository.
      return new DaggerAppComponent.MyPushServiceSubcomponentFactory(appComponent.component);
    }
}
