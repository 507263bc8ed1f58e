/*
 * Supplies SenderKeyDAO to Dagger: get() asks the provider for the AppDatabase, takes its
 * sender-key DAO, passes it to Preconditions.c and returns it.
 */
package ai.myfamily.android.core.dagger;

import ai.myfamily.android.core.db.AppDatabase;
import ai.myfamily.android.core.db.dao.SenderKeyDAO;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class RoomModule_ProvidesSenderKeyDaoFactory implements Factory<SenderKeyDAO> {
  public final RoomModule module;

  public final Provider databaseProvider;

  public RoomModule_ProvidesSenderKeyDaoFactory(RoomModule module,
      Provider databaseProvider) {
    this.module = module;
    this.databaseProvider = databaseProvider;
  }

  @Override
  public final SenderKeyDAO get() {
    // The provider is queried on every call with no caching here, so whether callers share a
    // database depends entirely on how that provider is scoped.
    AppDatabase database = (AppDatabase) databaseProvider.get();
    SenderKeyDAO senderKeyDAO = database.getSenderKeyDAO();
    Preconditions.c(senderKeyDAO);
    return senderKeyDAO;
  }
}
