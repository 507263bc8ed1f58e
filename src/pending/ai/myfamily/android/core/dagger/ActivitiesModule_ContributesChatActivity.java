/*
 * Dagger module declaring a subcomponent that injects members into ChatActivity, created through
 * its nested factory, which extends AndroidInjector.Factory for that activity.
 */
package ai.myfamily.android.core.dagger;

import ai.myfamily.android.view.activities.chat.ChatActivity;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@dagger.Module
public abstract class ActivitiesModule_ContributesChatActivity {
  @Subcomponent
  public interface ChatActivitySubcomponent extends AndroidInjector<ChatActivity> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<ChatActivity> {}
  }
}
