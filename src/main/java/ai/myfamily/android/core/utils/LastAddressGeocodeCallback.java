package ai.myfamily.android.core.utils;

import ai.myfamily.android.core.model.Location;
import app.geo.GeocodeCallback;
import repository.MasterRepo;
import repository.UserRepository;

/**
 * Like ReverseGeocodeCallback, but when no address is found the record shown as the last location
 * keeps the address of the recent track point (the history copy stays without one).
 */
public class LastAddressGeocodeCallback implements GeocodeCallback {
    private final Location location;
    private final MasterRepo masterRepository;
    private final Location lastLocation;
    private final UserRepository userRepository;

    public LastAddressGeocodeCallback(Location location, MasterRepo masterRepository, Location lastLocation, UserRepository userRepository) {
        this.location = location;
        this.masterRepository = masterRepository;
        this.lastLocation = lastLocation;
        this.userRepository = userRepository;
    }

    @Override
    public void onResult(String address) {
        location.setAddress(address == null || address.isEmpty() ? "" : address);
        if (masterRepository.getMaster().isRecordLocations()) {
            masterRepository.saveLocation(location);
        }
        if ("".equals(location.getAddress())) {
            location.setAddress(lastLocation.getAddress());
        }
        setLast(location, masterRepository, userRepository);
    }

    /**
     * Stores the record in the history when recording is on, then makes it the last location.
     */
    static void store(Location location, MasterRepo masterRepository, UserRepository userRepository) {
        if (masterRepository.getMaster().isRecordLocations()) {
            masterRepository.saveLocation(location);
        }
        setLast(location, masterRepository, userRepository);
    }

    private static void setLast(Location location, MasterRepo masterRepository, UserRepository userRepository) {
        masterRepository.getMaster().setLastLocation(location);
        masterRepository.save();
        masterRepository.scheduleUserSync();
        userRepository.userLiveData.postValue(masterRepository.getMaster().getUserFromThisMaster());
    }
}
