/*
 * Implements Dagger's Factory for TaskDatabaseDataSourceImpl under generated-code annotations; its
 * only member, get(), throws instead of returning an instance of that type.
 */
package ai.myfamily.android.core.repo.task;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class TaskDatabaseDataSourceImpl_Factory implements Factory<TaskDatabaseDataSourceImpl> {
  @Override
  public final TaskDatabaseDataSourceImpl get() {
    throw null;
  }
}
