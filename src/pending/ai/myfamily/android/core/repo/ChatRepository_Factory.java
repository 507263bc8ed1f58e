/*
 * Implements Dagger's Factory for ChatRepository, but get() never returns one: throw null raises a
 * NullPointerException on every call.
 */
package ai.myfamily.android.core.repo;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ChatRepository_Factory implements Factory<ChatRepository> {
  @Override
  public final ChatRepository get() {
    throw null;
  }
}
