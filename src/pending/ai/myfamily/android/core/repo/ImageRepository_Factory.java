/*
 * Implements Dagger's Factory for ImageRepository under generated-code annotations; its only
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
public final class ImageRepository_Factory implements Factory<ImageRepository> {
  @Override
  public final ImageRepository get() {
    throw null;
  }
}
