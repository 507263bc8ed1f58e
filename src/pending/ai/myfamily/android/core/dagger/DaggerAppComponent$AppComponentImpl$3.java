/*
 * Provider stored under ChatActivity in createActivityInjector's class map; every get() builds a
 * new subcomponent factory instead of caching one.
 */
package ai.myfamily.android.core.dagger;

import javax.inject.Provider;

class DaggerAppComponent$AppComponentImpl$3 implements Provider<ActivitiesModule_ContributesChatActivity.ChatActivitySubcomponent.Factory> {
    public final DaggerAppComponent.AppComponentImpl appComponent;

    public DaggerAppComponent$AppComponentImpl$3(DaggerAppComponent.AppComponentImpl component) {
      this.appComponent = component;
    }

    @Override
    public final ActivitiesModule_ContributesChatActivity.ChatActivitySubcomponent.Factory get() {
      // appComponent.component is appComponent itself, so the factory shares its singletons.
      return new DaggerAppComponent.ChatActivitySubcomponentFactory(appComponent.component);
    }
}
