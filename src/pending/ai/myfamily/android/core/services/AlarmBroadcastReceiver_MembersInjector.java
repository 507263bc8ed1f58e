/*
 * Dagger members injector for AlarmBroadcastReceiver; injectMembers accepts an instance but
 * assigns none of its fields.
 */
package ai.myfamily.android.core.services;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

@DaggerGenerated
@QualifierMetadata
public final class AlarmBroadcastReceiver_MembersInjector implements MembersInjector<AlarmBroadcastReceiver> {
  @Override
  public void injectMembers(AlarmBroadcastReceiver instance) {
  }
}
