/*
 * Implements Dagger's Factory for TaskNetworkDataSourceImpl under generated-code annotations; its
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
public final class TaskNetworkDataSourceImpl_Factory implements Factory<TaskNetworkDataSourceImpl> {
  @Override
  public final TaskNetworkDataSourceImpl get() {
    throw null;
  }
}
