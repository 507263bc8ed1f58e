/*
 * Runs the map screen with one of four map engines (Yandex MapKit, Google Maps, osmdroid or
 * Mapbox), picked from the master's settings, under a sliding bottom panel whose screens are
 * driven by a NavController. Most public methods switch on the current map provider, draw on or
 * move whichever of the four fragment fields is set, and then update the shared MapViewModel
 * camera state (zoom, latitude, longitude). onCreate must run first: it builds the binding, the
 * view models and the SDK instances, and then initMapFragment adds the map fragment that every
 * later drawing call null-checks. Group members, places and routes arrive through LiveData
 * observers and posted runnables. The rotation-vector sensor turns the marker whose login is
 * "master".
 */
package ai.myfamily.android.view.activities.map;

import ai.myfamily.android.R;
import ai.myfamily.android.Secrets;
import ai.myfamily.android.core.model.AbstractUser;
import ai.myfamily.android.core.model.Group;
import ai.myfamily.android.core.model.Location;
import ai.myfamily.android.core.model.Master;
import ai.myfamily.android.core.model.Place;
import ai.myfamily.android.core.model.PromoPlace;
import ai.myfamily.android.core.model.User;
import ai.myfamily.android.view.mapmarkers.MapItem;
import ai.myfamily.android.view.mapmarkers.MapPlaceGoogle;
import ai.myfamily.android.view.mapmarkers.MapPlaceOSM;
import ai.myfamily.android.view.mapmarkers.MapPlaceYandex;
import ai.myfamily.android.view.mapmarkers.MapTrackOSM;
import ai.myfamily.android.view.mapmarkers.MapUserGoogle;
import ai.myfamily.android.view.mapmarkers.MapUserOSM;
import ai.myfamily.android.view.mapmarkers.MapUserYandex;
import ai.myfamily.android.core.utils.slidinguppanel.SlidingUpPanelLayout;
import ai.myfamily.android.core.utils.slidinguppanel.SlidingUpPanelLayout.PanelState;

import android.Manifest;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PointF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.lifecycle.MutableLiveData;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.Projection;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CircleOptions;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.PolylineOptions;
import com.google.android.libraries.places.api.Places;
import com.mapbox.mapboxsdk.Mapbox;
import com.mapbox.mapboxsdk.WellKnownTileServer;
import com.mapbox.mapboxsdk.camera.CameraPosition;
import com.mapbox.mapboxsdk.maps.MapboxMap;
import com.mapbox.mapboxsdk.plugins.annotation.Line;
import com.mapbox.mapboxsdk.plugins.annotation.LineOptions;
import com.mapbox.mapboxsdk.plugins.annotation.SymbolOptions;
import com.mapbox.mapboxsdk.utils.ColorUtils;
import com.yandex.mapkit.geometry.Circle;
import com.yandex.mapkit.geometry.Point;
import com.yandex.mapkit.geometry.Polyline;
import com.yandex.mapkit.map.CircleMapObject;
import com.yandex.mapkit.map.IconStyle;
import com.yandex.mapkit.map.PlacemarkMapObject;
import com.yandex.mapkit.map.PolylineMapObject;
import com.yandex.runtime.image.ImageProvider;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import adapters.PlaceSearchAdapter;

import app.base.BaseActivity2;
import app.base.PanelStateListener;

import app.binding.MapScreenBaseBinding;

import app.calendar.ColorSchemeHelper;
import app.calendar.IconInfo;
import app.calendar.IconResources;
import app.calendar.SubscriptionHelper;

import app.callbacks.CallbackDispatcher;

import app.common.NotificationHelper;
import app.common.PermissionHelper;

import ai.myfamily.android.core.tasks.GeoCodeTask;

import app.listeners2.TaskRunnable;

import app.map.DeferredTask;
import app.map.MapFragment;
import app.map.MapFragment2;
import app.map.MapFragment3;
import app.map.MapKitFragment;
import app.map.MapSelectorFragment;

import model.MapProvider;
import model.MapStyle;
import model.Section;

import repository.DispatchRunnable;
import repository.GroupRepository;
import repository.MessageTask;

import app.map.update.ExpandPanelRunnable;
import update.MapBackPressedCallback;
import app.map.update.MapChangeObserver;
import app.map.update.MapClickListener;
import app.map.update.MapImageLoader;
import app.map.update.MapLocationListener;
import app.map.update.MapMarkersUpdater;
import app.map.update.MapRunnable;

import org.osmdroid.api.IMapController;
import org.osmdroid.util.GeoPoint;
import org.osmdroid.views.overlay.OverlayItem;
import org.osmdroid.views.overlay.Polygon;

import app.util2.AppUtils;
import app.util2.CompatDispatcher;
import app.util2.LocationUpdater;
import app.util2.LocationUtils;

import app.viewmodel.MapViewModel;
import app.viewmodel.UserViewModel;

/**
 * Implements SensorEventListener itself, so onResume registers this activity for the
 * rotation-vector sensor and onPause unregisters it. Each accepted sensor event updates heading
 * and redraws only the marker whose login is "master".
 */
public class MapActivity extends BaseActivity2 implements SensorEventListener {


    /**
     * Passed as the last argument of the DeferredTask that updateLocation queues for the osmdroid
     * track marker.
     */
    public static final int initialFlag = 0;

    /**
     * A tap outside the overlay frame first closes the map selector, found by the tag
     * MapSelectorFragment.class.toString(), and then lets the base class handle the tap.
     */
    @Override
    public void onOutsideFrameClick(View v) {
        if (mapSelectorOpen) {
            removeFragmentByTag(MapSelectorFragment.class.toString());
        }
        super.onOutsideFrameClick(v);
    }

    @Override
    public final void onKeyboardVisibilityChanged(boolean opened) {
        // The bottom navigation is GONE while the soft keyboard is open and VISIBLE again once it
        // closes.
        binding.bottomNavigation.setVisibility(opened ? View.GONE : View.VISIBLE);
        super.onKeyboardVisibilityChanged(opened);
    }

    /**
     * Returns the screen to its plain map state. It clears route, geofence and place overlays on
     * the active provider, redraws members, markers and promo places, and restores the panel
     * geometry. Redrawing has to come after clearing, because GoogleMap.clear removes every
     * marker, circle and polyline, user markers included.
     */
    public static void resetMapView(MapActivity act) {
        act.binding4.mapBackButton.setVisibility(View.GONE);
        act.binding4.routeModeFrame.setVisibility(View.GONE);
        act.hideTopButtons();
        // Only the fragment that matches the current provider is cleaned; fragments of the other
        // providers are left as they are.
        switch (act.userViewModel.getMaster().getSettings().getMapProvider()) {
            case YANDEX:
                // Yandex: both geofenceCollection, where drawRoute puts its polyline, and the
                // fragment's other map objects are emptied, but only when the map view exists.
                if (act.yandexMapFragment != null && act.yandexMapFragment.mapView != null) {
                    act.yandexMapFragment.geofenceCollection.clear();
                    act.yandexMapFragment.removeMapObjects();
                }
                break;
            case GOOGLE:
                if (act.googleMapFragment != null) {
                    GoogleMap map = act.googleMapFragment.mapController;
                    if (map == null) break;
                    map.clear();
                }
                break;
            case OSM:
                if (act.osmMapFragment != null) {
                    if (act.osmMapFragment.mapView != null) {
                        // Route segments kept in unusedList are taken off the overlay list one by
                        // one and the list is then emptied, so a second reset finds nothing to
                        // remove.
                        if (act.osmMapFragment.unusedList != null && !act.osmMapFragment.unusedList.isEmpty()) {
                            for (org.osmdroid.views.overlay.Polyline p : (ArrayList<org.osmdroid.views.overlay.Polyline>) act.osmMapFragment.unusedList) {
                                act.osmMapFragment.mapView.getOverlays().remove(p);
                            }
                            act.osmMapFragment.unusedList.clear();
                        }
                        if (act.osmMapFragment.routeLine != null) {
                            act.osmMapFragment.mapView.getOverlays().remove(act.osmMapFragment.routeLine);
                        }
                        // intentCircleOverlay is the accuracy circle drawn by applyIntentLocation.
                        // Setting it to null after removal lets the next applyIntentLocation store
                        // a new one.
                        if (act.intentCircleOverlay != null) {
                            act.osmMapFragment.mapView.getOverlays().remove(act.intentCircleOverlay);
                            act.intentCircleOverlay = null;
                        }
                        if (act.osmMapFragment.promoPlaceMarker != null) {
                            act.osmMapFragment.routeOverlay.removeItem(act.osmMapFragment.promoPlaceMarker);
                        }
                    }
                }
                break;
            case MAPBOX:
                if (act.mapboxMapFragment != null) {
                    // Mapbox annotations need both the view and the map. The place symbol and the
                    // place area are deleted through their managers and their fields are nulled,
                    // so a later reset does not delete them again.
                    if (act.mapboxMapFragment.mapView != null && act.mapboxMapFragment.mapboxMap != null) {
                        if (act.mapboxMapFragment.placeSymbol != null) {
                            act.mapboxMapFragment.symbolManager.delete(act.mapboxMapFragment.placeSymbol);
                            act.mapboxMapFragment.placeSymbol = null;
                        }
                        if (act.mapboxMapFragment.placeArea != null) {
                            act.mapboxMapFragment.fillManager.delete(act.mapboxMapFragment.placeArea);
                            act.mapboxMapFragment.placeArea = null;
                        }
                        act.mapboxMapFragment.place = null;
                        act.mapboxMapFragment.clearPlaceSymbols();
                        act.mapboxMapFragment.clearOverlays();
                        act.mapboxMapFragment.clearUserSymbols();
                    }
                }
                break;
            default:
                break;
        }
        // After clearing, everything is redrawn in this order on the UI thread: member markers,
        // the markers list (code 1), promo places, then a MapRunnable with code 2.
        act.refreshUserMarkers();
        act.runOnUiThread(new MapMarkersUpdater(act, act.markers, 1));
        act.loadPromoPlaces();
        act.runOnUiThread(new MapRunnable(act, 2));
        // hasIntentLocation is set by applyIntentLocation, so a location opened from an intent is
        // drawn again after a reset.
        if (act.hasIntentLocation) act.applyIntentLocation();
        // The panel returns to the values onCreate also uses: anchor at 45%, height and expanded
        // point at 90%, touch enabled again.
        act.binding4.slidingUpPanel.setTouchEnabled(true);
        act.binding4.slidingUpPanel.setAnchorPoint(0.45f);
        act.setPanelHeight(0.9f);
        act.binding4.slidingUpPanel.setExpandedPoint(0.9f);
        act.binding4.mapChangerButton.setVisibility(View.VISIBLE);
        act.binding4.mapChangerButtonSecondary.setVisibility(View.INVISIBLE);
        act.binding4.addPlaceMarker.setVisibility(View.GONE);
        act.binding4.placeDeleteButton.setVisibility(View.GONE);
    }

    /**
     * Both static back handlers end in the base activity's onBackPressed through
     * superOnBackPressed, because a static method cannot call super itself.
     */
    public static void onBackPressedDefault(MapActivity act) {
        act.superOnBackPressed();
    }

    public static void onBackPressedFallback(MapActivity act) {
        act.superOnBackPressed();
    }

    /**
     * Draws the place carried in the launching intent's extras (latitude, longitude, accuracy used
     * as the radius, icon id) as a marker with a radius circle, on the active provider only.
     * Nothing happens unless the extras exist and intent_has_location is true.
     */
    public final void applyIntentLocation() {
        if (getIntent().getExtras() != null)
            if (getIntent().getExtras().getBoolean("intent_has_location")) {

                final double lat = getIntent().getExtras().getDouble("intent_latitude");
                final double lng = getIntent().getExtras().getDouble("intent_longitude");
                // The accuracy is read as a float and truncated to Place's int radius, so 37.8
                // becomes 37 metres.
                final float distance = getIntent().getExtras().getFloat("intent_accuracy");
                final int iconNum = getIntent().getExtras().getInt("intent_message_icon_id");
                // The panel is collapsed first. hasIntentLocation is set even when no fragment can
                // draw yet, so resetMapView calls this method again later.
                binding4.slidingUpPanel.setPanelState(PanelState.COLLAPSED);
                hasIntentLocation = true;
                switch (userViewModel.getMaster().getSettings().getMapProvider()) {
                    case YANDEX:
                        if (yandexMapFragment != null) {
                            Place pl = new Place(lat, lng, iconNum, (int) distance);
                            // The Place is built before the mapView check; with no map view
                            // nothing is drawn on Yandex.
                            if (yandexMapFragment.mapView == null) break;
                            PlacemarkMapObject placemark = yandexMapFragment.mapView.getMap().getMapObjects().addPlacemark(new Point(pl.getLat(), pl.getLng()));
                            IconStyle ico = new IconStyle();
                            // Anchor (0.5, 0.9) puts the geographic point near the bottom edge of
                            // the icon, centred horizontally.
                            ico.setAnchor(new PointF(0.5f, 0.9f));
                            Bitmap bitmap = MapItem.toBitmap(MapItem.createPlaceMarker(yandexMapFragment.getContext(), pl));
                            // When toBitmap returns null, no custom icon is set on the placemark.
                            if (bitmap != null) {
                                placemark.setIcon(ImageProvider.fromBitmap(bitmap), ico);
                            }
                            MapPlaceYandex ph = new MapPlaceYandex();
                            ph.place = pl;
                            ph.mapObject = placemark;
                            yandexMapFragment.promoPlaceMarker = ph;
                            CircleMapObject circle = yandexMapFragment.mapView.getMap().getMapObjects().addCircle(new Circle(new Point(pl.getLat(), pl.getLng()), pl.getDistance()), ColorSchemeHelper.getThemeColor(yandexMapFragment.getContext()), 2f, ColorSchemeHelper.getThemeColorDim(yandexMapFragment.getContext()));
                            // The circle's z-index is its radius in metres, so of two such circles
                            // the larger one is drawn above the smaller.
                            circle.setZIndex(pl.getDistance());
                            yandexMapFragment.promoPlaceCircle = circle;

                        }
                        break;
                    case GOOGLE:
                        if (googleMapFragment != null) {
                            MapKitFragment f = googleMapFragment;
                            Place pl = new Place(lat, lng, iconNum, (int) distance);
                            MapPlaceGoogle ph = new MapPlaceGoogle();
                            ph.place = pl;
                            MarkerOptions m = new MarkerOptions();
                            m.position(new LatLng(pl.getLat(), pl.getLng()));
                            // Google: anchor (0.5, 0.7) and z-index 4 draw this marker above the
                            // location marker, which updateLocation adds at z-index 1.
                            m.anchor(0.5f, 0.7f);
                            m.icon(BitmapDescriptorFactory.fromBitmap(MapItem.toBitmap(MapItem.createPlaceMarker(f.requireContext(), pl))));
                            m.zIndex(4f);
                            ph.marker = f.mapController.addMarker(m);
                            f.promoPlaceMarker = ph;
                            CircleOptions c = new CircleOptions();
                            c.center(new LatLng(pl.getLat(), pl.getLng()));
                            c.radius(pl.getDistance());
                            c.strokeColor(ColorSchemeHelper.getThemeColor(f.getContext()));
                            c.strokeWidth(1.0f);
                            c.fillColor(ColorSchemeHelper.getThemeColorDim(f.getContext()));
                            f.promoPlaceCircle = f.mapController.addCircle(c);
                        }
                        break;
                    case OSM:

                        if (osmMapFragment != null) {
                            Place pl = new Place(lat, lng, iconNum, (int) distance);
                            if (osmMapFragment.mapView == null) break;
                            // osmdroid: hotspot CENTER puts the middle of the icon on the point.
                            // When the bitmap is null, no custom drawable is set on the item.
                            osmMapFragment.promoPlaceMarker = new MapPlaceOSM(pl, new GeoPoint(pl.getLat(), pl.getLng()));
                            osmMapFragment.promoPlaceMarker.setMarkerHotspot(OverlayItem.HotspotPlace.CENTER);
                            Bitmap bitmap = MapItem.toBitmap(MapItem.createPlaceMarker(osmMapFragment.getContext(), pl));
                            if (bitmap != null) {
                                Drawable markerDrawable = new BitmapDrawable(osmMapFragment.getResources(), bitmap);
                                osmMapFragment.promoPlaceMarker.setMarker(markerDrawable);
                            }
                            osmMapFragment.routeOverlay.addItem(osmMapFragment.promoPlaceMarker);
                            GeoPoint center = new GeoPoint(pl.getLat(), pl.getLng());
                            Polygon circleOverlay = new Polygon();
                            // pointsAsCircle turns the centre and the radius in metres into
                            // polygon points. The polygon is inserted at index 0, and osmdroid
                            // draws overlays in list order, so the circle lies under the other
                            // overlays.
                            circleOverlay.setPoints(Polygon.pointsAsCircle(center, pl.getDistance()));
                            circleOverlay.setVisible(true);
                            circleOverlay.getOutlinePaint().setColor(ColorSchemeHelper.getThemeColor(osmMapFragment.getContext()));
                            circleOverlay.getFillPaint().setColor(ColorSchemeHelper.getThemeColorDim(osmMapFragment.getContext()));
                            osmMapFragment.mapView.getOverlays().add(0, circleOverlay);
                            // Kept in intentCircleOverlay so resetMapView can remove exactly this
                            // polygon.
                            intentCircleOverlay = circleOverlay;
                        }

                        break;
                    case MAPBOX:
                        if (mapboxMapFragment != null) {
                            // Mapbox stores the new Place in the fragment's place field within the
                            // same expression that shows it; resetMapView nulls that field.
                            mapboxMapFragment.showPlaceInfo(mapboxMapFragment.place = new Place(lat, lng, iconNum, (int) distance));
                        }
                        break;
                    default:
                        break;
                }


            }
    }


    /**
     * Centres the map on a saved place with the point 30% down from the top of the map, raises
     * zoom to at least 15 (12 becomes 15, 17 stays 17), and opens addPlaceFragment in the panel
     * with the place id.
     */
    public final void showPlace(Place place) {
        if (place == null) return;
        if (mapState.zoom < 15) mapState.zoom = 15;
        // A place at exactly 0 latitude or 0 longitude is not centred on, but the panel still
        // opens.
        if (place.getLat() != 0 && place.getLng() != 0)
            centerOnLocation(place.getLat(), place.getLng(), 0.3f);
        // The controller is looked up again whenever it is null, because onDestroy clears it.
        if (slidingPanelController == null)
            slidingPanelController = Navigation.findNavController(this, R.id.slidingFragment);
        // Unless the panel already shows placesFragment or listMembersFragment, one back-stack
        // entry is popped first, so a place opened from another detail screen replaces that screen
        // instead of stacking on it.
        if (slidingPanelController.getCurrentDestination().getId() != R.id.placesFragment && slidingPanelController.getCurrentDestination().getId() != R.id.listMembersFragment)
            slidingPanelController.popBackStack();
        Bundle b = new Bundle();
        b.putString("placeID", place.getPlaceId());
        slidingPanelController.navigate(R.id.addPlaceFragment, b);
        // Panel height 0.75 and state ANCHORED are applied, and ANCHORED is also stored on the
        // master as lastPanelState.
        setPanelHeight(0.75f);
        binding4.slidingUpPanel.setPanelState(PanelState.ANCHORED);
        userViewModel.getMaster().lastPanelState = PanelState.ANCHORED;
    }

    /**
     * Same flow as showPlace, except that the promo id is passed as placeID and promoPlaceFragment
     * is opened.
     */
    public final void showPromoPlace(PromoPlace place) {
        if (place == null) return;
        if (mapState.zoom < 15) mapState.zoom = 15;
        if (place.getLat() != 0 && place.getLng() != 0)
            centerOnLocation(place.getLat(), place.getLng(), 0.3f);
        if (slidingPanelController == null)
            slidingPanelController = Navigation.findNavController(this, R.id.slidingFragment);
        if (slidingPanelController.getCurrentDestination().getId() != R.id.placesFragment && slidingPanelController.getCurrentDestination().getId() != R.id.listMembersFragment)
            slidingPanelController.popBackStack();
        Bundle b = new Bundle();
        b.putString("placeID", place.getPromoId());
        slidingPanelController.navigate(R.id.promoPlaceFragment, b);
        setPanelHeight(0.75f);
        binding4.slidingUpPanel.setPanelState(PanelState.ANCHORED);
        userViewModel.getMaster().lastPanelState = PanelState.ANCHORED;
    }

    /**
     * Shows one history location on the active provider as a track marker plus an accuracy circle,
     * replacing the previous pair, and then centres on it with no vertical offset. It returns at
     * once on a null location or unless SubscriptionHelper.isRubleOnlyProduct is true for the
     * master's premium type and currency code.
     */
    public final void updateLocation(Location location) {

        if (!SubscriptionHelper.isRubleOnlyProduct(userViewModel.getMaster().getPremiumType(), userViewModel.getMaster().currencyCode))
            return;

        if (location == null) return;
        switch (userViewModel.getMaster().getSettings().getMapProvider()) {
            case YANDEX:

                if (yandexMapFragment != null) {
                    if (yandexMapFragment.mapView == null) break;
                    // Yandex: historyCollection is emptied first, so only the newest placemark and
                    // circle remain. The MessageTask posted with code 10 receives the new
                    // placemark.
                    yandexMapFragment.historyCollection.clear();
                    PlacemarkMapObject mark = yandexMapFragment.historyCollection.addPlacemark(new Point(location.lat, location.lng));
                    yandexMapFragment.requireActivity().runOnUiThread(new MessageTask(yandexMapFragment, location, mark, 10));
                    // No circle is drawn for an accuracy of zero or less; otherwise the z-index
                    // equals the accuracy in metres.
                    if (location.accuracy > 0) {
                        CircleMapObject circle = yandexMapFragment.historyCollection.addCircle(new Circle(new Point(location.lat, location.lng), location.accuracy), ColorSchemeHelper.getThemeColor(yandexMapFragment.getContext()), 2.0f, ColorSchemeHelper.getThemeColorDim(yandexMapFragment.getContext()));
                        circle.setZIndex(location.accuracy);
                    }
                }
                break;
            case GOOGLE:
                if (googleMapFragment != null) {
                    final MapKitFragment mf = googleMapFragment;
                    if (mf.mapController == null) break;
                    // Google: the old location marker and accuracy circle are removed before new
                    // ones are added, so repeated calls replace the marker rather than add to it.
                    if (mf.locationMarker != null) {
                        mf.locationMarker.remove();
                        mf.locationMarker = null;
                    }
                    MarkerOptions m = new MarkerOptions();
                    m.position(new LatLng(location.getLat(), location.getLng()));
                    m.anchor(0.5f, 0.5f);
                    m.icon(BitmapDescriptorFactory.fromBitmap(MapItem.toBitmap(MapItem.createCircleMarker(mf.getContext()))));
                    m.zIndex(1);
                    mf.locationMarker = mf.mapController.addMarker(m);
                    mf.locationInfoWindow.location = location;
                    if (mf.accuracyCircle != null) {
                        mf.accuracyCircle.remove();
                    }
                    if (location.getAccuracy() > 0) {
                        CircleOptions c = new CircleOptions();
                        c.center(new LatLng(location.getLat(), location.getLng()));
                        // The Google circle radius is twice the accuracy: an accuracy of 15 m
                        // draws a 30 m circle.
                        c.radius(location.getAccuracy() * 2);
                        c.strokeColor(ColorSchemeHelper.getThemeColor(mf.activity));
                        c.strokeWidth(AppUtils.dpToPx(mf.activity, 1));
                        c.fillColor(ColorSchemeHelper.getThemeColorDim(mf.activity));
                        mf.accuracyCircle = mf.mapController.addCircle(c);
                    }
                    // The info window's location and its snippet (the formatted address) are both
                    // set before TaskRunnable code 17 is queued on the UI thread.
                    mf.locationInfoWindow.snippet = AppUtils.formatAddress(mf.requireContext(), location.getAddress());
                    mf.requireActivity().runOnUiThread(new TaskRunnable(mf, 17));
                }
                break;
            case OSM:
                if (osmMapFragment != null) {
                    if (osmMapFragment.mapView == null) break;
                    // osmdroid: clearPlaces runs first, and then the new MapTrackOSM goes into
                    // placeOverlay. The hotspot stays LOWER_LEFT_CORNER unless a bitmap is made,
                    // in which case it becomes CENTER together with the circle drawable.
                    osmMapFragment.clearPlaces();
                    MapTrackOSM h = new MapTrackOSM(new GeoPoint(location.getLat(), location.getLng()));
                    h.location = location;
                    h.setMarkerHotspot(OverlayItem.HotspotPlace.LOWER_LEFT_CORNER);
                    Bitmap bitmap = MapItem.toBitmap(MapItem.createCircleMarker(osmMapFragment.getContext()));
                    if (bitmap != null) {
                        Drawable markerDrawable = new BitmapDrawable(osmMapFragment.getResources(), bitmap);
                        h.setMarkerHotspot(OverlayItem.HotspotPlace.CENTER);
                        h.setMarker(markerDrawable);

                    }
                    osmMapFragment.placeOverlay.addItem(h);
                    GeoPoint center = new GeoPoint(location.getLat(), location.getLng());
                    // DeferredTask receives the fragment, the track item, the location, the centre
                    // and initialFlag, and runs on the UI thread.
                    osmMapFragment.requireActivity().runOnUiThread(new DeferredTask(osmMapFragment, h, location, center, initialFlag));
                    // The old accuracy polygon is removed before the new one is built. The new one
                    // is inserted at index 0, so it draws under the marker overlays, and it is
                    // built even for an accuracy of 0.
                    if (osmMapFragment.accuracyCircle != null) {
                        osmMapFragment.mapView.getOverlays().remove(osmMapFragment.accuracyCircle);
                    }
                    osmMapFragment.accuracyCircle = new Polygon();
                    osmMapFragment.accuracyCircle.setPoints(Polygon.pointsAsCircle(center, location.getAccuracy()));
                    osmMapFragment.accuracyCircle.setVisible(true);
                    osmMapFragment.accuracyCircle.getOutlinePaint().setColor(ColorSchemeHelper.getThemeColor(osmMapFragment.getContext()));
                    osmMapFragment.accuracyCircle.getFillPaint().setColor(ColorSchemeHelper.getThemeColorDim(osmMapFragment.getContext()));
                    osmMapFragment.mapView.getOverlays().add(0, osmMapFragment.accuracyCircle);
                }
                break;
            case MAPBOX:
                if (mapboxMapFragment != null) {
                    // Mapbox needs both mapView and mapboxMap. The previous location symbol and
                    // info symbol are deleted and their fields nulled before new ones are created.
                    if (mapboxMapFragment.mapView == null) break;
                    if (mapboxMapFragment.mapboxMap == null) break;
                    if (mapboxMapFragment.locationSymbol != null) {
                        mapboxMapFragment.symbolManager.delete(mapboxMapFragment.locationSymbol);
                        mapboxMapFragment.locationSymbol = null;
                    }
                    if (mapboxMapFragment.locationInfoSymbol != null) {
                        mapboxMapFragment.symbolManager.delete(mapboxMapFragment.locationInfoSymbol);
                        mapboxMapFragment.locationInfoSymbol = null;
                    }
                    // Times in the info window use 24-hour HH:mm, for example 14:05, with the
                    // Russian locale.
                    DateFormat formatter = new SimpleDateFormat("HH:mm", new Locale("ru"));

                    // Images are replaced under fixed ids: an existing image is removed before the
                    // new bitmap is added. This is skipped unless the style is fully loaded; the
                    // symbols below are created either way.
                    if (mapboxMapFragment.styleImages != null && mapboxMapFragment.styleImages.isFullyLoaded()) {
                        if (mapboxMapFragment.styleImages.getImage("TRACK_WINDOW_ID") != null) {
                            mapboxMapFragment.styleImages.removeImage("TRACK_WINDOW_ID");
                        }
                        String date = formatter.format(location.getDate());
                        String addressNotes = AppUtils.formatAddress(mapboxMapFragment.requireContext(), location.getAddress());
                        Bitmap bitmap = MapItem.toBitmap(MapItem.createTrackInfoWindow(mapboxMapFragment.getContext(), false, date, addressNotes));
                        mapboxMapFragment.styleImages.addImage("TRACK_WINDOW_ID", bitmap, false);
                        if (mapboxMapFragment.styleImages.getImage("TRACK_ID") != null) {
                            mapboxMapFragment.styleImages.removeImage("TRACK_ID");
                        }
                        bitmap = MapItem.toBitmap(MapItem.createCircleMarker(mapboxMapFragment.getContext()));
                        mapboxMapFragment.styleImages.addImage("TRACK_ID", bitmap, false);
                    }

                    // Two symbols share the point: the info window image is anchored at its
                    // bottom, so it sits above the point, and the circle image is anchored at its
                    // centre, on the point.
                    SymbolOptions options = new SymbolOptions();
                    options.withLatLng(new com.mapbox.mapboxsdk.geometry.LatLng(location.getLat(), location.getLng()));
                    options.withIconImage("TRACK_WINDOW_ID");
                    options.withIconSize(1.0f);
                    options.withIconAnchor("bottom");
                    mapboxMapFragment.locationInfoSymbol = mapboxMapFragment.symbolManager.create(options);
                    options = new SymbolOptions();
                    options.withLatLng(new com.mapbox.mapboxsdk.geometry.LatLng(location.getLat(), location.getLng()));
                    options.withIconImage("TRACK_ID");
                    options.withIconSize(1.0f);
                    options.withIconAnchor("center");
                    mapboxMapFragment.locationSymbol = mapboxMapFragment.symbolManager.create(options);

                    // The accuracy fill is replaced on every call; createRadiusCircle builds it
                    // from the point and the accuracy.
                    if (mapboxMapFragment.accuracyFill != null) {
                        mapboxMapFragment.fillManager.delete(mapboxMapFragment.accuracyFill);
                        mapboxMapFragment.accuracyFill = null;
                    }
                    mapboxMapFragment.accuracyFill = mapboxMapFragment.createRadiusCircle(new com.mapbox.mapboxsdk.geometry.LatLng(location.getLat(), location.getLng()), location.getAccuracy());


                }
                break;
            default:
                break;
        }
        // Centring uses blocking 0, so the point goes to the middle of the map. It runs even when
        // the provider branch above broke out early, and it is skipped for a zero latitude or
        // longitude.
        if (location.getLat() != 0 && location.getLng() != 0)
            centerOnLocation(location.getLat(), location.getLng(), 0);
    }

    /**
     * Selects a member, centres on their last location when the group shares it, and opens their
     * profile in the panel.
     */
    public final void showUser(User user) {
        if (user == null) return;
        userViewModel3.selectedUser = (user);
        // The local master account carries the login "master"; it is swapped for the current user
        // id before the group's share setting is looked up.
        String login = ("master".equals(user.getLogin()) ? userViewModel.getCurrentUserId() : user.getLogin());
        // Centring happens only when the group shows this login's location and a last location
        // exists; zoom is raised to at least 15 beforehand.
        if (group != null && group.getShowUserLocationByLogin(login)) {
            if (mapState.zoom < 15) mapState.zoom = 15;
            if (user.getLastLocation() != null)
                centerOnLocation(user.getLastLocation().getLat(), user.getLastLocation().getLng(), 0.3f);
        }
        if (slidingPanelController == null)
            slidingPanelController = Navigation.findNavController(this, R.id.slidingFragment);

        // slidingTopSpace is hidden while the back stack is popped down to listMembersFragment,
        // which stays on the stack, and is shown again afterwards.
        binding4.slidingTopSpace.setVisibility(View.GONE);
        slidingPanelController.popBackStack(R.id.listMembersFragment, false);
        binding4.slidingTopSpace.setVisibility(View.VISIBLE);
        // selectedUser is assigned again just before showUserProfile navigates to
        // userProfileFragment.
        userViewModel3.selectedUser = user;
        showUserProfile();
        String userLogin = user.login;
        // DispatchRunnable with code 11 receives this activity and the member's own login field,
        // not the swapped id used above.
        runOnUiThread(new DispatchRunnable(11, this, userLogin));
    }

    /**
     * Moves the camera so that (lat, lng) lands a fraction `blocking` of the map height down from
     * the top; with blocking 0 the point goes to the centre. Afterwards lat and lng are stored in
     * mapState, even when no map moved.
     */
    public final void centerOnLocation(double lat, double lng, float blocking) {
        switch (userViewModel.getMaster().getSettings().getMapProvider()) {
            case YANDEX:
                if (yandexMapFragment != null) {
                    // Yandex applies the offset inside moveCameraToPoint and, unlike the other
                    // providers, is called even for a zero coordinate.
                    yandexMapFragment.moveCameraToPoint(lat, lng, mapState.zoom, blocking);
                }
                break;
            case GOOGLE: {
                if (googleMapFragment != null) {
                    int z1 = mapState.zoom;

                    GoogleMap m = googleMapFragment.mapController;
                    if (m != null && lat != 0 && lng != 0) {
                        // With blocking 0 the camera animates straight to the point at
                        // mapState.zoom.
                        if (blocking == 0) {
                            LatLng latLng = new LatLng(lat, lng);
                            m.animateCamera(CameraUpdateFactory.newLatLngZoom(latLng, z1));
                        } else {
                            // First the camera jumps, without animation, to its current centre at
                            // the target zoom, so the projection below is taken at the final zoom.
                            LatLng latLng = new LatLng(googleMapFragment.cameraState.latitude, googleMapFragment.cameraState.longitude);
                            float zoom = z1;
                            m.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, zoom));
                            Projection proj = googleMapFragment.mapController.getProjection();
                            LatLng latLng2 = new LatLng(lat, lng);
                            android.graphics.Point point = proj.toScreenLocation(latLng2);
                            int x = point.x;
                            float pointY = point.y;
                            // The new camera centre is placed (h/2 - h*blocking) pixels below the
                            // point, which leaves the point h*blocking from the top. For a 1000 px
                            // map and blocking 0.3, y = 500 - 300 + pointY: the centre is 200 px
                            // below the point, and the point ends 300 px from the top. With 0.6
                            // the centre is 100 px above the point, which ends 600 px down.
                            int y = (int) (googleMapFragment.activity.binding4.mapContainer.getHeight() / 2 - googleMapFragment.activity.binding4.mapContainer.getHeight() * blocking + pointY);
                            android.graphics.Point point2 = new android.graphics.Point(x, y);
                            // Google only: half of the panel's visible part (slide offset times
                            // the container height minus 20 dp) is subtracted from the centre,
                            // which moves the point further down. With offset 0.45, a 1260 px
                            // container and 20 dp = 60 px, that is (1260 - 60) * 0.45 / 2 = 270
                            // px.
                            float panelPos = (((googleMapFragment.activity.binding4.slidingUpPanel.getSlideOffset() * (googleMapFragment.activity.binding4.slideUpContainer.getHeight()
                                    - (AppUtils.dpToPx(googleMapFragment.activity, 20))))) / 2);
                            point2.y = point2.y - ((int) panelPos);
                            // fromScreenLocation turns the shifted pixel back into a LatLng, which
                            // becomes the animated camera target.
                            LatLng pos = proj.fromScreenLocation(point2);
                            m.animateCamera(CameraUpdateFactory.newLatLngZoom(pos, zoom));
                        }
                    }
                }
            }
            break;
            case OSM:
                if (osmMapFragment != null) {

                    double z = mapState.zoom;
                    if (osmMapFragment.mapView == null) break;
                    if (lat != 0 && lng != 0) {

                        // osmdroid: with an offset, zoom is set before projecting, so the pixel
                        // maths uses the final zoom. Without an offset the point itself becomes
                        // the centre.
                        if (blocking != 0)
                            osmMapFragment.mapView.getController().setZoom(z);

                        org.osmdroid.views.Projection projection = osmMapFragment.mapView.getProjection();
                        android.graphics.Point point = projection.toPixels(new GeoPoint(lat, lng), null);

                        android.graphics.Point point2;
                        if (blocking != 0) {
                            int x2 = point.x;
                            float pointY = point.y;
                            int y2 = (int) (osmMapFragment.activity.binding4.mapContainer.getHeight() / 2 - osmMapFragment.activity.binding4.mapContainer.getHeight() * blocking + pointY);
                            point2 = new android.graphics.Point(x2, y2);
                        } else {
                            point2 = new android.graphics.Point(point.x, point.y);
                        }

                        // The pixel is converted back to a geo point and set as the centre, and
                        // then zoom is applied again; this branch moves without animation.
                        org.osmdroid.api.IGeoPoint geoPoint = projection.fromPixels(point2.x, point2.y);
                        osmMapFragment.mapView.getController().setCenter(geoPoint);
                        osmMapFragment.mapView.getController().setZoom(z);
                    }
                }
                break;
            case MAPBOX:
                if (mapboxMapFragment != null) {
                    double z = mapState.zoom;
                    if (mapboxMapFragment.mapView == null) break;
                    if (mapboxMapFragment.mapboxMap == null) break;
                    if (lat != 0 && lng != 0) {
                        // Mapbox repeats the Google sequence: jump to the fragment's camera state
                        // at the target zoom, project, shift by (h/2 - h*blocking), then animate
                        // to the result, with no panel correction.
                        if (blocking != 0) {
                            com.mapbox.mapboxsdk.geometry.LatLng userPos = new com.mapbox.mapboxsdk.geometry.LatLng(mapboxMapFragment.cameraState.latitude, mapboxMapFragment.cameraState.longitude);
                            CameraPosition position = new CameraPosition.Builder().target(userPos).zoom(z).build();
                            MapboxMap map = mapboxMapFragment.mapboxMap;
                            map.moveCamera(com.mapbox.mapboxsdk.camera.CameraUpdateFactory.newCameraPosition(position));
                        }
                        com.mapbox.mapboxsdk.maps.Projection projection = mapboxMapFragment.mapboxMap.getProjection();
                        PointF p = projection.toScreenLocation(new com.mapbox.mapboxsdk.geometry.LatLng(lat, lng));
                        PointF point2;
                        if (blocking != 0) {
                            float y2 = (int) (mapboxMapFragment.activity.binding4.mapContainer.getHeight() / 2 - mapboxMapFragment.activity.binding4.mapContainer.getHeight() * blocking + p.y);
                            point2 = new PointF(p.x, y2);
                        } else {
                            point2 = new PointF(p.x, p.y);
                        }
                        com.mapbox.mapboxsdk.geometry.LatLng latLng = projection.fromScreenLocation(point2);
                        com.mapbox.mapboxsdk.geometry.LatLng latLng2 = new com.mapbox.mapboxsdk.geometry.LatLng(latLng);
                        CameraPosition position = new CameraPosition.Builder().target(latLng2).zoom(z).build();
                        mapboxMapFragment.mapboxMap.animateCamera(com.mapbox.mapboxsdk.camera.CameraUpdateFactory.newCameraPosition(position));
                    }
                }
                break;
            default:
                break;
        }
        // Recorded for every provider, including the Yandex path and calls where no map moved.
        mapState.latitude = lat;
        mapState.longitude = lng;
    }

    public final void hideLocateButton() {
        // Hides the map loader that initMapFragment shows, setting alpha 0 as well as INVISIBLE.
        binding4.mapLoader.setAlpha(0);
        binding4.mapLoader.setVisibility(View.INVISIBLE);
    }

    public final void hideTopButtons() {
        // Hides the search field and its results list; resetMapView calls this.
        binding4.searchView.setVisibility(View.GONE);
        binding4.searchResultsList.setVisibility(View.GONE);
    }

    /**
     * Adds the map fragment for the current provider into container_for_map and keeps it in that
     * provider's field; the other three fields are left untouched. It does nothing when there is
     * no master.
     */
    public final void initMapFragment() {
        if (userViewModel.getMaster() == null) return;
        // mapProvider and mapType are recorded here so onResume can tell when the settings
        // changed, and then either re-create the fragment or only restyle it.
        mapProvider = userViewModel.getMaster().getSettings().getMapProvider();
        mapType = userViewModel.getMaster().getSettings().getMapType();
        // The loader becomes visible here and stays so until hideLocateButton hides it.
        binding4.mapLoader.setVisibility(View.VISIBLE);
        switch (userViewModel.getMaster().getSettings().getMapProvider()) {
            case YANDEX:
                yandexMapFragment = (MapFragment) this.addFragment(R.id.container_for_map, MapFragment.class);
                break;
            case GOOGLE: {
                googleMapFragment = (MapKitFragment) this.addFragment(R.id.container_for_map, MapKitFragment.class);
            }
            break;
            case OSM:
                osmMapFragment = (MapFragment3) this.addFragment(R.id.container_for_map, MapFragment3.class);
                break;
            case MAPBOX:
                mapboxMapFragment = (MapFragment2) this.addFragment(R.id.container_for_map, MapFragment2.class);
                break;
            default:
                break;
        }
    }

    /**
     * Starts watching the group's places and loads promo places; it needs group to be set. When
     * there are no markers yet, the map buttons are placed as for a panel at 0.45, the anchor
     * point.
     */
    public final void observePlaces() {
        if (group == null) return;
        if (markers.isEmpty()) updateButtonsOffset(0.45f);
        // The LiveData is observed with this activity as owner, so delivery follows the activity's
        // lifecycle; MapChangeObserver code 7 handles the place list.
        groupViewModel.placeRepository.placesDao.loadAllPlacesLiveData(group.getGroupId()).observe(this, new MapChangeObserver(this, 7));
        loadPromoPlaces();
    }

    /**
     * Size of the current reverse-geocoding batch. updateUsersList starts a new batch only when
     * this is zero or below.
     */
    public int pendingGeocodeCount = 0;

    /**
     * Rebuilds userList from the group's members, starts reverse geocoding for members whose last
     * location has no address, and then redraws the member markers. It returns at once without a
     * group.
     */
    public final void updateUsersList() {
        if (group == null) return;
        userList.clear();
        List<AbstractUser> users = groupViewModel.getUsers(group.getMembers(), true);
        NotificationHelper.log(Log.DEBUG, "GeoCodeTask", "try requestGetAddressForUsers: " + pendingGeocodeCount);
        if (pendingGeocodeCount <= 0) {
            List<User> usersWithResolvedAddress = new ArrayList<>();
            // Geocoding picks members that are not the Master, have a last location with a null or
            // empty address and non-zero latitude and longitude, and whose location the group
            // shows.
            for (AbstractUser user : users) {
                if (user instanceof Master) continue;
                if (user.lastLocation != null && (user.lastLocation.address == null || user.lastLocation.address.isEmpty()))
                    if (user.lastLocation.lat != 0 && user.lastLocation.lng != 0)
                        if (group.getShowUserLocationByLogin(user.login)) {
                            usersWithResolvedAddress.add((User) user);
                        }
            }
            NotificationHelper.log(Log.DEBUG, "GeoCodeTask", "requestGetAddressForUsers: " + usersWithResolvedAddress.size());
            if (!usersWithResolvedAddress.isEmpty()) {
                // One request is started per picked member, all in the master's language, and each
                // CallbackDispatcher (code 4) is given that member. Three members without
                // addresses set the count to 3.
                pendingGeocodeCount = usersWithResolvedAddress.size();
                for (AbstractUser u : usersWithResolvedAddress) {
                    double la = u.lastLocation.lat;
                    double lt = u.lastLocation.lng;
                    String lang = userViewModel.getMaster().getSettings().getLanguage();
                    GeoCodeTask.startGeoCode(la, lt, new CallbackDispatcher(4, this, u), this, lang, true);
                }
            }
        }
        // Second pass: each member becomes a User. The Master is converted through
        // getUserFromThisMaster and gets the current compass heading as its rotation.
        for (AbstractUser u : users) {
            User user = null;
            if (u instanceof Master) {
                user = ((Master) u).getUserFromThisMaster();
                user.rotationRadians = (heading);
            }
            if (u instanceof User) user = ((User) u);
            // A member that yields no User ends the whole method here, before refreshUserMarkers
            // and the intent check.
            if (user == null) return;
            String login = u.getLogin();
            // The "master" login is swapped for the current user id to look up the group's share
            // flag.
            if (TextUtils.equals(login, "master")) {
                login = userViewModel.getCurrentUserId();
            }
            user.setShowLocation(group.getShowUserLocationByLogin(login));
            // A member not synchronized for this group is hidden whatever the group flag says, and
            // a hidden member's last location is set to null.
            if (!u.isUserSynchronized(group.groupId))
                user.setShowLocation(false);
            if (!user.isShowLocation()) user.setLastLocation(null);
            userList.add(user);
        }
        refreshUserMarkers();
        // When the intent carries a non-empty intent_user_settings extra, the master's own profile
        // is opened once the list is built.
        if (getIntent().getExtras() != null)
            if (!getIntent().getExtras().getString("intent_user_settings", "").equals("")) {
                userViewModel3.selectedUser = (userViewModel.getMaster().getUserFromThisMaster());
                showUserProfile();
            }
    }

    //LIFECYCLE EVENTS


    public int panelMargin;

    /**
     * Order matters here: the binding, view models, camera state and SDK instances are set up
     * before initMapFragment adds the map fragment, and group is loaded before the observers and
     * the intent handling that use it.
     */
    @Override
    public final void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding4 = (MapScreenBaseBinding) this.inflateLayout(R.layout.activity_map);
        sensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
        panelMargin = AppUtils.dpToPx(this, 20);
        userViewModel3 = createViewModel(UserViewModel.class);
        mapState = createViewModel(MapViewModel.class);
        Secrets secrets = new Secrets();
        String googleApiKey = secrets.getGoogleApiKey(getPackageName());
        // The Places SDK is initialised with the API key before any Places client is used.
        Places.initialize(getApplicationContext(), googleApiKey);
        slidingPanelController = Navigation.findNavController(this, R.id.slidingFragment);
        // Back presses go through MapBackPressedCallback, registered with this activity as
        // lifecycle owner.
        MapBackPressedCallback mapBackPressedCallback = new MapBackPressedCallback(0, this, true);
        getOnBackPressedDispatcher().addCallback(this, mapBackPressedCallback);
        // The camera starts at the master's last location and saved zoom. A saved zoom of 0 is
        // replaced by 16.
        if (userViewModel.getMaster() != null) {
            if (userViewModel.getMaster().getLastLocation() != null) {
                mapState.latitude = (userViewModel.getMaster().getLastLocation().getLat());
                mapState.longitude = (userViewModel.getMaster().getLastLocation().getLng());
            }
            mapState.zoom = userViewModel.getMaster().getCurrentZoom();
            if (mapState.zoom == 0) mapState.zoom = 16;
        }

        Secrets secrets2 = new Secrets();
        String mapBoxKey = secrets2.getMapBoxMapKey(getPackageName());
        // Mapbox.getInstance runs before initMapFragment, because the Mapbox SDK must be
        // initialised before a Mapbox map view is created.
        Mapbox.getInstance(getApplicationContext(), mapBoxKey, WellKnownTileServer.Mapbox);

        updateNotificationState();

        // Both MapImageLoader objects wrap this activity with different codes. googleFragmentStack
        // is also passed to createUserMarker when Mapbox icons are rebuilt in onSensorChanged.
        googleFragmentStack = new MapImageLoader(this, 0);
        slidingSheetListener = new MapImageLoader(this, 1);


        // Initial panel: 90% height, anchor at 45%, stored state ANCHORED.
        setPanelHeight(0.9f);

        binding4.slidingUpPanel.setAnchorPoint(0.45f);
        userViewModel.getMaster().lastPanelState = PanelState.ANCHORED;
        binding4.slidingUpPanel.addPanelSlideListener(panelSlideListener);
        binding4.mapBackButton.setOnClickListener(new MapClickListener(this, 2));
        Context context = getApplicationContext();
        placesAdapter = new PlaceSearchAdapter(context);
        binding4.searchResultsList.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        placesAdapter.filterCallback = new MapImageLoader(this, 2);
        binding4.searchResultsList.setAdapter(placesAdapter);
        placesAdapter.notifyDataSetChanged();
        binding4.searchView.setOnQueryTextListener(new CompatDispatcher(this, 3));
        // Weights 60 and 40 split the add-place area 60:40 between the icon container and the
        // space below it.
        LinearLayout.LayoutParams lpp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 60);
        binding4.addPlaceIconContainer.setLayoutParams(lpp);
        LinearLayout.LayoutParams lps = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 40);
        binding4.addPlaceIconSpace.setLayoutParams(lps);

        userList = new ArrayList<>();

        // group is the master's last group; many methods return early while it is null.
        group = groupViewModel.getGroup(userViewModel.getMaster().getLastGroupId());

        // Route visibility, selected route, route message and travel mode each get a
        // MapChangeObserver with its own code, 0 to 3.
        mapState.routeVisible.observe(this, new MapChangeObserver(this, 0));
        mapState.selectedRoute.observe(this, new MapChangeObserver(this, 1));
        mapState.routeMessage.observe(this, new MapChangeObserver(this, 2));
        mapState.travelMode.observe(this, new MapChangeObserver(this, 3));
        // The car-mode button starts in the selected look: themed background with white icon and
        // text.
        AppUtils.tintDrawable(binding4.carModeContainer.getBackground().getCurrent(), ColorStateList.valueOf(ColorSchemeHelper.getThemeColor(this)));

        binding4.carIcon.setColorFilter(Color.WHITE);
        binding4.carModeText.setTextColor(Color.WHITE);
        //clicks
        binding4.carModeContainer.setOnClickListener(new MapClickListener(this, 0));
        binding4.walkingModeContainer.setOnClickListener(new MapClickListener(this, 1));

        mapState.mapEvent.observe(this, new MapChangeObserver(this, 8));

        initMapFragment();

        // intent_user_login opens that member's profile. The current user's own login resolves to
        // the master's user, and other logins go through findUser. showUser is called only when
        // the member has a last location.
        String login = getIntent().getStringExtra("intent_user_login");
        if (login != null && !login.isEmpty()) {
            User user = null;
            if (TextUtils.equals(login, userViewModel.getCurrentUserId())) {
                user = userViewModel.getMaster().getUserFromThisMaster();
            } else {
                user = userViewModel3.findUser(login);
            }
            if (user != null) {
                userViewModel3.selectedUser = (user);
                showUserProfile();
                if (user.getLastLocation() != null) {
                    showUser(user);
                }
            }
        }
        // openMyProfile opens the master's own profile; if both extras are present, this runs
        // after the login case.
        if (getIntent().getBooleanExtra("openMyProfile", false)) {
            userViewModel3.selectedUser = (userViewModel.getMaster().getUserFromThisMaster());
            showUserProfile();
        }

        // Changes to the user and to the selected group are observed last, with codes 4 and 5.
        userViewModel3.userLiveData.userLiveData.observe(this, new MapChangeObserver(this, 4));

        groupViewModel.groupRepository.selectedGroup.observe(this, new MapChangeObserver(this, 5));
    }

    /**
     * Drops the adapter and all four map fragment references. The Yandex fragment is removed by
     * its simple class name used as tag, while the other three have onDestroy called directly.
     * Then the panel listener is detached and the map container emptied.
     */
    @Override
    public final void onDestroy() {
        super.onDestroy();
        placesAdapter = null;
        if (yandexMapFragment != null) {
            removeFragmentByTag(yandexMapFragment.getClass().getSimpleName());
            yandexMapFragment = null;
        }
        if (googleMapFragment != null) {
            googleMapFragment.onDestroy();
            googleMapFragment = null;
        }
        if (mapboxMapFragment != null) {
            mapboxMapFragment.onDestroy();
            mapboxMapFragment = null;
        }
        if (osmMapFragment != null) {
            osmMapFragment.onDestroy();
            osmMapFragment = null;
        }
        slidingPanelController = null;
        binding4.slidingUpPanel.removePanelSlideListener(panelSlideListener);
        binding4.mapContainer.removeAllViews();

    }


    @Override
    public final void onPause() {
        // Stops what onResume started: the location listener is detached and its updates removed,
        // the rotation sensor is unregistered, and the group repository's pending heartbeat
        // callback is taken off the main handler.
        super.onPause();
        // stop location updates
        LocationUpdater updater = this.locationProvider;
        updater.listener = null;
        LocationManager manager = updater.locationManager;
        if (manager != null) {
            manager.removeUpdates(updater);
        }
        sensorManager.unregisterListener(this);
        GroupRepository repository = groupViewModel.groupRepository;
        repository.mainHandler.removeCallbacks(repository.heartbeatTask);
    }


    public boolean trackingEnabled = false;
    /**
     * mapSelectorOpen is set by openMapSelector and read by onOutsideFrameClick. hasIntentLocation
     * is set by applyIntentLocation and read by resetMapView.
     */
    public boolean mapSelectorOpen = false;
    public boolean hasIntentLocation = false;
    /**
     * The osmdroid accuracy circle of the intent location; resetMapView removes it and sets it to
     * null.
     */
    private Polygon intentCircleOverlay;

    @Override
    public final void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Request code 0 serves both the foreground and the background request. A result that
        // lists ACCESS_BACKGROUND_LOCATION belongs to the follow-up request, and handling stops
        // there so that request is not repeated, and a cancelled request (empty arrays) asks for
        // nothing more.
        if (requestCode == 0 && grantResults.length > 0) {
            for (String s : permissions) {
                if (TextUtils.equals(s, Manifest.permission.ACCESS_BACKGROUND_LOCATION)) {
                    return;
                }
            }
            // On Android 11 (API 30) and later, background location must be asked for in a
            // separate request after foreground access; location updates then start with the same
            // arguments as in onResume.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R)
                PermissionHelper.requestPermissions(this, PermissionHelper.BACKGROUND_LOCATION_PERMISSIONS, 0);
            Context appContext = getApplicationContext();
            locationProvider.startLocationUpdates(appContext, locationListener, 20, 5 * 1000);
        }
    }

    /**
     * Marks the map as the last section and saves the master, then applies settings changed
     * elsewhere: a provider change re-creates the map fragment, a type change only restyles it.
     * After that it restarts location updates, re-themes the controls and registers the rotation
     * sensor.
     */
    @Override
    public final void onResume() {
        super.onResume();
        userViewModel.getMaster().setLastSection(Section.MAP);
        userViewModel.persistMaster();
        updatePermissionState();
        if (mapProvider != userViewModel.getMaster().getSettings().getMapProvider()) {
            initMapFragment();
        } else {
            if (mapType != userViewModel.getMaster().getSettings().getMapType())
                updateMapType();
        }
        Context appContext = getApplicationContext();
        locationProvider.startLocationUpdates(appContext, locationListener, 20, 5 * 1000);
        // mapUpdateEvent is replaced by a new LiveData on each resume, after this activity's
        // observers are removed from the old one. That leaves one observer (code 6) from this
        // activity and no earlier value to replay.
        permissionViewModel.mapUpdateEvent.removeObservers(this);
        permissionViewModel.mapUpdateEvent = new MutableLiveData();
        permissionViewModel.mapUpdateEvent.observe(this, new MapChangeObserver(this, 6));
        binding4.iconMapPlaceInclude.placeIcon.setBackgroundTintList(
                ColorStateList.valueOf(ColorSchemeHelper.getThemeColor(binding4.mainLayout.getContext())));

// Получаем фон, приводим к Drawable, меняем цвет
        Drawable background1 = binding4.iconMapPlaceInclude.placeIconBackground.getBackground();
        // mutate() gives this view its own drawable state, so tinting it does not change other
        // views that share the same drawable resource.
        background1.mutate();
        DrawableCompat.setTintList(background1, ColorStateList.valueOf(
                ColorSchemeHelper.getThemeColor(binding4.mainLayout.getContext())));

        binding4.iconMapPlaceInclude.placeIcon.setColorFilter(ContextCompat.getColor(this, R.color.White));
        // The add-place radius button's shape is found by layer id btn_shape inside its
        // LayerDrawable; its stroke is 3 px in the theme colour.
        GradientDrawable gradientDrawable = ((GradientDrawable) ((LayerDrawable) binding4.addPlaceRadiusIcon.getBackground().getCurrent()).findDrawableByLayerId(R.id.btn_shape));
        gradientDrawable.setColor(ColorSchemeHelper.getThemeColorDim(this));
        gradientDrawable.setStroke(3, ColorSchemeHelper.getThemeColor(this));
        gradientDrawable.setColor(Color.TRANSPARENT);
        Drawable background = binding4.searchView.getBackground();
        background.mutate();
        DrawableCompat.setTintList(background, ColorStateList.valueOf(ContextCompat.getColor(this, R.color.White)));

        // The rotation-vector sensor is optional: on devices without it no listener is registered
        // and heading keeps its last value.
        Sensor rotationVectorSensor = sensorManager.getDefaultSensor(Sensor.TYPE_ROTATION_VECTOR);
        if (rotationVectorSensor != null) {
            sensorManager.registerListener(this, rotationVectorSensor, SensorManager.SENSOR_DELAY_UI);
        }
        // reset the device orientation state
        orientationAngles[0] = 0f;
        orientationAngles[1] = 0f;
        orientationAngles[2] = 0f;
        rotationMatrix[0] = 1f;
        rotationMatrix[4] = 1f;
        rotationMatrix[8] = 1f;
        rotationMatrix[12] = 1f;
        groupViewModel.groupRepository.scheduleIosCleanup();
    }

    @Override
    public final void onStop() {
        // The master is saved before the base class stops the activity.
        userViewModel.persistMaster();
        super.onStop();
    }

    public void openMapSelector(View view) {
        // Shows the overlay container and adds MapSelectorFragment into it; the flag lets
        // onOutsideFrameClick close it again.
        mapSelectorOpen = true;
        binding.fragmentContainer.setVisibility(View.VISIBLE);
        addFragment(R.id.fragmentContainer, MapSelectorFragment.class);
    }

    //GESTURES
    public final void updateButtonsOffset(float slideOffset) {
        // Bottom offset in pixels: slideOffset times the panel height (expandedPanelHeight when
        // panelMode is 3, otherwise the container height minus 20 dp), plus panelMargin. With
        // slideOffset 0.45, a 1260 px container and 20 dp = 60 px, that is (1260 - 60) * 0.45 + 60
        // = 600.
        int offset = (int) (slideOffset * (panelMode == 3 ? expandedPanelHeight : (binding4.slideUpContainer.getHeight() - AppUtils.dpToPx(this, 20)))) + panelMargin;
        int margin = 0;
        // Google and Mapbox also push their own padding or logo margins up by that offset and add
        // 32 dp. The other providers, and those two when their fragment is null, add 16 dp.
        // Continuing the example on Google at 3 px per dp: 600 + 96 = 696 px.
        switch (userViewModel.getMaster().getSettings().getMapProvider()) {
            case YANDEX:
                margin = 16;
                break;
            case GOOGLE: {
                if (googleMapFragment != null) {
                    GoogleMap map = googleMapFragment.mapController;
                    if (map != null) {
                        // GoogleMap padding moves the map's own controls, and the point the camera
                        // treats as centre, above the given bottom inset.
                        map.setPadding(0, 0, 0, offset);
                    }
                    margin = 32;
                } else {
                    margin = 16;
                }
            }
            break;
            case OSM: {
                margin = 16;
            }
            break;
            case MAPBOX: {
                if (mapboxMapFragment != null) {
                    MapboxMap m = mapboxMapFragment.mapboxMap;
                    if (m != null) {
                        m.getUiSettings().setLogoMargins(0, 0, 0, offset);
                    }
                    margin = 32;
                } else {
                    margin = 16;
                }
            }
            break;
            default:
                margin = 16;
                break;
        }
        offset = offset + AppUtils.dpToPx(this, margin);

        // The back button is a 42 dp square pinned to the bottom start corner, 12 dp from the
        // start edge and offset pixels above the bottom.
        RelativeLayout.LayoutParams relativeParams = new RelativeLayout.LayoutParams(
                AppUtils.dpToPx(this, 42),
                AppUtils.dpToPx(this, 42)
        );
        relativeParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        relativeParams.addRule(RelativeLayout.ALIGN_PARENT_START);
        relativeParams.setMargins(AppUtils.dpToPx(this, 12), 0, 0, offset);
        binding4.mapBackButton.setLayoutParams(relativeParams);

        // MapRunnable code 0 is posted to the panel container's message queue rather than run
        // inline.
        binding4.slideUpContainer.post(new MapRunnable(this, 0));
    }

    /**
     * Pops the panel back to listMembersFragment, which stays on the stack, and resizes it for the
     * orientation LocationUtils reports. "VERTICAL" gets height 0.9 and anchor 0.45, "HORIZONTAL"
     * gets the wrap-content mode of height 0, and any other value leaves the size alone.
     */
    public final void restoreSlidingState() {
        if (slidingPanelController == null)
            slidingPanelController = Navigation.findNavController(this, R.id.slidingFragment);

        slidingPanelController.popBackStack(R.id.listMembersFragment, false);
        if (LocationUtils.getOrientation(this).equals("VERTICAL")) {
            setPanelHeight(0.9f);
            binding4.slidingUpPanel.setAnchorPoint(0.45f);
        } else if (LocationUtils.getOrientation(this).equals("HORIZONTAL")) {
            setPanelHeight(0);
        }
    }

    public final void showUserProfile() {
        // Shows the map back button and navigates the panel to userProfileFragment with no
        // arguments; callers set userViewModel3.selectedUser first.
        binding4.mapBackButton.setVisibility(View.VISIBLE);
        if (slidingPanelController == null)
            slidingPanelController = Navigation.findNavController(this, R.id.slidingFragment);
        Bundle args = null;
        slidingPanelController.navigate(R.id.userProfileFragment, args);
    }

    public void btnZoomIn(View view) {
        // Zoom moves by one step within 4 to 20: at 20 zooming in does nothing, and at 4 zooming
        // out does nothing.
        int zoom = mapState.zoom;
        if (zoom < 20) setZoom(zoom + 1);
    }

    public void btnZoomOut(View view) {
        int zoom = mapState.zoom;
        if (zoom > 4) setZoom(zoom - 1);
    }

    /**
     * panelMode is 1 for the wrap-content panel and 2 for a fractional height, as setPanelHeight
     * sets it; at 3, updateButtonsOffset measures from expandedPanelHeight instead.
     */
    public int panelMode = 0;
    public int expandedPanelHeight = 0;

    public final void setPanelHeight(float height) { //от 0 до 1, 1 это когда панель полностью развернута
        if (height < 0 || height > 1) return;
        // Height 0 switches to wrap-content mode 1 and posts MapRunnable code 1. Any other height
        // uses weights height*100 and (1 - height)*100, so 0.75 gives slidingTopSpace weight 75
        // and slidingContent weight 25, and then ExpandPanelRunnable is posted with that height.
        if (height == 0) {
            panelMode = 1;
            SlidingUpPanelLayout.LayoutParams paramsPanel = new SlidingUpPanelLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT);
            binding4.slideUpContainer.setLayoutParams(paramsPanel);

            LinearLayout.LayoutParams lpp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            binding4.slidingTopSpace.setLayoutParams(lpp);
            LinearLayout.LayoutParams lpl = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            binding4.slidingContent.setLayoutParams(lpl);
            binding4.slidingUpPanel.post(new MapRunnable(this, 1));
        } else {
            panelMode = 2;
            SlidingUpPanelLayout.LayoutParams paramsPanel = new SlidingUpPanelLayout.LayoutParams(height);
            binding4.slideUpContainer.setLayoutParams(paramsPanel);
            LinearLayout.LayoutParams lpp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, height * 100);
            binding4.slidingTopSpace.setLayoutParams(lpp);
            LinearLayout.LayoutParams lpl = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, (1 - height) * 100);
            binding4.slidingContent.setLayoutParams(lpl);
            binding4.slidingUpPanel.post(new ExpandPanelRunnable(this, height));
        }
    }

    public MapImageLoader googleFragmentStack;
    public MapImageLoader slidingSheetListener;

    //MENU ACTIONS

    public final void drawRoute(List<com.google.maps.model.LatLng> latLngList) {

        // Draws a route polyline through the given points on the active provider, replacing the
        // previous route, and finally posts MapRunnable code 6. It returns first unless
        // isRubleOnlyProduct holds for the master, and also for a null or empty list.
        if (!SubscriptionHelper.isRubleOnlyProduct(userViewModel.getMaster().getPremiumType(), userViewModel.getMaster().currencyCode))
            return;


        if (latLngList == null || latLngList.isEmpty()) return;
        switch (userViewModel.getMaster().getSettings().getMapProvider()) {
            case YANDEX:
                if (yandexMapFragment != null) {
                    ArrayList<Point> ps = new ArrayList<>();
                    for (com.google.maps.model.LatLng p : latLngList) {
                        ps.add(new Point(p.lat, p.lng));
                    }
                    // Yandex: the route lives in geofenceCollection, which is emptied first. The
                    // stroke is 1 dp with a 2 dp outline, both in the theme colour, at z-index 10.
                    yandexMapFragment.geofenceCollection.clear();
                    PolylineMapObject line = yandexMapFragment.geofenceCollection.addPolyline(new Polyline(ps));
                    line.setStrokeColor(ColorSchemeHelper.getThemeColor(yandexMapFragment.getContext()));
                    line.setStrokeWidth(AppUtils.dpToPx(yandexMapFragment.requireContext(), 1));
                    line.setOutlineColor(ColorSchemeHelper.getThemeColor(yandexMapFragment.getContext()));
                    line.setOutlineWidth(AppUtils.dpToPx(yandexMapFragment.requireContext(), 2));
                    line.setZIndex(10);
                }
                break;
            case GOOGLE: {
                if (googleMapFragment != null) {
                    MapKitFragment mf = googleMapFragment;
                    final GoogleMap map = mf.mapController;
                    if (map == null) break;
                    if (mf.routeLine != null) {
                        mf.routeLine.remove();
                    }
                    // Google: the previous line is removed and new PolylineOptions are built while
                    // a bounds builder collects every point. The line is not added to the map
                    // here; the options stay on the fragment, and the bounds go to
                    // DispatchRunnable code 12 on the UI thread.
                    LatLngBounds.Builder b = LatLngBounds.builder();
                    mf.routeLineOptions = new PolylineOptions();
                    for (int i = 0; i < latLngList.size(); i++) {
                        LatLng point = new LatLng(latLngList.get(i).lat, latLngList.get(i).lng);
                        mf.routeLineOptions.add(point);
                        b.include(point);
                    }
                    // PolylineOptions width is in screen pixels, so 16 is not scaled by density.
                    mf.routeLineOptions.width(16);
                    mf.routeLineOptions.color(ColorSchemeHelper.getThemeColor(mf.activity));
                    mf.activity.runOnUiThread(new DispatchRunnable(12, mf, b));
                }
            }
            break;
            case OSM:
                if (osmMapFragment != null) {
                    if (osmMapFragment.mapView == null) break;
                    // The previous route line is removed before
                    // the new one is added.
                    if (osmMapFragment.routeLine != null) {
                        osmMapFragment.mapView.getOverlays().remove(osmMapFragment.routeLine);
                    }
                    ArrayList<GeoPoint> points = new ArrayList<>();
                    if (latLngList.size() > 0) {
                        for (com.google.maps.model.LatLng position : latLngList) {
                            points.add(new GeoPoint(position.lat, position.lng));
                        }
                    }
                    // osmdroid: a new geodesic Polyline in the theme colour is appended to the
                    // overlays, so it draws above earlier overlays such as the circles inserted at
                    // index 0.
                    osmMapFragment.routeLine = new org.osmdroid.views.overlay.Polyline();
                    osmMapFragment.routeLine.setPoints(points);
                    osmMapFragment.routeLine.setVisible(true);
                    osmMapFragment.routeLine.getOutlinePaint().setColor(ColorSchemeHelper.getThemeColor(osmMapFragment.getContext()));

                    osmMapFragment.routeLine.setGeodesic(true);
                    osmMapFragment.mapView.getOverlays().add(osmMapFragment.routeLine);
                }

                break;
            case MAPBOX:
                if (mapboxMapFragment != null) {
                    // Mapbox: clearOverlays runs before the manager check, so with no lineManager
                    // the old route is cleared and nothing new is drawn. The created line is kept
                    // in lines.
                    mapboxMapFragment.clearOverlays();
                    ArrayList<com.mapbox.mapboxsdk.geometry.LatLng> points = new ArrayList<>();
                    for (com.google.maps.model.LatLng latLng : latLngList) {
                        com.mapbox.mapboxsdk.geometry.LatLng point = new com.mapbox.mapboxsdk.geometry.LatLng(latLng.lat, latLng.lng);
                        points.add(point);
                    }
                    LineOptions o = new LineOptions();
                    o.withLatLngs(points);
                    o.withLineColor(ColorUtils.colorToRgbaString(ColorSchemeHelper.getThemeColor(mapboxMapFragment.getContext())));
                    o.withLineWidth(5f);
                    if (mapboxMapFragment.lineManager == null) break;
                    Line l = mapboxMapFragment.lineManager.create(o);
                    mapboxMapFragment.lines.add(l);
                }
                break;
            default:
                break;
        }
        // Posted for every provider, even when a branch above broke out early.
        runOnUiThread(new MapRunnable(this, 6));

    }


    public void addSlidingScroll(View listView) {
        binding4.slidingUpPanel.setScrollableView(listView);
    }

    public final void loadPromoPlaces() {
        // Loads all promo places from the DAO on the calling thread, sets each one's logo resource
        // from IconResources.logos, and posts them to MapMarkersUpdater with code 2.
        List<PromoPlace> promoPlaces = groupViewModel.promoRepository.placesDao.loadAllPromoPlaces();
        for (PromoPlace p : promoPlaces) {
            String logo = p.getLogo();
            IconInfo icc = IconResources.logos.get(logo);
            // A logo with no entry in IconResources.logos gets the fixed fallback resource id.
            p.setLogoResId(icc == null ? 2131231122 : icc.iconRes);
        }
        runOnUiThread(new MapMarkersUpdater(this, promoPlaces, 2));
    }

    /**
     * Found in onCreate and looked up again by each user when null, because onDestroy clears it.
     */
    public NavController slidingPanelController;

    public final void refreshUserMarkers() {
        // Posts userList to MapMarkersUpdater with code 0; nothing happens before onCreate has
        // created the list.
        if (userList != null) runOnUiThread(new MapMarkersUpdater(this, userList, 0));
    }

    //MAP controllers
    public MapFragment yandexMapFragment;
    /**
     * With yandexMapFragment above, there is one field per provider. initMapFragment sets only the
     * one for the current provider, and each drawing method null-checks it.
     */
    public MapKitFragment googleMapFragment;
    public MapFragment2 mapboxMapFragment;
    public MapFragment3 osmMapFragment;
    /**
     * mapProvider and mapType hold the settings the current fragment was built with; onResume
     * compares them with the saved settings.
     */
    public MapProvider mapProvider;
    public MapStyle mapType;
    public UserViewModel userViewModel3;
    /**
     * Shared camera state (zoom, latitude, longitude) plus the route LiveData observed in
     * onCreate.
     */
    public MapViewModel mapState;
    public PlaceSearchAdapter placesAdapter;
    /**
     * Raw list passed to MapMarkersUpdater code 1 in resetMapView; observePlaces treats an empty
     * list as no markers yet.
     */
    public final ArrayList markers = new ArrayList<>();

    public MapScreenBaseBinding binding4;
    public ArrayList<User> userList;
    public int pendingRoutes;
    public final int[] viewLocation = new int[2];
    public double pendingLatitude;
    public double pendingLongitude;

    public final PanelStateListener panelSlideListener = new PanelStateListener(this, 1);

    public final MapLocationListener locationListener = new MapLocationListener(this);
    /**
     * locationProvider is started in onResume and after a permission result, and stopped in
     * onPause; locationListener is the listener handed to it.
     */
    public final LocationUpdater locationProvider = new LocationUpdater();
    public SensorManager sensorManager;
    public Group group;

    @Override
    public final void onAccuracyChanged(Sensor sensor, int accuracy) {

    }

    /**
     * getOrientation writes azimuth, pitch and roll in radians into orientationAngles;
     * rotationMatrix is the 16-element buffer filled by getRotationMatrixFromVector.
     */
    public final float[] orientationAngles = new float[3];
    public final float[] rotationMatrix = new float[16];
    public long lastSensorTime = 0;

    /**
     * Last accepted azimuth in radians; updateUsersList copies it onto the master's user.
     */
    public float heading = 0;

    @Override
    public final void onSensorChanged(SensorEvent event) {
        // Events closer than 500 ms to the last handled one are dropped, so icons are rebuilt at
        // most twice a second.
        if (System.currentTimeMillis() - lastSensorTime < 500) return;
        lastSensorTime = System.currentTimeMillis();
        if (event.sensor.getType() == Sensor.TYPE_ROTATION_VECTOR) {
            SensorManager.getRotationMatrixFromVector(rotationMatrix, event.values);
            SensorManager.getOrientation(rotationMatrix, orientationAngles);
        }
        // A change under 0.01 rad (about 0.57 degrees) redraws nothing, although heading still
        // takes the new value.
        float old = heading;
        heading = orientationAngles[0];
        if (Math.abs(old - heading) < 0.01) return;
        switch (userViewModel.getMaster().getSettings().getMapProvider()) {
            case YANDEX:
                if (yandexMapFragment != null) {
                    float h = heading;
                    // Each provider keeps its marker holders in its own list. Only the holder
                    // whose user login is "master" gets the new rotation and an icon refresh.
                    for (Object holder : yandexMapFragment.masterItems) {
                        if (holder instanceof MapUserYandex) {
                            if ("master".equals(((MapUserYandex) holder).user.login)) {
                                ((MapUserYandex) holder).user.rotationRadians = (h);
                                ((MapUserYandex) holder).updateIcon();
                            }
                        }
                    }
                }
                break;
            case GOOGLE:
                if (googleMapFragment != null) {
                    float h = heading;
                    for (Object holder : googleMapFragment.pendingGeofences) {
                        if (holder instanceof MapUserGoogle) {
                            if ("master".equals(((MapUserGoogle) holder).user.login)) {
                                ((MapUserGoogle) holder).user.rotationRadians = (h);
                                ((MapUserGoogle) holder).updateMarkerIcon();
                            }
                        }
                    }
                }
                break;
            case OSM:
                if (osmMapFragment != null) {
                    float h = heading;
                    for (Object holder : osmMapFragment.markerList) {
                        if (holder instanceof MapUserOSM) {
                            if ("master".equals(((MapUserOSM) holder).user.login)) {
                                ((MapUserOSM) holder).user.rotationRadians = (h);
                                ((MapUserOSM) holder).updateIcon();
                                // postInvalidate asks the osmdroid view to redraw, so the rotated
                                // icon is shown.
                                osmMapFragment.mapView.postInvalidate();
                            }
                        }
                    }
                }
                break;
            case MAPBOX:
                if (mapboxMapFragment != null) {
                    float h = heading;
                    // Mapbox has no holder objects: the User in users is changed directly and its
                    // style image is rebuilt.
                    for (User user : mapboxMapFragment.users) {
                        if ("master".equals(user.login)) {
                            user.rotationRadians = (h);
                            // Mapbox icons are style images. The image under the user's login is
                            // removed and rebuilt with the current rotation under the same id.
                            // This happens only while the style is fully loaded.
                            if (mapboxMapFragment.styleImages != null && mapboxMapFragment.styleImages.isFullyLoaded()) {
                                if (mapboxMapFragment.styleImages.getImage(user.getLogin()) != null) {
                                    mapboxMapFragment.styleImages.removeImage(user.getLogin());
                                }
                                Bitmap b = MapItem.toBitmap(MapItem.createUserMarker(mapboxMapFragment.getContext(), user, mapboxMapFragment.activity.googleFragmentStack, mapboxMapFragment.currentDistance));
                                mapboxMapFragment.styleImages.addImage(user.getLogin(), b, false);
                            }
                        }
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * Premium only. Ignored while the panel shows historyAllDayFragment or routeToUserFragment.
     * Otherwise it shows the add-place marker, moves the point 60% down the map, under the marker
     * (the bottom of the top 60 of the 60:40 split set in onCreate), where the place is saved, and
     * opens addPlaceFragment unless that is already the destination.
     */
    public final void onAddPlaceClick(double lat, double lng) {
        if (!SubscriptionHelper.isRubleOnlyProduct(userViewModel.getMaster().getPremiumType(), userViewModel.getMaster().currencyCode))
            return;
        if (slidingPanelController == null)
            slidingPanelController = Navigation.findNavController(this, R.id.slidingFragment);
        // getCurrentDestination is read again after the pop, so an open addPlaceFragment is popped
        // and then opened fresh by the navigate call below.
        if (!(slidingPanelController.getCurrentDestination().getId() == R.id.historyAllDayFragment || slidingPanelController.getCurrentDestination().getId() == R.id.routeToUserFragment)) {
            if (slidingPanelController.getCurrentDestination().getId() == R.id.addPlaceFragment) {
                slidingPanelController.popBackStack();
            }
            binding4.addPlaceMarker.setVisibility(View.VISIBLE);
            centerOnLocation(lat, lng, 0.6f);
            if (slidingPanelController.getCurrentDestination().getId() != R.id.addPlaceFragment) {
                slidingPanelController.navigate(R.id.addPlaceFragment, null);
            }
        }
    }

    /**
     * Applies the saved map type to the current provider's fragment without re-creating it, and
     * records provider and type so onResume sees no further change. Yandex reads the type itself;
     * the others receive getMapType().getVal().
     */
    public final void updateMapType() {
        mapProvider = userViewModel.getMaster().getSettings().getMapProvider();
        mapType = userViewModel.getMaster().getSettings().getMapType();
        switch (userViewModel.getMaster().getSettings().getMapProvider()) {
            case YANDEX:
                if (yandexMapFragment != null) {
                    yandexMapFragment.applyMapType();
                }
                break;
            case GOOGLE:
                if (googleMapFragment != null) {
                    googleMapFragment.setMapTypeByName(userViewModel.getMaster().getSettings().getMapType().getVal());
                }
                break;
            case OSM:
                if (osmMapFragment != null) {
                    osmMapFragment.setMapTypeByName(userViewModel.getMaster().getSettings().getMapType().getVal());
                }
                break;
            case MAPBOX:
                if (mapboxMapFragment != null) {
                    mapboxMapFragment.setMapStyle(userViewModel.getMaster().getSettings().getMapType().getVal());
                }
                break;
            default:
                break;
        }
    }

    /**
     * Changes the zoom while keeping the centre, then saves it to mapState and to the master and
     * persists the master, so onCreate restores it next time.
     */
    public final void setZoom(int z) {
        switch (userViewModel.getMaster().getSettings().getMapProvider()) {
            case YANDEX:
                if (this.yandexMapFragment != null) {
                    if (yandexMapFragment.mapView == null) break;
                    // Yandex and Google build the new position from the fragment's cameraState
                    // with azimuth or bearing 0 and tilt 0, so any rotation or tilt is reset.
                    // Mapbox keeps its current camera target, and osmdroid only sets the zoom.
                    com.yandex.mapkit.map.CameraPosition cameraPosition = new com.yandex.mapkit.map.CameraPosition(
                            new Point(
                                    yandexMapFragment.cameraState.latitude,
                                    yandexMapFragment.cameraState.longitude
                            ),
                            z,
                            0,
                            0
                    );
                    yandexMapFragment.mapView.getMap().move(cameraPosition);
                }
                break;
            case GOOGLE: {
                if (this.googleMapFragment != null) {
                    if (googleMapFragment.mapController == null) break;
                    LatLng latLng = new LatLng(googleMapFragment.cameraState.latitude, googleMapFragment.cameraState.longitude);
                    com.google.android.gms.maps.model.CameraPosition position = new com.google.android.gms.maps.model.CameraPosition(latLng, z, 0, 0);
                    googleMapFragment.mapController.moveCamera(CameraUpdateFactory.newCameraPosition(position));
                }
            }
            break;
            case OSM:
                if (this.osmMapFragment != null) {
                    double zoom = z;
                    if (osmMapFragment.mapView == null) break;
                    IMapController controller = osmMapFragment.mapView.getController();
                    controller.setZoom(zoom);
                }
                break;
            case MAPBOX:
                if (this.mapboxMapFragment != null) {
                    if (mapboxMapFragment.mapboxMap == null) break;
                    com.mapbox.mapboxsdk.geometry.LatLng latLng = mapboxMapFragment.mapboxMap.getCameraPosition().target;
                    CameraPosition position = new CameraPosition.Builder().target(latLng).zoom(z).build();
                    MapboxMap map = mapboxMapFragment.mapboxMap;
                    map.moveCamera(com.mapbox.mapboxsdk.camera.CameraUpdateFactory.newCameraPosition(position));
                }
                break;
            default:
                break;
        }
        // Saved even when no map was there to move.
        mapState.zoom = z;
        userViewModel.getMaster().setCurrentZoom(z);
        userViewModel.persistMaster();
    }

    /**
     * Gives the static back handlers access to the base onBackPressed, which only an instance
     * method can reach through super.
     */
    private void superOnBackPressed() {
        super.onBackPressed();
    }
}
