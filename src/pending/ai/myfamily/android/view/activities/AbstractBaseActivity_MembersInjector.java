/*
 * Dagger members injector for AbstractBaseActivity; injectMembers has no statements and leaves the
 * passed activity unchanged.
 */
package ai.myfamily.android.view.activities;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

@DaggerGenerated
@QualifierMetadata
public final class AbstractBaseActivity_MembersInjector implements MembersInjector<AbstractBaseActivity> {

  @Override
  public void injectMembers(AbstractBaseActivity instance) {
  }
}
