/*
 * Supplies MapViewModel instances for dependency injection; the constructor takes no arguments, so
 * the factory holds no providers.
 */
package ai.myfamily.android.viewmodel;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
  "unchecked",
  "rawtypes",
  "KotlinInternal",
  "KotlinInternalInJava",
  "cast",
  "deprecation",
  "nullness:initialization.field.uninitialized"
})
public final class MapViewModel_Factory implements Factory<MapViewModel> {
  @Override
  public MapViewModel get() {
    // Each call builds a new instance, so any sharing has to come from whoever calls get().
    return new MapViewModel();
  }

  public static MapViewModel_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  // The nested holder class is initialized on its first access, so the shared factory is created
  // the first time create() is called.
  public static final class InstanceHolder {
    public static final MapViewModel_Factory INSTANCE = new MapViewModel_Factory();
  }
}
