/*
 * Dagger members injector for BaseService; injectMembers accepts an instance but assigns none of
 * its fields.
 */
package ai.myfamily.android.core.services;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

@DaggerGenerated
@QualifierMetadata
public final class BaseService_MembersInjector implements MembersInjector<BaseService> {
  @Override
  public void injectMembers(BaseService instance) {
  }
}
