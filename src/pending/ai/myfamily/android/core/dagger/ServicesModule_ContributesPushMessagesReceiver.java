/*
 * Declares a dagger-android subcomponent whose factory creates an AndroidInjector for a
 * PushMessagesReceiver instance, injecting it from the parent component's bindings.
 */
package ai.myfamily.android.core.dagger;

import ai.myfamily.android.core.services.PushMessagesReceiver;

import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Module
public abstract class ServicesModule_ContributesPushMessagesReceiver {
  @Subcomponent
  public interface PushMessagesReceiverSubcomponent extends AndroidInjector<PushMessagesReceiver> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<PushMessagesReceiver> {
    }
  }
}
