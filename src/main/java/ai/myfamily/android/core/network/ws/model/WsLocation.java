/*
 * Mirrors a Location for socket transport: the constructor copies all nine fields in, and
 * toLocation copies them back into a new Location, so the two convert round trip field by field,
 * with rideId mapped to rideID.
 */
package ai.myfamily.android.core.network.ws.model;

import ai.myfamily.android.core.model.Location;

import java.util.Date;

public class WsLocation {

  public String idStr = "";
  public long rideId;
  public String userId;
  public double lat;
  public double lng;
  public int accuracy;
  public Date date;
  public String address;
  public String provider;

  /**
   * Expects a non-null location; the empty-string default of idStr is replaced by whatever the
   * source holds, null included.
   */
  public WsLocation(Location location){
    idStr = location.idStr;
    rideId = location.rideID;
    userId = location.userId;
    lat = location.lat;
    lng = location.lng;
    accuracy = location.accuracy;
    date = location.date;
    address = location.address;
    provider = location.provider;
  }

  public Location toLocation(){
    Location res = new Location();
    res.idStr = idStr;
    res.rideID = rideId;
    res.userId = userId;
    res.lat = lat;
    res.lng = lng;
    res.accuracy = accuracy;
    res.date = date;
    res.address = address;
    res.provider = provider;
    return res;
  }
}
