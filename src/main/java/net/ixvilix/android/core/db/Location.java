/*
 * Room entity for one stored location fix: coordinates, accuracy, provider, address, activity type
 * and date, tied to a user and a ride. Its primary key is a UUID string set on construction, while
 * the numeric id is the field Gson serializes as "id".
 */
package net.ixvilix.android.core.db;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.Date;
import java.util.UUID;

@Entity
public class Location {

    @Expose
    @SerializedName("id")
    public long id = 0;

    @PrimaryKey
    @NonNull
    public String idStr = "";

    @ColumnInfo
    public String userId;

    @ColumnInfo
    public long rideID;

    public double lat;

    public double lng;

    @ColumnInfo
    public LocationActivityType activityType = LocationActivityType.UNKNOWN;

    public String address;

    public int accuracy;
    public String provider;

    public Date date;

    public Location() {
        // Each new instance gets a fresh random UUID, so the empty-string default never reaches
        // the primary key.
        idStr = UUID.randomUUID().toString();
    }
}
