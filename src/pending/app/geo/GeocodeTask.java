package app.geo;

import ai.myfamily.android.Secrets;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;

import app.common.NotificationHelper;

import geocoding.GeocodeResult;
import geocoding.GoogleGeocoder;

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
        // Runs outside the try, so an exception here leaves run and the callback is never called.
        String googleMapKeyForGeocoding = secrets.getGoogleMapKeyForGeocoding(context.getPackageName());

        try {
            NotificationHelper.log(3, "GeoCodeTask", "Запуск задачи");
            Thread.currentThread().setName("GeoCode");
            List<Address> list = null;
            String address = "";

            if (Geocoder.isPresent()) {
                // Locale is built from the stored language string; at most one result is requested
                // below.
                Geocoder geocoder = new Geocoder(context, new Locale(this.locale));
                try {
                    list = geocoder.getFromLocation(latitude, longitude, 1);
                } catch (IOException ex) {
                    NotificationHelper.logWarning("GeoCodeTask", ex);
                }
                if (list != null && !list.isEmpty()) {
                    NotificationHelper.log(3, "GeoCodeTask", "getAddressFromLatLng: " + list.get(0).getAddressLine(0));
                    // A missing street name, or one containing "unnamed", falls back to the full
                    // first address line.
                    if (list.get(0).getThoroughfare() == null || list.get(0).getThoroughfare().toLowerCase().contains("unnamed")) {
                        if (list.get(0).getAddressLine(0) != null) {
                            address = list.get(0).getAddressLine(0);
                        }
                    } else if (list.get(0).getSubThoroughfare() != null) {
                        // Street plus house number, e.g. "Main St" and "12" give "Main St, 12".
                        address = list.get(0).getThoroughfare() + ", " + list.get(0).getSubThoroughfare();
                    } else {
                        address = list.get(0).getThoroughfare();
                    }
                }
            }

            // The platform geocoder gave nothing: ask the Google geocoding service if allowed.
            if ("".equals(address) && this.useGoogleFallback) {
                GoogleGeocoder googleGeocoder = new GoogleGeocoder(context, googleMapKeyForGeocoding, new Locale(this.locale));
                List<GeocodeResult> googleResults = googleGeocoder.geocode(latitude, longitude);
                if (!googleResults.isEmpty()) {
                    NotificationHelper.log(3, "GeoCodeTask", "getAddressFromLatLng: " + googleResults.get(0).addressLine);
                    // Same selection rule as the platform result.
                    if (googleResults.get(0).thoroughfare == null || googleResults.get(0).thoroughfare.toLowerCase().contains("unnamed")) {
                        if (googleResults.get(0).addressLine != null) {
                            address = googleResults.get(0).addressLine;
                        }
                    } else if (googleResults.get(0).subThoroughfare != null) {
                        address = googleResults.get(0).thoroughfare + ", " + googleResults.get(0).subThoroughfare;
                    } else {
                        address = googleResults.get(0).thoroughfare;
                    }
                }
            }

            // Without a callback the result is discarded.
            if (geocodeCallback == null) return;
            geocodeCallback.onResult(address);

        } catch (Exception e) {
            NotificationHelper.logWarning("GeoCodeTask", e);
            if (geocodeCallback != null) {
                geocodeCallback.onResult(null);
            }
        }
    }

}
