/*
 * Dagger module declaring a subcomponent that injects BootDeviceReceiver, created through its
 * nested factory interface extending AndroidInjector.Factory for that receiver type.
 */
package ai.myfamily.android.core.dagger;

import ai.myfamily.android.core.services.BootDeviceReceiver;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@dagger.Module
public abstract class BroadcastsModule_ContributesBootDeviceReceiver {
  @Subcomponent
  public interface BootDeviceReceiverSubcomponent extends AndroidInjector<BootDeviceReceiver> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<BootDeviceReceiver> {}
  }
}
