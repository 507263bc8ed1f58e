/*
 * Implements Dagger's Factory for ReSendMessagesWorker under generated-code annotations; its only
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
public final class ReSendMessagesWorker_Factory implements Factory<ReSendMessagesWorker> {
  @Override
  public final ReSendMessagesWorker get() {
    throw null;
  }
}
