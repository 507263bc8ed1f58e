/*
 * Draws one batch of map content on whichever map provider the master user's settings select: user
 * markers, place markers with radius circles, promo place markers, or a location-history track.
 * The constructor only stores the batch and an action code. run() switches on that code, casts the
 * list to the matching element type, and for each element picks the Yandex, Google, OSM or Mapbox
 * fragment held by MapActivity. The map objects it creates are kept in lists or overlays owned by
 * those fragments so later code can reach or remove them. When the chosen fragment is null or its
 * map is not ready, that element is skipped without error.
 */
package app.map.update;

import ai.myfamily.android.core.model.Location;
import ai.myfamily.android.core.model.Place;
import ai.myfamily.android.core.model.PromoPlace;
import ai.myfamily.android.core.model.User;
import ai.myfamily.android.view.activities.map.MapActivity;
import ai.myfamily.android.view.mapmarkers.MapItem;
import ai.myfamily.android.view.mapmarkers.MapPlaceGoogle;
import ai.myfamily.android.view.mapmarkers.MapPlaceOSM;
import ai.myfamily.android.view.mapmarkers.MapPlaceYandex;
import ai.myfamily.android.view.mapmarkers.MapPromoPlaceGoogle;
import ai.myfamily.android.view.mapmarkers.MapPromoPlaceOSM;
import ai.myfamily.android.view.mapmarkers.MapPromoPlaceYandex;
import ai.myfamily.android.view.mapmarkers.MapUserGoogle;
import ai.myfamily.android.view.mapmarkers.MapUserOSM;
import ai.myfamily.android.view.mapmarkers.MapUserYandex;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.util.Log;

import app.calendar.ColorSchemeHelper;
import app.calendar.SubscriptionHelper;
import app.common.NotificationHelper;
import app.map.MapFragment;
import app.map.MapFragment2;
import app.map.MapFragment3;
import app.map.MapKitFragment;
import app.util2.AppUtils;

import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CircleOptions;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.PolylineOptions;
import com.mapbox.mapboxsdk.plugins.annotation.Fill;
import com.mapbox.mapboxsdk.plugins.annotation.Line;
import com.mapbox.mapboxsdk.plugins.annotation.LineOptions;
import com.mapbox.mapboxsdk.plugins.annotation.Symbol;
import com.mapbox.mapboxsdk.utils.ColorUtils;
import com.yandex.mapkit.geometry.Circle;
import com.yandex.mapkit.geometry.Point;
import com.yandex.mapkit.geometry.Polyline;
import com.yandex.mapkit.map.IconStyle;
import com.yandex.mapkit.map.MapObject;
import com.yandex.mapkit.map.PlacemarkMapObject;
import com.yandex.mapkit.map.PolylineMapObject;
import com.yandex.runtime.image.ImageProvider;

import java.util.ArrayList;
import java.util.List;

import model.MapProvider;

import org.osmdroid.util.GeoPoint;
import org.osmdroid.views.overlay.ItemizedIconOverlay;
import org.osmdroid.views.overlay.OverlayItem;
import org.osmdroid.views.overlay.Polygon;

/**
 * Runnable, so the batch can be handed to another thread or queue; for the marker actions run()
 * posts a MapRunnable back to the activity's UI thread before drawing. The list is raw, so its
 * elements must match the action: User for 0, Place for 1, PromoPlace for 2, Location for anything
 * else. Otherwise the casts in run() throw ClassCastException.
 */
public final class MapMarkersUpdater implements Runnable {
    /**
     * Fixed at construction. Any value outside 0 to 2 lands in the track branch, so no code is
     * rejected.
     */
    public final int action;
    /**
     * Supplies the master user's provider setting and subscription data, the four map fragments,
     * the UI thread for posting, and updateLocation for the track branch.
     */
    public final MapActivity activity;
    /**
     * Batch to draw. run() only reads it, by iteration, get and size, and never changes it. In the
     * track branch its order is the order in which points are joined.
     */
    public final List items;

    /**
     * Stores the three arguments without checks. A null list fails only later, when run() iterates
     * it or calls isEmpty or size.
     */
    public MapMarkersUpdater(MapActivity mapActivity, List list, int action) {
        this.action = action;
        this.activity = mapActivity;
        this.items = list;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int action = this.action;
        List list = this.items;
        MapActivity mapActivity = this.activity;
        // 0: user markers, 1: place markers, 2: promo place markers, otherwise: location history track
        switch (action) {
            // Each user without a last location, or whose last location is exactly 0,0, gets no
            // marker. Every other user gets one marker on the provider selected at that moment.
            case 0: {
                int initialFlag = MapActivity.initialFlag;
                // runOnUiThread runs the MapRunnable at once if run() is already on the UI thread,
                // and queues it otherwise. So, depending on the calling thread, code 3 may execute
                // before or after the markers below are added.
                mapActivity.runOnUiThread(new MapRunnable(mapActivity, 3));
                for (User user : (List<User>) list) {
                    // Both coordinates must be exactly 0.0 to skip, so a point lying only on the
                    // equator or only on the prime meridian is still drawn.
                    if (user.getLastLocation() == null
                            || user.getLastLocation().getLat() == 0.0d && user.getLastLocation().getLng() == 0.0d) {
                        continue;
                    }
                    // The provider is read anew for every element rather than once per batch.
                    switch (mapActivity.userViewModel.getMaster().getSettings().getMapProvider()) {
                        case YANDEX: {
                            MapFragment mapFragment = mapActivity.yandexMapFragment;
                            // The fragment, its map view and an attached context are all required.
                            // Without any one of them this user is skipped on Yandex.
                            if (mapFragment != null && mapFragment.mapView != null && mapFragment.getContext() != null) {
                                PlacemarkMapObject placemark = mapFragment.tapCollection.addPlacemark(new Point(user.getLastLocation().getLat(), user.getLastLocation().getLng()));
                                // The icon is rendered from the user's marker view using the
                                // fragment's azimuth. A null bitmap does not stop the placemark:
                                // it is still added, with the fallback anchor and no icon set.
                                Bitmap bitmap = MapItem.toBitmap(MapItem.createUserMarker(mapFragment.getContext(), user, mapFragment.activity.googleFragmentStack, mapFragment.azimuth));
                                float anchorX;
                                float anchorY;
                                // The anchor puts a point 9 dp in from the bitmap's left and
                                // bottom edges on the coordinate. Example: if dpToPx gives 18 and
                                // the bitmap is 60 by 80 px, anchorX = 18/60 = 0.3 and anchorY = 1
                                // - 18/80 = 0.775. A null or zero-sized bitmap falls back to the
                                // lower-left corner (0, 1), which also avoids an infinite anchor
                                // from dividing by zero.
                                if (bitmap != null && bitmap.getHeight() > 0 && bitmap.getWidth() > 0) {
                                    anchorX = (float) AppUtils.dpToPx(mapFragment.getContext(), 9.0d) / bitmap.getWidth();
                                    anchorY = 1.0f - (float) AppUtils.dpToPx(mapFragment.getContext(), 9.0d) / bitmap.getHeight();
                                } else {
                                    anchorY = 1.0f;
                                    anchorX = 0.0f;
                                }
                                IconStyle iconStyle = new IconStyle();
                                iconStyle.setAnchor(new PointF(anchorX, anchorY));
                                if (bitmap != null) {
                                    placemark.setIcon(ImageProvider.fromBitmap(bitmap), iconStyle);
                                }
                                // The user whose login equals mapTypeName gets z-index 10 and
                                // every other user gets 4, so that one user is drawn above the
                                // rest.
                                placemark.setZIndex(TextUtils.equals(mapFragment.mapTypeName, user.login) ? 10.0f : 4.0f);
                                // The wrapper keeps the placemark together with the user, loader,
                                // heading and context that produced its icon. It goes into the
                                // fragment's masterItems list.
                                MapUserYandex yandexUserIcon = new MapUserYandex();
                                yandexUserIcon.user = user;
                                yandexUserIcon.imageLoader = mapFragment.activity.googleFragmentStack;
                                yandexUserIcon.heading = mapFragment.azimuth;
                                yandexUserIcon.context = mapFragment.getContext();
                                yandexUserIcon.mapObject = placemark;
                                mapFragment.masterItems.add(yandexUserIcon);
                            }
                            break;
                        }
                        case GOOGLE: {
                            MapKitFragment mapKitFragment = mapActivity.googleMapFragment;
                            if (mapKitFragment != null && mapKitFragment.mapController != null && mapKitFragment.getContext() != null) {
                                // Google follows the same anchor rule as Yandex, but the heading
                                // given to the renderer and stored on the wrapper is this
                                // fragment's zoomLevel field.
                                MapUserGoogle googleUserIcon = new MapUserGoogle();
                                googleUserIcon.user = user;
                                googleUserIcon.imageLoader = mapKitFragment.activity.googleFragmentStack;
                                googleUserIcon.context = mapKitFragment.getContext();
                                googleUserIcon.heading = mapKitFragment.zoomLevel;
                                Bitmap bitmap = MapItem.toBitmap(MapItem.createUserMarker(mapKitFragment.getContext(), user, mapKitFragment.activity.googleFragmentStack, mapKitFragment.zoomLevel));
                                float anchorX;
                                float anchorY;
                                if (bitmap != null && bitmap.getHeight() > 0 && bitmap.getWidth() > 0) {
                                    anchorX = (float) AppUtils.dpToPx(mapKitFragment.getContext(), 9.0d) / bitmap.getWidth();
                                    anchorY = 1.0f - (float) AppUtils.dpToPx(mapKitFragment.getContext(), 9.0d) / bitmap.getHeight();
                                } else {
                                    anchorY = 1.0f;
                                    anchorX = 0.0f;
                                }
                                NotificationHelper.log(Log.DEBUG, "d", "addUserMarker: " + anchorX + ", " + anchorY);
                                // The marker uses the same z-index rule as Yandex, 10 for the user
                                // matching mapTypeName and 4 otherwise.
                                MarkerOptions markerOptions = new MarkerOptions();
                                markerOptions.position(new LatLng(user.getLastLocation().getLat(), user.getLastLocation().getLng()));
                                markerOptions.anchor(anchorX, anchorY);
                                markerOptions.icon(BitmapDescriptorFactory.fromBitmap(bitmap));
                                markerOptions.zIndex(TextUtils.equals(mapKitFragment.mapTypeName, user.login) ? 10.0f : 4.0f);
                                // addMarker draws the marker at once and returns the Marker
                                // handle. The wrapper keeping that handle is stored in
                                // pendingGeofences.
                                googleUserIcon.marker = mapKitFragment.mapController.addMarker(markerOptions);
                                mapKitFragment.pendingGeofences.add(googleUserIcon);
                            }
                            break;
                        }
                        case OSM: {
                            MapFragment3 mapFragment = mapActivity.osmMapFragment;
                            // Only the fragment and its map view are checked here; the context is
                            // not.
                            if (mapFragment != null && mapFragment.mapView != null) {
                                MapUserOSM osmUserIcon = new MapUserOSM(new GeoPoint(user.getLastLocation().getLat(), user.getLastLocation().getLng()));
                                osmUserIcon.user = user;
                                osmUserIcon.imageLoader = mapFragment.activity.googleFragmentStack;
                                // The lower-left hotspot mirrors the lower-left anchoring of the
                                // other providers, but without the 9 dp inset.
                                osmUserIcon.setMarkerHotspot(OverlayItem.HotspotPlace.LOWER_LEFT_CORNER);
                                osmUserIcon.heading = mapFragment.zoomLevel;
                                // As on Google, zoomLevel is passed as the heading. A null bitmap
                                // leaves the item with osmdroid's default marker.
                                Bitmap bitmap = MapItem.toBitmap(MapItem.createUserMarker(mapFragment.getContext(), user, mapFragment.activity.googleFragmentStack, mapFragment.zoomLevel));
                                if (bitmap != null) {
                                    osmUserIcon.setMarker(new BitmapDrawable(mapFragment.getResources(), bitmap));
                                }
                                osmUserIcon.context = mapFragment.getContext();
                                ItemizedIconOverlay<OverlayItem> overlayCollection = mapFragment.markerOverlay;
                                // The overlay is built over markerList (MapFragment3), so this one
                                // add puts the marker in both. The overlay is repopulated after
                                // each single add, so redraws grow with the number of users.
                                overlayCollection.addItem(osmUserIcon);
                            }
                            break;
                        }
                        case MAPBOX: {
                            MapFragment2 mapFragment = mapActivity.mapboxMapFragment;
                            // Only a null fragment is checked here. Drawing, and any readiness
                            // test, is left to the fragment's addUser.
                            if (mapFragment != null) {
                                mapFragment.addUser(user);
                            }
                            break;
                        }
                        default:
                            break;
                    }
                }
                return;
            }
            // Places are drawn only when SubscriptionHelper.isRubleOnlyProduct returns true for
            // the master's premium type and currency code. Otherwise code 4 is still posted, but
            // the whole batch is ignored.
            case 1: {
                int initialFlag = MapActivity.initialFlag;
                mapActivity.runOnUiThread(new MapRunnable(mapActivity, 4));
                if (SubscriptionHelper.isRubleOnlyProduct(mapActivity.userViewModel.getMaster().getPremiumType(), mapActivity.userViewModel.getMaster().currencyCode)) {
                    for (Place place : (List<Place>) list) {
                        // Same exact-zero rule as for users: only a 0,0 place is skipped.
                        if (place.getLat() == 0.0d && place.getLng() == 0.0d) {
                            continue;
                        }
                        switch (mapActivity.userViewModel.getMaster().getSettings().getMapProvider()) {
                            case YANDEX: {
                                MapFragment mapFragment = mapActivity.yandexMapFragment;
                                if (mapFragment != null && mapFragment.mapView != null && mapFragment.getContext() != null) {
                                    // Each place adds two objects, both to placemarkCollection and
                                    // to pendingItems: the icon placemark, then a circle whose
                                    // radius is place.getDistance().
                                    PlacemarkMapObject placemark = mapFragment.placemarkCollection.addPlacemark(new Point(place.getLat(), place.getLng()));
                                    IconStyle iconStyle = new IconStyle();
                                    // Anchor (0.5, 0.9) puts the horizontal centre, 90% of the way
                                    // down the icon, on the place, so the marker's lower tip marks
                                    // the spot.
                                    iconStyle.setAnchor(new PointF(0.5f, 0.9f));
                                    // Places are rendered with slidingSheetListener as the image
                                    // loader, where users use googleFragmentStack.
                                    Bitmap bitmap = MapItem.toBitmap(MapItem.createAvatarPlaceMarker(mapFragment.getContext(), place, mapFragment.activity.slidingSheetListener));
                                    if (bitmap != null) {
                                        placemark.setIcon(ImageProvider.fromBitmap(bitmap), iconStyle);
                                    }
                                    MapPlaceYandex placeMarker = new MapPlaceYandex();
                                    placeMarker.place = place;
                                    placeMarker.mapObject = placemark;
                                    placeMarker.imageLoader = mapFragment.activity.slidingSheetListener;
                                    placeMarker.context = mapFragment.getContext();
                                    ArrayList pendingItems = mapFragment.pendingItems;
                                    pendingItems.add(placeMarker);
                                    // Stroke is the theme colour at width 2 and fill is the dim
                                    // theme colour, from ColorSchemeHelper for this fragment's
                                    // context.
                                    MapObject circle = mapFragment.placemarkCollection.addCircle(new Circle(new Point(place.getLat(), place.getLng()), place.getDistance()), ColorSchemeHelper.getThemeColor(mapFragment.getContext()), 2.0f, ColorSchemeHelper.getThemeColorDim(mapFragment.getContext()));
                                    // The z-index equals the radius value, so among these circles
                                    // a larger one draws over a smaller one. For example, a 500
                                    // circle covers a 100 circle where they overlap.
                                    circle.setZIndex(place.getDistance());
                                    pendingItems.add(circle);
                                }
                                break;
                            }
                            case GOOGLE: {
                                MapKitFragment mapKitFragment = mapActivity.googleMapFragment;
                                if (mapKitFragment != null && mapKitFragment.mapController != null && mapKitFragment.getContext() != null) {
                                    // The place marker sits at z-index 3, under the user markers
                                    // at 4 and 10, and uses the same 0.5, 0.9 anchor as Yandex.
                                    MapPlaceGoogle placeHolder = new MapPlaceGoogle();
                                    placeHolder.place = place;
                                    placeHolder.imageLoader = mapKitFragment.activity.slidingSheetListener;
                                    placeHolder.context = mapKitFragment.getContext();
                                    MarkerOptions markerOptions = new MarkerOptions();
                                    markerOptions.position(new LatLng(place.getLat(), place.getLng()));
                                    markerOptions.anchor(0.5f, 0.9f);
                                    markerOptions.icon(BitmapDescriptorFactory.fromBitmap(MapItem.toBitmap(MapItem.createAvatarPlaceMarker(mapKitFragment.getContext(), place, mapKitFragment.activity.slidingSheetListener))));
                                    markerOptions.zIndex(3.0f);
                                    placeHolder.marker = mapKitFragment.mapController.addMarker(markerOptions);
                                    // pendingPlacemarks gets the wrapper and then the Circle
                                    // returned by addCircle, so for each place the list holds a
                                    // marker wrapper followed by its circle.
                                    ArrayList pendingPlacemarks = mapKitFragment.pendingPlacemarks;
                                    pendingPlacemarks.add(placeHolder);
                                    CircleOptions circleOptions = new CircleOptions();
                                    circleOptions.center(new LatLng(place.getLat(), place.getLng()));
                                    circleOptions.radius(place.getDistance());
                                    circleOptions.strokeColor(ColorSchemeHelper.getThemeColor(mapKitFragment.getContext()));
                                    // The Google circle stroke is width 1, half the Yandex value,
                                    // with the same theme and dim colours.
                                    circleOptions.strokeWidth(1.0f);
                                    circleOptions.fillColor(ColorSchemeHelper.getThemeColorDim(mapKitFragment.getContext()));
                                    pendingPlacemarks.add(mapKitFragment.mapController.addCircle(circleOptions));
                                }
                                break;
                            }
                            case OSM: {
                                MapFragment3 mapFragment = mapActivity.osmMapFragment;
                                if (mapFragment != null && mapFragment.mapView != null) {
                                    // The OSM place marker goes into routeOverlay, while its
                                    // circle goes straight into the map view's overlay list. The
                                    // two are therefore held in separate places.
                                    MapPlaceOSM placeTask = new MapPlaceOSM(place, new GeoPoint(place.getLat(), place.getLng()));
                                    // BOTTOM_CENTER matches the bottom-centre anchoring used for
                                    // places on the other providers.
                                    placeTask.setMarkerHotspot(OverlayItem.HotspotPlace.BOTTOM_CENTER);
                                    placeTask.imageLoader = mapFragment.activity.slidingSheetListener;
                                    placeTask.context = mapFragment.getContext();
                                    Bitmap bitmap = MapItem.toBitmap(MapItem.createAvatarPlaceMarker(mapFragment.getContext(), place, mapFragment.activity.slidingSheetListener));
                                    if (bitmap != null) {
                                        placeTask.setMarker(new BitmapDrawable(mapFragment.getResources(), bitmap));
                                    }
                                    ItemizedIconOverlay<OverlayItem> overlayCollection = mapFragment.routeOverlay;
                                    overlayCollection.addItem(placeTask);
                                    GeoPoint center = new GeoPoint(place.getLat(), place.getLng());
                                    Polygon circleOverlay = new Polygon();
                                    // pointsAsCircle approximates the circle with a ring of points
                                    // at place.getDistance() around the centre, and the Polygon
                                    // draws that ring.
                                    circleOverlay.setPoints(Polygon.pointsAsCircle(center, place.getDistance()));
                                    circleOverlay.getFillPaint().setColor(ColorSchemeHelper.getThemeColorDim(mapFragment.getContext()));
                                    circleOverlay.setVisible(true);
                                    circleOverlay.getOutlinePaint().setColor(ColorSchemeHelper.getThemeColor(mapFragment.getContext()));
                                    // Inserting at index 0 makes the circle the first overlay
                                    // drawn, so it lies under every overlay already present,
                                    // including the marker overlays.
                                    mapFragment.mapView.getOverlays().add(0, circleOverlay);
                                }
                                break;
                            }
                            case MAPBOX: {
                                MapFragment2 mapFragment = mapActivity.mapboxMapFragment;
                                // As with users, only a null fragment is checked, and addPlace
                                // does the drawing.
                                if (mapFragment != null) {
                                    mapFragment.addPlace(place);
                                }
                                break;
                            }
                            default:
                                break;
                        }
                    }
                }
                return;
            }
            // Promo places are drawn without any subscription check; only exact 0,0 coordinates
            // are skipped. Code 5 is posted to the UI thread first.
            case 2: {
                int initialFlag = MapActivity.initialFlag;
                mapActivity.runOnUiThread(new MapRunnable(mapActivity, 5));
                NotificationHelper.log(Log.DEBUG, "MapActivity", "showPromoPlacesMarkers: " + list.size());
                for (PromoPlace promoPlace : (List<PromoPlace>) list) {
                    if (promoPlace.getLat() == 0.0d && promoPlace.getLng() == 0.0d) {
                        continue;
                    }
                    switch (mapActivity.userViewModel.getMaster().getSettings().getMapProvider()) {
                        case YANDEX: {
                            MapFragment mapFragment = mapActivity.yandexMapFragment;
                            if (mapFragment != null && mapFragment.mapView != null && mapFragment.getContext() != null) {
                                // Yandex promos share the 0.5, 0.9 anchor with places, but they go
                                // into trackCollection and trackedItems and get no circle.
                                PlacemarkMapObject placemark = mapFragment.trackCollection.addPlacemark(new Point(promoPlace.getLat(), promoPlace.getLng()));
                                IconStyle iconStyle = new IconStyle();
                                iconStyle.setAnchor(new PointF(0.5f, 0.9f));
                                // Promo icons are rendered from the PromoPlace alone, with no
                                // image loader, unlike users and places.
                                Bitmap bitmap = MapItem.toBitmap(MapItem.createPromoPlaceMarker(mapFragment.getContext(), promoPlace));
                                if (bitmap != null) {
                                    placemark.setIcon(ImageProvider.fromBitmap(bitmap), iconStyle);
                                }
                                MapPromoPlaceYandex promoMarker = new MapPromoPlaceYandex();
                                promoMarker.promoPlace = promoPlace;
                                promoMarker.mapObject = placemark;
                                promoMarker.context = mapFragment.getContext();
                                mapFragment.trackedItems.add(promoMarker);
                            }
                            break;
                        }
                        case GOOGLE: {
                            MapKitFragment mapKitFragment = mapActivity.googleMapFragment;
                            // The Google promo marker uses z-index 3 like places and is kept in
                            // pendingTracks, a separate list from places and users.
                            if (mapKitFragment != null && mapKitFragment.mapController != null && mapKitFragment.getContext() != null) {
                                NotificationHelper.log(Log.DEBUG, "d", "addPromoPlaceMarker: " + promoPlace.getPromoId());
                                MapPromoPlaceGoogle promoHolder = new MapPromoPlaceGoogle();
                                promoHolder.promoPlace = promoPlace;
                                promoHolder.context = mapKitFragment.getContext();
                                MarkerOptions markerOptions = new MarkerOptions();
                                markerOptions.position(new LatLng(promoPlace.getLat(), promoPlace.getLng()));
                                markerOptions.anchor(0.5f, 0.9f);
                                markerOptions.icon(BitmapDescriptorFactory.fromBitmap(MapItem.toBitmap(MapItem.createPromoPlaceMarker(mapKitFragment.getContext(), promoPlace))));
                                markerOptions.zIndex(3.0f);
                                promoHolder.marker = mapKitFragment.mapController.addMarker(markerOptions);
                                mapKitFragment.pendingTracks.add(promoHolder);
                            }
                            break;
                        }
                        case OSM: {
                            MapFragment3 mapFragment = mapActivity.osmMapFragment;
                            if (mapFragment != null && mapFragment.mapView != null) {
                                // The GeoPoint goes to the constructor and the PromoPlace is set
                                // afterwards, the reverse of how MapPlaceOSM is built.
                                MapPromoPlaceOSM promoTask = new MapPromoPlaceOSM(new GeoPoint(promoPlace.getLat(), promoPlace.getLng()));
                                promoTask.promoPlace = promoPlace;
                                promoTask.setMarkerHotspot(OverlayItem.HotspotPlace.BOTTOM_CENTER);
                                promoTask.context = mapFragment.getContext();
                                Bitmap bitmap = MapItem.toBitmap(MapItem.createPromoPlaceMarker(mapFragment.getContext(), promoPlace));
                                if (bitmap != null) {
                                    promoTask.setMarker(new BitmapDrawable(mapFragment.getResources(), bitmap));
                                }
                                // Promos use hintOverlay, separate from markerOverlay for users
                                // and routeOverlay for places.
                                ItemizedIconOverlay<OverlayItem> overlayCollection = mapFragment.hintOverlay;
                                overlayCollection.addItem(promoTask);
                            }
                            break;
                        }
                        case MAPBOX: {
                            MapFragment2 mapFragment = mapActivity.mapboxMapFragment;
                            // Only a null fragment is checked, and addPromo does the drawing.
                            if (mapFragment != null) {
                                mapFragment.addPromo(promoPlace);
                            }
                            break;
                        }
                        default:
                            break;
                    }
                }
                return;
            }
            // Draws the location history as a chain of polylines, then passes the first location
            // to the activity. The Yandex, Google and OSM branches first remove the track objects
            // they stored earlier, so a repeated run replaces the track rather than stacking it.
            // An empty list leaves those maps with no track.
            default: {
                int initialFlag = MapActivity.initialFlag;
                // Consecutive points more than 1 km apart start a segment drawn in a different colour
                switch (mapActivity.userViewModel.getMaster().getSettings().getMapProvider()) {
                    case YANDEX: {
                        MapFragment mapFragment = mapActivity.yandexMapFragment;
                        if (mapFragment != null) {
                            // This removes every object in geofenceCollection before anything
                            // else, even when the list is empty.
                            mapFragment.geofenceCollection.clear();
                            if (list.isEmpty()) {
                                break;
                            }
                            // Example with points A, B, C and D and gaps of 200 m, 1500 m and 300
                            // m. Points start as [A]; B is near, giving [A, B]. C is far, so [A,
                            // B] is drawn faint and points becomes [B, C] with farSegment true. D
                            // is near after a far run, so [B, C] is drawn dim and points becomes
                            // [C, D]. After the loop [C, D] is drawn faint.
                            ArrayList<Point> points = new ArrayList<>();
                            points.add(new Point(((Location) list.get(0)).lat, ((Location) list.get(0)).lng));
                            boolean farSegment = false;
                            for (int i = 1; i < list.size(); i++) {
                                LatLng current = new LatLng(((Location) list.get(i)).getLat(), ((Location) list.get(i)).getLng());
                                int prev = i - 1;
                                LatLng previous = new LatLng(((Location) list.get(prev)).getLat(), ((Location) list.get(prev)).getLng());
                                // Location.distanceTo gives the approximate distance in metres
                                // between the two coordinates. The "gps" provider string only
                                // labels the temporary objects.
                                android.location.Location from = new android.location.Location("gps");
                                from.setLatitude(previous.latitude);
                                from.setLongitude(previous.longitude);
                                android.location.Location to = new android.location.Location("gps");
                                to.setLatitude(current.latitude);
                                to.setLongitude(current.longitude);
                                if (from.distanceTo(to) > 1000.0f) {
                                    // On entering a far run, the near run collected so far is
                                    // closed as a faint line. The new list restarts at the
                                    // previous point, so the two lines share that vertex and the
                                    // track has no gap.
                                    if (!farSegment) {
                                        PolylineMapObject polyline = mapFragment.geofenceCollection.addPolyline(new Polyline(points));
                                        polyline.setStrokeColor(ColorSchemeHelper.getThemeColorFaint(mapFragment.getContext()));
                                        polyline.setStrokeWidth(AppUtils.dpToPx(mapFragment.requireContext(), 1.0d));
                                        polyline.setOutlineColor(ColorSchemeHelper.getThemeColorFaint(mapFragment.getContext()));
                                        polyline.setOutlineWidth(AppUtils.dpToPx(mapFragment.requireContext(), 2.0d));
                                        polyline.setZIndex(10.0f);
                                        points = new ArrayList<>();
                                        points.add(new Point(((Location) list.get(prev)).getLat(), ((Location) list.get(prev)).getLng()));
                                    }
                                    points.add(new Point(((Location) list.get(i)).getLat(), ((Location) list.get(i)).getLng()));
                                    // farSegment records whether the last gap was over 1 km. It
                                    // decides the colour of the list still being collected.
                                    farSegment = true;
                                } else {
                                    // Returning to a near gap after a far run closes the far
                                    // points as a dim line. The new list again restarts at the
                                    // previous point.
                                    if (farSegment) {
                                        PolylineMapObject polyline = mapFragment.geofenceCollection.addPolyline(new Polyline(points));
                                        polyline.setStrokeColor(ColorSchemeHelper.getThemeColorDim(mapFragment.getContext()));
                                        polyline.setStrokeWidth(AppUtils.dpToPx(mapFragment.requireContext(), 1.0d));
                                        polyline.setOutlineColor(ColorSchemeHelper.getThemeColorDim(mapFragment.getContext()));
                                        polyline.setOutlineWidth(AppUtils.dpToPx(mapFragment.requireContext(), 2.0d));
                                        polyline.setZIndex(10.0f);
                                        points = new ArrayList<>();
                                        points.add(new Point(((Location) list.get(prev)).getLat(), ((Location) list.get(prev)).getLng()));
                                    }
                                    points.add(new Point(((Location) list.get(i)).getLat(), ((Location) list.get(i)).getLng()));
                                    farSegment = false;
                                }
                            }
                            // After the loop the open list is always drawn, dim if the last gap
                            // was far and faint otherwise. With a single location it holds one
                            // point, and that one-point line is still added.
                            PolylineMapObject polyline = mapFragment.geofenceCollection.addPolyline(new Polyline(points));
                            Context context = mapFragment.getContext();
                            polyline.setStrokeColor(farSegment ? ColorSchemeHelper.getThemeColorDim(context) : ColorSchemeHelper.getThemeColorFaint(context));
                            // Every track line gets a 1 dp stroke, a 2 dp outline and z-index 10,
                            // whichever colour it has.
                            polyline.setStrokeWidth(AppUtils.dpToPx(mapFragment.requireContext(), 1.0d));
                            Context outlineContext = mapFragment.getContext();
                            polyline.setOutlineColor(farSegment ? ColorSchemeHelper.getThemeColorDim(outlineContext) : ColorSchemeHelper.getThemeColorFaint(outlineContext));
                            polyline.setOutlineWidth(AppUtils.dpToPx(mapFragment.requireContext(), 2.0d));
                            polyline.setZIndex(10.0f);
                        }
                        break;
                    }
                    case GOOGLE: {
                        MapKitFragment mapKitFragment = mapActivity.googleMapFragment;
                        if (mapKitFragment != null && mapKitFragment.mapController != null) {
                            // pendingItems here holds the Polylines from the previous track. Each
                            // is removed from the map and the list emptied before drawing, and the
                            // cast expects every element to be a Polyline.
                            ArrayList pendingItems = mapKitFragment.pendingItems;
                            if (!pendingItems.isEmpty()) {
                                for (com.google.android.gms.maps.model.Polyline mapObject : (ArrayList<com.google.android.gms.maps.model.Polyline>) pendingItems) {
                                    mapObject.remove();
                                }
                                pendingItems.clear();
                            }
                            if (list.isEmpty()) {
                                break;
                            }
                            // Google builds PolylineOptions directly instead of point lists. The
                            // first options object is faint and 16 px wide and starts at the first
                            // location.
                            PolylineOptions polylineOptions = new PolylineOptions();
                            polylineOptions.width(16.0f);
                            polylineOptions.color(ColorSchemeHelper.getThemeColorFaint(mapKitFragment.getContext()));
                            polylineOptions.add(new LatLng(((Location) list.get(0)).getLat(), ((Location) list.get(0)).getLng()));
                            boolean farSegment = false;
                            for (int i = 1; i < list.size(); i++) {
                                LatLng current = new LatLng(((Location) list.get(i)).getLat(), ((Location) list.get(i)).getLng());
                                int prev = i - 1;
                                LatLng previous = new LatLng(((Location) list.get(prev)).getLat(), ((Location) list.get(prev)).getLng());
                                android.location.Location from = new android.location.Location("gps");
                                from.setLatitude(previous.latitude);
                                from.setLongitude(previous.longitude);
                                android.location.Location to = new android.location.Location("gps");
                                to.setLatitude(current.latitude);
                                to.setLongitude(current.longitude);
                                if (from.distanceTo(to) > 1000.0f) {
                                    // On entering a far run, the current options are drawn and a
                                    // new dim options object starts with the previous and current
                                    // points. Inside a far run, only the current point is
                                    // appended.
                                    if (!farSegment) {
                                        pendingItems.add(mapKitFragment.mapController.addPolyline(polylineOptions));
                                        polylineOptions = new PolylineOptions();
                                        polylineOptions.add(previous);
                                        polylineOptions.add(current);
                                        polylineOptions.width(16.0f);
                                        polylineOptions.color(ColorSchemeHelper.getThemeColorDim(mapKitFragment.getContext()));
                                    } else {
                                        polylineOptions.add(current);
                                    }
                                    farSegment = true;
                                } else {
                                    // Leaving a far run draws the dim options and starts a faint
                                    // one from the previous and current points, so neighbouring
                                    // lines share a vertex.
                                    if (farSegment) {
                                        pendingItems.add(mapKitFragment.mapController.addPolyline(polylineOptions));
                                        polylineOptions = new PolylineOptions();
                                        polylineOptions.add(previous);
                                        polylineOptions.add(current);
                                        polylineOptions.width(16.0f);
                                        polylineOptions.color(ColorSchemeHelper.getThemeColorFaint(mapKitFragment.getContext()));
                                    } else {
                                        polylineOptions.add(current);
                                    }
                                    farSegment = false;
                                }
                            }
                            // The last options object is always drawn, and every Polyline added in
                            // this branch goes into pendingItems so the next run can remove it.
                            pendingItems.add(mapKitFragment.mapController.addPolyline(polylineOptions));
                        }
                        break;
                    }
                    case OSM: {
                        MapFragment3 mapFragment = mapActivity.osmMapFragment;
                        if (mapFragment != null && mapFragment.mapView != null) {
                            // unusedList holds the osmdroid track lines drawn before. They are
                            // taken off the map view's overlays and the list is emptied.
                            ArrayList unusedList = mapFragment.unusedList;
                            if (unusedList != null && !unusedList.isEmpty()) {
                                for (org.osmdroid.views.overlay.Polyline routeOverlay : (ArrayList<org.osmdroid.views.overlay.Polyline>) unusedList) {
                                    mapFragment.mapView.getOverlays().remove(routeOverlay);
                                }
                                unusedList.clear();
                            }
                            if (list.isEmpty()) {
                                break;
                            }
                            ArrayList<GeoPoint> points = new ArrayList<>();
                            points.add(new GeoPoint(((Location) list.get(0)).getLat(), ((Location) list.get(0)).getLng()));
                            boolean farSegment = false;
                            for (int i = 1; i < list.size(); i++) {
                                LatLng current = new LatLng(((Location) list.get(i)).getLat(), ((Location) list.get(i)).getLng());
                                int prev = i - 1;
                                LatLng previous = new LatLng(((Location) list.get(prev)).getLat(), ((Location) list.get(prev)).getLng());
                                android.location.Location from = new android.location.Location("gps");
                                from.setLatitude(previous.latitude);
                                from.setLongitude(previous.longitude);
                                android.location.Location to = new android.location.Location("gps");
                                to.setLatitude(current.latitude);
                                to.setLongitude(current.longitude);
                                if (from.distanceTo(to) > 1000.0f) {
                                    if (!farSegment) {
                                        // selfMarker always refers to the newest track line.
                                        // Before it is replaced, the old one is recorded in
                                        // unusedList so a later run can remove it from the map.
                                        org.osmdroid.views.overlay.Polyline routeOverlay = mapFragment.selfMarker;
                                        if (routeOverlay != null) {
                                            unusedList.add(routeOverlay);
                                        }
                                        // Each new line takes the collected points, is drawn
                                        // geodesic (each edge along the great circle) and is
                                        // appended on top of the existing overlays.
                                        mapFragment.selfMarker = new org.osmdroid.views.overlay.Polyline();
                                        mapFragment.selfMarker.setPoints(points);
                                        mapFragment.selfMarker.setVisible(true);
                                        mapFragment.selfMarker.getOutlinePaint().setColor(ColorSchemeHelper.getThemeColorFaint(mapFragment.getContext()));
                                        mapFragment.selfMarker.setGeodesic(true);
                                        mapFragment.mapView.getOverlays().add(mapFragment.selfMarker);
                                        points = new ArrayList<>();
                                        points.add(new GeoPoint(((Location) list.get(prev)).getLat(), ((Location) list.get(prev)).getLng()));
                                    }
                                    points.add(new GeoPoint(((Location) list.get(i)).getLat(), ((Location) list.get(i)).getLng()));
                                    farSegment = true;
                                } else {
                                    // Leaving a far run draws the collected far points dim, the
                                    // same way the faint case above draws near points.
                                    if (farSegment) {
                                        org.osmdroid.views.overlay.Polyline routeOverlay = mapFragment.selfMarker;
                                        if (routeOverlay != null) {
                                            unusedList.add(routeOverlay);
                                        }
                                        mapFragment.selfMarker = new org.osmdroid.views.overlay.Polyline();
                                        mapFragment.selfMarker.setPoints(points);
                                        mapFragment.selfMarker.setVisible(true);
                                        mapFragment.selfMarker.getOutlinePaint().setColor(ColorSchemeHelper.getThemeColorDim(mapFragment.getContext()));
                                        mapFragment.selfMarker.setGeodesic(true);
                                        mapFragment.mapView.getOverlays().add(mapFragment.selfMarker);
                                        points = new ArrayList<>();
                                        points.add(new GeoPoint(((Location) list.get(prev)).getLat(), ((Location) list.get(prev)).getLng()));
                                    }
                                    points.add(new GeoPoint(((Location) list.get(i)).getLat(), ((Location) list.get(i)).getLng()));
                                    farSegment = false;
                                }
                            }
                            // The final line is made the same way. After it, unusedList holds
                            // every track line this run added, plus any selfMarker left from
                            // before the run.
                            org.osmdroid.views.overlay.Polyline routeOverlay = mapFragment.selfMarker;
                            if (routeOverlay != null) {
                                unusedList.add(routeOverlay);
                            }
                            mapFragment.selfMarker = new org.osmdroid.views.overlay.Polyline();
                            mapFragment.selfMarker.setPoints(points);
                            mapFragment.selfMarker.setVisible(true);
                            Paint paint = mapFragment.selfMarker.getOutlinePaint();
                            Context context = mapFragment.getContext();
                            paint.setColor(farSegment ? ColorSchemeHelper.getThemeColorDim(context) : ColorSchemeHelper.getThemeColorFaint(context));
                            mapFragment.selfMarker.setGeodesic(true);
                            mapFragment.mapView.getOverlays().add(mapFragment.selfMarker);
                            unusedList.add(mapFragment.selfMarker);
                        }
                        break;
                    }
                    case MAPBOX: {
                        MapFragment2 mapFragment = mapActivity.mapboxMapFragment;
                        // Mapbox draws only when the map view, the map and a fully loaded style
                        // are all present. Otherwise nothing is cleared or drawn here, though
                        // updateLocation below still runs.
                        if (mapFragment != null && mapFragment.mapView != null && mapFragment.mapboxMap != null) {
                            com.mapbox.mapboxsdk.maps.Style loadState = mapFragment.styleImages;
                            if (loadState != null && loadState.isFullyLoaded()) {
                                // Before drawing, the selected place symbol and its fill are
                                // deleted and their fields set to null, place is reset, and the
                                // fragment's clear methods for place symbols, overlays and user
                                // symbols are called.
                                mapFragment.clearOverlays();
                                // Both map references are checked again after the first
                                // clearOverlays, before the symbol and fill managers are used.
                                if (mapFragment.mapView != null && mapFragment.mapboxMap != null) {
                                    Symbol placeSymbol = mapFragment.placeSymbol;
                                    if (placeSymbol != null) {
                                        mapFragment.symbolManager.delete(placeSymbol);
                                        mapFragment.placeSymbol = null;
                                    }
                                    Fill placeArea = mapFragment.placeArea;
                                    if (placeArea != null) {
                                        mapFragment.fillManager.delete(placeArea);
                                        mapFragment.placeArea = null;
                                    }
                                    mapFragment.place = null;
                                    mapFragment.clearPlaceSymbols();
                                    mapFragment.clearOverlays();
                                    mapFragment.clearUserSymbols();
                                }
                                if (list.isEmpty()) {
                                    break;
                                }
                                ArrayList<com.mapbox.mapboxsdk.geometry.LatLng> points = new ArrayList<>();
                                points.add(new com.mapbox.mapboxsdk.geometry.LatLng(((Location) list.get(0)).lat, ((Location) list.get(0)).lng));
                                boolean farSegment = false;
                                for (int i = 1; i < list.size(); i++) {
                                    LatLng current = new LatLng(((Location) list.get(i)).getLat(), ((Location) list.get(i)).getLng());
                                    int prev = i - 1;
                                    LatLng previous = new LatLng(((Location) list.get(prev)).getLat(), ((Location) list.get(prev)).getLng());
                                    android.location.Location from = new android.location.Location("gps");
                                    from.setLatitude(previous.latitude);
                                    from.setLongitude(previous.longitude);
                                    android.location.Location to = new android.location.Location("gps");
                                    to.setLatitude(current.latitude);
                                    to.setLongitude(current.longitude);
                                    if (from.distanceTo(to) > 1000.0f) {
                                        if (!farSegment) {
                                            // Same segmenting as the other providers, but each
                                            // closed list becomes a 5-wide Line from lineManager.
                                            // The colour is converted to an RGBA string, as
                                            // LineOptions expects.
                                            LineOptions polylineOptions = new LineOptions();
                                            polylineOptions.withLatLngs(points);
                                            polylineOptions.withLineColor(ColorUtils.colorToRgbaString(ColorSchemeHelper.getThemeColorFaint(mapFragment.getContext())));
                                            polylineOptions.withLineWidth(5.0f);
                                            // Every Line created is kept in mapFragment.lines,
                                            // including the final one below.
                                            mapFragment.lines.add(mapFragment.lineManager.create(polylineOptions));
                                            points = new ArrayList<>();
                                            points.add(new com.mapbox.mapboxsdk.geometry.LatLng(((Location) list.get(prev)).getLat(), ((Location) list.get(prev)).getLng()));
                                        }
                                        points.add(new com.mapbox.mapboxsdk.geometry.LatLng(((Location) list.get(i)).getLat(), ((Location) list.get(i)).getLng()));
                                        farSegment = true;
                                    } else {
                                        if (farSegment) {
                                            LineOptions polylineOptions = new LineOptions();
                                            polylineOptions.withLatLngs(points);
                                            polylineOptions.withLineColor(ColorUtils.colorToRgbaString(ColorSchemeHelper.getThemeColorDim(mapFragment.getContext())));
                                            polylineOptions.withLineWidth(5.0f);
                                            mapFragment.lines.add(mapFragment.lineManager.create(polylineOptions));
                                            points = new ArrayList<>();
                                            points.add(new com.mapbox.mapboxsdk.geometry.LatLng(((Location) list.get(prev)).getLat(), ((Location) list.get(prev)).getLng()));
                                        }
                                        points.add(new com.mapbox.mapboxsdk.geometry.LatLng(((Location) list.get(i)).getLat(), ((Location) list.get(i)).getLng()));
                                        farSegment = false;
                                    }
                                }
                                LineOptions polylineOptions = new LineOptions();
                                polylineOptions.withLatLngs(points);
                                Context context = mapFragment.getContext();
                                // The final Mapbox line is coloured like the other providers' last
                                // line: dim after a far gap, faint otherwise.
                                polylineOptions.withLineColor(ColorUtils.colorToRgbaString(farSegment ? ColorSchemeHelper.getThemeColorDim(context) : ColorSchemeHelper.getThemeColorFaint(context)));
                                polylineOptions.withLineWidth(5.0f);
                                mapFragment.lines.add(mapFragment.lineManager.create(polylineOptions));
                            }
                        }
                        break;
                    }
                    default:
                        break;
                }
                // Runs after drawing on every provider, and is skipped only for an empty list. The
                // element at index 0, the start of the drawn track, is the location passed on.
                if (!list.isEmpty()) {
                    mapActivity.updateLocation((Location) list.get(0));
                }
                return;
            }
        }
    }
}
