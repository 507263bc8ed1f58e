/*
 * Dagger module declaring a subcomponent that injects AlarmBroadcastReceiver, created through its
 * nested factory interface extending AndroidInjector.Factory for that receiver type.
 */
package ai.myfamily.android.core.dagger;

import ai.myfamily.android.core.services.AlarmBroadcastReceiver;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@dagger.Module
public abstract class BroadcastsModule_ContributesAlarmBroadcastReceiver {
  @Subcomponent
  public interface AlarmBroadcastReceiverSubcomponent extends AndroidInjector<AlarmBroadcastReceiver> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<AlarmBroadcastReceiver> {}
  }
}
