/*
 * Implements Dagger's Factory for SendPanicSignalWorker under generated-code annotations; its only
 * member, get(), throws instead of returning an instance.
 */
package ai.myfamily.android.core.services;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class SendPanicSignalWorker_Factory implements Factory<SendPanicSignalWorker> {
  @Override
  public final SendPanicSignalWorker get() {
    throw null;
  }
}
