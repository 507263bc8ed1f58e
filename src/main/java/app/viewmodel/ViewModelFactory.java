/*
 * Builds one of two ViewModels from seven wrapped providers, chosen by id: 0 makes a MainViewModel
 * and any other id a GroupViewModel. Provider positions stand for different repositories in each
 * branch, so the wiring has to follow the casts below.
 */
package app.viewmodel;

import javax.inject.Provider;

import repository.ChatRepository;
import repository.GroupRepository;
import repository.ImageRepository;
import repository.MasterRepo;
import repository.PlaceRepo;
import repository.PromoPlaceRepository;
import repository.SocketRepository;
import repository.TaskRepository;
import repository.UserRepository;

public final class ViewModelFactory implements Provider {

    public final int id;
    public final Provider firstProvider;
    public final Provider secondProvider;
    public final Provider thirdProvider;
    public final Provider fourthProvider;
    public final Provider fifthProvider;
    public final Provider sixthProvider;
    public final Provider seventhProvider;

    public ViewModelFactory(Provider local, Provider local2, Provider local3, Provider local4, Provider local5, Provider local6, Provider local7, int i) {
        this.id = i;
        this.firstProvider = local;
        this.secondProvider = local2;
        this.thirdProvider = local3;
        this.fourthProvider = local4;
        this.fifthProvider = local5;
        this.sixthProvider = local6;
        this.seventhProvider = local7;
    }

    @Override
    public final Object get() {
        int i = this.id;
        // A provider in the wrong position throws ClassCastException at its cast.
        Provider seventh = this.seventhProvider;
        Provider sixth = this.sixthProvider;
        Provider fifth = this.fifthProvider;
        Provider fourth = this.fourthProvider;
        Provider third = this.thirdProvider;
        Provider second = this.secondProvider;
        Provider first = this.firstProvider;
        switch (i) {
            case 0:
                // For id 0, the order is socket, master, image, chat, place, group and user
                // repository, matching MainViewModel's constructor parameters one to one.
                SocketRepository appRepository = (SocketRepository) first.get();
                MasterRepo sessionRepository = (MasterRepo) second.get();
                ImageRepository chatRepository = (ImageRepository) third.get();
                ChatRepository chatRepo = (ChatRepository) fourth.get();
                PlaceRepo placeRepository = (PlaceRepo) fifth.get();
                GroupRepository groupRepository = (GroupRepository) sixth.get();
                UserRepository userRepository = (UserRepository) seventh.get();
                return new MainViewModel(appRepository, sessionRepository, chatRepository, chatRepo, placeRepository, groupRepository, userRepository);
            default:
                // For other ids, GroupViewModel receives the first, second, fourth, sixth and
                // seventh providers: group, master, task, place and promo repositories.
                GroupRepository groupRepository2 = (GroupRepository) first.get();
                MasterRepo sessionRepository2 = (MasterRepo) second.get();
                ChatRepository chatRepo2 = (ChatRepository) third.get();
                TaskRepository groupsLiveData = (TaskRepository) fourth.get();
                UserRepository userRepository2 = (UserRepository) fifth.get();
                PlaceRepo placeRepository2 = (PlaceRepo) sixth.get();
                PromoPlaceRepository placePromoRepository = (PromoPlaceRepository) seventh.get();
                return new GroupViewModel(groupRepository2, sessionRepository2, groupsLiveData, placeRepository2, placePromoRepository);
        }
    }
}
