/*
 * Provider stored under WelcomeActivity in createActivityInjector's class map; each get()
 * constructs a fresh subcomponent factory rather than handing back a cached one.
 */
package ai.myfamily.android.core.dagger;

import javax.inject.Provider;

class DaggerAppComponent$AppComponentImpl$10 implements Provider<ActivitiesModule_ContributesWelcomeActivity.WelcomeActivitySubcomponent.Factory> {
    public final DaggerAppComponent.AppComponentImpl appComponent;

    public DaggerAppComponent$AppComponentImpl$10(DaggerAppComponent.AppComponentImpl component) {
      this.appComponent = component;
    }

    @Override
    public final ActivitiesModule_ContributesWelcomeActivity.WelcomeActivitySubcomponent.Factory get() {
      // appComponent.component points back to appComponent, so the new factory shares its
      // singletons.
      return new DaggerAppComponent.WelcomeActivitySubcomponentFactory(appComponent.component);
    }
}
