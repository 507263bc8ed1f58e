/*
 * Dagger members injector for ActivityRecognizedReceiverGMS; injectMembers accepts an instance but
 * assigns none of its fields.
 */
package ai.myfamily.android.core.services;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

@DaggerGenerated
@QualifierMetadata
public final class ActivityRecognizedReceiverGMS_MembersInjector implements MembersInjector<ActivityRecognizedReceiverGMS> {
  @Override
  public void injectMembers(ActivityRecognizedReceiverGMS instance) {
  }
}
