package ai.myfamily.android.core.utils;

import ai.myfamily.android.core.model.Location;
import app.geo.GeocodeCallback;
import repository.MasterRepo;
import repository.UserRepository;

/**
 * Takes the resolved address ("" when none) onto the record, which goes into the history when
 * recording is on and always becomes the master's last location, is synced and shown.
 */
public class ReverseGeocodeCallback implements GeocodeCallback {
    private final Location location;
    private final MasterRepo masterRepository;
    private final UserRepository userRepository;

    /**
     * kind only tells the two callers apart (0 a plain lookup, 1 no recent address); both store
     * alike.
     */
    public ReverseGeocodeCallback(Location location, MasterRepo masterRepository, UserRepository userRepository, int kind) {
        this.location = location;
        this.masterRepository = masterRepository;
        this.userRepository = userRepository;
    }

    @Override
    public void onResult(String address) {
        location.setAddress(address == null || address.isEmpty() ? "" : address);
        LastAddressGeocodeCallback.store(location, masterRepository, userRepository);
    }
}
