package app.di;

import ai.myfamily.android.core.db.dao.ChatMessageDAO;
import app.util2.PushNotifier;
import di.SingleCheck;
import executor.ExecutorModule;
import javax.inject.Provider;
import java.util.concurrent.Executor;
import repository.ChatRepository;
import repository.MasterRepo;
import repository.PlaceRepo;
import repository.SocketRepository;
import repository.UserRepository;

/**
 * Builds the ChatRepository; the group repository reaches it as a lazy provider. The image
 * repository slot is requested, as the graph passes it, but not needed.
 */
public final class StoreProviderFactory implements Provider {
    public final ExecutorModule module;
    public final Provider socketProvider;
    public final Provider masterProvider;
    public final Provider userProvider;
    public final Provider groupProvider;
    public final Provider placeProvider;
    public final Provider messageDaoProvider;
    public final Provider executorProvider;
    public final Provider imageProvider;
    public final Provider notifierProvider;

    public StoreProviderFactory(ExecutorModule module, Provider socketProvider, Provider masterProvider, Provider userProvider, Provider groupProvider, Provider placeProvider, Provider messageDaoProvider, Provider executorProvider, Provider imageProvider, Provider notifierProvider) {
        this.module = module;
        this.socketProvider = socketProvider;
        this.masterProvider = masterProvider;
        this.userProvider = userProvider;
        this.groupProvider = groupProvider;
        this.placeProvider = placeProvider;
        this.messageDaoProvider = messageDaoProvider;
        this.executorProvider = executorProvider;
        this.imageProvider = imageProvider;
        this.notifierProvider = notifierProvider;
    }

    @Override
    public final Object get() {
        SocketRepository socketRepository = (SocketRepository) socketProvider.get();
        MasterRepo masterRepo = (MasterRepo) masterProvider.get();
        UserRepository userRepository = (UserRepository) userProvider.get();
        PlaceRepo placeRepo = (PlaceRepo) placeProvider.get();
        ChatMessageDAO chatMessageDao = (ChatMessageDAO) messageDaoProvider.get();
        Executor executor = (Executor) executorProvider.get();
        imageProvider.get();
        PushNotifier notifier = (PushNotifier) notifierProvider.get();
        module.getClass();
        return new ChatRepository(socketRepository, masterRepo, userRepository, SingleCheck.asLazy(groupProvider), placeRepo, chatMessageDao, executor, notifier);
    }
}
