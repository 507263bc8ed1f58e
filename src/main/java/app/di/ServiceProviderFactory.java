/*
 * Builds a new repository on each get(), chosen by index: a PlaceRepo for 0, a SocketRepository
 * for 1 and a TaskRepository for anything else. The six provider slots carry different
 * dependencies in each branch, so whoever constructs this must fill them in the order that branch
 * casts them. Each get() resolves its providers first and then constructs the repository from the
 * results.
 */
package app.di;

import ai.myfamily.android.core.crypto.MyFamilySignalStore;
import ai.myfamily.android.core.db.dao.PlacesDAO;
import ai.myfamily.android.core.db.dao.SocketMessageDAO;
import app.api.ApiService;
import di.SingleCheck;
import executor.ExecutorModule;
import javax.inject.Provider;
import java.util.concurrent.Executor;
import repository.GroupRepository;
import repository.MasterRepo;
import repository.PlaceRepo;
import repository.SocketRepository;
import repository.TaskRepository;
import repository.UserRepository;
import app.socket.SocketClient;

public final class ServiceProviderFactory implements Provider {
    public final int index;
    public final ExecutorModule module;
    /**
     * Slot meaning depends on index: it holds the socket repository for index 0 and the default
     * branch, and the signal store for index 1.
     */
    public final Provider primaryProvider;
    public final Provider secondaryProvider;
    public final Provider thirdProvider;
    public final Provider fourthProvider;
    public final Provider fifthProvider;
    public final Provider sixthProvider;

    public ServiceProviderFactory(ExecutorModule module, Provider primaryProvider, Provider secondaryProvider, Provider thirdProvider, Provider fourthProvider, Provider fifthProvider, Provider sixthProvider, int index) {
        this.index = index;
        this.module = module;
        this.primaryProvider = primaryProvider;
        this.secondaryProvider = secondaryProvider;
        this.thirdProvider = thirdProvider;
        this.fourthProvider = fourthProvider;
        this.fifthProvider = fifthProvider;
        this.sixthProvider = sixthProvider;
    }

    @Override
    public final Object get() {
        switch (index) {
            case 0:
                {
                    // If the slots were filled in another order, one of these casts throws
                    // ClassCastException.
                    SocketRepository socketRepository = (SocketRepository) primaryProvider.get();
                    MasterRepo masterRepo = (MasterRepo) secondaryProvider.get();
                    UserRepository userRepository = (UserRepository) fourthProvider.get();
                    PlacesDAO placesDao = (PlacesDAO) fifthProvider.get();
                    Executor executor = (Executor) sixthProvider.get();
                    module.getClass();
                    // thirdProvider is passed wrapped by SingleCheck.asLazy instead of being
                    // resolved here. Its dependency is therefore not obtained while PlaceRepo is
                    // constructed, unlike the other five.
                    return new PlaceRepo(socketRepository, masterRepo, SingleCheck.asLazy(thirdProvider), userRepository, placesDao, executor);
                }
            case 1:
                {
                    MyFamilySignalStore store = (MyFamilySignalStore) primaryProvider.get();
                    ApiService apiService = (ApiService) secondaryProvider.get();
                    SocketClient socketClient = (SocketClient) thirdProvider.get();
                    com.google.gson.Gson gson = (com.google.gson.Gson) fourthProvider.get();
                    Executor executor = (Executor) fifthProvider.get();
                    SocketMessageDAO socketMessageDao = (SocketMessageDAO) sixthProvider.get();
                    module.getClass();
                    // All six slots are used in this branch. Gson and the executor come from the
                    // fourth and fifth slots, so the slot order differs from that of the other two
                    // branches.
                    return new SocketRepository(store, apiService, socketClient, gson, executor, socketMessageDao);
                }
            default:
                {
                    // secondaryProvider and sixthProvider are still invoked below, so any creation
                    // they perform happens even though their results are dropped.
                    SocketRepository socketRepository = (SocketRepository) primaryProvider.get();
                    // requested even though the constructor does not take it
                    secondaryProvider.get();
                    GroupRepository groupRepository = (GroupRepository) thirdProvider.get();
                    UserRepository userRepository = (UserRepository) fourthProvider.get();
                    Executor executor = (Executor) fifthProvider.get();
                    // requested even though the constructor does not take it
                    sixthProvider.get();
                    // Throws NullPointerException if module is null; the module does not otherwise
                    // take part in building the repository.
                    module.getClass();
                    return new TaskRepository(socketRepository, groupRepository, userRepository, executor);
                }
        }
    }
}
