/*
 * Declares storage calls for location points: single and batch saves, per-group loads of the full
 * list, the latest point or the last five, range queries between two Dates, lookups by ride id or
 * row id, and deletions one at a time, in full or older than a cutoff.
 */
package ai.myfamily.android.core.db.dao;

import ai.myfamily.android.core.model.Location;

import java.util.Date;
import java.util.List;

public interface MyLocationsDAO {

    public abstract void saveLocationPoint(Location trackPoint);

    public abstract void saveMyLocationPoints(List<Location> locations);

    public abstract List<Location> loadMyLocationList(String groupId);

    public abstract Location loadMyLastTrackPointWithAddress(String groupId);

    public abstract Location loadMyLastTrackPoint(String groupId);

    public abstract Location loadMyLastTrackPointForStartService(String groupId);

    public abstract List<Location> loadMyLastFiveTrackPoints(String groupId);

    public abstract List<Location> loadMyRidesList(Date startDate, Date finishDate, String groupId);

    public abstract List<Location> loadMyLocationListInDates(Date startDate, Date finishDate, String groupId);

    public abstract List<Location> loadMyRide(long rideId);

    public abstract Location loadTrackPoint(String rowId);

    public abstract void deleteLocationPoint(Location location);

    public abstract void clearLocationHistory();

    /**
     * The cutoff is a long, unlike the Date bounds the range loads take.
     */
    public abstract void deleteOldPoints(long date);
}
