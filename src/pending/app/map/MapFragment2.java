package app.map;

import ai.myfamily.android.core.model.Place;
import ai.myfamily.android.core.model.PromoPlace;
import ai.myfamily.android.core.model.User;
import ai.myfamily.android.view.activities.map.MapActivity;

import android.app.Dialog;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

import annotations.AreaOptions;
import annotations.IconOptions;
import annotations.MapLayerSource;
import annotations.MapboxMarkerObject;
import annotations.MapboxPolylineObject;
import annotations.MapboxRoute;

import colors.ColorConverter;

import com.mapbox.geojson.Point;
import com.mapbox.geojson.Polygon;
import com.mapbox.mapboxsdk.geometry.LatLng;
import com.mapbox.mapboxsdk.maps.c0_2;
import com.mapbox.mapboxsdk.maps.n0_2;
import com.mapbox.mapboxsdk.maps.o0_2;
import com.mapbox.mapboxsdk.maps.renderer.MapRenderer;
import com.mapbox.mapboxsdk.storage.FileSource;

import compass.CompassView;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;

import model.MapStyle;
import markers.MarkerIconFactory;
import style.LoadState;
import theme.ThemeUtils;
import viewmodel.CameraState;
import viewmodel.UserStore;

/**
 * Shows the map inside the activity's container and draws user, place and promo markers on it.
 * Each add method records its item in a list even when the map is not ready. Drawing happens only
 * once the map, the loaded style images and the symbol and fill managers all exist.
 */
public class MapFragment2 extends Fragment {

    public com.mapbox.mapboxsdk.maps.w_2 mapView;
    public c0_2 mapboxMap;
    /**
     * The symbol and area lists hold what was drawn, while users, places and promos hold the data;
     * clearUserSymbols and clearPlaceSymbols empty both sides together.
     */
    public final ArrayList<MapboxRoute> userSymbols = new ArrayList<>();
    public final ArrayList<User> users = new ArrayList<>();
    public final ArrayList<MapboxRoute> placeSymbols = new ArrayList<>();
    public final ArrayList<MapboxMarkerObject> placeAreas = new ArrayList<>();
    public final ArrayList<MapboxRoute> promoSymbols = new ArrayList<>();
    public final ArrayList<Place> places = new ArrayList<>();
    public final ArrayList<PromoPlace> promos = new ArrayList<>();
    public final ArrayList<MapboxPolylineObject> lines = new ArrayList<>();
    public MapboxRoute selectedSymbol;
    public MapboxRoute secondarySymbol;
    public MapboxMarkerObject areaFill;
    public MapLayerSource symbolManager;
    public MapLayerSource fillManager;
    public MapLayerSource lineManager;
    public Place place;
    public CameraTargetListener lineFeature;
    public CameraIdleListener2 mapListener;

    public UserStore userStore;
    public CameraState cameraState;
    public MapActivity activity;

    public MapboxMarkerObject placeArea;
    public MapboxRoute placeSymbol;
    /**
     * Passed into each user icon as it is built, so a change affects only users added afterwards.
     */
    public float currentDistance = 0;
    public LoadState styleImages;
    public String currentLogin;

    /**
     * One shared callback instance serves every style load requested by setMapStyle.
     */
    public final StyleLoadCallback styleCallback = new StyleLoadCallback(this, 0);

    public MapFragment2() {
        super();
    }

    /**
     * Draws one info marker plus its radius circle for the place. Nothing is drawn while the map
     * or style is not ready.
     */
    public final void showPlaceInfo(Place place) {
        if(mapView != null && mapboxMap != null && styleImages != null && styleImages.isSet && symbolManager != null && fillManager != null) {
            // drop the previous icon registered under this id
            if(styleImages.getImage("INFO_ID") != null)
                styleImages.removeImage("INFO_ID");
            // The image name and iconImage must be the same string, because the symbol finds its
            // icon by that name.
            styleImages.addImage(MarkerIconFactory.toBitmap(MarkerIconFactory.createInfoIcon(getContext(), place)), false, "INFO_ID");
            IconOptions options = new IconOptions();
            options.setLatLng(new LatLng(place.getLat(), place.getLng()));
            options.iconImage = "INFO_ID";
            options.iconSize = 1F;
            // "bottom" puts the icon's lower edge on the coordinate, so the icon sits above the
            // point.
            options.iconAnchor = "bottom";
            placeSymbol = (MapboxRoute)symbolManager.create(options);
            placeArea = createRadiusCircle(new LatLng(place.getLat(), place.getLng()), place.getDistance());
        }
    }

    /**
     * Duplicates are detected with Place.equals, so the list keeps one entry per equal place; the
     * drawing below still runs on every call.
     */
    public final void addPlace(Place place) {
        if(!places.contains(place))
            places.add(place);
        // Same readiness check as showPlaceInfo; when it fails, the place is only recorded.
        if(mapView != null && mapboxMap != null && styleImages != null && styleImages.isSet && symbolManager != null && fillManager != null) {
            // drop the previous icon registered under this id
            if(styleImages.getImage(place.getPlaceId()) != null)
                styleImages.removeImage(place.getPlaceId());
            String placeId = place.getPlaceId();
            // Registered under the place id, which iconImage below repeats; both must stay equal.
            styleImages.addImage(MarkerIconFactory.toBitmap(MarkerIconFactory.createPlaceIcon(getContext(), place, activity.sheetListener)), false, placeId);
            IconOptions options = new IconOptions();
            options.setLatLng(new LatLng(place.getLat(), place.getLng()));
            options.iconImage = place.getPlaceId();
            options.iconSize = 1F;
            options.iconAnchor = "bottom";
            MapboxRoute symbol = (MapboxRoute)symbolManager.create(options);
            // placeSymbols and placeAreas each get one entry per drawn place and are cleared
            // together.
            placeSymbols.add(symbol);
            MapboxMarkerObject area = createRadiusCircle(new LatLng(place.getLat(), place.getLng()), place.getDistance());
            placeAreas.add(area);
        }
    }

    /**
     * Works like addPlace, but draws no radius area.
     */
    public final void addPromo(PromoPlace promo) {
        if(!promos.contains(promo))
            promos.add(promo);
        if(mapView != null && mapboxMap != null && styleImages != null && styleImages.isSet && symbolManager != null && fillManager != null) {
            // drop the previous icon registered under this id
            if(styleImages.getImage(promo.getPromoId()) != null)
                styleImages.removeImage(promo.getPromoId());
            String promoId = promo.getPromoId();
            styleImages.addImage(MarkerIconFactory.toBitmap(MarkerIconFactory.createPromoIcon(getContext(), promo)), false, promoId);
            IconOptions options = new IconOptions();
            options.setLatLng(new LatLng(promo.getLat(), promo.getLng()));
            options.iconImage = promo.getPromoId();
            options.iconSize = 1F;
            options.iconAnchor = "bottom";
            MapboxRoute symbol = (MapboxRoute) symbolManager.create(options);
            promoSymbols.add(symbol);
        }
    }

    public final void addUser(User user) {
        if(!users.contains(user))
            users.add(user);
        if(mapView != null && mapboxMap != null && styleImages != null && styleImages.isSet && symbolManager != null && fillManager != null) {
            // drop the previous icon registered under this id
            if(styleImages.getImage(user.getLogin()) != null)
                styleImages.removeImage(user.getLogin());
            String login = user.getLogin();
            // currentDistance is read at this call, not later.
            styleImages.addImage(MarkerIconFactory.toBitmap(MarkerIconFactory.createUserIcon(getContext(), user, activity.panelListener, currentDistance)), false, login);
            IconOptions options = new IconOptions();
            // When the map is ready, the user must have a last location, or this line throws.
            options.setLatLng(new LatLng(user.getLastLocation().getLat(), user.getLastLocation().getLng()));
            options.iconImage = user.getLogin();
            options.iconSize = 1F;
            // the current user's marker is drawn above the others
            options.sortKey = TextUtils.equals(currentLogin, user.login) ? 10F : 4F;
            // Anchored at bottom-left, unlike the bottom anchor of place and promo icons.
            options.iconAnchor = "bottom-left";
            MapboxRoute symbol = (MapboxRoute)symbolManager.create(options);
            userSymbols.add(symbol);
        }
    }

    /**
     * Each overlay is deleted from its manager before its reference is dropped, so a second call
     * does nothing. lineManager must be set whenever lines is non-empty.
     */
    public final void clearOverlays() {
        if(!lines.isEmpty()) {
            for(MapboxPolylineObject old : lines)
                lineManager.delete(old);
            lines.clear();
        }
        if(selectedSymbol != null) {
            symbolManager.delete(selectedSymbol);
            selectedSymbol = null;
        }
        if(secondarySymbol != null) {
            symbolManager.delete(secondarySymbol);
            secondarySymbol = null;
        }
        if(areaFill != null) {
            fillManager.delete(areaFill);
            areaFill = null;
        }
    }

    /**
     * Also empties places, so the data list no longer holds the cleared places either.
     */
    public final void clearPlaceSymbols() {
        for(MapboxRoute symbol : placeSymbols)
            symbolManager.delete(symbol);
        placeSymbols.clear();
        places.clear();
        for(MapboxMarkerObject area : placeAreas)
            fillManager.delete(area);
        placeAreas.clear();
    }

    public final void clearUserSymbols() {
        for(MapboxRoute symbol : userSymbols)
            symbolManager.delete(symbol);
        userSymbols.clear();
        users.clear();
    }

    /**
     * A null style throws. An unrecognized value, or no map yet, leaves both the map and the
     * stored setting unchanged. Each recognized value passes its style URL and styleCallback to
     * the map, then records the matching MapStyle in the master user's settings.
     */
    public final void setMapStyle(String style) {
        if(mapboxMap != null) {
            if(style.equals(MapStyle.NORMAL.getVal())) {
                mapboxMap.f("mapbox://styles/mapbox/streets-v11", styleCallback);
                userStore.getMaster().getSettings().setMapType(MapStyle.NORMAL);
            }
            else if(style.equals(MapStyle.SATELLITE.getVal())) {
                mapboxMap.f("mapbox://styles/mapbox/satellite-v9", styleCallback);
                userStore.getMaster().getSettings().setMapType(MapStyle.SATELLITE);
            }
            else if(style.equals(MapStyle.HYBRID.getVal())) {
                mapboxMap.f("mapbox://styles/mapbox/satellite-streets-v11", styleCallback);
                userStore.getMaster().getSettings().setMapType(MapStyle.HYBRID);
            }
        }
    }

    // Approximates a circle of the given radius (in metres) by a closed 36-point polygon.
    public final MapboxMarkerObject createRadiusCircle(LatLng center, double radius) {
        // 36 vertices at the fixed 10-degree step below cover exactly 360 degrees. Changing one
        // without the other leaves a gap or an overlap.
        int sides = 36;
        int uInt = (int)Math.floor(sides);
        // Angular distance in radians, found as the radius over the mean Earth radius of 6371000
        // m; for example, 500 m gives about 7.85e-5 rad.
        double E0 = (radius / 6371000D);
        // Both center components are converted from degrees to radians for the trigonometry below.
        double B4 = (center.a() * 3.141592653589793D / 180D);
        double A4 = (center.b() * 3.141592653589793D / 180D);
        ArrayList<LatLng> childRings = new ArrayList<>();
        for(int d = 0; d < uInt; ++d) {
            // Bearing of vertex d, running 0, 10, …, 350 degrees, in radians.
            double H12 = d * 10 * Math.PI / 180.0;
            // Spherical destination-point formula: the point E0 radians from the center along
            // bearing H12.
            double lat = Math.asin(Math.sin(B4) * Math.cos(E0) + Math.cos(B4) * Math.sin(E0) * Math.cos(H12));
            double lng = A4 + Math.atan2(Math.sin(H12) * Math.sin(E0) * Math.cos(B4), Math.cos(E0) - Math.sin(B4) * Math.sin(lat));
            lat = lat * 180 / Math.PI;
            lng = lng * 180 / Math.PI;
            childRings.add(new LatLng(lat, lng));
        }
        // The first vertex is repeated to close the ring, as GeoJSON polygon rings must be closed,
        // giving 37 points.
        childRings.add(childRings.get(0));
        ArrayList<LatLng> ring = new ArrayList<>(childRings);
        List<List<LatLng>> rings = new ArrayList<>();
        rings.add(ring);
        AreaOptions options = new AreaOptions();
        List<List<Point>> ring_points = new ArrayList<>();
        for (List<LatLng> ring_2 : rings) {
            List<Point> ring_3 = new ArrayList<>();
            for(LatLng point: ring_2) {
                ring_3.add(Point.fromLngLat(point.b(), point.a()));
            }
            ring_points.add(ring_3);
        }
        options.geometry = Polygon.fromLngLats(ring_points);
        // The fill takes the theme color; requireContext throws if the fragment is not attached.
        options.fillColor = ColorConverter.toColorString(ThemeUtils.getThemeColor(requireContext()));
        // Callers keep the returned fill in placeAreas or placeArea so it can be deleted later.
        return (MapboxMarkerObject)fillManager.create(options);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // The activity must be a MapActivity.
        activity = (MapActivity)getActivity();
        if(activity != null) {
            userStore = (UserStore) activity.createViewModel(UserStore.class);
            cameraState = (CameraState) activity.createViewModel(CameraState.class);
        }
        mapView = new com.mapbox.mapboxsdk.maps.w_2(requireContext());
        // The map view goes into the activity's container, not into the view returned here.
        // Clearing first keeps a single map view there when the view is recreated.
        activity.binding4.mapContainer.removeAllViews();
        activity.binding4.mapContainer.addView(mapView);
        MapInitializer initializer = new MapInitializer(this);
        c0_2 map = mapView.e;
        // When mapView.e is already set, the initializer runs at once; otherwise it is added to
        // mapView.b.a.
        if(map == null) {
            mapView.b.a.add(initializer);
        } else {
            initializer.a(map);
        }
        return view;
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        mapView.a();
    }

    @Override
    public final void onLowMemory() {
        super.onLowMemory();
        mapView.b();
    }

    @Override
    public final void onPause() {
        super.onPause();
        // The renderer may be absent, so pause and resume are forwarded only when it exists.
        MapRenderer renderer = mapView.i;
        if(renderer != null) {
            renderer.onPause();
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        MapRenderer renderer = mapView.i;
        if(renderer != null) {
            renderer.onResume();
        }
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if(mapView.e != null) {
            outState.putBoolean("mapbox_savedState", true);
            c0_2 map = mapView.e;
            n0_2 transform = map.d;
            // transform.d is computed by e() only while it is null; the saved value is whatever d
            // holds afterwards.
            if(transform.d == null) {
                transform.d = transform.e();
            }
            outState.putParcelable("mapbox_cameraPosition", transform.d);
            outState.putBoolean("mapbox_debugActive", map.m);
            o0_2 uiSettings = map.b;
            outState.putBoolean("mapbox_horizontalScrollEnabled", uiSettings.n);
            outState.putBoolean("mapbox_zoomEnabled", uiSettings.l);
            outState.putBoolean("mapbox_scrollEnabled", uiSettings.m);
            outState.putBoolean("mapbox_rotateEnabled", uiSettings.j);
            outState.putBoolean("mapbox_tiltEnabled", uiSettings.k);
            outState.putBoolean("mapbox_doubleTapEnabled", uiSettings.o);
            outState.putBoolean("mapbox_scaleAnimationEnabled", uiSettings.q);
            outState.putBoolean("mapbox_rotateAnimationEnabled", uiSettings.r);
            outState.putBoolean("mapbox_flingAnimationEnabled", uiSettings.s);
            outState.putBoolean("mapbox_increaseRotateThreshold", uiSettings.t);
            outState.putBoolean("mapbox_disableRotateWhenScaling", uiSettings.u);
            outState.putBoolean("mapbox_increaseScaleThreshold", uiSettings.v);
            outState.putBoolean("mapbox_quickZoom", uiSettings.p);
            outState.putFloat("mapbox_zoomRate", uiSettings.w);
            CompassView compass = uiSettings.c;
            outState.putBoolean("mapbox_compassEnabled", compass != null && compass.isEnabled());
            // -1 marks a missing compass. Gravity is read from the view's
            // FrameLayout.LayoutParams, so the view must carry that type.
            outState.putInt("mapbox_compassGravity",
                    compass != null ? ((FrameLayout.LayoutParams) compass.getLayoutParams()).gravity : -1);
            // Index 3 is bottom and 2 is right, the same left, top, right, bottom order the logo
            // and attribution arrays use.
            int[] compassMargins = uiSettings.d;
            outState.putInt("mapbox_compassMarginLeft", compassMargins[0]);
            outState.putInt("mapbox_compassMarginTop", compassMargins[1]);
            outState.putInt("mapbox_compassMarginBottom", compassMargins[3]);
            outState.putInt("mapbox_compassMarginRight", compassMargins[2]);
            outState.putBoolean("mapbox_compassFade", compass != null && compass.fadeEnabled);
            Drawable compassImage = compass != null ? compass.getCompassImage() : null;
            Bitmap bitmap;
            byte[] compassBytes;
            // Null is stored when there is no compass drawable or a_2.l returns null. PNG is
            // lossless, so the quality of 100 has no effect.
            if(compassImage != null && (bitmap = com.mapbox.mapboxsdk.utils.a_2.l(compassImage)) != null) {
                ByteArrayOutputStream stream = new ByteArrayOutputStream();
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
                compassBytes = stream.toByteArray();
            } else {
                compassBytes = null;
            }
            outState.putByteArray("mapbox_compassImage", compassBytes);
            View logo = uiSettings.g;
            outState.putInt("mapbox_logoGravity",
                    logo != null ? ((FrameLayout.LayoutParams) logo.getLayoutParams()).gravity : -1);
            int[] logoMargins = uiSettings.h;
            outState.putInt("mapbox_logoMarginLeft", logoMargins[0]);
            outState.putInt("mapbox_logoMarginTop", logoMargins[1]);
            outState.putInt("mapbox_logoMarginRight", logoMargins[2]);
            outState.putInt("mapbox_logoMarginBottom", logoMargins[3]);
            outState.putBoolean("mapbox_logoEnabled", logo != null && logo.getVisibility() == View.VISIBLE);
            View attribution = uiSettings.e;
            outState.putInt("mapbox_attrGravity",
                    attribution != null ? ((FrameLayout.LayoutParams) attribution.getLayoutParams()).gravity : -1);
            int[] attributionMargins = uiSettings.f;
            outState.putInt("mapbox_attrMarginLeft", attributionMargins[0]);
            outState.putInt("mapbox_attrMarginTop", attributionMargins[1]);
            outState.putInt("mapbox_attrMarginRight", attributionMargins[2]);
            outState.putInt("mapbox_atrrMarginBottom", attributionMargins[3]);
            outState.putBoolean("mapbox_atrrEnabled", attribution != null && attribution.getVisibility() == View.VISIBLE);
            outState.putBoolean("mapbox_deselectMarkerOnTap", uiSettings.x);
            // The focal point is always saved as null.
            outState.putParcelable("mapbox_userFocalPoint", null);
        }
    }

    @Override
    public final void onStart() {
        super.onStart();
        // mapView.F ties this block to its counterpart in onStop, so the receiver count and
        // FileSource activation change once per start and stop.
        if(!mapView.F) {
            com.mapbox.mapboxsdk.net.b_2 receiver = com.mapbox.mapboxsdk.net.b_2.a(mapView.getContext());
            // the connectivity receiver is registered only for its first user
            if(receiver.c == 0) {
                IntentFilter filter = new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE");
                receiver.b.registerReceiver(receiver, filter);
            }
            // Incremented here and decremented in onStop, which unregisters when the count reaches
            // zero.
            receiver.c++;
            FileSource.b(mapView.getContext()).activate();
            mapView.F = true;
        }
        MapRenderer renderer = mapView.i;
        if(renderer != null) {
            renderer.onStart();
        }
    }

    @Override
    public final void onStop() {
        super.onStop();
        // A dialog still showing is dismissed here, so none stays open after stop.
        androidx.appcompat.widget.c_2 attribution = mapView.g;
        if(attribution != null) {
            com.mapbox.mapboxsdk.maps.d_2 attributionDialog = (com.mapbox.mapboxsdk.maps.d_2) attribution.b;
            Dialog dialog = attributionDialog.d;
            if(dialog != null && dialog.isShowing()) {
                attributionDialog.d.dismiss();
            }
        }
        if(mapView.e != null) {
            mapView.D.a();
        }
        MapRenderer renderer = mapView.i;
        if(renderer != null) {
            renderer.onStop();
        }
        // Undoes onStart's block only if that block ran.
        if(mapView.F) {
            com.mapbox.mapboxsdk.net.b_2 receiver = com.mapbox.mapboxsdk.net.b_2.a(mapView.getContext());
            if(--receiver.c == 0) {
                receiver.b.unregisterReceiver(com.mapbox.mapboxsdk.net.b_2.e);
            }
            FileSource.b(mapView.getContext()).deactivate();
            mapView.F = false;
        }
    }
}
