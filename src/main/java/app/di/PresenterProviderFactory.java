package app.di;

import ai.myfamily.android.core.db.dao.MasterDAO;
import ai.myfamily.android.core.db.dao.MyLocationsDAO;
import ai.myfamily.android.core.db.dao.UserDAO;
import app.util2.ImageUploader;
import di.SingleCheck;
import executor.ExecutorModule;
import javax.inject.Provider;
import java.util.concurrent.Executor;
import repository.ImageRepository;
import repository.MasterRepo;
import repository.SocketRepository;
import repository.UserRepository;
import repository.VoipRepository;

/**
 * Index 0 builds an ImageRepository, 1 a MasterRepo, 2 a UserRepository and any other index a
 * VoipRepository. The slots hold different dependencies per index, as AppComponent passes them;
 * the group repository reaches MasterRepo and UserRepository as a lazy provider.
 */
public final class PresenterProviderFactory implements Provider {
    public final int index;
    public final ExecutorModule module;
    public final Provider primaryProvider;
    public final Provider secondaryProvider;
    public final Provider thirdProvider;
    public final Provider fourthProvider;
    public final Provider fifthProvider;

    public PresenterProviderFactory(ExecutorModule module, Provider primaryProvider, Provider secondaryProvider, Provider thirdProvider, Provider fourthProvider, Provider fifthProvider, int index) {
        this.index = index;
        this.module = module;
        this.primaryProvider = primaryProvider;
        this.secondaryProvider = secondaryProvider;
        this.thirdProvider = thirdProvider;
        this.fourthProvider = fourthProvider;
        this.fifthProvider = fifthProvider;
    }

    @Override
    public final Object get() {
        switch (index) {
            case 0:
                {
                    SocketRepository socketRepository = (SocketRepository) primaryProvider.get();
                    MasterRepo masterRepo = (MasterRepo) secondaryProvider.get();
                    // the user repository is requested, as the graph passes it, but not needed
                    thirdProvider.get();
                    Executor executor = (Executor) fourthProvider.get();
                    ImageUploader imageUploader = (ImageUploader) fifthProvider.get();
                    module.getClass();
                    return new ImageRepository(socketRepository, masterRepo, executor, imageUploader);
                }
            case 1:
                {
                    SocketRepository socketRepository = (SocketRepository) primaryProvider.get();
                    MasterDAO masterDao = (MasterDAO) thirdProvider.get();
                    MyLocationsDAO locationsDao = (MyLocationsDAO) fourthProvider.get();
                    Executor executor = (Executor) fifthProvider.get();
                    module.getClass();
                    return new MasterRepo(socketRepository, SingleCheck.asLazy(secondaryProvider), masterDao, locationsDao, executor);
                }
            case 2:
                {
                    SocketRepository socketRepository = (SocketRepository) primaryProvider.get();
                    MasterRepo masterRepo = (MasterRepo) secondaryProvider.get();
                    UserDAO userDao = (UserDAO) fourthProvider.get();
                    Executor executor = (Executor) fifthProvider.get();
                    module.getClass();
                    return new UserRepository(socketRepository, masterRepo, SingleCheck.asLazy(thirdProvider), userDao, executor);
                }
            default:
                {
                    SocketRepository socketRepository = (SocketRepository) primaryProvider.get();
                    MasterRepo masterRepo = (MasterRepo) secondaryProvider.get();
                    UserRepository userRepository = (UserRepository) thirdProvider.get();
                    Executor executor = (Executor) fifthProvider.get();
                    module.getClass();
                    return new VoipRepository(socketRepository, masterRepo, userRepository, executor);
                }
        }
    }
}
