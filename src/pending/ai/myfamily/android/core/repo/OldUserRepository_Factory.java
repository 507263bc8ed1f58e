/*
 * Implements Dagger's Factory for OldUserRepository under generated-code annotations; its only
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
public final class OldUserRepository_Factory implements Factory<OldUserRepository> {
  @Override
  public final OldUserRepository get() {
    throw null;
  }
}
