/*
 * Provider stored under FullscreenImageActivity in createActivityInjector's class map; each get()
 * constructs a fresh subcomponent factory rather than handing back a cached one.
 */
package ai.myfamily.android.core.dagger;

import javax.inject.Provider;

class DaggerAppComponent$AppComponentImpl$6 implements Provider<ActivitiesModule_ContributesFullscreenImageActivity.FullscreenImageActivitySubcomponent.Factory> {
    public final DaggerAppComponent.AppComponentImpl appComponent;

    public DaggerAppComponent$AppComponentImpl$6(DaggerAppComponent.AppComponentImpl component) {
      this.appComponent = component;
    }

    @Override
    public final ActivitiesModule_ContributesFullscreenImageActivity.FullscreenImageActivitySubcomponent.Factory get() {
      DaggerAppComponent.AppComponentImpl component = this.appComponent.component;
      // Unlike its siblings this factory takes no component, because the subcomponent it creates
      // reads nothing from the graph.
      return new DaggerAppComponent.FullscreenImageActivitySubcomponentFactory();
    }
}
