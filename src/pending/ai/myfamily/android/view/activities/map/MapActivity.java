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

import ak.j_2;
import ak.m_2;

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
import android.os.Parcel;
import android.os.RemoteException;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.lifecycle.e0_2;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.libraries.places.api.Places;
import com.mapbox.mapboxsdk.Mapbox;
import com.mapbox.mapboxsdk.camera.CameraPosition;
import com.mapbox.mapboxsdk.maps.c0_2;
import com.mapbox.mapboxsdk.maps.o0_2;
import com.yandex.mapkit.geometry.Circle;
import com.yandex.mapkit.geometry.Point;
import com.yandex.mapkit.geometry.Polyline;
import com.yandex.mapkit.map.CircleMapObject;
import com.yandex.mapkit.map.IconStyle;
import com.yandex.mapkit.map.PlacemarkMapObject;
import com.yandex.mapkit.map.PolylineMapObject;
import com.yandex.runtime.image.ImageProvider;

import g7.k_2;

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

import markers.MarkerIconFactory;

import model.MapProvider;
import model.MapStyle;
import model.Section;

import map.overlay.GoogleUserIcon;
import map.overlay.LocationTask;
import map.overlay.OsmUserIcon;
import map.overlay.PlaceHolder;
import map.overlay.PlaceMarker;
import map.overlay.PlaceTask;
import map.overlay.YandexUserIcon;

import panel.PanelLayoutParams;
import panel.PanelState;

import repository.DispatchRunnable;
import repository.GroupRepository;
import repository.MessageTask;

import ui.FragmentNavigator;

import app.map.update.ExpandPanelRunnable;
import update.MapBackPressedCallback;
import app.map.update.MapChangeObserver;
import app.map.update.MapClickListener;
import app.map.update.MapImageLoader;
import app.map.update.MapLocationListener;
import app.map.update.MapMarkersUpdater;
import app.map.update.MapRunnable;

import app.util2.AppUtils;
import app.util2.CompatDispatcher;
import app.util2.LocationUpdater;
import app.util2.LocationUtils;

import app.viewmodel.MapViewModel;
import app.viewmodel.UserViewModel;

public class MapActivity extends BaseActivity2 implements SensorEventListener {


    public static final int initialFlag = 0;

    @Override
    public void onOutsideFrameClick(View v) {
        // The selector is removed, by the tag MapSelectorFragment.class.toString(), only while
        // mapSelectorOpen is set.
        if (mapSelectorOpen) {
            removeFragmentByTag(MapSelectorFragment.class.toString());
        }
        super.onOutsideFrameClick(v);
    }

    @Override
    public final void onKeyboardVisibilityChanged(boolean opened) {
        // The bottom navigation is hidden while the soft keyboard is open.
        binding.bottomNavigation.setVisibility(opened ? View.GONE : View.VISIBLE);
        super.onKeyboardVisibilityChanged(opened);
    }

    /**
     * Returns the map to its default state. It first removes the active provider's drawings, then
     * redraws users, markers and promo places, plus the intent location when hasIntentLocation is
     * set. Redrawing must come after the clearing, or the fresh markers would be removed as well.
     */
    public static void resetMapView(MapActivity act) {
        act.binding4.mapBackButton.setVisibility(View.GONE);
        act.binding4.routeModeFrame.setVisibility(View.GONE);
        act.hideTopButtons();
        switch (act.userViewModel.getMaster().getSettings().getMapProvider()) {
            case YANDEX:
                if (act.yandexMapFragment != null && act.yandexMapFragment.mapView != null) {
                    act.yandexMapFragment.geofenceCollection.clear();
                    act.yandexMapFragment.removeMapObjects();
                }
                break;
            case GOOGLE:
                if (act.googleMapFragment != null) {
                    k_2 map = act.googleMapFragment.mapController;
                    if (map == null) break;
                    // clears the map through its remote delegate
                    try {
                        z6.a_2 delegate = map.a;
                        delegate.i(delegate.h(), 14);
                    } catch (RemoteException e) {
                        throw new androidx.fragment.app.a0_2(e);
                    }
                }
                break;
            case OSM:
                if (act.osmMapFragment != null) {
                    if (act.osmMapFragment.mapView != null) {
                        if (act.osmMapFragment.unusedList != null && !act.osmMapFragment.unusedList.isEmpty()) {
                            for (ak.o_2 p : (ArrayList<ak.o_2>) act.osmMapFragment.unusedList) {
                                act.osmMapFragment.mapView.getOverlays().remove(p);
                            }
                            act.osmMapFragment.unusedList.clear();
                        }
                        if (act.osmMapFragment.userMarker != null) {
                            act.osmMapFragment.mapView.getOverlays().remove(act.osmMapFragment.userMarker);
                        }
                    }
                }
                break;
            case MAPBOX:
                if (act.mapboxMapFragment != null) {
                    if (act.mapboxMapFragment.mapView != null && act.mapboxMapFragment.mapboxMap != null) {
                        if (act.mapboxMapFragment.placeSymbol != null) {
                            act.mapboxMapFragment.symbolManager.b(act.mapboxMapFragment.placeSymbol);
                            // Fields are nulled after removal, so a later reset does not remove
                            // the same annotation twice.
                            act.mapboxMapFragment.placeSymbol = null;
                        }
                        if (act.mapboxMapFragment.placeArea != null) {
                            act.mapboxMapFragment.fillManager.b(act.mapboxMapFragment.placeArea);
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
        act.refreshUserMarkers();
        act.runOnUiThread(new MapMarkersUpdater(act, act.markers, 1));
        act.loadPromoPlaces();
        act.runOnUiThread(new MapRunnable(act, 2));
        if (act.hasIntentLocation) act.applyIntentLocation();
        // Panel defaults: touch enabled, anchor at 0.45, height 0.9 and expanded point 0.9.
        act.binding4.slidingUpPanel.setTouchEnabled(true);
        act.binding4.slidingUpPanel.setAnchorPoint(0.45f);
        act.setPanelHeight(0.9f);
        act.binding4.slidingUpPanel.setExpandedPoint(0.9f);
        act.binding4.mapChangerButton.setVisibility(View.VISIBLE);
        act.binding4.mapChangerButtonSecondary.setVisibility(View.INVISIBLE);
        act.binding4.addPlaceMarker.setVisibility(View.GONE);
        act.binding4.placeDeleteButton.setVisibility(View.GONE);
    }

    public static void onBackPressedDefault(MapActivity act) {
        act.superOnBackPressed();
    }

    public static void onBackPressedFallback(MapActivity act) {
        act.superOnBackPressed();
    }

    /**
     * Draws the location given by the intent extras intent_latitude, intent_longitude,
     * intent_accuracy and intent_message_icon_id when intent_has_location is true, and collapses
     * the panel. hasIntentLocation stays true, so resetMapView redraws it after clearing the map.
     */
    public final void applyIntentLocation() {
        if (getIntent().getExtras() != null)
            if (getIntent().getExtras().getBoolean("intent_has_location")) {

                final double lat = getIntent().getExtras().getDouble("intent_latitude");
                final double lng = getIntent().getExtras().getDouble("intent_longitude");
                final float distance = getIntent().getExtras().getFloat("intent_accuracy");
                final int iconNum = getIntent().getExtras().getInt("intent_message_icon_id");
                binding4.slidingUpPanel.setPanelState(PanelState.COLLAPSED);
                hasIntentLocation = true;
                switch (userViewModel.getMaster().getSettings().getMapProvider()) {
                    case YANDEX:
                        if (yandexMapFragment != null) {
                            // The accuracy is truncated to an int, so 12.9 becomes 12.
                            Place pl = new Place(lat, lng, iconNum, (int) distance);
                            if (yandexMapFragment.mapView == null) break;
                            PlacemarkMapObject placemark = yandexMapFragment.mapView.getMap().getMapObjects().addPlacemark(new Point(pl.getLat(), pl.getLng()));
                            IconStyle ico = new IconStyle();
                            ico.setAnchor(new PointF(0.5f, 0.9f));
                            Bitmap bitmap = MarkerIconFactory.toBitmap(MarkerIconFactory.createPlaceView(yandexMapFragment.getContext(), pl));
                            if (bitmap != null) {
                                placemark.setIcon(ImageProvider.fromBitmap(bitmap), ico);
                            }
                            PlaceMarker ph = new PlaceMarker();
                            ph.place = pl;
                            ph.marker = placemark;
                            yandexMapFragment.placeMarker = ph;
                            // As in updateLocation, the circle's z-index equals its radius.
                            CircleMapObject circle = yandexMapFragment.mapView.getMap().getMapObjects().addCircle(new Circle(new Point(pl.getLat(), pl.getLng()), pl.getDistance()), ColorSchemeHelper.getAccentColor(yandexMapFragment.getContext()), 2f, ColorSchemeHelper.getFillColor(yandexMapFragment.getContext()));
                            circle.setZIndex(pl.getDistance());
                            yandexMapFragment.accuracyCircle = circle;

                        }
                        break;
                    case GOOGLE:
                        if (googleMapFragment != null) {
                            MapKitFragment f = googleMapFragment;
                            Place pl = new Place(lat, lng, iconNum, (int) distance);
                            PlaceHolder ph = new PlaceHolder();
                            ph.place = pl;
                            i7.k_2 m = new i7.k_2();
                            m.a(new LatLng(pl.getLat(), pl.getLng()));
                            m.e = 0.5f;
                            m.f = 0.7f;
                            m.d = lf.b_2.d(MarkerIconFactory.toBitmap(MarkerIconFactory.createPlaceView(f.requireContext(), pl)));
                            audio.C = 4f;
                            ph.task = f.mapController.b(m);
                            f.markerCache = ph;
                            i7.e_2 c = new i7.e_2();
                            c.a = new LatLng(pl.getLat(), pl.getLng());
                            c.b = pl.getDistance();
                            c.d = ColorSchemeHelper.getAccentColor(f.getContext());
                            c.c = (1.0f);
                            c.e = ColorSchemeHelper.getFillColor(f.getContext());
                            f.overlayLayer = f.mapController.a(c);
                        }
                        break;
                    case OSM:

                        if (osmMapFragment != null) {
                            Place pl = new Place(lat, lng, iconNum, (int) distance);
                            if (osmMapFragment.mapView == null) break;
                            osmMapFragment.mapTypeHolder = new PlaceTask(pl, new yj.c_2(pl.getLat(), pl.getLng()));
                            osmMapFragment.mapTypeHolder.b(j_2.CENTER);
                            Bitmap bitmap = MarkerIconFactory.toBitmap(MarkerIconFactory.createPlaceView(osmMapFragment.getContext(), pl));
                            if (bitmap != null) {
                                Drawable markerDrawable = new BitmapDrawable(osmMapFragment.getResources(), bitmap);
                                osmMapFragment.mapTypeHolder.b = markerDrawable;
                            }
                            osmMapFragment.routeOverlay.A.add(osmMapFragment.mapTypeHolder);
                            osmMapFragment.routeOverlay.k();
                            yj.c_2 center = new yj.c_2(pl.getLat(), pl.getLng());
                            m_2 circleOverlay = new ak.n_2();
                            circleOverlay.i(ak.n_2.j(center, pl.getDistance()));
                            circleOverlay.C = true;
                            circleOverlay.f.setColor(ColorSchemeHelper.getAccentColor(osmMapFragment.getContext()));
                            circleOverlay.g.setColor(ColorSchemeHelper.getFillColor(osmMapFragment.getContext()));
                            // Inserted at the front of the overlay list, ahead of the place
                            // marker.
                            osmMapFragment.mapView.getOverlays().add(0, circleOverlay);
                        }

                        break;
                    case MAPBOX:
                        if (mapboxMapFragment != null) {
                            // The place is stored on the fragment before it is shown; resetMapView
                            // clears it again.
                            mapboxMapFragment.showPlaceInfo(mapboxMapFragment.place = new Place(lat, lng, iconNum, (int) distance));
                        }
                        break;
                    default:
                        break;
                }


            }
    }


    /**
     * Opens addPlaceFragment with the place's placeId and anchors the panel. Zoom is raised to at
     * least 15 and never lowered. The camera moves only for non-zero coordinates, putting the
     * place 30% down the map.
     */
    public final void showPlace(Place place) {
        if (place == null) return;
        if (mapState.zoom < 15) mapState.zoom = 15;
        if (place.getLat() != 0 && place.getLng() != 0)
            centerOnLocation(place.getLat(), place.getLng(), 0.3f);
        if (slidingPanelController == null)
            slidingPanelController = FragmentNavigator.findNavController(this, R.id.slidingFragment);
        // Unless the panel's current destination is placesFragment or listMembersFragment, j()
        // runs on the controller before the place opens.
        if (slidingPanelController.e().h != R.id.placesFragment && slidingPanelController.e().h != R.id.listMembersFragment)
            slidingPanelController.j();
        Bundle b = new Bundle();
        b.putString("placeID", place.getPlaceId());
        slidingPanelController.h(R.id.addPlaceFragment, b);
        setPanelHeight(0.75f);
        binding4.slidingUpPanel.setPanelState(PanelState.ANCHORED);
        // The anchored state is recorded on the master as lastPanelState.
        userViewModel.getMaster().lastPanelState = PanelState.ANCHORED;
    }

    /**
     * Same flow as showPlace, but it opens promoPlaceFragment with the promoId under the "placeID"
     * key.
     */
    public final void showPromoPlace(PromoPlace place) {
        if (place == null) return;
        if (mapState.zoom < 15) mapState.zoom = 15;
        if (place.getLat() != 0 && place.getLng() != 0)
            centerOnLocation(place.getLat(), place.getLng(), 0.3f);
        if (slidingPanelController == null)
            slidingPanelController = FragmentNavigator.findNavController(this, R.id.slidingFragment);
        if (slidingPanelController.e().h != R.id.placesFragment && slidingPanelController.e().h != R.id.listMembersFragment)
            slidingPanelController.j();
        Bundle b = new Bundle();
        b.putString("placeID", place.getPromoId());
        slidingPanelController.h(R.id.promoPlaceFragment, b);
        setPanelHeight(0.75f);
        binding4.slidingUpPanel.setPanelState(PanelState.ANCHORED);
        userViewModel.getMaster().lastPanelState = PanelState.ANCHORED;
    }

    /**
     * Draws one location for the active provider, replacing the previous drawing, then centres on
     * it. For non-premium masters nothing is drawn and the camera stays where it is.
     */
    public final void updateLocation(Location location) {

        if (!SubscriptionHelper.isPremium(userViewModel.getMaster().getPremiumType(), userViewModel.getMaster().currencyCode))
            return;

        if (location == null) return;
        switch (userViewModel.getMaster().getSettings().getMapProvider()) {
            case YANDEX:

                if (yandexMapFragment != null) {
                    if (yandexMapFragment.mapView == null) break;
                    yandexMapFragment.markerHolder.clear();
                    PlacemarkMapObject mark = yandexMapFragment.markerHolder.addPlacemark(new Point(location.lat, location.lng));
                    yandexMapFragment.requireActivity().runOnUiThread(new MessageTask(yandexMapFragment, location, mark, 10));
                    // No circle for an accuracy of 0 or less. The z-index equals the radius.
                    if (location.accuracy > 0) {
                        CircleMapObject circle = yandexMapFragment.markerHolder.addCircle(new Circle(new Point(location.lat, location.lng), location.accuracy), ColorSchemeHelper.getAccentColor(yandexMapFragment.getContext()), 2.0f, ColorSchemeHelper.getFillColor(yandexMapFragment.getContext()));
                        circle.setZIndex(location.accuracy);
                    }
                }
                break;
            case GOOGLE:
                if (googleMapFragment != null) {
                    final MapKitFragment mf = googleMapFragment;
                    if (mf.mapController == null) break;
                    if (mf.locationSource != null) {
                        mf.locationSource.e();
                        mf.locationSource = null;
                    }
                    i7.k_2 m = new i7.k_2();
                    m.a(new LatLng(location.getLat(), location.getLng()));
                    m.e = 0.5f;
                    m.f = 0.5f;
                    m.d = lf.b_2.d(MarkerIconFactory.toBitmap(MarkerIconFactory.createLocationView(mf.getContext())));
                    audio.C = 1;
                    mf.locationSource = mf.mapController.b(m);
                    mf.locationSource2.activity = mf.activity;
                    mf.locationSource2.location = location;
                    if (mf.trafficLayer != null) {
                        mf.trafficLayer.a();
                    }
                    if (location.getAccuracy() > 0) {
                        i7.e_2 c = new i7.e_2();
                        c.a = new LatLng(location.getLat(), location.getLng());
                        // Only this branch doubles the accuracy, so 25 becomes 50. Yandex, OSM and
                        // Mapbox pass it unchanged.
                        c.b = location.getAccuracy() * 2;
                        c.d = ColorSchemeHelper.getAccentColor(mf.activity);
                        c.c = (AppUtils.dpToPx(mf.activity, 1));
                        c.e = ColorSchemeHelper.getFillColor(mf.activity);
                        mf.trafficLayer = mf.mapController.a(c);
                    }
                    mf.locationSource2.address = AppUtils.formatAddress(mf.requireContext(), location.getAddress());
                    mf.requireActivity().runOnUiThread(new TaskRunnable(mf, 17));
                }
                break;
            case OSM:
                if (osmMapFragment != null) {
                    if (osmMapFragment.mapView == null) break;
                    osmMapFragment.clearLocationMarkers();
                    LocationTask h = new LocationTask(location, new yj.c_2(location.getLat(), location.getLng()));
                    h.b(j_2.LOWER_LEFT_CORNER);
                    Bitmap bitmap = MarkerIconFactory.toBitmap(MarkerIconFactory.createLocationView(osmMapFragment.getContext()));
                    if (bitmap != null) {
                        Drawable markerDrawable = new BitmapDrawable(osmMapFragment.getResources(), bitmap);
                        h.b(j_2.CENTER);
                        h.b = markerDrawable;

                    }
                    osmMapFragment.locationMarkerOverlay.A.add(h);
                    osmMapFragment.locationMarkerOverlay.k();
                    yj.c_2 center = new yj.c_2(location.getLat(), location.getLng());
                    osmMapFragment.requireActivity().runOnUiThread(new DeferredTask(osmMapFragment, h, location, center, initialFlag));
                    if (osmMapFragment.locationOverlay != null) {
                        osmMapFragment.mapView.getOverlays().remove(osmMapFragment.locationOverlay);
                    }
                    osmMapFragment.locationOverlay = new ak.n_2();
                    // OSM draws the accuracy circle even when the accuracy is 0. The previous
                    // circle was removed above, so only one exists.
                    osmMapFragment.locationOverlay.i(ak.n_2.j(center, location.getAccuracy()));
                    osmMapFragment.locationOverlay.C = true;
                    osmMapFragment.locationOverlay.f.setColor(ColorSchemeHelper.getAccentColor(osmMapFragment.getContext()));
                    osmMapFragment.locationOverlay.g.setColor(ColorSchemeHelper.getFillColor(osmMapFragment.getContext()));
                    // Inserted at the front of the overlay list, ahead of the marker overlays.
                    osmMapFragment.mapView.getOverlays().add(0, osmMapFragment.locationOverlay);
                }
                break;
            case MAPBOX:
                if (mapboxMapFragment != null) {
                    if (mapboxMapFragment.mapView == null) break;
                    if (mapboxMapFragment.mapboxMap == null) break;
                    // The previous symbols are removed and nulled, so each update leaves a single
                    // pair.
                    if (mapboxMapFragment.selectedSymbol != null) {
                        mapboxMapFragment.symbolManager.b(mapboxMapFragment.selectedSymbol);
                        mapboxMapFragment.selectedSymbol = null;
                    }
                    if (mapboxMapFragment.focusSymbol != null) {
                        mapboxMapFragment.symbolManager.b(mapboxMapFragment.focusSymbol);
                        mapboxMapFragment.focusSymbol = null;
                    }
                    // 24-hour time for the info bubble, formatted with a Russian locale.
                    DateFormat formatter = new SimpleDateFormat("HH:mm", new Locale("ru"));

                    // Images are replaced under fixed ids: an existing image is removed before the
                    // new bitmap is added. This is skipped unless styleImages is non-null with its
                    // flag c set; the symbols below are created either way.
                    if (mapboxMapFragment.styleImages != null && mapboxMapFragment.styleImages.c) {
                        if (mapboxMapFragment.styleImages.f("TRACK_WINDOW_ID") != null) {
                            mapboxMapFragment.styleImages.h("TRACK_WINDOW_ID");
                        }
                        String date = formatter.format(location.getDate());
                        String addressNotes = AppUtils.formatAddress(mapboxMapFragment.requireContext(), location.getAddress());
                        Bitmap bitmap = MarkerIconFactory.toBitmap(MarkerIconFactory.createTrackInfoView(mapboxMapFragment.getContext(), false, date, addressNotes));
                        mapboxMapFragment.styleImages.a(bitmap, false, "TRACK_WINDOW_ID");
                        if (mapboxMapFragment.styleImages.f("TRACK_ID") != null) {
                            mapboxMapFragment.styleImages.h("TRACK_ID");
                        }
                        bitmap = MarkerIconFactory.toBitmap(MarkerIconFactory.createLocationView(mapboxMapFragment.getContext()));
                        mapboxMapFragment.styleImages.a(bitmap, false, "TRACK_ID");
                    }

                    xf.r options = new xf.r();
                    options.d(new com.mapbox.mapboxsdk.geometry.LatLng(location.getLat(), location.getLng()));
                    options.e = "TRACK_WINDOW_ID";
                    options.d = 1.0f;
                    options.f = "bottom";
                    mapboxMapFragment.focusSymbol = (xf.p_2) mapboxMapFragment.symbolManager.a(options);
                    options = new xf.r();
                    options.d(new com.mapbox.mapboxsdk.geometry.LatLng(location.getLat(), location.getLng()));
                    options.e = "TRACK_ID";
                    options.d = 1.0f;
                    options.f = "center";
                    mapboxMapFragment.selectedSymbol = (xf.p_2) mapboxMapFragment.symbolManager.a(options);

                    if (mapboxMapFragment.areaFill != null) {
                        mapboxMapFragment.fillManager.b(mapboxMapFragment.areaFill);
                        mapboxMapFragment.areaFill = null;
                    }
                    mapboxMapFragment.areaFill = mapboxMapFragment.createRadiusCircle(new com.mapbox.mapboxsdk.geometry.LatLng(location.getLat(), location.getLng()), location.getAccuracy());


                }
                break;
            default:
                break;
        }
        // The camera follows only non-zero coordinates, centring the point (blocking 0).
        if (location.getLat() != 0 && location.getLng() != 0)
            centerOnLocation(location.getLat(), location.getLng(), 0);
    }

    /**
     * Selects the user and opens the profile. The camera moves only when the group shows this
     * user's location and a last location exists, with zoom raised to at least 15.
     */
    public final void showUser(User user) {
        if (user == null) return;
        userViewModel3.selectedUser = (user);
        // "master" is a placeholder login; visibility is looked up under the master's real login.
        String login = ("master".equals(user.getLogin()) ? userViewModel.getMasterLogin() : user.getLogin());
        if (group != null && group.getShowUserLocationByLogin(login)) {
            if (mapState.zoom < 15) mapState.zoom = 15;
            if (user.getLastLocation() != null)
                centerOnLocation(user.getLastLocation().getLat(), user.getLastLocation().getLng(), 0.3f);
        }
        if (slidingPanelController == null)
            slidingPanelController = FragmentNavigator.findNavController(this, R.id.slidingFragment);

        binding4.slidingTopSpace.setVisibility(View.GONE);
        slidingPanelController.k(R.id.listMembersFragment, false);
        binding4.slidingTopSpace.setVisibility(View.VISIBLE);
        userViewModel3.selectedUser = user;
        showUserProfile();
        String userLogin = user.login;
        runOnUiThread(new DispatchRunnable(11, this, userLogin));
    }

    /**
     * Moves the active provider's camera to (lat, lng) at mapState.zoom. blocking is the fraction
     * of the map height, from the top, where the target should appear. 0 centres it and 0.3 puts
     * it 30% down. Except on Yandex, a latitude or longitude of exactly 0 leaves the camera where
     * it is.
     */
    public final void centerOnLocation(double lat, double lng, float blocking) {
        switch (userViewModel.getMaster().getSettings().getMapProvider()) {
            case YANDEX:
                if (yandexMapFragment != null) {
                    yandexMapFragment.moveCameraToPoint(lat, lng, mapState.zoom, blocking);
                }
                break;
            case GOOGLE: {
                if (googleMapFragment != null) {
                    int z1 = mapState.zoom;

                    k_2 m = googleMapFragment.mapController;
                    if (m != null && lat != 0 && lng != 0) {
                        if (blocking == 0) {
                            LatLng latLng = new LatLng(lat, lng);
                            m.d(df.a_2.n(latLng, z1));
                        } else {
                            // The current centre is passed with the target zoom before the
                            // projection is read, so the pixel offset below is measured at the
                            // zoom the final move uses.
                            LatLng latLng = new LatLng(googleMapFragment.cameraState.latitude, googleMapFragment.cameraState.longitude);
                            float zoom = z1;
                            m.h(df.a_2.n(latLng, zoom));
                            g7.n_2 proj = googleMapFragment.mapController.f();
                            LatLng latLng2 = new LatLng(lat, lng);
                            android.graphics.Point point;
                            // converts the target to screen coordinates through the remote projection
                            try {
                                z6.a_2 delegate = proj.a;
                                Parcel data = delegate.h();
                                e7.h_2.c(data, latLng2);
                                Parcel reply = delegate.g(data, 2);
                                x6.a_2 wrapper = x6.b_2.h(reply.readStrongBinder());
                                reply.recycle();
                                point = (android.graphics.Point) x6.b_2.i(wrapper);
                            } catch (RemoteException e) {
                                throw new androidx.fragment.app.a0_2(e);
                            }
                            int x = point.x;
                            float pointY = point.y;
                            // Shifts the target so it lands at the blocking fraction of the map
                            // height from the top, not at the centre. With a 2000 px map and
                            // blocking 0.3: y = 1000 − 600 + pointY = pointY + 400. Centring there
                            // leaves the target 400 px above centre, which is 600 px or 30% down
                            // the map.
                            int y = (int) (googleMapFragment.activity.binding4.mapContainer.getHeight() / 2 - googleMapFragment.activity.binding4.mapContainer.getHeight() * blocking + pointY);
                            android.graphics.Point point2 = new android.graphics.Point(x, y);
                            // Google alone also moves the new centre up by half the height the
                            // panel has travelled. With slide offset 0.45, a 1200 px container and
                            // 20 dp = 60 px: 0.45 × 1140 / 2 = 256.5, cast to 256 px.
                            float panelPos = (((googleMapFragment.activity.binding4.slidingUpPanel.getSlideOffset() * (googleMapFragment.activity.binding4.slideUpContainer.getHeight()
                                    - (AppUtils.dpToPx(googleMapFragment.activity, 20))))) / 2);
                            point2.y = point2.y - ((int) panelPos);
                            LatLng pos = proj.a(point2);
                            m.d(df.a_2.n(pos, zoom));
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

                        // When blocking is nonzero, z reaches the controller before the projection
                        // is read, so the pixel shift is measured at the final zoom.
                        if (blocking != 0)
                            ((zj.m_2) osmMapFragment.mapView.getController()).e(z);

                        zj.u_2 projection = osmMapFragment.mapView.getProjection_2();
                        android.graphics.Point point = new android.graphics.Point();
                        // Converts the coordinate to screen pixels. With blocking 0 the same pixel
                        // is converted straight back below, so the map centres on the target.
                        point.x = yj.r.h(projection.h(yj.r.e(lng, projection.n, projection.l), projection.l));
                        point.y = yj.r.h(projection.i(yj.r.f(lat, projection.n, projection.m), projection.m));

                        android.graphics.Point point2;
                        if (blocking != 0) {
                            int x2 = point.x;
                            float pointY = point.y;
                            int y2 = (int) (osmMapFragment.activity.binding4.mapContainer.getHeight() / 2 - osmMapFragment.activity.binding4.mapContainer.getHeight() * blocking + pointY);
                            point2 = new android.graphics.Point(x2, y2);
                        } else {
                            point2 = new android.graphics.Point(point.x, point.y);
                        }

                        yj.c_2 geoPoint = projection.d(point2.x, point2.y);
                        ((zj.m_2) osmMapFragment.mapView.getController()).d(geoPoint);
                        ((zj.m_2) osmMapFragment.mapView.getController()).e(z);
                    }
                }
                break;
            case MAPBOX:
                if (mapboxMapFragment != null) {
                    double z = mapState.zoom;
                    if (mapboxMapFragment.mapView == null) break;
                    if (mapboxMapFragment.mapboxMap == null) break;
                    if (lat != 0 && lng != 0) {
                        if (blocking != 0) {
                            // As in the Google branch, the current centre is set with zoom z
                            // before projecting, so the offset is measured at that zoom.
                            com.mapbox.mapboxsdk.geometry.LatLng userPos = new com.mapbox.mapboxsdk.geometry.LatLng(mapboxMapFragment.cameraState.latitude, mapboxMapFragment.cameraState.longitude);
                            CameraPosition position = new CameraPosition(userPos, z, -1, -1, null);
                            c0_2 map = mapboxMapFragment.mapboxMap;
                            of.b_2 cameraUpdate = s6.a_2.E(position);
                            map.c();
                            map.d.g(map, cameraUpdate);
                        }
                        r9.d_2 projection = mapboxMapFragment.mapboxMap.c;
                        PointF p = projection.m(new com.mapbox.mapboxsdk.geometry.LatLng(lat, lng));
                        PointF point2;
                        if (blocking != 0) {
                            float y2 = (int) (mapboxMapFragment.activity.binding4.mapContainer.getHeight() / 2 - mapboxMapFragment.activity.binding4.mapContainer.getHeight() * blocking + p.y);
                            point2 = new PointF(p.x, y2);
                        } else {
                            point2 = new PointF(p.x, p.y);
                        }
                        com.mapbox.mapboxsdk.geometry.LatLng latLng = projection.f(point2);
                        com.mapbox.mapboxsdk.geometry.LatLng latLng2 = new com.mapbox.mapboxsdk.geometry.LatLng(latLng);
                        CameraPosition position = new CameraPosition(latLng2, z, -1, -1, null);
                        mapboxMapFragment.mapboxMap.a(s6.a_2.E(position));
                    }
                }
                break;
            default:
                break;
        }
        // Runs for every provider even when the camera did not move, for example with a zero
        // coordinate or no fragment.
        mapState.latitude = lat;
        mapState.longitude = lng;
    }

    public final void hideLocateButton() {
        // Hidden by both alpha and visibility.
        binding4.mapLoader.setAlpha(0);
        binding4.mapLoader.setVisibility(View.INVISIBLE);
    }

    public final void hideTopButtons() {
        binding4.searchView.setVisibility(View.GONE);
        binding4.searchResultsList.setVisibility(View.GONE);
    }

    /**
     * Records the provider and map type so onResume can detect a settings change, shows the
     * loader, and attaches the provider's fragment to container_for_map. Does nothing without a
     * master.
     */
    public final void initMapFragment() {
        if (userViewModel.getMaster() == null) return;
        mapProvider = userViewModel.getMaster().getSettings().getMapProvider();
        mapType = userViewModel.getMaster().getSettings().getMapType();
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

    public final void observePlaces() {
        if (group == null) return;
        // With no markers yet, the button offset is computed as if the panel sits at the 0.45
        // anchor.
        if (markers.isEmpty()) updateButtonsOffset(0.45f);
        groupViewModel.placeRepository.placeDao.loadAllPlacesLiveData(group.getGroupId()).e(this, new MapChangeObserver(this, 7));
        loadPromoPlaces();
    }

    public int pendingGeocodeCount = 0;

    public final void updateUsersList() {
        if (group == null) return;
        userList.clear();
        List<AbstractUser> users = groupViewModel.getUsers(group.getMembers(), true);
        NotificationHelper.log(3, "GeoCodeTask", "try requestGetAddressForUsers: " + pendingGeocodeCount);
        // Geocoding starts only when no batch is outstanding. pendingGeocodeCount is set to the
        // batch size below, and any positive value blocks a new batch. A batch holds non-master
        // users whose last location has a null or empty address, non-zero coordinates, and is
        // shown in this group.
        if (pendingGeocodeCount <= 0) {
            List<User> usersWithResolvedAddress = new ArrayList<>();
            for (AbstractUser user : users) {
                if (user instanceof Master) continue;
                if (user.lastLocation != null && (user.lastLocation.address == null || user.lastLocation.address.isEmpty()))
                    if (user.lastLocation.lat != 0 && user.lastLocation.lng != 0)
                        if (group.getShowUserLocationByLogin(user.login)) {
                            usersWithResolvedAddress.add((User) user);
                        }
            }
            NotificationHelper.log(3, "GeoCodeTask", "requestGetAddressForUsers: " + usersWithResolvedAddress.size());
            if (!usersWithResolvedAddress.isEmpty()) {
                pendingGeocodeCount = usersWithResolvedAddress.size();
                for (AbstractUser u : usersWithResolvedAddress) {
                    double la = u.lastLocation.lat;
                    double lt = u.lastLocation.lng;
                    String lang = userViewModel.getMaster().getSettings().getLanguage();
                    // One request per user, in the language from the master's settings. The result
                    // goes to a CallbackDispatcher bound to this activity and that user.
                    GeoCodeTask.startGeoCode(la, lt, new CallbackDispatcher(4, this, u), this, lang, true);
                }
            }
        }
        for (AbstractUser u : users) {
            User user = null;
            if (u instanceof Master) {
                user = ((Master) u).getUserFromThisMaster();
                // The master's own entry is a User built from the Master, and it carries the
                // current compass heading.
                user.rotationRadians = (heading);
            }
            if (u instanceof User) user = ((User) u);
            if (user == null) return;
            String login = u.getLogin();
            // Group visibility is stored under the real login, so the "master" placeholder is
            // mapped to the master's login first.
            if (TextUtils.equals(login, "master")) {
                login = userViewModel.getMasterLogin();
            }
            user.setShowLocation(group.getShowUserLocationByLogin(login));
            // A member not synchronized with this group is hidden whatever the group setting says.
            if (!u.isUserSynchronized(group.groupId))
                user.setShowLocation(false);
            // Hidden users lose their last location on the User object itself, so markers built
            // from userList cannot show it.
            if (!user.isShowLocation()) user.setLastLocation(null);
            userList.add(user);
        }
        refreshUserMarkers();
        // A non-empty "intent_user_settings" extra opens the master's own profile each time this
        // method runs.
        if (getIntent().getExtras() != null)
            if (!getIntent().getExtras().getString("intent_user_settings", "").equals("")) {
                userViewModel3.selectedUser = (userViewModel.getMaster().getUserFromThisMaster());
                showUserProfile();
            }
    }

    //LIFECYCLE EVENTS


    public int panelMargin;

    @Override
    public final void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding4 = (MapScreenBaseBinding) this.inflateLayout(R.layout.activity_map);
        sensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
        panelMargin = AppUtils.dpToPx(this, 20);
        userViewModel3 = (UserViewModel) createViewModel(UserViewModel.class);
        mapState = (MapViewModel) createViewModel(MapViewModel.class);
        Secrets secrets = new Secrets();
        String googleApiKey = secrets.getGoogleApiKey(getPackageName());
        // Places is initialised with a key from Secrets for this package name before the search
        // adapter is created.
        Places.initialize(getApplicationContext(), googleApiKey);
        slidingPanelController = FragmentNavigator.findNavController(this, R.id.slidingFragment);
        MapBackPressedCallback mapBackPressedCallback = new MapBackPressedCallback(0, this, true);
        getOnBackPressedDispatcher().a(this, mapBackPressedCallback);
        if (userViewModel.getMaster() != null) {
            if (userViewModel.getMaster().getLastLocation() != null) {
                mapState.latitude = (userViewModel.getMaster().getLastLocation().getLat());
                mapState.longitude = (userViewModel.getMaster().getLastLocation().getLng());
            }
            mapState.zoom = userViewModel.getMaster().getCurrentZoom();
            // A stored zoom of 0 means none was saved, and 16 is used.
            if (mapState.zoom == 0) mapState.zoom = 16;
        }

        Secrets secrets2 = new Secrets();
        String mapBoxKey = secrets2.getMapBoxMapKey(getPackageName());
        // Mapbox must be initialised before its map view is created, so this runs ahead of
        // initMapFragment.
        Mapbox.getInstance(getApplicationContext(), mapBoxKey);

        updateNotificationState();

        googleFragmentStack = new MapImageLoader(this, 0);
        slidingSheetListener = new MapImageLoader(this, 1);


        setPanelHeight(0.9f);

        binding4.slidingUpPanel.setAnchorPoint(0.45f);
        userViewModel.getMaster().lastPanelState = PanelState.ANCHORED;
        binding4.slidingUpPanel.addPanelSlideListener(panelSlideListener);
        binding4.mapBackButton.setOnClickListener(new MapClickListener(this, 2));
        Context context = getApplicationContext();
        placesAdapter = new PlaceSearchAdapter(context);
        binding4.searchResultsList.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        placesAdapter.clickListener = new MapImageLoader(this, 2);
        binding4.searchResultsList.setAdapter(placesAdapter);
        placesAdapter.notifyDataSetChanged();
        binding4.searchView.setOnQueryTextListener(new CompatDispatcher(this, 3));
        // The add-place icon container and the space below split the height 60:40 by weight.
        LinearLayout.LayoutParams lpp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 60);
        binding4.addPlaceIconContainer.setLayoutParams(lpp);
        LinearLayout.LayoutParams lps = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 40);
        binding4.addPlaceIconSpace.setLayoutParams(lps);

        userList = new ArrayList<>();

        // group comes from the master's last group id. observePlaces and updateUsersList do
        // nothing while it is null.
        group = groupViewModel.getGroup(userViewModel.getMaster().getLastGroupId());

        mapState.userEvent.e(this, new MapChangeObserver(this, 0));
        mapState.placeEvent.e(this, new MapChangeObserver(this, 1));
        mapState.routeEvent.e(this, new MapChangeObserver(this, 2));
        mapState.promoPlaceEvent.e(this, new MapChangeObserver(this, 3));
        AppUtils.tintDrawable(binding4.carModeContainer.getBackground().getCurrent(), ColorStateList.valueOf(ColorSchemeHelper.getAccentColor(this)));

        binding4.carIcon.setColorFilter(Color.WHITE);
        binding4.carModeText.setTextColor(Color.WHITE);
        //clicks
        binding4.carModeContainer.setOnClickListener(new MapClickListener(this, 0));
        binding4.walkingModeContainer.setOnClickListener(new MapClickListener(this, 1));

        mapState.mapEvent.e(this, new MapChangeObserver(this, 8));

        initMapFragment();

        // An "intent_user_login" extra preselects that user, and the master's own login resolves
        // to the master's User. The map centres only when the user has a last location.
        String login = getIntent().getStringExtra("intent_user_login");
        if (login != null && !login.isEmpty()) {
            User user = null;
            if (TextUtils.equals(login, userViewModel.getMasterLogin())) {
                user = userViewModel.getMaster().getUserFromThisMaster();
            } else {
                user = userViewModel3.getUserByLogin(login);
            }
            if (user != null) {
                userViewModel3.selectedUser = (user);
                showUserProfile();
                if (user.getLastLocation() != null) {
                    showUser(user);
                }
            }
        }
        if (getIntent().getBooleanExtra("openMyProfile", false)) {
            userViewModel3.selectedUser = (userViewModel.getMaster().getUserFromThisMaster());
            showUserProfile();
        }

        userViewModel3.usersRepository.usersLiveData.e(this, new MapChangeObserver(this, 4));

        groupViewModel.groupRepository.membersLiveData.e(this, new MapChangeObserver(this, 5));
    }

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
        // Detaches the slide listener added in onCreate.
        binding4.slidingUpPanel.removePanelSlideListener(panelSlideListener);
        binding4.mapContainer.removeAllViews();

    }


    /**
     * Undoes what onResume starts: location updates, the rotation sensor listener and the group
     * repository's update callbacks. The listener is cleared before the updates are removed.
     */
    @Override
    public final void onPause() {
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
        repository.handler.removeCallbacks(repository.updateRunnable);
    }


    public boolean trackingEnabled = false;
    public boolean mapSelectorOpen = false;
    public boolean hasIntentLocation = false;

    @Override
    public final void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Request code 0 serves both the foreground and the background request. A result that
        // lists ACCESS_BACKGROUND_LOCATION belongs to the follow-up request, and handling stops
        // there so that request is not repeated.
        if (requestCode == 0) {
            for (String s : permissions) {
                if (TextUtils.equals(s, Manifest.permission.ACCESS_BACKGROUND_LOCATION)) {
                    return;
                }
            }
            // From Android 11 (R), background location must be requested separately from
            // foreground location.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R)
                PermissionHelper.requestPermissions(this, PermissionHelper.BACKGROUND_PERMISSIONS, 0);
            Context appContext = getApplicationContext();
            locationProvider.requestUpdates(appContext, locationListener, 20, 5 * 1000);
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        userViewModel.getMaster().setLastSection(Section.MAP);
        userViewModel.saveMaster();
        updatePermissionState();
        // A provider change rebuilds the map fragment; otherwise only a changed map type is
        // applied.
        if (mapProvider != userViewModel.getMaster().getSettings().getMapProvider()) {
            initMapFragment();
        } else {
            if (mapType != userViewModel.getMaster().getSettings().getMapType())
                updateMapType();
        }
        Context appContext = getApplicationContext();
        locationProvider.requestUpdates(appContext, locationListener, 20, 5 * 1000);
        mainViewModel.mapUpdateEvent.k(this);
        // A new event holder is created on every resume, and only the observer registered next is
        // attached to it.
        mainViewModel.mapUpdateEvent = new e0_2();
        mainViewModel.mapUpdateEvent.e(this, new MapChangeObserver(this, 6));
        binding4.iconMapPlaceInclude.placeIcon.setBackgroundTintList(
                ColorStateList.valueOf(ColorSchemeHelper.getAccentColor(binding4.mainLayout.getContext())));

// Получаем фон, приводим к Drawable, меняем цвет
        Drawable background1 = binding4.iconMapPlaceInclude.placeIconBackground.getBackground();
        background1.mutate();
        t1.b_2.h(background1, ColorStateList.valueOf(
                ColorSchemeHelper.getAccentColor(binding4.mainLayout.getContext())));

        binding4.iconMapPlaceInclude.placeIcon.setColorFilter(p1.d_2.a(this, R.color.White));
        GradientDrawable gradientDrawable = ((GradientDrawable) ((LayerDrawable) binding4.addPlaceRadiusIcon.getBackground().getCurrent()).findDrawableByLayerId(R.id.btn_shape));
        gradientDrawable.setColor(ColorSchemeHelper.getFillColor(this));
        gradientDrawable.setStroke(3, ColorSchemeHelper.getAccentColor(this));
        gradientDrawable.setColor(Color.TRANSPARENT);
        Drawable background = binding4.searchView.getBackground();
        background.mutate();
        t1.b_2.h(background, ColorStateList.valueOf(p1.d_2.a(this, R.color.White)));

        // Devices without a rotation vector sensor get no heading updates, so heading keeps its
        // last value.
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
        // Pairs with the removeCallbacks call in onPause.
        groupViewModel.groupRepository.startUpdates();
    }

    @Override
    public final void onStop() {
        // The master is saved before the activity stops.
        userViewModel.saveMaster();
        super.onStop();
    }

    public void openMapSelector(View view) {
        mapSelectorOpen = true;
        binding.fragmentContainer.setVisibility(View.VISIBLE);
        addFragment(R.id.fragmentContainer, MapSelectorFragment.class);
    }

    //GESTURES
    public final void updateButtonsOffset(float slideOffset) {
        // The bottom offset follows the panel's visible height. Example: slide offset 0.45, a 1200
        // px container and 20 dp = 60 px at density 3 give 0.45 × 1140 = 513, plus panelMargin 60
        // = 573 px. When panelMode is 3, expandedPanelHeight replaces the container height.
        int offset = (int) (slideOffset * (panelMode == 3 ? expandedPanelHeight : (binding4.slideUpContainer.getHeight() - AppUtils.dpToPx(this, 20)))) + panelMargin;
        int margin = 0;
        switch (userViewModel.getMaster().getSettings().getMapProvider()) {
            case YANDEX:
                margin = 16;
                break;
            case GOOGLE: {
                if (googleMapFragment != null) {
                    k_2 map = googleMapFragment.mapController;
                    if (map != null) {
                        // sets the bottom map padding through the remote delegate
                        try {
                            z6.a_2 delegate = map.a;
                            Parcel data = delegate.h();
                            data.writeInt(0);
                            data.writeInt(0);
                            data.writeInt(0);
                            data.writeInt(offset);
                            delegate.i(data, 39);
                        } catch (RemoteException e) {
                            throw new androidx.fragment.app.a0_2(e);
                        }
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
                    c0_2 m = mapboxMapFragment.mapboxMap;
                    if (m != null) {
                        o0_2 settings = m.b;
                        if (settings.g != null)
                            o0_2.e(settings.g, 0, 0, 0, offset, settings.h);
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
        // The dp margin is added only after the Google or Mapbox map padding has taken the bare
        // offset. With Google's 32 dp = 96 px at density 3, 573 px becomes 669 px for the back
        // button.
        offset = offset + AppUtils.dpToPx(this, margin);

        RelativeLayout.LayoutParams relativeParams = new RelativeLayout.LayoutParams(
                AppUtils.dpToPx(this, 42),
                AppUtils.dpToPx(this, 42)
        );
        relativeParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        relativeParams.addRule(RelativeLayout.ALIGN_PARENT_START);
        // A 42 dp square button pinned to the bottom-start corner, 12 dp from the start edge and
        // lifted by the computed offset.
        relativeParams.setMargins(AppUtils.dpToPx(this, 12), 0, 0, offset);
        binding4.mapBackButton.setLayoutParams(relativeParams);

        binding4.slideUpContainer.post(new MapRunnable(this, 0));
    }

    public final void restoreSlidingState() {
        if (slidingPanelController == null)
            slidingPanelController = FragmentNavigator.findNavController(this, R.id.slidingFragment);

        slidingPanelController.k(R.id.listMembersFragment, false);
        // An orientation other than VERTICAL or HORIZONTAL leaves the panel as it is. HORIZONTAL
        // uses height 0, which means wrap content.
        if (LocationUtils.getOrientation(this).equals("VERTICAL")) {
            setPanelHeight(0.9f);
            binding4.slidingUpPanel.setAnchorPoint(0.45f);
        } else if (LocationUtils.getOrientation(this).equals("HORIZONTAL")) {
            setPanelHeight(0);
        }
    }

    public final void showUserProfile() {
        binding4.mapBackButton.setVisibility(View.VISIBLE);
        if (slidingPanelController == null)
            slidingPanelController = FragmentNavigator.findNavController(this, R.id.slidingFragment);
        Bundle args = null;
        slidingPanelController.h(R.id.userProfileFragment, args);
    }

    /**
     * Zoom moves in steps of 1 within 4..20. At 20 zoom-in does nothing; at 4 zoom-out does
     * nothing.
     */
    public void btnZoomIn(View view) {
        int zoom = mapState.zoom;
        if (zoom < 20) setZoom(zoom + 1);
    }

    public void btnZoomOut(View view) {
        int zoom = mapState.zoom;
        if (zoom > 4) setZoom(zoom - 1);
    }

    public int panelMode = 0;
    public int expandedPanelHeight = 0;

    public final void setPanelHeight(float height) { //от 0 до 1, 1 это когда панель полностью развернута
        // Heights outside 0..1 are ignored and nothing changes.
        if (height < 0 || height > 1) return;
        // 0 means wrap-content sizing (panelMode 1), not a zero-height panel.
        if (height == 0) {
            panelMode = 1;
            PanelLayoutParams paramsPanel = new PanelLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT);
            binding4.slideUpContainer.setLayoutParams(paramsPanel);

            LinearLayout.LayoutParams lpp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            binding4.slidingTopSpace.setLayoutParams(lpp);
            LinearLayout.LayoutParams lpl = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            binding4.slidingContent.setLayoutParams(lpl);
            binding4.slidingUpPanel.post(new MapRunnable(this, 1));
        } else {
            panelMode = 2;
            PanelLayoutParams paramsPanel = new PanelLayoutParams(height);
            binding4.slideUpContainer.setLayoutParams(paramsPanel);
            // The weights are percentages. Height 0.9 gives the top space weight 90 and the
            // content 10; 0.75 gives 75 and 25.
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

        // Non-premium masters get no route, and null or empty lists are ignored.
        if (!SubscriptionHelper.isPremium(userViewModel.getMaster().getPremiumType(), userViewModel.getMaster().currencyCode))
            return;


        if (latLngList == null || latLngList.isEmpty()) return;
        switch (userViewModel.getMaster().getSettings().getMapProvider()) {
            case YANDEX:
                if (yandexMapFragment != null) {
                    ArrayList<Point> ps = new ArrayList<>();
                    for (com.google.maps.model.LatLng p : latLngList) {
                        ps.add(new Point(p.lat, p.lng));
                    }
                    // Each route replaces the previous one in its provider: Yandex clears its
                    // collection, OSM removes the earlier polyline and Mapbox clears its overlays.
                    yandexMapFragment.geofenceCollection.clear();
                    PolylineMapObject line = yandexMapFragment.geofenceCollection.addPolyline(new Polyline(ps));
                    line.setStrokeColor(ColorSchemeHelper.getRouteColor(yandexMapFragment.getContext()));
                    line.setStrokeWidth(AppUtils.dpToPx(yandexMapFragment.requireContext(), 1));
                    line.setOutlineColor(ColorSchemeHelper.getRouteColor(yandexMapFragment.getContext()));
                    line.setOutlineWidth(AppUtils.dpToPx(yandexMapFragment.requireContext(), 2));
                    line.setZIndex(10);
                }
                break;
            case GOOGLE: {
                if (googleMapFragment != null) {
                    MapKitFragment mf = googleMapFragment;
                    final k_2 map = mf.mapController;
                    if (map == null) break;
                    if (mf.pendingItems != null) {
                        mf.pendingItems.a();
                    }
                    i7.i_2 b = new i7.i_2();
                    mf.satelliteLayer = new i7.p_2();
                    for (int i = 0; i < latLngList.size(); i++) {
                        LatLng point = new LatLng(latLngList.get(i).lat, latLngList.get(i).lng);
                        mf.satelliteLayer.a(point);
                        b.b(point);
                    }
                    mf.satelliteLayer.b = (16);
                    mf.satelliteLayer.c = ColorSchemeHelper.getRouteColor(mf.activity);
                    mf.activity.runOnUiThread(new DispatchRunnable(12, mf, b));
                }
            }
            break;
            case OSM:
                if (osmMapFragment != null) {
                    if (osmMapFragment.mapView == null) break;
                    // Here userMarker holds the route polyline. The previous one is removed before
                    // the new one is added.
                    if (osmMapFragment.userMarker != null) {
                        osmMapFragment.mapView.getOverlays().remove(osmMapFragment.userMarker);
                    }
                    ArrayList<yj.c_2> points = new ArrayList<>();
                    if (latLngList.size() > 0) {
                        for (com.google.maps.model.LatLng position : latLngList) {
                            points.add(new yj.c_2(position.lat, position.lng));
                        }
                    }
                    osmMapFragment.userMarker = new ak.o_2();
                    osmMapFragment.userMarker.i(points);
                    osmMapFragment.userMarker.C = true;
                    osmMapFragment.userMarker.f.setColor(ColorSchemeHelper.getRouteColor(osmMapFragment.getContext()));

                    osmMapFragment.userMarker.d.o = true;
                    osmMapFragment.mapView.getOverlays().add(osmMapFragment.userMarker);
                }

                break;
            case MAPBOX:
                if (mapboxMapFragment != null) {
                    mapboxMapFragment.clearOverlays();
                    ArrayList<com.mapbox.mapboxsdk.geometry.LatLng> points = new ArrayList<>();
                    for (com.google.maps.model.LatLng latLng : latLngList) {
                        com.mapbox.mapboxsdk.geometry.LatLng point = new com.mapbox.mapboxsdk.geometry.LatLng(latLng.lat, latLng.lng);
                        points.add(point);
                    }
                    xf.o_2 o = new xf.o_2();
                    o.d(points);
                    o.c = re.d_2.b(ColorSchemeHelper.getRouteColor(mapboxMapFragment.getContext()));
                    o.d = 5f;
                    if (mapboxMapFragment.lineManager == null) break;
                    xf.m_2 l = (xf.m_2) mapboxMapFragment.lineManager.a(o);
                    mapboxMapFragment.lines.add(l);
                }
                break;
            default:
                break;
        }
        runOnUiThread(new MapRunnable(this, 6));

    }


    public void addSlidingScroll(View listView) {
        binding4.slidingUpPanel.setScrollableView(listView);
    }

    public final void loadPromoPlaces() {
        List<PromoPlace> promoPlaces = groupViewModel.promoRepository.promoPlaceDao.loadAllPromoPlaces();
        for (PromoPlace p : promoPlaces) {
            String logo = p.getLogo();
            IconInfo icc = (IconInfo) IconResources.ICONS.get(logo);
            // A logo with no entry in IconResources.ICONS gets the fixed fallback resource id.
            p.setLogoResId(icc == null ? 2131231122 : icc.resId);
        }
        runOnUiThread(new MapMarkersUpdater(this, promoPlaces, 2));
    }

    public t2.a0_2 slidingPanelController;

    public final void refreshUserMarkers() {
        // Nothing happens until onCreate has created userList.
        if (userList != null) runOnUiThread(new MapMarkersUpdater(this, userList, 0));
    }

    //MAP controllers
    public MapFragment yandexMapFragment;
    public MapKitFragment googleMapFragment;
    public MapFragment2 mapboxMapFragment;
    public MapFragment3 osmMapFragment;
    public MapProvider mapProvider;
    public MapStyle mapType;
    public UserViewModel userViewModel3;
    public MapViewModel mapState;
    public PlaceSearchAdapter placesAdapter;
    public final ArrayList markers = new ArrayList<>();

    public MapScreenBaseBinding binding4;
    public ArrayList<User> userList;
    public int pendingRoutes;
    public final int[] viewLocation = new int[2];
    public double pendingLatitude;
    public double pendingLongitude;

    public final PanelStateListener panelSlideListener = new PanelStateListener(this, 1);

    public final MapLocationListener locationListener = new MapLocationListener(this);
    public final LocationUpdater locationProvider = new LocationUpdater();
    public SensorManager sensorManager;
    public Group group;

    @Override
    public final void onAccuracyChanged(Sensor sensor, int accuracy) {

    }

    public final float[] orientationAngles = new float[3];
    public final float[] rotationMatrix = new float[16];
    public long lastSensorTime = 0;

    public float heading = 0;

    @Override
    public final void onSensorChanged(SensorEvent event) {
        // At most one event is handled per 500 ms. The timestamp is taken before the sensor type
        // check, so an event from any sensor starts the window.
        if (System.currentTimeMillis() - lastSensorTime < 500) return;
        lastSensorTime = System.currentTimeMillis();
        if (event.sensor.getType() == Sensor.TYPE_ROTATION_VECTOR) {
            SensorManager.getRotationMatrixFromVector(rotationMatrix, event.values);
            SensorManager.getOrientation(rotationMatrix, orientationAngles);
        }
        float old = heading;
        // orientationAngles[0] is the azimuth in radians (−π to π) from
        // SensorManager.getOrientation. It only changes on rotation-vector events.
        heading = orientationAngles[0];
        // Changes under 0.01 rad (about 0.57°) skip the marker redraw.
        if (Math.abs(old - heading) < 0.01) return;
        // Only markers whose user login is "master" are rotated. Other users keep their rotation.
        switch (userViewModel.getMaster().getSettings().getMapProvider()) {
            case YANDEX:
                if (yandexMapFragment != null) {
                    float h = heading;
                    for (Object holder : yandexMapFragment.markerHolderList) {
                        if (holder instanceof YandexUserIcon) {
                            if ("master".equals(((YandexUserIcon) holder).user.login)) {
                                ((YandexUserIcon) holder).user.rotationRadians = (h);
                                ((YandexUserIcon) holder).apply();
                            }
                        }
                    }
                }
                break;
            case GOOGLE:
                if (googleMapFragment != null) {
                    float h = heading;
                    for (Object holder : googleMapFragment.markerCache2) {
                        if (holder instanceof GoogleUserIcon) {
                            if ("master".equals(((GoogleUserIcon) holder).user.login)) {
                                ((GoogleUserIcon) holder).user.rotationRadians = (h);
                                ((GoogleUserIcon) holder).apply();
                            }
                        }
                    }
                }
                break;
            case OSM:
                if (osmMapFragment != null) {
                    float h = heading;
                    for (Object holder : osmMapFragment.markerList) {
                        if (holder instanceof OsmUserIcon) {
                            if ("master".equals(((OsmUserIcon) holder).user.login)) {
                                ((OsmUserIcon) holder).user.rotationRadians = (h);
                                ((OsmUserIcon) holder).apply();
                                // postInvalidate schedules a redraw of the whole map view after
                                // each rotated icon.
                                osmMapFragment.mapView.postInvalidate();
                            }
                        }
                    }
                }
                break;
            case MAPBOX:
                if (mapboxMapFragment != null) {
                    float h = heading;
                    for (User user : (ArrayList<User>) mapboxMapFragment.users) {
                        if ("master".equals(user.login)) {
                            user.rotationRadians = (h);
                            // Mapbox icons are style images. The image under the user's login is
                            // removed and rebuilt with the current rotation under the same id.
                            // This happens only while styleImages is non-null and its flag c is
                            // set.
                            if (mapboxMapFragment.styleImages != null && mapboxMapFragment.styleImages.c) {
                                if (mapboxMapFragment.styleImages.f(user.getLogin()) != null) {
                                    mapboxMapFragment.styleImages.h(user.getLogin());
                                }
                                Bitmap b = MarkerIconFactory.toBitmap(MarkerIconFactory.createUserView(mapboxMapFragment.getContext(), user, mapboxMapFragment.activity.googleFragmentStack, mapboxMapFragment.currentDistance));
                                mapboxMapFragment.styleImages.a(b, false, user.getLogin());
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
     * Otherwise it shows the add-place marker, centres on the point 30% down the map, and opens
     * addPlaceFragment unless that is already the destination.
     */
    public final void onAddPlaceClick(double lat, double lng) {
        if (!SubscriptionHelper.isPremium(userViewModel.getMaster().getPremiumType(), userViewModel.getMaster().currencyCode))
            return;
        if (slidingPanelController == null)
            slidingPanelController = FragmentNavigator.findNavController(this, R.id.slidingFragment);
        if (!(slidingPanelController.e().h == R.id.historyAllDayFragment || slidingPanelController.e().h == R.id.routeToUserFragment)) {
            if (slidingPanelController.e().h == R.id.addPlaceFragment) {
                slidingPanelController.j();
            }
            binding4.addPlaceMarker.setVisibility(View.VISIBLE);
            centerOnLocation(lat, lng, 0.3f);
            if (slidingPanelController.e().h != R.id.addPlaceFragment) {
                slidingPanelController.h(R.id.addPlaceFragment, null);
            }
        }
    }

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
                    googleMapFragment.setMapType(userViewModel.getMaster().getSettings().getMapType().getValue());
                }
                break;
            case OSM:
                if (osmMapFragment != null) {
                    osmMapFragment.setMapType(userViewModel.getMaster().getSettings().getMapType().getValue());
                }
                break;
            case MAPBOX:
                if (mapboxMapFragment != null) {
                    mapboxMapFragment.setMapType(userViewModel.getMaster().getSettings().getMapType().getValue());
                }
                break;
            default:
                break;
        }
    }

    /**
     * Keeps the current centre and, on Yandex and Google, sets bearing and tilt to 0. z is stored
     * in mapState and on the master, which is saved, even when no map is ready.
     */
    public final void setZoom(int z) {
        switch (userViewModel.getMaster().getSettings().getMapProvider()) {
            case YANDEX:
                if (this.yandexMapFragment != null) {
                    if (yandexMapFragment.mapView == null) break;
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
                    googleMapFragment.mapController.h(df.a_2.m(position));
                }
            }
            break;
            case OSM:
                if (this.osmMapFragment != null) {
                    double zoom = z;
                    if (osmMapFragment.mapView == null) break;
                    zj.m_2 controller = (zj.m_2) osmMapFragment.mapView.getController();
                    controller.e(zoom);
                }
                break;
            case MAPBOX:
                if (this.mapboxMapFragment != null) {
                    if (mapboxMapFragment.mapboxMap == null) break;
                    com.mapbox.mapboxsdk.geometry.LatLng latLng = mapboxMapFragment.mapboxMap.b().target;
                    CameraPosition position = new CameraPosition(latLng, z, -1, -1, null);
                    c0_2 map = mapboxMapFragment.mapboxMap;
                    of.b_2 cameraUpdate = s6.a_2.E(position);
                    map.c();
                    map.d.g(map, cameraUpdate);
                }
                break;
            default:
                break;
        }
        mapState.zoom = z;
        userViewModel.getMaster().setCurrentZoom(z);
        userViewModel.saveMaster();
    }

    private void superOnBackPressed() {
        super.onBackPressed();
    }
}
