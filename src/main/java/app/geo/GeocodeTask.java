/*
 * Turns a latitude and longitude into a short street address and passes it to a callback. run
 * tries the platform Geocoder first. Only when that yields an empty string and useGoogleFallback
 * is set does it ask the Google geocoding service. Both paths use the same rule for picking the
 * text. The callback gets the address, an empty string when neither source found one, or null when
 * an exception escaped.
 */
package app.geo;

import ai.myfamily.android.Secrets;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.util.Log;

import app.common.NotificationHelper;

import com.google.maps.GeoApiContext;
import com.google.maps.GeocodingApi;
import com.google.maps.model.AddressComponent;
import com.google.maps.model.AddressComponentType;
import com.google.maps.model.GeocodingResult;
import com.google.maps.model.LatLng;

import java.io.IOException;
import java.util.List;
import java.util.Locale;

public final class GeocodeTask implements Runnable {
    public final GeocodeCallback callback;
    public final Context context;
    public final double latitude;
    public final String locale;
    public final double longitude;
    public final boolean useGoogleFallback;

    public GeocodeTask(
            double lat,
            double lng,
            GeocodeCallback callback,
            Context context,
            String locale,
            boolean useGoogleFallback
    ) {
        this.context = context;
        this.locale = locale;
        this.latitude = lat;
        this.longitude = lng;
        this.useGoogleFallback = useGoogleFallback;
        this.callback = callback;
    }

    @Override
    public final void run() {
        double latitude = this.latitude;
        double longitude = this.longitude;
        GeocodeCallback geocodeCallback = this.callback;

        Secrets secrets = new Secrets();
        Context context = this.context;
        // The geocoding key is fetched outside the try block, so a failure here propagates out of
        // run instead of reaching the callback.
        String googleMapKeyForGeocoding = secrets.getGoogleMapKeyForGeocoding(context.getPackageName());

        try {
            NotificationHelper.log(Log.DEBUG, "GeoCodeTask", "Запуск задачи");
            // This renames whichever thread runs the task, and the name stays after run returns.
            Thread.currentThread().setName("GeoCode");
            List<Address> list = null;
            String address = "";

            if (Geocoder.isPresent()) {
                // The locale string is passed to the Locale constructor as a language, so
                // addresses come back in that language.
                Geocoder geocoder = new Geocoder(context, new Locale(this.locale));
                try {
                    // At most one result is requested. An IOException is only logged, which leaves
                    // list null, so address stays empty and the fallback may run.
                    list = geocoder.getFromLocation(latitude, longitude, 1);
                } catch (IOException ex) {
                    NotificationHelper.logWarning("GeoCodeTask", ex);
                }
                if (list != null && !list.isEmpty()) {
                    NotificationHelper.log(Log.DEBUG, "GeoCodeTask", "getAddressFromLatLng: " + list.get(0).getAddressLine(0));
                    // A missing street name, or one containing "unnamed", falls back to the full
                    // first address line. Otherwise the street name is used, with the house number
                    // appended as in "Main St, 12" when one is present.
                    if (list.get(0).getThoroughfare() == null || list.get(0).getThoroughfare().toLowerCase().contains("unnamed")) {
                        if (list.get(0).getAddressLine(0) != null) {
                            address = list.get(0).getAddressLine(0);
                        }
                    } else if (list.get(0).getSubThoroughfare() != null) {
                        address = list.get(0).getThoroughfare() + ", " + list.get(0).getSubThoroughfare();
                    } else {
                        address = list.get(0).getThoroughfare();
                    }
                }
            }

            // The platform geocoder gave nothing: ask the Google geocoding service if allowed.
            if ("".equals(address) && this.useGoogleFallback) {
                GeoApiContext geoApiContext = new GeoApiContext.Builder().apiKey(googleMapKeyForGeocoding).build();
                GeocodingResult[] googleResults;
                try {
                    googleResults = GeocodingApi.reverseGeocode(geoApiContext, new LatLng(latitude, longitude)).language(this.locale).await();
                } finally {
                    // shutdown in finally releases the context even when await throws; that
                    // exception then reaches the outer catch, and the callback gets null.
                    geoApiContext.shutdown();
                }
                if (googleResults.length > 0) {
                    NotificationHelper.log(Log.DEBUG, "GeoCodeTask", "getAddressFromLatLng: " + googleResults[0].formattedAddress);
                    String thoroughfare = null;
                    String subThoroughfare = null;
                    // A null component array is treated as empty. When several components carry
                    // ROUTE or STREET_NUMBER, the last one wins.
                    for (AddressComponent component : googleResults[0].addressComponents == null ? new AddressComponent[0] : googleResults[0].addressComponents) {
                        for (AddressComponentType type : component.types) {
                            if (type == AddressComponentType.ROUTE) thoroughfare = component.longName;
                            if (type == AddressComponentType.STREET_NUMBER) subThoroughfare = component.longName;
                        }
                    }
                    // This makes the same choice as for the platform result, with formattedAddress
                    // standing in for the first address line.
                    if (thoroughfare == null || thoroughfare.toLowerCase().contains("unnamed")) {
                        if (googleResults[0].formattedAddress != null) {
                            address = googleResults[0].formattedAddress;
                        }
                    } else if (subThoroughfare != null) {
                        address = thoroughfare + ", " + subThoroughfare;
                    } else {
                        address = thoroughfare;
                    }
                }
            }

            // Without a callback the result is discarded.
            if (geocodeCallback == null) return;
            geocodeCallback.onResult(address);

        } catch (Exception e) {
            // On failure the callback gets null, which sets an error apart from the empty string
            // passed when nothing was found.
            NotificationHelper.logWarning("GeoCodeTask", e);
            if (geocodeCallback != null) {
                geocodeCallback.onResult(null);
            }
        }
    }

}
