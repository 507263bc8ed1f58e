/*
 * Builds one of five ViewModels from two wrapped providers, chosen by id: 0 gives
 * ChatMessageViewModel, 1 EmptyViewModel, 2 PinViewModel, 3 SettingsViewModel, and any other id
 * UserViewModel.
 */
package app.viewmodel;

import javax.inject.Provider;

import repository.ChatRepository;
import repository.GroupRepository;
import repository.MasterRepo;
import repository.UserRepository;

public final class ProviderFactory implements Provider {

    public final int id;
    public final Provider firstProvider;
    public final Provider secondProvider;

    public ProviderFactory(Provider local, Provider local2, int i) {
        this.id = i;
        this.firstProvider = local;
        this.secondProvider = local2;
    }

    @Override
    public final Object get() {
        int i = this.id;
        Provider second = this.secondProvider;
        Provider first = this.firstProvider;
        switch (i) {
            case 0:
                // What each provider supplies depends on id. The first is a ChatRepository for 0,
                // a MasterRepo for 2 and 3, and a UserRepository for 1 and the default. Wiring a
                // provider of the wrong type throws ClassCastException at these casts.
                ChatRepository chatRepository = (ChatRepository) first.get();
                UserRepository messageViewModel = (UserRepository) second.get();
                return new ChatMessageViewModel(chatRepository, messageViewModel);

            case 1:
                UserRepository userRepository = (UserRepository) first.get();
                MasterRepo sessionRepository = (MasterRepo) second.get();
                return new EmptyViewModel();

            case 2:
                MasterRepo sessionRepository2 = (MasterRepo) first.get();
                GroupRepository groupRepository = (GroupRepository) second.get();
                return new PinViewModel(sessionRepository2, groupRepository);

            case 3:
                MasterRepo sessionRepository3 = (MasterRepo) first.get();
                GroupRepository groupRepository2 = (GroupRepository) second.get();
                return new SettingsViewModel(sessionRepository3, groupRepository2);

            // Covers negative ids and every id above 3.
            default:
                UserRepository userRepository2 = (UserRepository) first.get();
                MasterRepo sessionRepository4 = (MasterRepo) second.get();
                return new UserViewModel(userRepository2, sessionRepository4);
        }
    }
}
