/*
 * Holds one ride as a list of locations, with an id and a URL that starts empty.
 */
package ai.myfamily.android.core.model;

import java.util.List;

import lombok.Data;

@Data
public class Ride {
    public long id;
    public List<Location> rideLocations;
    public String url = "";

    public Ride(List<Location> rideLocations) {
        this.rideLocations = rideLocations;
    }
}
