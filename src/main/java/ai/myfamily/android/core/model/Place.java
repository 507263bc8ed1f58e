/*
 * Models a place in a group with coordinates, a logo code, display text, a key, and lists for
 * arrival and departure notifications; Lombok @Data adds accessors, equals, hashCode and toString.
 * An instance comes from one of four constructors and can later be refreshed in place from a
 * WsSyncPlace.
 */
package ai.myfamily.android.core.model;

import ai.myfamily.android.core.network.ws.model.WsSyncPlace;

import java.util.ArrayList;
import java.util.List;

import lombok.Data;

@Data
public class Place {
    private long id;
    private String placeId;
    private String author;
    private double lat;
    private double lng;
    private int logo = 0;
    private String avatar;
    private int distance;
    private String name;
    private String groupId;
    private String address;
    private boolean isPublic;
    private boolean inThisPlace = false;
    /**
     * Both notification lists start empty, but the full constructor replaces them with whatever
     * lists it is given, null included.
     */
    List<String> arriveNotification = new ArrayList<>();
    List<String> leftNotification = new ArrayList<>();
    protected String privateKey;
    private boolean isDefault;

    public Place(){}

    /**
     * This is the only constructor that sets isDefault to true; every other one leaves it false.
     */
    public Place (int logo, String name) {
        this.logo = logo;
        this.name = name;
        this.isDefault = true;
    }

    public Place(double lat, double lng, int logo, int distance) {
        this.lat = lat;
        this.lng = lng;
        this.logo = logo;
        this.distance = distance;
    }

    /**
     * Leaves id at 0 and isDefault false, and stores the given lists as they are rather than
     * copying them.
     */
    public Place(String placeId, String author, double lat, double lng, int logo,
                 String avatar, String privateKey, int distance, String name, String groupId,
                 String address, boolean isPublic, List<String> arriveNotification,
                 List<String> leftNotification) {
        this.placeId = placeId;
        this.author = author;
        this.lat = lat;
        this.lng = lng;
        this.logo = logo;
        this.avatar = avatar;
        this.privateKey = privateKey;
        this.distance = distance;
        this.name = name;
        this.groupId = groupId;
        this.address = address;
        this.isPublic = isPublic;
        this.inThisPlace = false;
        this.arriveNotification = arriveNotification;
        this.leftNotification = leftNotification;
    }

    /**
     * Copies each synced field except the notification lists, so id, inThisPlace, isDefault and
     * both lists keep their current values. It returns this so the call can be chained.
     */
    public Place updateFromWS(WsSyncPlace place) {
        this.placeId = place.getPlaceId();
        this.author = place.getAuthor();
        this.lat = place.getLat();
        this.lng = place.getLng();
        this.logo = place.getLogo();
        this.avatar = place.getAvatar();
        this.distance = place.getDistance();
        this.name = place.getName();
        this.groupId = place.getGroupId();
        this.address = place.getAddress();
        this.isPublic = place.isPublic();
        this.privateKey = place.getPrivateKey();
        return this;
    }
}
