/*
 * Implements Dagger's Factory for MasterRepository under generated-code annotations; its only
 * member, get(), throws instead of returning an instance.
 */
package ai.myfamily.android.core.repo;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class MasterRepository_Factory implements Factory<MasterRepository> {
  @Override
  public final MasterRepository get() {
    throw null;
  }
}
