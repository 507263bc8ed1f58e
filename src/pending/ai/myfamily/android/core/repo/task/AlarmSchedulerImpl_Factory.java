/*
 * Implements Dagger's Factory for AlarmSchedulerImpl under generated-code annotations; its only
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
public final class AlarmSchedulerImpl_Factory implements Factory<AlarmSchedulerImpl> {
  @Override
  public final AlarmSchedulerImpl get() {
    throw null;
  }
}
