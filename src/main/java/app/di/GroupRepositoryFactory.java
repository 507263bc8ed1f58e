package app.di;

import ai.myfamily.android.core.db.dao.GroupDAO;
import executor.ExecutorModule;
import javax.inject.Provider;
import java.util.concurrent.Executor;
import repository.ChatRepository;
import repository.GroupRepository;
import repository.MasterRepo;
import repository.PlaceRepo;
import repository.SocketRepository;
import repository.UserRepository;

/**
 * Builds the GroupRepository from the other repositories, the group DAO and the executor.
 */
public final class GroupRepositoryFactory implements Provider {
    public final ExecutorModule module;
    public final Provider socketProvider;
    public final Provider masterProvider;
    public final Provider userProvider;
    public final Provider chatProvider;
    public final Provider placeProvider;
    public final Provider groupDaoProvider;
    public final Provider executorProvider;

    public GroupRepositoryFactory(ExecutorModule module, Provider socketProvider, Provider masterProvider, Provider userProvider, Provider chatProvider, Provider placeProvider, Provider groupDaoProvider, Provider executorProvider) {
        this.module = module;
        this.socketProvider = socketProvider;
        this.masterProvider = masterProvider;
        this.userProvider = userProvider;
        this.chatProvider = chatProvider;
        this.placeProvider = placeProvider;
        this.groupDaoProvider = groupDaoProvider;
        this.executorProvider = executorProvider;
    }

    @Override
    public final Object get() {
        SocketRepository socketRepository = (SocketRepository) socketProvider.get();
        MasterRepo masterRepo = (MasterRepo) masterProvider.get();
        UserRepository userRepository = (UserRepository) userProvider.get();
        ChatRepository chatRepository = (ChatRepository) chatProvider.get();
        PlaceRepo placeRepo = (PlaceRepo) placeProvider.get();
        GroupDAO groupDao = (GroupDAO) groupDaoProvider.get();
        Executor executor = (Executor) executorProvider.get();
        module.getClass();
        return new GroupRepository(socketRepository, masterRepo, userRepository, chatRepository, placeRepo, groupDao, executor);
    }
}
