/*
 * Builds ChatViewModel for dependency injection from a chat-repository provider and a
 * user-repository provider.
 */
package ai.myfamily.android.viewmodel;

import ai.myfamily.android.core.repo.ChatRepository;
import ai.myfamily.android.core.repo.OldUserRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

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
public final class ChatViewModel_Factory implements Factory<ChatViewModel> {
  public final Provider<ChatRepository> chatRepositoryProvider;

  public final Provider<OldUserRepository> userRepositoryProvider;

  public ChatViewModel_Factory(Provider<ChatRepository> chatRepositoryProvider,
      Provider<OldUserRepository> userRepositoryProvider) {
    this.chatRepositoryProvider = chatRepositoryProvider;
    this.userRepositoryProvider = userRepositoryProvider;
  }

  @Override
  public ChatViewModel get() {
    // Every get() creates a new view model and resolves both providers again. The chat repository
    // comes first and the user repository second, matching the constructor.
    return new ChatViewModel(chatRepositoryProvider.get(), userRepositoryProvider.get());
  }
}
