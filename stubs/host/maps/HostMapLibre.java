// Stand-in for the MapLibre map engine (org.maplibre.gl:android-sdk, com.mapbox.mapboxsdk packages), whose map comes
// from its native renderer once the drawing surface is up, which never happens on a host: under Robolectric
// (robolectric.properties) the map view hands the program a MapboxMap, and these shadows of the public map classes
// answer it: the camera (moved at once; the camera-move and camera-idle listeners are told), a style that is loaded
// soon after it is set and keeps the images the program adds, and a Web Mercator projection over the map view. The
// annotation plugin (symbols, fills, lines) runs as served on top of them; nothing is drawn or fetched. Tests read a
// map through its shadow: Shadow.extract(map).
package maps;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.PointF;
import android.os.Handler;
import android.os.Looper;

import com.mapbox.geojson.Feature;
import com.mapbox.mapboxsdk.camera.CameraPosition;
import com.mapbox.mapboxsdk.camera.CameraUpdate;
import com.mapbox.mapboxsdk.geometry.LatLng;
import com.mapbox.mapboxsdk.maps.MapView;
import com.mapbox.mapboxsdk.maps.MapboxMap;
import com.mapbox.mapboxsdk.maps.OnMapReadyCallback;
import com.mapbox.mapboxsdk.maps.Projection;
import com.mapbox.mapboxsdk.maps.Style;
import com.mapbox.mapboxsdk.maps.UiSettings;
import com.mapbox.mapboxsdk.style.layers.Layer;
import com.mapbox.mapboxsdk.style.sources.Source;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowViewGroup;

public final class HostMapLibre {
    private HostMapLibre() {
    }

    /** The map view: its map is ready soon after it is asked for, as once a device's renderer is up. */
    @Implements(value = MapView.class, isInAndroidSdk = false)
    public static class ShadowMapView extends ShadowViewGroup {
        @RealObject
        private MapView view;
        private MapboxMap map;

        @Implementation
        protected void getMapAsync(OnMapReadyCallback callback) {
            if (map == null) {
                map = Shadow.newInstanceOf(MapboxMap.class);
                ((ShadowMap) Shadow.extract(map)).view = view;
            }
            // as on a device, a map view that is gone by then (taken out of its screen, or the screen destroyed)
            // gets no map
            new Handler(Looper.getMainLooper()).post(() -> {
                Context context = view.getContext();
                if (view.getParent() != null && !(context instanceof Activity && ((Activity) context).isDestroyed())) {
                    callback.onMapReady(map);
                }
            });
        }
    }

    @Implements(value = MapboxMap.class, isInAndroidSdk = false)
    public static class ShadowMap {
        @RealObject
        private MapboxMap map;
        private MapView view;
        private UiSettings uiSettings;
        private Style style;
        public CameraPosition camera = new CameraPosition.Builder().target(new LatLng(0, 0)).zoom(2).bearing(0).tilt(0).build();
        private final List<MapboxMap.OnCameraMoveListener> moveListeners = new ArrayList<>();
        private final List<MapboxMap.OnCameraIdleListener> idleListeners = new ArrayList<>();
        private final List<MapboxMap.OnMapClickListener> clickListeners = new ArrayList<>();
        private final List<MapboxMap.OnMapLongClickListener> longClickListeners = new ArrayList<>();

        /** A long press on the map at the given point, as the engine reports it. */
        public void longPress(LatLng point) {
            for (MapboxMap.OnMapLongClickListener listener : new ArrayList<>(longClickListeners)) {
                if (listener.onMapLongClick(point)) return;
            }
        }

        @Implementation
        protected void setStyle(String uri, Style.OnStyleLoaded loaded) {
            Style next = Shadow.newInstanceOf(Style.class);
            ((ShadowStyle) Shadow.extract(next)).uri = uri;
            style = next;
            new Handler(Looper.getMainLooper()).post(() -> {
                if (style != next) return;
                ((ShadowStyle) Shadow.extract(next)).loaded = true;
                if (loaded != null) loaded.onStyleLoaded(next);
            });
        }

        @Implementation
        protected void setStyle(String uri) {
            setStyle(uri, null);
        }

        @Implementation
        protected Style getStyle() {
            return style != null && style.isFullyLoaded() ? style : null;
        }

        @Implementation
        protected void getStyle(Style.OnStyleLoaded loaded) {
            if (getStyle() != null) loaded.onStyleLoaded(style);
        }

        @Implementation
        protected CameraPosition getCameraPosition() {
            return camera;
        }

        @Implementation
        protected void moveCamera(CameraUpdate update) {
            camera = update.getCameraPosition(map);
            for (MapboxMap.OnCameraMoveListener listener : new ArrayList<>(moveListeners)) listener.onCameraMove();
            for (MapboxMap.OnCameraIdleListener listener : new ArrayList<>(idleListeners)) listener.onCameraIdle();
        }

        @Implementation
        protected void animateCamera(CameraUpdate update) {
            moveCamera(update);
        }

        @Implementation
        protected void easeCamera(CameraUpdate update) {
            moveCamera(update);
        }

        @Implementation
        protected Projection getProjection() {
            Projection projection = Shadow.newInstanceOf(Projection.class);
            ShadowProjection shadow = Shadow.extract(projection);
            shadow.camera = camera;
            shadow.width = view.getWidth();
            shadow.height = view.getHeight();
            return projection;
        }

        @Implementation
        protected UiSettings getUiSettings() {
            if (uiSettings == null) uiSettings = Shadow.newInstanceOf(UiSettings.class);
            return uiSettings;
        }

        @Implementation
        protected float getWidth() {
            return view.getWidth();
        }

        @Implementation
        protected float getHeight() {
            return view.getHeight();
        }

        @Implementation
        protected List<Feature> queryRenderedFeatures(PointF point, String... layerIds) {
            return new ArrayList<>();
        }

        @Implementation
        protected void addOnCameraMoveListener(MapboxMap.OnCameraMoveListener listener) {
            moveListeners.add(listener);
        }

        @Implementation
        protected void removeOnCameraMoveListener(MapboxMap.OnCameraMoveListener listener) {
            moveListeners.remove(listener);
        }

        @Implementation
        protected void addOnCameraIdleListener(MapboxMap.OnCameraIdleListener listener) {
            idleListeners.add(listener);
        }

        @Implementation
        protected void removeOnCameraIdleListener(MapboxMap.OnCameraIdleListener listener) {
            idleListeners.remove(listener);
        }

        @Implementation
        protected void addOnMapClickListener(MapboxMap.OnMapClickListener listener) {
            clickListeners.add(listener);
        }

        @Implementation
        protected void removeOnMapClickListener(MapboxMap.OnMapClickListener listener) {
            clickListeners.remove(listener);
        }

        @Implementation
        protected void addOnMapLongClickListener(MapboxMap.OnMapLongClickListener listener) {
            longClickListeners.add(listener);
        }

        @Implementation
        protected void removeOnMapLongClickListener(MapboxMap.OnMapLongClickListener listener) {
            longClickListeners.remove(listener);
        }
    }

    /** The map's own settings (compass, logo, gestures): nothing to show on the host. */
    @Implements(value = UiSettings.class, isInAndroidSdk = false)
    public static class ShadowUiSettings {
        @Implementation
        protected void setCompassEnabled(boolean enabled) {
        }

        @Implementation
        protected void setLogoMargins(int left, int top, int right, int bottom) {
        }

        @Implementation
        protected void setRotateGesturesEnabled(boolean enabled) {
        }
    }

    /**
     * A map style: loaded once the map has set it; keeps the images added to it by name. Sources and layers (the
     * annotation plugin's) are taken and not drawn.
     */
    @Implements(value = Style.class, isInAndroidSdk = false)
    public static class ShadowStyle {
        public String uri;
        private boolean loaded;
        public final Map<String, Bitmap> images = new HashMap<>();
        public final List<Source> sources = new ArrayList<>();
        public final List<Layer> layers = new ArrayList<>();

        @Implementation
        protected boolean isFullyLoaded() {
            return loaded;
        }

        @Implementation
        protected String getUri() {
            return uri;
        }

        @Implementation
        protected void addSource(Source source) {
            sources.add(source);
        }

        @Implementation
        protected void addLayer(Layer layer) {
            layers.add(layer);
        }

        @Implementation
        protected void addLayerBelow(Layer layer, String below) {
            layers.add(layer);
        }

        @Implementation
        protected void addImage(String name, Bitmap bitmap, boolean sdf) {
            images.put(name, bitmap);
        }

        @Implementation
        protected void addImage(String name, Bitmap bitmap) {
            images.put(name, bitmap);
        }

        @Implementation
        protected Bitmap getImage(String name) {
            return images.get(name);
        }

        @Implementation
        protected void removeImage(String name) {
            images.remove(name);
        }
    }

    /** The map's projection as the camera stood when it was taken. */
    @Implements(value = Projection.class, isInAndroidSdk = false)
    public static class ShadowProjection {
        private CameraPosition camera;
        private int width;
        private int height;

        @Implementation
        protected PointF toScreenLocation(LatLng latLng) {
            double[] xy = Mercator.toScreen(latLng.getLatitude(), latLng.getLongitude(), camera.target.getLatitude(),
                    camera.target.getLongitude(), camera.zoom, width, height);
            return new PointF((float) xy[0], (float) xy[1]);
        }

        @Implementation
        protected LatLng fromScreenLocation(PointF point) {
            double[] latLng = Mercator.fromScreen(point.x, point.y, camera.target.getLatitude(),
                    camera.target.getLongitude(), camera.zoom, width, height);
            return new LatLng(latLng[0], latLng[1]);
        }
    }
}
