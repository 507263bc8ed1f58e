/*
 * Dagger module declaring a subcomponent that injects members into ActivityRecognizedReceiverGMS,
 * created through its nested factory interface extending AndroidInjector.Factory for that receiver
 * type.
 */
package ai.myfamily.android.core.dagger;

import ai.myfamily.android.core.services.ActivityRecognizedReceiverGMS;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@dagger.Module
public abstract class BroadcastsModule_ContributesActivityRecognizedReceiverGMS {
  @Subcomponent
  public interface ActivityRecognizedReceiverGMSSubcomponent extends AndroidInjector<ActivityRecognizedReceiverGMS> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<ActivityRecognizedReceiverGMS> {}
  }
}
