// Stand-in for the Google Places SDK (com.google.android.libraries.places:places; served, but it needs libraries that are not): the Places web service can't be had, so queries are answered by the platform Geocoder.
package com.google.android.libraries.places.api.net;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.android.libraries.places.api.model.AutocompletePrediction;
import com.google.android.libraries.places.api.model.Place;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Autocomplete looks the query up with the platform Geocoder; each found address becomes a
 * prediction whose place id the client remembers, so fetchPlace answers with that address.
 */
public class PlacesClient {
    private static final Map<String, Place> FOUND = new ConcurrentHashMap<>();
    private static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor();

    private final Context context;

    public PlacesClient(Context context) {
        this.context = context;
    }

    public Task<FindAutocompletePredictionsResponse> findAutocompletePredictions(FindAutocompletePredictionsRequest request) {
        return Tasks.call(EXECUTOR, () -> {
            List<AutocompletePrediction> predictions = new ArrayList<>();
            List<Address> addresses = new Geocoder(context).getFromLocationName(request.getQuery(), 5);
            if (addresses != null) {
                for (Address address : addresses) {
                    String fullText = addressLine(address);
                    String name = address.getFeatureName() != null ? address.getFeatureName() : fullText;
                    String placeId = address.getLatitude() + "," + address.getLongitude() + ";" + fullText;
                    FOUND.put(placeId, new Place(placeId, name, fullText, new LatLng(address.getLatitude(), address.getLongitude())));
                    predictions.add(new AutocompletePrediction(placeId, name, fullText));
                }
            }
            return new FindAutocompletePredictionsResponse(predictions);
        });
    }

    public Task<FetchPlaceResponse> fetchPlace(FetchPlaceRequest request) {
        return Tasks.call(EXECUTOR, () -> {
            Place place = FOUND.get(request.getPlaceId());
            if (place == null) {
                throw new IOException("NOT_FOUND: " + request.getPlaceId());
            }
            return new FetchPlaceResponse(place);
        });
    }

    private static String addressLine(Address address) {
        StringBuilder text = new StringBuilder();
        for (int i = 0; i <= address.getMaxAddressLineIndex(); i++) {
            if (text.length() > 0) {
                text.append(", ");
            }
            text.append(address.getAddressLine(i));
        }
        return text.length() > 0 ? text.toString() : address.getLatitude() + ", " + address.getLongitude();
    }
}
