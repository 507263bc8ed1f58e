/*
 * Dagger members injector for PushMessagesReceiver; injectMembers accepts an instance but assigns
 * none of its fields.
 */
package ai.myfamily.android.core.services;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

@DaggerGenerated
@QualifierMetadata
public final class PushMessagesReceiver_MembersInjector implements MembersInjector<PushMessagesReceiver> {
  @Override
  public void injectMembers(PushMessagesReceiver instance) {
  }
}
