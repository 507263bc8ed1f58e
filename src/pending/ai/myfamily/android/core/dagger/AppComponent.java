/*
 * Singleton-scoped root Dagger component whose only declared method injects the App it is given.
 */
package ai.myfamily.android.core.dagger;

import ai.myfamily.android.App;

import dagger.Component;
import dagger.android.AndroidInjector;

import javax.inject.Singleton;

@Singleton
@Component
public interface AppComponent extends AndroidInjector<App>{
    @Override
    void inject(App app);
}
