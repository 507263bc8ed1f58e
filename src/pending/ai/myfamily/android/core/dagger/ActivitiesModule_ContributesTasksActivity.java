/*
 * Dagger module declaring a subcomponent that injects TaskActivity, created by its nested factory
 * interface extending AndroidInjector.Factory for that activity.
 */
package ai.myfamily.android.core.dagger;

import ai.myfamily.android.view.activities.task.TaskActivity;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@dagger.Module
public abstract class ActivitiesModule_ContributesTasksActivity {
  @Subcomponent
  public interface TaskActivitySubcomponent extends AndroidInjector<TaskActivity> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<TaskActivity> {}
  }
}
