/*
 * Dagger members injector for ActivityRecognizedReceiverHMS; injectMembers accepts an instance but
 * assigns none of its fields.
 */
package ai.myfamily.android.core.services;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

@DaggerGenerated
@QualifierMetadata
public final class ActivityRecognizedReceiverHMS_MembersInjector implements MembersInjector<ActivityRecognizedReceiverHMS> {
  @Override
  public void injectMembers(ActivityRecognizedReceiverHMS instance) {
  }
}
