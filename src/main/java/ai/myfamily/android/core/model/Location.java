/*
 * One location fix for a user, with coordinates, accuracy, time, address, provider, activity type
 * and the current ride id. Each new instance gets a random UUID string in idStr, while the numeric
 * id starts at 0.
 */
package ai.myfamily.android.core.model;

import java.util.Date;
import java.util.UUID;

import lombok.Data;
import lombok.NonNull;

import model.ActivityType;

import com.google.gson.annotations.SerializedName;

@Data
public class Location {
    @SerializedName("id")
    public long id = 0;
    @NonNull
    public String idStr = "";
    public long rideID; // id текущей поездки
    public String userId;
    public double lat;
    public double lng;
    public int accuracy;
    public Date date;
    public String address;
    public String provider;
    public ActivityType activityType = ActivityType.UNKNOWN;

    public Location() {
        idStr = UUID.randomUUID().toString();   // здесь UUID автоматически присваивается вновь созданному объекту
    }
}
