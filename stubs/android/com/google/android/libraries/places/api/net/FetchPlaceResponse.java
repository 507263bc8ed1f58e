// Stand-in for the Google Places SDK (com.google.android.libraries.places:places; served, but it needs libraries that are not): the Places web service can't be had, so queries are answered by the platform Geocoder.
package com.google.android.libraries.places.api.net;

import com.google.android.libraries.places.api.model.Place;

public final class FetchPlaceResponse {
    private final Place place;

    public FetchPlaceResponse(Place place) {
        this.place = place;
    }

    public Place getPlace() {
        return place;
    }
}
