/*
 * Dagger module declaring a subcomponent that injects MembersActivity, created by the nested
 * factory interface extending AndroidInjector.Factory for that activity.
 */
package ai.myfamily.android.core.dagger;

import ai.myfamily.android.view.activities.members.MembersActivity;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@dagger.Module
public abstract class ActivitiesModule_ContributesMembersActivity {
  @Subcomponent
  public interface MembersActivitySubcomponent extends AndroidInjector<MembersActivity> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<MembersActivity> {}
  }
}
