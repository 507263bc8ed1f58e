/*
 * Dagger members injector for BatteryLevelReceiver; injectMembers accepts an instance but assigns
 * none of its fields.
 */
package ai.myfamily.android.core.services;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

@DaggerGenerated
@QualifierMetadata
public final class BatteryLevelReceiver_MembersInjector implements MembersInjector<BatteryLevelReceiver> {
  @Override
  public void injectMembers(BatteryLevelReceiver instance) {
  }
}
