package ai.myfamily.android.core.utils;

import android.content.Context;
import android.location.Location;

import model.ActivityType;
import repository.ChatRepository;
import repository.GroupRepository;
import repository.MasterRepo;
import repository.PlaceRepo;
import repository.UserRepository;

/**
 * The background half of LocationUtils.saveLocation: checks the group places when asked, then
 * resolves the record's address, whose callback stores it as the master's newest location.
 */
public class LocationSaveTask implements Runnable {
    private final Location fix;
    private final boolean checkPlaces;
    private final Context context;
    private final MasterRepo masterRepository;
    private final UserRepository userRepository;
    private final ai.myfamily.android.core.model.Location location;
    private final PlaceRepo placeRepository;
    private final ChatRepository chatRepository;
    private final GroupRepository groupRepository;

    /**
     * The activity type is already on the record; sos is taken as the callers hand it and not
     * read here.
     */
    public LocationSaveTask(Location fix, ActivityType activityType, boolean checkPlaces, Context context,
                            MasterRepo masterRepository, UserRepository userRepository,
                            ai.myfamily.android.core.model.Location location, Boolean sos, PlaceRepo placeRepository,
                            ChatRepository chatRepository, GroupRepository groupRepository) {
        this.fix = fix;
        this.checkPlaces = checkPlaces;
        this.context = context;
        this.masterRepository = masterRepository;
        this.userRepository = userRepository;
        this.location = location;
        this.placeRepository = placeRepository;
        this.chatRepository = chatRepository;
        this.groupRepository = groupRepository;
    }

    @Override
    public void run() {
        if (checkPlaces) {
            LocationUtils.checkPlaceArrivals(placeRepository, masterRepository, chatRepository, groupRepository, fix);
        }
        LocationUtils.geocodeWithRecentAddress(context, masterRepository, userRepository, location);
    }
}
