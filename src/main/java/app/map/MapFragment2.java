/*
 * Hosts a Mapbox map inside the activity's map container and draws places, promo places and users
 * on it as symbols, with radius fills for places. onCreateView replaces any earlier MapView,
 * attaches the new one and requests the map asynchronously through MapInitializer, and each
 * lifecycle override forwards its callback to that MapView. The add methods record each model in
 * its list even when the map is not ready, and draw only once the map, a fully loaded style and
 * the symbol and fill managers all exist. Icons are registered in the style under the item's id,
 * its login or INFO_ID, and the created symbols and fills are kept in lists so the clear methods
 * can delete them through the managers. setMapStyle loads one of three style URLs with
 * styleCallback and records the matching map type in the master's settings.
 */
package app.map;

import ai.myfamily.android.core.model.Place;
import ai.myfamily.android.core.model.PromoPlace;
import ai.myfamily.android.core.model.User;
import ai.myfamily.android.view.activities.map.MapActivity;

import ai.myfamily.android.view.mapmarkers.MapItem;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.mapbox.geojson.Point;
import com.mapbox.geojson.Polygon;
import com.mapbox.mapboxsdk.geometry.LatLng;
import com.mapbox.mapboxsdk.maps.MapView;
import com.mapbox.mapboxsdk.maps.MapboxMap;
import com.mapbox.mapboxsdk.maps.Style;
import com.mapbox.mapboxsdk.plugins.annotation.Fill;
import com.mapbox.mapboxsdk.plugins.annotation.FillManager;
import com.mapbox.mapboxsdk.plugins.annotation.FillOptions;
import com.mapbox.mapboxsdk.plugins.annotation.Line;
import com.mapbox.mapboxsdk.plugins.annotation.LineManager;
import com.mapbox.mapboxsdk.plugins.annotation.Symbol;
import com.mapbox.mapboxsdk.plugins.annotation.SymbolManager;
import com.mapbox.mapboxsdk.plugins.annotation.SymbolOptions;
import com.mapbox.mapboxsdk.utils.ColorUtils;

import java.util.ArrayList;
import java.util.List;

import app.calendar.ColorSchemeHelper;
import app.viewmodel.MapViewModel;
import app.viewmodel.MasterViewModel;
import model.MapStyle;

public class MapFragment2 extends Fragment {

    public MapView mapView;
    public MapboxMap mapboxMap;
    /**
     * users holds each user at most once, but a new symbol is appended here on every drawing call,
     * so the two lists are not index-aligned.
     */
    public final ArrayList<Symbol> userSymbols = new ArrayList<>();
    public final ArrayList<User> users = new ArrayList<>();
    public final ArrayList<Symbol> placeSymbols = new ArrayList<>();
    public final ArrayList<Fill> placeAreas = new ArrayList<>();
    public final ArrayList<Symbol> promoSymbols = new ArrayList<>();
    public final ArrayList<Place> places = new ArrayList<>();
    public final ArrayList<PromoPlace> promos = new ArrayList<>();
    public final ArrayList<Line> lines = new ArrayList<>();
    public Symbol locationSymbol;
    public Symbol locationInfoSymbol;
    public Fill accuracyFill;
    public SymbolManager symbolManager;
    public FillManager fillManager;
    public LineManager lineManager;
    public Place place;
    public CameraTargetListener cameraMoveListener;
    public CameraIdleListener2 mapListener;

    public MasterViewModel userStore;
    public MapViewModel cameraState;
    public MapActivity activity;

    public Fill placeArea;
    public Symbol placeSymbol;
    /**
     * Passed to createUserMarker for every user marker; it starts at 0.
     */
    public float currentDistance = 0;
    /**
     * The loaded style, used as the image registry; every drawing method requires isFullyLoaded()
     * before adding images or symbols.
     */
    public Style styleImages;
    /**
     * Compared with each user's login in addUser to choose the symbol sort key.
     */
    public String currentLogin;

    /**
     * A single callback instance is reused for every setStyle call.
     */
    public final StyleLoadCallback styleCallback = new StyleLoadCallback(this, 0);

    public MapFragment2() {
        super();
    }

    /**
     * Draws one symbol with the shared INFO_ID image and a radius fill, and stores them in
     * placeSymbol and placeArea, replacing the previous references; the clear methods in this
     * class delete neither field.
     */
    public final void showPlaceInfo(Place place) {
        if(mapView != null && mapboxMap != null && styleImages != null && styleImages.isFullyLoaded() && symbolManager != null && fillManager != null) {
            // drop the previous icon registered under this id
            if(styleImages.getImage("INFO_ID") != null)
                styleImages.removeImage("INFO_ID");
            styleImages.addImage("INFO_ID", MapItem.toBitmap(MapItem.createPlaceMarker(getContext(), place)), false);
            SymbolOptions options = new SymbolOptions();
            options.withLatLng(new LatLng(place.getLat(), place.getLng()));
            options.withIconImage("INFO_ID");
            options.withIconSize(1F);
            options.withIconAnchor("bottom");
            placeSymbol = symbolManager.create(options);
            // getDistance() is used as the radius in metres, per createRadiusCircle.
            placeArea = createRadiusCircle(new LatLng(place.getLat(), place.getLng()), place.getDistance());
        }
    }

    public final void addPlace(Place place) {
        // Membership uses Place.equals, so an equal place is not listed twice even if it is drawn
        // again.
        if(!places.contains(place))
            places.add(place);
        // When this guard fails, the place is only recorded in places and nothing is drawn here.
        if(mapView != null && mapboxMap != null && styleImages != null && styleImages.isFullyLoaded() && symbolManager != null && fillManager != null) {
            // drop the previous icon registered under this id
            if(styleImages.getImage(place.getPlaceId()) != null)
                styleImages.removeImage(place.getPlaceId());
            String placeId = place.getPlaceId();
            styleImages.addImage(placeId, MapItem.toBitmap(MapItem.createAvatarPlaceMarker(getContext(), place, activity.slidingSheetListener)), false);
            SymbolOptions options = new SymbolOptions();
            options.withLatLng(new LatLng(place.getLat(), place.getLng()));
            options.withIconImage(place.getPlaceId());
            options.withIconSize(1F);
            options.withIconAnchor("bottom");
            Symbol symbol = symbolManager.create(options);
            placeSymbols.add(symbol);
            Fill area = createRadiusCircle(new LatLng(place.getLat(), place.getLng()), place.getDistance());
            placeAreas.add(area);
        }
    }

    public final void addPromo(PromoPlace promo) {
        if(!promos.contains(promo))
            promos.add(promo);
        if(mapView != null && mapboxMap != null && styleImages != null && styleImages.isFullyLoaded() && symbolManager != null && fillManager != null) {
            // drop the previous icon registered under this id
            if(styleImages.getImage(promo.getPromoId()) != null)
                styleImages.removeImage(promo.getPromoId());
            String promoId = promo.getPromoId();
            styleImages.addImage(promoId, MapItem.toBitmap(MapItem.createPromoPlaceMarker(getContext(), promo)), false);
            SymbolOptions options = new SymbolOptions();
            options.withLatLng(new LatLng(promo.getLat(), promo.getLng()));
            options.withIconImage(promo.getPromoId());
            options.withIconSize(1F);
            options.withIconAnchor("bottom");
            Symbol symbol = symbolManager.create(options);
            promoSymbols.add(symbol);
        }
    }

    public final void addUser(User user) {
        if(!users.contains(user))
            users.add(user);
        if(mapView != null && mapboxMap != null && styleImages != null && styleImages.isFullyLoaded() && symbolManager != null && fillManager != null) {
            // drop the previous icon registered under this id
            if(styleImages.getImage(user.getLogin()) != null)
                styleImages.removeImage(user.getLogin());
            String login = user.getLogin();
            // The marker bitmap depends on currentDistance and activity.googleFragmentStack, so
            // activity must already be set.
            styleImages.addImage(login, MapItem.toBitmap(MapItem.createUserMarker(getContext(), user, activity.googleFragmentStack, currentDistance)), false);
            SymbolOptions options = new SymbolOptions();
            // getLastLocation() must be non-null for any user that reaches this point.
            options.withLatLng(new LatLng(user.getLastLocation().getLat(), user.getLastLocation().getLng()));
            options.withIconImage(user.getLogin());
            options.withIconSize(1F);
            // the current user's marker is drawn above the others
            options.withSymbolSortKey(TextUtils.equals(currentLogin, user.login) ? 10F : 4F);
            // Users anchor at bottom-left while places and promos anchor at bottom.
            options.withIconAnchor("bottom-left");
            Symbol symbol = symbolManager.create(options);
            userSymbols.add(symbol);
        }
    }

    /**
     * Each delete goes through its manager, so lineManager, symbolManager and fillManager must be
     * set whenever the matching list or field is non-empty.
     */
    public final void clearOverlays() {
        if(!lines.isEmpty()) {
            for(Line old : lines)
                lineManager.delete(old);
            lines.clear();
        }
        if(locationSymbol != null) {
            symbolManager.delete(locationSymbol);
            locationSymbol = null;
        }
        if(locationInfoSymbol != null) {
            symbolManager.delete(locationInfoSymbol);
            locationInfoSymbol = null;
        }
        if(accuracyFill != null) {
            fillManager.delete(accuracyFill);
            accuracyFill = null;
        }
    }

    /**
     * Also empties places, so the models go along with their symbols and fills; the style images
     * registered under the place ids are left in place.
     */
    public final void clearPlaceSymbols() {
        for(Symbol symbol : placeSymbols)
            symbolManager.delete(symbol);
        placeSymbols.clear();
        places.clear();
        for(Fill area : placeAreas)
            fillManager.delete(area);
        placeAreas.clear();
    }

    public final void clearUserSymbols() {
        for(Symbol symbol : userSymbols)
            symbolManager.delete(symbol);
        userSymbols.clear();
        users.clear();
    }

    /**
     * Any string matching none of the three MapStyle values changes nothing, and a null style
     * throws from equals.
     */
    public final void setMapStyle(String style) {
        if(mapboxMap != null) {
            if(style.equals(MapStyle.NORMAL.getVal())) {
                mapboxMap.setStyle("mapbox://styles/mapbox/streets-v11", styleCallback);
                userStore.getMaster().getSettings().setMapType(MapStyle.NORMAL);
            }
            else if(style.equals(MapStyle.SATELLITE.getVal())) {
                mapboxMap.setStyle("mapbox://styles/mapbox/satellite-v9", styleCallback);
                userStore.getMaster().getSettings().setMapType(MapStyle.SATELLITE);
            }
            else if(style.equals(MapStyle.HYBRID.getVal())) {
                mapboxMap.setStyle("mapbox://styles/mapbox/satellite-streets-v11", styleCallback);
                userStore.getMaster().getSettings().setMapType(MapStyle.HYBRID);
            }
        }
    }

    // Approximates a circle of the given radius (in metres) by a closed 36-point polygon.
    public final Fill createRadiusCircle(LatLng center, double radius) {
        int sides = 36;
        int uInt = (int)Math.floor(sides);
        // Angular distance in radians: radius over the Earth's mean radius of 6371000 m; for
        // example 500 m gives about 7.85e-5.
        double E0 = (radius / 6371000D);
        double B4 = (center.getLatitude() * 3.141592653589793D / 180D);
        double A4 = (center.getLongitude() * 3.141592653589793D / 180D);
        ArrayList<LatLng> childRings = new ArrayList<>();
        for(int d = 0; d < uInt; ++d) {
            // The bearing steps by a fixed 10 degrees, giving 0 to 350 degrees over 36 points;
            // sides only sets the count, so changing it alone would not spread points over a full
            // turn.
            double H12 = d * 10 * Math.PI / 180.0;
            // Spherical destination-point formula: the point at distance E0 from the center along
            // bearing H12. At bearing 0 this reduces to latitude B4 plus E0 with unchanged
            // longitude, so a 500 m radius moves the first point north by about 0.0045 degrees.
            double lat = Math.asin(Math.sin(B4) * Math.cos(E0) + Math.cos(B4) * Math.sin(E0) * Math.cos(H12));
            double lng = A4 + Math.atan2(Math.sin(H12) * Math.sin(E0) * Math.cos(B4), Math.cos(E0) - Math.sin(B4) * Math.sin(lat));
            lat = lat * 180 / Math.PI;
            lng = lng * 180 / Math.PI;
            childRings.add(new LatLng(lat, lng));
        }
        // Repeating the first point closes the ring, as GeoJSON polygon rings must begin and end
        // on the same position.
        childRings.add(childRings.get(0));
        ArrayList<LatLng> ring = new ArrayList<>(childRings);
        List<List<LatLng>> rings = new ArrayList<>();
        rings.add(ring);
        FillOptions options = new FillOptions();
        List<List<Point>> ring_points = new ArrayList<>();
        for (List<LatLng> ring_2 : rings) {
            List<Point> ring_3 = new ArrayList<>();
            for(LatLng point: ring_2) {
                // GeoJSON points take longitude first, the reverse of LatLng.
                ring_3.add(Point.fromLngLat(point.getLongitude(), point.getLatitude()));
            }
            ring_points.add(ring_3);
        }
        options.withGeometry(Polygon.fromLngLats(ring_points));
        // The fill uses the current theme color converted to an RGBA string.
        options.withFillColor(ColorUtils.colorToRgbaString(ColorSchemeHelper.getThemeColor(requireContext())));
        // fillManager must be non-null; the callers check it before getting here.
        return fillManager.create(options);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // With no layout passed to the constructor, Fragment's default returns null, so the map
        // does not live in this fragment's own view but in activity.binding4.mapContainer.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        activity = (MapActivity)getActivity();
        if(activity != null) {
            userStore = activity.createViewModel(MasterViewModel.class);
            cameraState = activity.createViewModel(MapViewModel.class);
        }
        // If the view is recreated, the old MapView is destroyed before it is replaced, so its
        // resources are released first.
        if(mapView != null)
            mapView.onDestroy();
        mapView = new MapView(requireContext());
        // onCreate must run with the saved state before getMapAsync, so the view can restore
        // itself.
        mapView.onCreate(savedInstanceState);
        // Emptying the container first leaves only the new MapView in it.
        activity.binding4.mapContainer.removeAllViews();
        activity.binding4.mapContainer.addView(mapView);
        MapInitializer initializer = new MapInitializer(this);
        mapView.getMapAsync(initializer);
        return view;
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Every lifecycle forwarder assumes mapView was set by onCreateView before the callback
        // runs.
        mapView.onDestroy();
    }

    @Override
    public final void onLowMemory() {
        super.onLowMemory();
        mapView.onLowMemory();
    }

    @Override
    public final void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    public final void onResume() {
        super.onResume();
        mapView.onResume();
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mapView.onSaveInstanceState(outState);
    }

    @Override
    public final void onStart() {
        super.onStart();
        mapView.onStart();
    }

    @Override
    public final void onStop() {
        super.onStop();
        mapView.onStop();
    }
}
