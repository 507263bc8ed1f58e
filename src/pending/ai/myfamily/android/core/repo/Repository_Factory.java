/*
 * Implements Dagger's Factory for Repository under generated-code annotations; its only member,
 * get(), throws instead of returning an instance.
 */
package ai.myfamily.android.core.repo;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class Repository_Factory implements Factory<Repository> {
  @Override
  public final Repository get() {
    throw null;
  }
}
