/*
 * Supplies a PushSender set up with the application Context and a lastSendTime of zero.
 */
package ai.myfamily.android.core.dagger;

import ai.myfamily.android.core.utils.PushSender;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class RepositoryModule_ProvidePushSenderFactory implements Factory<PushSender> {
  public final RepositoryModule module;

  public final AppModule_ProvidesContextFactory contextProvider;

  public RepositoryModule_ProvidePushSenderFactory(RepositoryModule module,
      AppModule_ProvidesContextFactory contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public final Object get() {
    Context context = (Context) contextProvider.get();
    PushSender sender = new PushSender();
    // lastSendTime is set to 0L explicitly, so each new sender starts from that value whatever the
    // field's default is; the context is attached after construction, not through a constructor.
    sender.lastSendTime = 0L;
    sender.context = context;
    return sender;
  }
}
