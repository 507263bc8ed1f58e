/*
 * Supplies the ChatMessageDAO by asking the AppDatabase from the injected provider for it, so the
 * DAO comes from whichever database instance that provider returns.
 */
package ai.myfamily.android.core.dagger;

import ai.myfamily.android.core.db.AppDatabase;
import ai.myfamily.android.core.db.dao.ChatMessageDAO;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class RoomModule_ProvidesChatMessageDaoFactory implements Factory<ChatMessageDAO> {
  public final RoomModule module;

  public final Provider appDatabaseProvider;

  public RoomModule_ProvidesChatMessageDaoFactory(RoomModule module,
      Provider appDatabaseProvider) {
    this.module = module;
    this.appDatabaseProvider = appDatabaseProvider;
  }

  @Override
  public final Object get() {
    AppDatabase appDatabase = (AppDatabase) appDatabaseProvider.get();
    // The database is resolved on every get() call and the DAO is taken from it afresh; the result
    // passes through Preconditions.c before it is returned.
    ChatMessageDAO chatMessageDao = appDatabase.getChatMessageDao();
    Preconditions.c(chatMessageDao);
    return chatMessageDao;
  }
}
