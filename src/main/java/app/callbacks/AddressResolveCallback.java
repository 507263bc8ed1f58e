/*
 * Receives a reverse-geocoding result for a stored location, writes it into that location's
 * address and saves the location through the service's master repository.
 */
package app.callbacks;

import ai.myfamily.android.core.model.Location;
import ai.myfamily.android.core.services.DrivingAndWalkingLocationService;

import app.geo.GeocodeCallback;

public final class AddressResolveCallback implements GeocodeCallback {
    public final int action;
    public final DrivingAndWalkingLocationService service;
    public final Location location;

    public AddressResolveCallback(DrivingAndWalkingLocationService service, Location location, int action) {
        this.action = action;
        this.service = service;
        this.location = location;
    }

    @Override
    public final void onResult(String addressText) {
        int i = this.action;
        Location location = this.location;
        BaseLocationService service = this.service;
        // Both branches run the same steps, so every action value gives the same result. A null or
        // empty text is stored as an empty string, so the address is never null after this call.
        switch (i) {
            case 0:
                if (addressText == null || addressText.isEmpty()) {
                    addressText = "";
                }
                location.address = addressText;
                service.masterRepository.saveLocation(location);
                return;
            default:
                if (addressText == null || addressText.isEmpty()) {
                    addressText = "";
                }
                location.address = addressText;
                service.masterRepository.saveLocation(location);
                return;
        }
    }
}
