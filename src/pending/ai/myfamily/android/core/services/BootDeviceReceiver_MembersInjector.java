/*
 * Dagger members injector for BootDeviceReceiver; injectMembers accepts an instance but assigns
 * none of its fields.
 */
package ai.myfamily.android.core.services;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

@DaggerGenerated
@QualifierMetadata
public final class BootDeviceReceiver_MembersInjector implements MembersInjector<BootDeviceReceiver> {
  @Override
  public void injectMembers(BootDeviceReceiver instance) {
  }
}
