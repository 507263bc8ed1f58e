/*
 * Hands out app-wide objects by providerId: the App from an AppModule, a configured Gson, a
 * single-thread executor, or the AppDatabase from a DatabaseModule. The source passed in must be
 * the module type the id expects, or its cast fails.
 */
package app.di;

import ai.myfamily.android.App;
import ai.myfamily.android.core.dagger.NetModule;
import ai.myfamily.android.core.db.AppDatabase;
import dagger.internal.Preconditions;
import com.google.gson.GsonBuilder;
import javax.inject.Provider;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

// providerId selects which singleton this provider hands out
public final class SingletonProvider
  implements Provider {
  public final int providerId;
  public final Object source;

  public SingletonProvider(Object paramObject, int paramInt)
  {
      this.providerId = paramInt;
      this.source = paramObject; }


  @Override
  public final Object get() {
    switch (this.providerId)
    {
      case 0:
        App localApp = ((AppModule)this.source).app;
        Preconditions.checkNotNullFromProvides(localApp);
        return localApp;
      case 1:
        GsonBuilder localGsonBuilder = new GsonBuilder();
        // Dates use millisecond precision and a numeric zone offset such as +0000; byte arrays are
        // handled by the NetModule adapter registered for the byte[] type hierarchy.
        localGsonBuilder.setDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ");
        localGsonBuilder.registerTypeHierarchyAdapter(byte[].class, new NetModule.ByteArrayToBase64TypeAdapter());
        return localGsonBuilder.create();


      case 2:
        // Each call makes a new executor (and each id 1 call a new Gson), so one instance is
        // shared only if the caller keeps it; tasks on one executor run one at a time in
        // submission order.
        ExecutorService localExecutorService =
          Executors.newSingleThreadExecutor();
        Preconditions.checkNotNullFromProvides(localExecutorService);
        return localExecutorService;

    }

    // Every id other than 0, 1 and 2, negatives included, ends here and requires source to be a
    // DatabaseModule.
    AppDatabase localAppDatabase = ((DatabaseModule)this.source).database;
    Preconditions.checkNotNullFromProvides(localAppDatabase);
    return localAppDatabase;
  }
}
