/*
 * Hosts a Mapbox map view in the activity's map container and keeps model lists of users, places
 * and promo places beside the map objects drawn for them. Each add method records its item unless
 * it is already listed, but draws it only when the map, a loaded style and the managers exist.
 * When a style finishes loading, styleLoadedListener drops every drawn handle, builds new symbol,
 * fill and line managers and redraws all stored items, so items added before the map was ready
 * appear then. setMapType loads a style through that listener and saves the choice in the master
 * settings, and lifecycle callbacks forward to the map view.
 */
package ai.myfamily.android.view.fragments.map;

import ai.myfamily.android.core.model.OldUser;
import ai.myfamily.android.core.model.Place;
import ai.myfamily.android.core.model.PromoPlace;
import ai.myfamily.android.view.activities.map.MapActivity;
import ai.myfamily.android.view.mapmarkers.MapItem;
import ai.myfamily.android.viewmodel.MapViewModel;
import ai.myfamily.android.viewmodel.MasterViewModel;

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
import com.mapbox.mapboxsdk.maps.renderer.MapRenderer;
import com.mapbox.mapboxsdk.plugins.annotation.Fill;
import com.mapbox.mapboxsdk.plugins.annotation.FillManager;
import com.mapbox.mapboxsdk.plugins.annotation.FillOptions;
import com.mapbox.mapboxsdk.plugins.annotation.Line;
import com.mapbox.mapboxsdk.plugins.annotation.LineManager;
import com.mapbox.mapboxsdk.plugins.annotation.Symbol;
import com.mapbox.mapboxsdk.plugins.annotation.SymbolManager;
import com.mapbox.mapboxsdk.plugins.annotation.SymbolOptions;
import com.mapbox.mapboxsdk.style.layers.LayoutPropertyValue;
import com.mapbox.mapboxsdk.style.layers.SymbolLayer;
import com.mapbox.mapboxsdk.utils.ColorUtils;

import java.util.ArrayList;
import java.util.List;

import net.ixvilix.android.core.db.MapType;
import net.ixvilix.android.core.helpers.ColorSchemeHelper;

public class MapboxMapFragment extends Fragment {

    /**
     * The symbol, fill and line lists hold drawn handles and are emptied on every style load,
     * while users, places and promoPlaces hold the models that survive a reload and are replayed
     * onto the new style.
     */
    public final ArrayList<Symbol> userSymbols = new ArrayList<>();
    public final ArrayList<OldUser> users = new ArrayList<>();
    public final ArrayList<Symbol> placeSymbols = new ArrayList<>();
    public final ArrayList<Fill> placeFills = new ArrayList<>();
    public final ArrayList<Symbol> promoSymbols = new ArrayList<>();
    public final ArrayList<Place> places = new ArrayList<>();
    public final ArrayList<PromoPlace> promoPlaces = new ArrayList<>();
    public final ArrayList<Line> routeLines = new ArrayList<>();

    /**
     * Degrees, written by MapRotateListener and passed to every user marker bitmap built here.
     */
    public float bearing = 0f;
    /**
     * Rebuilt as the info marker after each style load when non-null; showInfoPlace itself never
     * writes it.
     */
    public Place Mplace;

    public MapView mapView;
    public MapboxMap mapboxMap;
    public Style style;

    public SymbolManager symbolManager;
    public FillManager fillManager;
    public LineManager lineManager;

    /**
     * The selection fields are removed and nulled by clearSelection and reset to null, without
     * removal, on a style load.
     */
    public Symbol selectedSymbol;

    public Symbol centerSymbol;

    public Fill selectedFill;

    public Symbol infoSymbol;

    public Fill infoFill;

    public MapCameraListener2 mapReadyCallback;

    public MapLayerListener mapLayerListener;

    /**
     * The user whose login matches gets options.b set to 10 instead of 4.
     */
    public String currentUserLogin;

    public MapActivity mapActivity;

    public MasterViewModel masterViewModel;
    public MapViewModel mapViewModel;

    /**
     * Old handles belong to the previous style's managers, so they are discarded rather than
     * removed one by one; the model lists stay intact and are replayed below.
     */
    public final Style.OnStyleLoaded styleLoadedListener = style -> {
        this.style = style;
        userSymbols.clear();
        placeSymbols.clear();
        placeFills.clear();
        promoSymbols.clear();
        routeLines.clear();
        selectedSymbol = null;
        centerSymbol = null;
        selectedFill = null;
        infoSymbol = null;
        infoFill = null;
        symbolManager = new SymbolManager(mapView, mapboxMap, style);
        fillManager = new FillManager(mapView, mapboxMap, style);
        lineManager = new LineManager(mapView, mapboxMap, style);

        symbolManager.g.add(new SymbolClickListener(this));
        // With allow-overlap and ignore-placement both true, every user and place icon is drawn
        // even where icons collide.
        LayoutPropertyValue<Boolean> allowOverlap = new LayoutPropertyValue<>("icon-allow-overlap", true);
        symbolManager.d.put("icon-allow-overlap", allowOverlap);
        ((SymbolLayer) symbolManager.j).c(allowOverlap);
        LayoutPropertyValue<Boolean> ignorePlacement = new LayoutPropertyValue<>("icon-ignore-placement", true);
        symbolManager.d.put("icon-ignore-placement", ignorePlacement);
        ((SymbolLayer) symbolManager.j).c(ignorePlacement);

        // Replaying through the add methods cannot duplicate model entries, because each one
        // checks contains before adding.
        if (!users.isEmpty()) {
            for (OldUser user : users)
                addUser(user);
        }

        if (!places.isEmpty()) {
            for (Place place : places)
                addPlace(place);
        }

        if (!promoPlaces.isEmpty()) {
            for (PromoPlace promoPlace : promoPlaces)
                addPromoPlace(promoPlace);
        }

        // The info marker is rebuilt from Mplace, because infoSymbol and infoFill were just
        // nulled.
        if (Mplace != null)
            showInfoPlace(Mplace);
    };

    /**
     * Records the user before any readiness check, so a style load can draw it later even when
     * this call returns early. Calling it again for a listed user keeps one users entry but
     * appends another symbol to userSymbols.
     */
    public final void addUser(OldUser user) {
        if (!users.contains(user)) users.add(user);
        if (mapView == null || mapboxMap == null) return;

        if (style == null || !style.f
                || symbolManager == null || fillManager == null) return;

        // The bitmap and the symbol share the login as key: style.g runs only when style.f finds
        // that key, then style.a stores the new bitmap and options.d points the symbol at it.
        if (style.f(user.getLogin()) != null) style.g(user.getLogin());
        style.a(user.getLogin(), MapItem.toBitmap(MapItem.createUserMarker(getContext(), user, mapActivity.userImageLoader, bearing)));

        SymbolOptions options = new SymbolOptions();
        options.b(new LatLng(user.lastLocation.lat, user.lastLocation.lng));
        options.d = user.getLogin();
        options.c = 1.0f;
        // TextUtils.equals treats two nulls as equal, so with currentUserLogin null a user whose
        // login is also null gets 10.
        options.b = TextUtils.equals(currentUserLogin, user.login) ? 10.0f : 4.0f;
        options.e = "bottom-left";
        Symbol symbol = symbolManager.a(options);
        userSymbols.add(symbol);
    }

    /**
     * Also forgets the models, so no later style load redraws them; symbolManager is non-null
     * whenever the loop runs, since symbols are only added after that check.
     */
    public final void clearUsers() {
        for (Symbol symbol : userSymbols)
            symbolManager.b(symbol);
        userSymbols.clear();
        users.clear();
    }

    /**
     * Follows addUser's flow keyed by placeId, and also draws a circle of place.distance metres
     * around the place, appended to placeFills.
     */
    public final void addPlace(Place place) {
        if (!places.contains(place)) places.add(place);
        if (mapView == null || mapboxMap == null) return;

        if (style == null || !style.f
                || symbolManager == null || fillManager == null) return;

        if (style.f(place.placeId) != null) style.g(place.placeId);
        style.a(place.placeId, MapItem.toBitmap(MapItem.createAvatarPlaceMarker(getContext(), place, mapActivity.placeImageLoader)));
        SymbolOptions options = new SymbolOptions();
        options.b(new LatLng(place.lat, place.lng));
        options.d = place.placeId;
        options.c = 1.0f;
        options.e = "bottom";
        Symbol symbol = symbolManager.a(options);
        placeSymbols.add(symbol);
        placeFills.add(createCircleFill(new LatLng(place.lat, place.lng), place.distance));
    }

    /**
     * Follows the same flow keyed by promoId with a bottom anchor, but draws no circle.
     */
    public final void addPromoPlace(PromoPlace promoPlace) {
        if (!promoPlaces.contains(promoPlace)) promoPlaces.add(promoPlace);
        if (mapView == null || mapboxMap == null) return;

        if (style == null || !style.f
                || symbolManager == null || fillManager == null) return;

        if (style.f(promoPlace.promoId) != null) style.g(promoPlace.promoId);
        style.a(promoPlace.promoId, MapItem.toBitmap(MapItem.createPromoPlaceMarker(getContext(), promoPlace)));
        SymbolOptions options = new SymbolOptions();
        options.b(new LatLng(promoPlace.lat, promoPlace.lng));
        options.d = promoPlace.promoId;
        options.c = 1.0f;
        options.e = "bottom";
        Symbol symbol = symbolManager.a(options);
        promoSymbols.add(symbol);
    }


    /**
     * Promo symbols are left on the map; only place symbols, circles and models are dropped.
     */
    public final void clearPlaces() {
        for (Symbol symbol : placeSymbols)
            symbolManager.b(symbol);
        placeSymbols.clear();

        places.clear();

        for (Fill fill : placeFills) {
            fillManager.b(fill);
        }
        placeFills.clear();
    }

    /**
     * Keeps no model and returns silently when the map isn't ready. Every call reuses the fixed
     * key INFO_ID, so the image is replaced each time, and infoSymbol and infoFill are reassigned
     * to the new handles.
     */
    public final void showInfoPlace(Place place) {
        if (mapView == null || mapboxMap == null) return;

        if (style == null || !style.f
                || symbolManager == null || fillManager == null) return;

        if (style.f("INFO_ID") != null) style.g("INFO_ID");

        style.a("INFO_ID", MapItem.toBitmap(MapItem.createPlaceMarker(getContext(), place)));

        SymbolOptions options = new SymbolOptions();
        options.b(new LatLng(place.lat, place.lng));
        options.d = "INFO_ID";
        options.c = 1.0f;
        options.e = "bottom";
        infoSymbol = symbolManager.a(options);

        infoFill = createCircleFill(new LatLng(place.lat, place.lng), place.distance);
    }

    /**
     * Returns early when mapboxMap is null, so the setting is not saved then. A value matching
     * none of the three MapType vals does nothing; a match loads that style with
     * styleLoadedListener, which redraws all markers.
     */
    public final void setMapType(String mapType) {

        if (mapboxMap == null) return;

        if (mapType.equals(MapType.NORMAL.val)) {
            mapboxMap.p("mapbox://styles/mapbox/streets-v11", styleLoadedListener);
            masterViewModel.masterRepository.getMaster().settings.mapType = MapType.NORMAL;
        } else if (mapType.equals(MapType.SATELLITE.val)) {
            mapboxMap.p("mapbox://styles/mapbox/satellite-v9", styleLoadedListener);
            masterViewModel.masterRepository.getMaster().settings.mapType = MapType.SATELLITE;
        } else if (mapType.equals(MapType.HYBRID.val)) {
            mapboxMap.p("mapbox://styles/mapbox/satellite-streets-v11", styleLoadedListener);
            masterViewModel.masterRepository.getMaster().settings.mapType = MapType.HYBRID;
        }
    }

    /**
     * Each field is nulled after removal, so a second call does nothing; infoSymbol and infoFill
     * are left untouched.
     */
    public final void clearSelection() {
        if (!routeLines.isEmpty()) {
            for (Line line : routeLines) {
                lineManager.b(line);
            }
            routeLines.clear();
        }

        if (selectedSymbol != null) {
            symbolManager.b(selectedSymbol);
            selectedSymbol = null;
        }

        if (centerSymbol != null) {
            symbolManager.b(centerSymbol);
            centerSymbol = null;
        }

        if (selectedFill != null) {
            fillManager.b(selectedFill);
            selectedFill = null;
        }
    }

    // Approximates a circle of the given radius in meters with a 36-point polygon.
    public final Fill createCircleFill(LatLng center, double distance) {
        int points = (int) Math.floor(36);
        // Angular radius is the distance over Earth's mean radius in metres, so 6371 m gives 0.001
        // rad and 0 puts every point on the center.
        double radius = distance / 6371000.0;
        // Both coordinates go from degrees to radians for the trigonometry below.
        double startLat = center.a() * Math.PI / 180;
        double startLng = center.b() * Math.PI / 180;

        ArrayList<LatLng> circlePoints = new ArrayList<>();

        // Spherical destination formula at bearings 0, 10, ..., 350 degrees, with each result
        // turned back into degrees.
        for (int i = 0; i < points; i++) {
            double bearing = (i * 10) * Math.PI / 180;
            double lat = Math.asin(Math.sin(startLat) * Math.cos(radius) + Math.cos(startLat) * Math.sin(radius) * Math.cos(bearing));
            double lng = startLng + Math.atan2(Math.sin(bearing) * Math.sin(radius) * Math.cos(startLat), Math.cos(radius) - Math.sin(startLat) * Math.sin(lat));
            circlePoints.add(new LatLng(lat * 180 / Math.PI, lng * 180 / Math.PI));
        }

        // A GeoJSON polygon ring must end where it starts, so the first point is repeated, giving
        // 37 positions.
        circlePoints.add(circlePoints.get(0));

        ArrayList<LatLng> outer = new ArrayList<>(circlePoints);
        ArrayList<ArrayList<LatLng>> outerList = new ArrayList<>();
        outerList.add(outer);

        FillOptions options = new FillOptions();
        List<List<Point>> polygonPoints = new ArrayList<>();
        for (List<LatLng> ring : outerList) {
            List<Point> ringPoints = new ArrayList<>();
            for (LatLng latLng : ring) {
                // fromLngLat takes longitude first, the reverse of the LatLng constructor's
                // latitude-first order.
                ringPoints.add(Point.fromLngLat(latLng.b(), latLng.a()));
            }
            polygonPoints.add(ringPoints);
        }
        options.a = Polygon.fromLngLats(polygonPoints);
        // requireContext throws when the fragment has no context, unlike getContext in the add
        // methods.
        options.b = ColorUtils.a(ColorSchemeHelper.getFaintColor(requireContext()));

        return fillManager.a(options);
    }

    /**
     * The returned view comes from the superclass; the map itself goes into the activity's
     * mapContainer, replacing whatever the container held. Setup continues in MapReadyCallback
     * once b reports the map ready.
     */
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);

        mapActivity = (MapActivity) getActivity();

        if (mapActivity != null) {
            masterViewModel = (MasterViewModel) mapActivity.getViewModel(MasterViewModel.class);
            mapViewModel = (MapViewModel) mapActivity.getViewModel(MapViewModel.class);
        }

        // A map view from an earlier onCreateView is passed to h before the field is overwritten.
        if (mapView != null) mapView.h();
        mapView = new MapView(requireContext());
        mapActivity.binding.mapContainer.removeAllViews();
        mapActivity.binding.mapContainer.addView(mapView);

        mapView.g(savedInstanceState);
        mapView.b(new MapReadyCallback(this));

        return view;
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        mapView.h();
    }

    @Override
    public final void onLowMemory() {
        super.onLowMemory();
        mapView.i();
    }

    /**
     * Pause and resume go straight to the renderer in s and are skipped when it is null.
     */
    @Override
    public final void onPause() {
        super.onPause();
        MapRenderer renderer = mapView.s;
        if (renderer != null) {
            renderer.onPause();
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        MapRenderer renderer = mapView.s;
        if (renderer != null) {
            renderer.onResume();
        }
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mapView.j(outState);
    }

    /**
     * Start, stop, destroy, low memory and state saving forward to mapView, which onCreateView
     * must have created first.
     */
    @Override
    public final void onStart() {
        super.onStart();
        mapView.k();
    }

    @Override
    public final void onStop() {
        super.onStop();
        mapView.l();
    }
}
