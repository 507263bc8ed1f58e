/*
 * Declares a dagger-android subcomponent whose factory builds an AndroidInjector for a
 * MyPushService instance; it adds no modules, so injection draws only on the parent component.
 */
package ai.myfamily.android.core.dagger;

import ai.myfamily.android.core.services.MyPushService;

import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Module
public abstract class ServicesModule_ContributesMyFirebasePushService {
  @Subcomponent
  public interface MyPushServiceSubcomponent extends AndroidInjector<MyPushService> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<MyPushService> {
    }
  }
}
