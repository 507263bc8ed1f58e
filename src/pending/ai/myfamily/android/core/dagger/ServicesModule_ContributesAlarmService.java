/*
 * Declares a dagger-android subcomponent whose factory's create(instance) builds an
 * AndroidInjector for one AlarmService, letting the parent component inject that service's
 * members.
 */
package ai.myfamily.android.core.dagger;

import ai.myfamily.android.core.services.AlarmService;

import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Module
public abstract class ServicesModule_ContributesAlarmService {
  @Subcomponent
  public interface AlarmServiceSubcomponent extends AndroidInjector<AlarmService> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<AlarmService> {
    }
  }
}
