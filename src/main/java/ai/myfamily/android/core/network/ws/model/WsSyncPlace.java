/*
 * Holds one place in the flat form sent over the websocket sync channel. fromPlace copies each
 * field of a Place into this object and returns it, so it can be chained straight after the
 * constructor. Lombok @Data generates the getters, setters, equals, hashCode and toString.
 */
package ai.myfamily.android.core.network.ws.model;

import ai.myfamily.android.core.model.Place;

import lombok.Data;

@Data
public class WsSyncPlace {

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
    private String privateKey;

    /**
     * Overwrites all twelve fields, replacing any earlier values. A null place throws
     * NullPointerException on the first getter call.
     */
    public WsSyncPlace fromPlace(Place place) {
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
