/*
 * Implements Dagger's Factory for OldGroupRepository under generated-code annotations; its only
 * member, get(), throws instead of returning an instance.
 */
package ai.myfamily.android.core.repo.groups;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class OldGroupRepository_Factory implements Factory<OldGroupRepository> {
  @Override
  public final OldGroupRepository get() {
    throw null;
  }
}
