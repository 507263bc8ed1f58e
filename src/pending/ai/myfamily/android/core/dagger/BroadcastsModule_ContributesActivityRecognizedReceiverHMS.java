/*
 * Dagger module declaring a subcomponent that injects members into ActivityRecognizedReceiverHMS,
 * created through its nested factory interface extending AndroidInjector.Factory for that receiver
 * type.
 */
package ai.myfamily.android.core.dagger;

import ai.myfamily.android.core.services.ActivityRecognizedReceiverHMS;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@dagger.Module
public abstract class BroadcastsModule_ContributesActivityRecognizedReceiverHMS {
  @Subcomponent
  public interface ActivityRecognizedReceiverHMSSubcomponent extends AndroidInjector<ActivityRecognizedReceiverHMS> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<ActivityRecognizedReceiverHMS> {}
  }
}
