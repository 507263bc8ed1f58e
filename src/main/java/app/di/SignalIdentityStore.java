package app.di;

import ai.myfamily.android.core.services.ReSendMessagesWorker;
import ai.myfamily.android.core.services.SendPanicSignalWorker;

import android.content.Context;

import androidx.work.ListenableWorker;
import androidx.work.WorkerFactory;
import androidx.work.WorkerParameters;

import repository.GroupRepository;
import repository.MasterRepo;
import repository.SocketRepository;

/**
 * WorkManager's worker factory: builds a worker by its (Context, WorkerParameters) constructor and
 * hands it the repositories it injects.
 */
public final class SignalIdentityStore extends WorkerFactory {
    public final SocketRepository socketRepository;
    public final MasterRepo masterRepo;
    public final GroupRepository groupRepository;

    public SignalIdentityStore(SocketRepository socketRepository, MasterRepo masterRepo, GroupRepository groupRepository) {
        this.socketRepository = socketRepository;
        this.masterRepo = masterRepo;
        this.groupRepository = groupRepository;
    }

    @Override
    public ListenableWorker createWorker(Context appContext, String workerClassName, WorkerParameters workerParameters) {
        ListenableWorker worker;
        try {
            worker = Class.forName(workerClassName).asSubclass(ListenableWorker.class)
                    .getDeclaredConstructor(Context.class, WorkerParameters.class)
                    .newInstance(appContext, workerParameters);
        } catch (ReflectiveOperationException e) {
            // null lets WorkManager fall back to its default factory
            return null;
        }
        if (worker instanceof ReSendMessagesWorker) {
            ((ReSendMessagesWorker) worker).session = masterRepo;
            ((ReSendMessagesWorker) worker).storage = socketRepository;
        }
        if (worker instanceof SendPanicSignalWorker) {
            ((SendPanicSignalWorker) worker).groupRepository = groupRepository;
        }
        return worker;
    }
}
