/*
 * Implements Dagger's Factory for PlaceRepository under generated-code annotations; its only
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
public final class PlaceRepository_Factory implements Factory<PlaceRepository> {
  @Override
  public final PlaceRepository get() {
    throw null;
  }
}
