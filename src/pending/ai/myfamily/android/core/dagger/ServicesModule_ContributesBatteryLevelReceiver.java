/*
 * Declares a dagger-android subcomponent whose factory yields an AndroidInjector for a given
 * BatteryLevelReceiver, so the receiver's fields are filled from the parent component's bindings.
 */
package ai.myfamily.android.core.dagger;

import ai.myfamily.android.core.services.BatteryLevelReceiver;

import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Module
public abstract class ServicesModule_ContributesBatteryLevelReceiver {
  @Subcomponent
  public interface BatteryLevelReceiverSubcomponent extends AndroidInjector<BatteryLevelReceiver> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<BatteryLevelReceiver> {
    }
  }
}
