/*
 * Implements Dagger's Factory for TaskEventListener under generated-code annotations; its only
 * member, get(), throws instead of returning an instance.
 */
package ai.myfamily.android.core.repo.task;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class TaskEventListener_Factory implements Factory<TaskEventListener> {
  @Override
  public final TaskEventListener get() {
    throw null;
  }
}
