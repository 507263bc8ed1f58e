/*
 * WorkManager factory that builds a worker by reflection from its class name, then hands
 * repository references to the two worker types that need them. The worker class must declare a
 * constructor taking Context and WorkerParameters. The three repository fields must be set on this
 * factory before WorkManager calls createWorker, since each worker receives the references current
 * at its creation.
 */
package ai.myfamily.android.core.dagger;

import ai.myfamily.android.core.repo.MasterRepository;
import ai.myfamily.android.core.repo.Repository;
import ai.myfamily.android.core.repo.groups.OldGroupRepository;
import ai.myfamily.android.core.services.ReSendMessagesWorker;
import ai.myfamily.android.core.services.SendPanicSignalWorker;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.work.ListenableWorker;
import androidx.work.WorkerFactory;
import androidx.work.WorkerParameters;

import java.lang.reflect.Constructor;

public class DaggerWorkerFactory extends WorkerFactory {
    public MasterRepository masterRepository;
    public OldGroupRepository oldGroupRepository;
    public Repository repository;

    @Override
    public ListenableWorker createWorker(@NonNull Context appContext, @NonNull String workerClassName, @NonNull WorkerParameters workerParameters) {
        // Any failure below yields null, which WorkManager takes as a cue to fall back to its
        // default factory; this covers a missing class, a class that is not a ListenableWorker,
        // and a missing or throwing constructor.
        try {
            Constructor<? extends ListenableWorker> constructor = Class
                    .forName(workerClassName)
                    .asSubclass(ListenableWorker.class)
                    .getDeclaredConstructor(Context.class, WorkerParameters.class);
            ListenableWorker worker = constructor.newInstance(appContext, workerParameters);
            // These assignments come after construction, so a worker's constructor cannot use the
            // repositories.
            if (worker instanceof SendPanicSignalWorker) {
                ((SendPanicSignalWorker) worker).oldGroupRepository = oldGroupRepository;
            }
            if (worker instanceof ReSendMessagesWorker) {
                ((ReSendMessagesWorker) worker).masterRepository = masterRepository;
                ((ReSendMessagesWorker) worker).repository = repository;
            }
            return worker;
        } catch (Exception e) {
            // ClassNotFoundException, NoSuchMethodException, InstantiationException,
            // IllegalAccessException, InvocationTargetException
            return null;
        }
    }
}
