// Stand-in for the Google Maps engine (com.google.android.gms:play-services-maps), whose map comes from Google Play
// services, which a host has not: under Robolectric (robolectric.properties) the map fragment hands the program a
// GoogleMap, and these shadows of the public map classes keep what the program puts on it in memory: markers (with
// position, icon, z-index), circles and polylines with their options, the map type, the camera (moved at once, then
// the camera-idle listener is told), and a Web Mercator projection over the fragment's view. Nothing is drawn or
// fetched. Tests read a map through its shadow: Shadow.extract(map).
package maps;

import android.graphics.Bitmap;
import android.graphics.Point;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.Projection;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.UiSettings;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.Circle;
import com.google.android.gms.maps.model.CircleOptions;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.Polyline;
import com.google.android.gms.maps.model.PolylineOptions;

import java.util.ArrayList;
import java.util.List;
import java.util.function.UnaryOperator;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadow.api.Shadow;

public final class HostGoogleMaps {
    private HostGoogleMaps() {
    }

    /** The map fragment: its map is ready soon after it is asked for, as on a device with Play services. */
    @Implements(value = SupportMapFragment.class, isInAndroidSdk = false)
    public static class ShadowMapFragment {
        @RealObject
        private SupportMapFragment fragment;
        private GoogleMap map;

        @Implementation
        protected void getMapAsync(OnMapReadyCallback callback) {
            if (map == null) {
                map = Shadow.newInstanceOf(GoogleMap.class);
                ((ShadowMap) Shadow.extract(map)).fragment = fragment;
            }
            // as on a device, a fragment that is gone by then gets no map
            new Handler(Looper.getMainLooper()).post(() -> {
                if (fragment.isAdded() && fragment.getView() != null) callback.onMapReady(map);
            });
        }
    }

    @Implements(value = GoogleMap.class, isInAndroidSdk = false)
    public static class ShadowMap {
        @RealObject
        private GoogleMap map;
        private SupportMapFragment fragment;
        private UiSettings uiSettings;
        public CameraPosition camera = new CameraPosition(new LatLng(0, 0), 2, 0, 0);
        public int mapType = GoogleMap.MAP_TYPE_NORMAL;
        public final List<Marker> markers = new ArrayList<>();
        public final List<Circle> circles = new ArrayList<>();
        public final List<Polyline> polylines = new ArrayList<>();
        public GoogleMap.InfoWindowAdapter infoWindowAdapter;
        public int[] padding = new int[4];
        private GoogleMap.OnMarkerClickListener markerClickListener;
        private GoogleMap.OnMapLongClickListener longClickListener;
        private GoogleMap.OnCameraIdleListener cameraIdleListener;

        int width() {
            View view = fragment.getView();
            return view == null ? 0 : view.getWidth();
        }

        int height() {
            View view = fragment.getView();
            return view == null ? 0 : view.getHeight();
        }

        /** A tap on the marker, as the engine reports it; false when the program leaves it to the map. */
        public boolean tap(Marker marker) {
            return markerClickListener != null && markerClickListener.onMarkerClick(marker);
        }

        /** A long press on the map at the given point. */
        public void longPress(LatLng point) {
            if (longClickListener != null) longClickListener.onMapLongClick(point);
        }

        @Implementation
        protected Marker addMarker(MarkerOptions options) {
            Marker marker = Shadow.newInstanceOf(Marker.class);
            ShadowMarker shadow = Shadow.extract(marker);
            shadow.map = this;
            shadow.position = options.getPosition();
            shadow.icon = options.getIcon();
            shadow.zIndex = options.getZIndex();
            markers.add(marker);
            return marker;
        }

        @Implementation
        protected Circle addCircle(CircleOptions options) {
            Circle circle = Shadow.newInstanceOf(Circle.class);
            ShadowCircle shadow = Shadow.extract(circle);
            shadow.map = this;
            shadow.options = options;
            circles.add(circle);
            return circle;
        }

        @Implementation
        protected Polyline addPolyline(PolylineOptions options) {
            Polyline polyline = Shadow.newInstanceOf(Polyline.class);
            ShadowPolyline shadow = Shadow.extract(polyline);
            shadow.map = this;
            shadow.options = options;
            polylines.add(polyline);
            return polyline;
        }

        @Implementation
        protected void clear() {
            markers.clear();
            circles.clear();
            polylines.clear();
        }

        @Implementation
        protected void moveCamera(CameraUpdate update) {
            camera = ((ShadowCameraUpdate) Shadow.extract(update)).apply(camera, this);
            new Handler(Looper.getMainLooper()).post(() -> {
                if (cameraIdleListener != null && fragment.isAdded()) cameraIdleListener.onCameraIdle();
            });
        }

        @Implementation
        protected void animateCamera(CameraUpdate update) {
            moveCamera(update);
        }

        @Implementation
        protected CameraPosition getCameraPosition() {
            return camera;
        }

        @Implementation
        protected Projection getProjection() {
            Projection projection = Shadow.newInstanceOf(Projection.class);
            ShadowProjection shadow = Shadow.extract(projection);
            shadow.camera = camera;
            shadow.width = width();
            shadow.height = height();
            return projection;
        }

        @Implementation
        protected UiSettings getUiSettings() {
            if (uiSettings == null) uiSettings = Shadow.newInstanceOf(UiSettings.class);
            return uiSettings;
        }

        @Implementation
        protected void setMapType(int type) {
            mapType = type;
        }

        @Implementation
        protected int getMapType() {
            return mapType;
        }

        @Implementation
        protected void setPadding(int left, int top, int right, int bottom) {
            padding = new int[]{left, top, right, bottom};
        }

        @Implementation
        protected void setInfoWindowAdapter(GoogleMap.InfoWindowAdapter adapter) {
            infoWindowAdapter = adapter;
        }

        @Implementation
        protected void setOnMarkerClickListener(GoogleMap.OnMarkerClickListener listener) {
            markerClickListener = listener;
        }

        @Implementation
        protected void setOnMapLongClickListener(GoogleMap.OnMapLongClickListener listener) {
            longClickListener = listener;
        }

        @Implementation
        protected void setOnCameraIdleListener(GoogleMap.OnCameraIdleListener listener) {
            cameraIdleListener = listener;
        }
    }

    /** The map's own settings (built-in buttons, gestures): nothing to show on the host. */
    @Implements(value = UiSettings.class, isInAndroidSdk = false)
    public static class ShadowUiSettings {
        @Implementation
        protected void setCompassEnabled(boolean enabled) {
        }

        @Implementation
        protected void setZoomControlsEnabled(boolean enabled) {
        }

        @Implementation
        protected void setMapToolbarEnabled(boolean enabled) {
        }

        @Implementation
        protected void setMyLocationButtonEnabled(boolean enabled) {
        }

        @Implementation
        protected void setRotateGesturesEnabled(boolean enabled) {
        }
    }

    @Implements(value = Marker.class, isInAndroidSdk = false)
    public static class ShadowMarker {
        @RealObject
        private Marker marker;
        private ShadowMap map;
        public LatLng position;
        public BitmapDescriptor icon;
        public float zIndex;
        public boolean infoWindowShown;

        @Implementation
        protected void remove() {
            map.markers.remove(marker);
        }

        @Implementation
        protected LatLng getPosition() {
            return position;
        }

        @Implementation
        protected void setPosition(LatLng latLng) {
            position = latLng;
        }

        @Implementation
        protected void setIcon(BitmapDescriptor descriptor) {
            icon = descriptor;
        }

        @Implementation
        protected void setZIndex(float z) {
            zIndex = z;
        }

        @Implementation
        protected float getZIndex() {
            return zIndex;
        }

        @Implementation
        protected void showInfoWindow() {
            infoWindowShown = true;
        }

        @Implementation
        protected void hideInfoWindow() {
            infoWindowShown = false;
        }

        @Implementation
        public boolean equals(Object other) {
            return marker == other;
        }

        @Implementation
        public int hashCode() {
            return System.identityHashCode(marker);
        }
    }

    @Implements(value = Circle.class, isInAndroidSdk = false)
    public static class ShadowCircle {
        @RealObject
        private Circle circle;
        private ShadowMap map;
        public CircleOptions options;

        @Implementation
        protected void remove() {
            map.circles.remove(circle);
        }

        @Implementation
        public boolean equals(Object other) {
            return circle == other;
        }

        @Implementation
        public int hashCode() {
            return System.identityHashCode(circle);
        }
    }

    @Implements(value = Polyline.class, isInAndroidSdk = false)
    public static class ShadowPolyline {
        @RealObject
        private Polyline polyline;
        private ShadowMap map;
        public PolylineOptions options;

        @Implementation
        protected void remove() {
            map.polylines.remove(polyline);
        }

        @Implementation
        public boolean equals(Object other) {
            return polyline == other;
        }

        @Implementation
        public int hashCode() {
            return System.identityHashCode(polyline);
        }

        @Implementation
        protected List<LatLng> getPoints() {
            return options.getPoints();
        }
    }

    /** A camera change: a function of the camera position it starts from. */
    @Implements(value = CameraUpdate.class, isInAndroidSdk = false)
    public static class ShadowCameraUpdate {
        private UnaryOperator<CameraPosition> change;
        private LatLngBounds bounds;
        private int width;
        private int height;
        private int padding;

        CameraPosition apply(CameraPosition from, ShadowMap map) {
            if (bounds == null) return change.apply(from);
            int w = (width == 0 ? map.width() : width) - 2 * padding;
            int h = (height == 0 ? map.height() : height) - 2 * padding;
            double zoom = Mercator.zoomToFit(bounds.southwest.latitude, bounds.southwest.longitude,
                    bounds.northeast.latitude, bounds.northeast.longitude, Math.max(w, 1), Math.max(h, 1));
            return new CameraPosition(bounds.getCenter(), (float) zoom, 0, 0);
        }
    }

    private static CameraUpdate update(UnaryOperator<CameraPosition> change) {
        CameraUpdate update = Shadow.newInstanceOf(CameraUpdate.class);
        ((ShadowCameraUpdate) Shadow.extract(update)).change = change;
        return update;
    }

    @Implements(value = CameraUpdateFactory.class, isInAndroidSdk = false)
    public static class ShadowCameraUpdateFactory {
        @Implementation
        protected static CameraUpdate newCameraPosition(CameraPosition position) {
            return update(from -> position);
        }

        @Implementation
        protected static CameraUpdate newLatLng(LatLng latLng) {
            return update(from -> new CameraPosition(latLng, from.zoom, from.tilt, from.bearing));
        }

        @Implementation
        protected static CameraUpdate newLatLngZoom(LatLng latLng, float zoom) {
            return update(from -> new CameraPosition(latLng, zoom, from.tilt, from.bearing));
        }

        @Implementation
        protected static CameraUpdate zoomTo(float zoom) {
            return update(from -> new CameraPosition(from.target, zoom, from.tilt, from.bearing));
        }

        @Implementation
        protected static CameraUpdate newLatLngBounds(LatLngBounds bounds, int padding) {
            return newLatLngBounds(bounds, 0, 0, padding);
        }

        @Implementation
        protected static CameraUpdate newLatLngBounds(LatLngBounds bounds, int width, int height, int padding) {
            CameraUpdate update = update(null);
            ShadowCameraUpdate shadow = Shadow.extract(update);
            shadow.bounds = bounds;
            shadow.width = width;
            shadow.height = height;
            shadow.padding = padding;
            return update;
        }
    }

    /** The map's projection as the camera stood when it was taken. */
    @Implements(value = Projection.class, isInAndroidSdk = false)
    public static class ShadowProjection {
        private CameraPosition camera;
        private int width;
        private int height;

        @Implementation
        protected Point toScreenLocation(LatLng latLng) {
            double[] xy = Mercator.toScreen(latLng.latitude, latLng.longitude, camera.target.latitude,
                    camera.target.longitude, camera.zoom, width, height);
            return new Point((int) Math.round(xy[0]), (int) Math.round(xy[1]));
        }

        @Implementation
        protected LatLng fromScreenLocation(Point point) {
            double[] latLng = Mercator.fromScreen(point.x, point.y, camera.target.latitude, camera.target.longitude,
                    camera.zoom, width, height);
            return new LatLng(latLng[0], latLng[1]);
        }
    }

    /** A marker image: the bitmap the program made, or the default pin's hue. */
    @Implements(value = BitmapDescriptor.class, isInAndroidSdk = false)
    public static class ShadowBitmapDescriptor {
        public Bitmap bitmap;
        public float hue;
    }

    @Implements(value = BitmapDescriptorFactory.class, isInAndroidSdk = false)
    public static class ShadowBitmapDescriptorFactory {
        @Implementation
        protected static BitmapDescriptor fromBitmap(Bitmap bitmap) {
            BitmapDescriptor descriptor = Shadow.newInstanceOf(BitmapDescriptor.class);
            ((ShadowBitmapDescriptor) Shadow.extract(descriptor)).bitmap = bitmap;
            return descriptor;
        }

        @Implementation
        protected static BitmapDescriptor defaultMarker(float hue) {
            BitmapDescriptor descriptor = Shadow.newInstanceOf(BitmapDescriptor.class);
            ((ShadowBitmapDescriptor) Shadow.extract(descriptor)).hue = hue;
            return descriptor;
        }
    }
}
