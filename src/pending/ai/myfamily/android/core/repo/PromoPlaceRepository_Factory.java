/*
 * Implements Dagger's Factory for PromoPlaceRepository under generated-code annotations; its only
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
public final class PromoPlaceRepository_Factory implements Factory<PromoPlaceRepository> {
  @Override
  public final PromoPlaceRepository get() {
    throw null;
  }
}
