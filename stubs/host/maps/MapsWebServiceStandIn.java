// Stand-in for Google's Maps web services (Directions and Geocoding API servers, which can't be had): a request
// handler behind the served google-maps-services client that answers each request from its own parameters. The
// program builds the real client (new GeoApiContext.Builder()); only under Robolectric (robolectric.properties) does
// the shadow below hand that builder this handler in place of the client's own HTTP one.
package maps;

import com.google.gson.FieldNamingPolicy;
import com.google.maps.GeoApiContext;
import com.google.maps.PendingResult;
import com.google.maps.errors.ApiException;
import com.google.maps.internal.ApiResponse;
import com.google.maps.internal.ExceptionsAllowedToRetry;
import com.google.maps.metrics.RequestMetrics;
import com.google.maps.model.DirectionsLeg;
import com.google.maps.model.DirectionsResult;
import com.google.maps.model.DirectionsRoute;
import com.google.maps.model.Distance;
import com.google.maps.model.Duration;
import com.google.maps.model.EncodedPolyline;
import com.google.maps.model.GeocodingResult;
import com.google.maps.model.LatLng;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.Proxy;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

/**
 * Directions: one route along the great circle between origin and destination, its length by the
 * haversine formula and its time at 50 km/h driving, 15 km/h cycling or 5 km/h walking. Reverse
 * geocoding: one result whose address is the requested coordinates.
 */
public final class MapsWebServiceStandIn implements GeoApiContext.RequestHandler {
    private static final double EARTH_RADIUS_M = 6371008.8;

    @Override
    public <T, R extends ApiResponse<T>> PendingResult<T> handle(String hostName, String url, Map<String, String> headers,
            Class<R> clazz, FieldNamingPolicy fieldNamingPolicy, long errorTimeout, Integer maxRetries,
            ExceptionsAllowedToRetry exceptionsAllowedToRetry, RequestMetrics metrics) {
        Map<String, String> params = query(url);
        if (url.startsWith("/maps/api/directions/")) {
            return new Answer<>(() -> (T) directions(params));
        }
        if (url.startsWith("/maps/api/geocode/")) {
            return new Answer<>(() -> (T) reverseGeocode(params));
        }
        return new Answer<>(() -> {
            throw new IOException("not served by the stand-in: " + url);
        });
    }

    @Override
    public <T, R extends ApiResponse<T>> PendingResult<T> handlePost(String hostName, String url, String payload,
            Map<String, String> headers, Class<R> clazz, FieldNamingPolicy fieldNamingPolicy, long errorTimeout,
            Integer maxRetries, ExceptionsAllowedToRetry exceptionsAllowedToRetry, RequestMetrics metrics) {
        return handle(hostName, url, headers, clazz, fieldNamingPolicy, errorTimeout, maxRetries, exceptionsAllowedToRetry, metrics);
    }

    @Override
    public void shutdown() {
    }

    static DirectionsResult directions(Map<String, String> params) throws ApiException {
        LatLng from = latLng(params.get("origin"));
        LatLng to = latLng(params.get("destination"));
        if (from == null || to == null) {
            throw ApiException.from("INVALID_REQUEST", "origin and destination must be lat,lng");
        }
        String mode = params.containsKey("mode") ? params.get("mode") : "driving";
        double kmh = "walking".equals(mode) ? 5.0 : "bicycling".equals(mode) ? 15.0 : 50.0;
        double meters = distance(from, to);
        boolean imperial = "imperial".equals(params.get("units"));

        DirectionsLeg leg = new DirectionsLeg();
        leg.startLocation = from;
        leg.endLocation = to;
        leg.distance = new Distance();
        leg.distance.inMeters = Math.round(meters);
        leg.distance.humanReadable = imperial
                ? String.format(Locale.US, "%.1f mi", meters / 1609.344)
                : meters < 1000 ? Math.round(meters) + " m" : String.format(Locale.US, "%.1f km", meters / 1000);
        leg.duration = new Duration();
        leg.duration.inSeconds = Math.round(meters / (kmh / 3.6));
        long minutes = Math.max(1, Math.round(leg.duration.inSeconds / 60.0));
        leg.duration.humanReadable = minutes < 60 ? minutes + " mins" : minutes / 60 + " hours " + minutes % 60 + " mins";

        DirectionsRoute route = new DirectionsRoute();
        route.legs = new DirectionsLeg[] {leg};
        route.overviewPolyline = new EncodedPolyline(greatCircle(from, to, 16));
        route.summary = mode;
        DirectionsResult result = new DirectionsResult();
        result.routes = new DirectionsRoute[] {route};
        return result;
    }

    static GeocodingResult[] reverseGeocode(Map<String, String> params) throws ApiException {
        LatLng point = latLng(params.get("latlng"));
        if (point == null) {
            throw ApiException.from("INVALID_REQUEST", "latlng must be lat,lng");
        }
        GeocodingResult result = new GeocodingResult();
        result.formattedAddress = String.format(Locale.US, "%.5f, %.5f", point.lat, point.lng);
        return new GeocodingResult[] {result};
    }

    private static double distance(LatLng a, LatLng b) {
        double dLat = Math.toRadians(b.lat - a.lat);
        double dLng = Math.toRadians(b.lng - a.lng);
        double h = Math.pow(Math.sin(dLat / 2), 2)
                + Math.cos(Math.toRadians(a.lat)) * Math.cos(Math.toRadians(b.lat)) * Math.pow(Math.sin(dLng / 2), 2);
        return 2 * EARTH_RADIUS_M * Math.asin(Math.min(1, Math.sqrt(h)));
    }

    /** Points along the great circle from a to b, both ends included. */
    private static List<LatLng> greatCircle(LatLng a, LatLng b, int segments) {
        double lat1 = Math.toRadians(a.lat), lng1 = Math.toRadians(a.lng);
        double lat2 = Math.toRadians(b.lat), lng2 = Math.toRadians(b.lng);
        double d = distance(a, b) / EARTH_RADIUS_M;
        List<LatLng> points = new ArrayList<>();
        for (int i = 0; i <= segments; i++) {
            double f = (double) i / segments;
            if (d == 0) {
                points.add(a);
                continue;
            }
            double x1 = Math.sin((1 - f) * d) / Math.sin(d), x2 = Math.sin(f * d) / Math.sin(d);
            double x = x1 * Math.cos(lat1) * Math.cos(lng1) + x2 * Math.cos(lat2) * Math.cos(lng2);
            double y = x1 * Math.cos(lat1) * Math.sin(lng1) + x2 * Math.cos(lat2) * Math.sin(lng2);
            double z = x1 * Math.sin(lat1) + x2 * Math.sin(lat2);
            points.add(new LatLng(Math.toDegrees(Math.atan2(z, Math.sqrt(x * x + y * y))), Math.toDegrees(Math.atan2(y, x))));
        }
        return points;
    }

    private static LatLng latLng(String value) {
        if (value == null) {
            return null;
        }
        String[] parts = value.split(",");
        try {
            return parts.length == 2 ? new LatLng(Double.parseDouble(parts[0].trim()), Double.parseDouble(parts[1].trim())) : null;
        } catch (NumberFormatException e) {
            return null;
        }
    }

    private static Map<String, String> query(String url) {
        Map<String, String> params = new HashMap<>();
        int start = url.indexOf('?');
        if (start < 0) {
            return params;
        }
        for (String pair : url.substring(start + 1).split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                try {
                    params.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
                } catch (UnsupportedEncodingException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
        return params;
    }

    /** Computes the answer when it is awaited or, for a callback, on a worker thread as the real client does. */
    private static final class Answer<T> implements PendingResult<T> {
        private final Callable<T> answer;

        Answer(Callable<T> answer) {
            this.answer = answer;
        }

        @Override
        public void setCallback(Callback<T> callback) {
            new Thread(() -> {
                T result;
                try {
                    result = answer.call();
                } catch (Exception e) {
                    callback.onFailure(e);
                    return;
                }
                callback.onResult(result);
            }, "MapsWebServiceStandIn").start();
        }

        @Override
        public T await() throws ApiException, InterruptedException, IOException {
            try {
                return answer.call();
            } catch (ApiException | InterruptedException | IOException e) {
                throw e;
            } catch (Exception e) {
                throw new IOException(e);
            }
        }

        @Override
        public T awaitIgnoreError() {
            try {
                return await();
            } catch (Exception e) {
                return null;
            }
        }

        @Override
        public void cancel() {
        }
    }

    /** Handed to the client's builder by its shadow; the transport settings have nothing to act on here. */
    public static final class Builder implements GeoApiContext.RequestHandler.Builder {
        @Override
        public Builder connectTimeout(long timeout, TimeUnit unit) {
            return this;
        }

        @Override
        public Builder readTimeout(long timeout, TimeUnit unit) {
            return this;
        }

        @Override
        public Builder writeTimeout(long timeout, TimeUnit unit) {
            return this;
        }

        @Override
        public Builder queriesPerSecond(int maxQps) {
            return this;
        }

        @Override
        public Builder proxy(Proxy proxy) {
            return this;
        }

        @Override
        public Builder proxyAuthentication(String proxyUserName, String proxyUserPassword) {
            return this;
        }

        @Override
        public MapsWebServiceStandIn build() {
            return new MapsWebServiceStandIn();
        }
    }

    /** The client's builder: its no-argument form (the program's) is built as if handed the stand-in's builder. */
    @Implements(value = GeoApiContext.Builder.class, isInAndroidSdk = false)
    public static class ShadowContextBuilder {
        @RealObject
        private GeoApiContext.Builder builder;

        @Implementation
        protected void __constructor__() {
            Shadow.invokeConstructor(GeoApiContext.Builder.class, builder,
                    ClassParameter.from(GeoApiContext.RequestHandler.Builder.class, new Builder()));
        }
    }
}
