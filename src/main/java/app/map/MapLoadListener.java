/*
 * Finishes MapKit map setup once the map loads. It enables rotation and attaches the fragment's
 * camera listener. It then has the activity observe places, refresh users, apply the intent's
 * location and hide the locate button, and finally adds the long-press input listener.
 */
package app.map;

import com.yandex.mapkit.Animation;
import com.yandex.mapkit.geometry.Point;
import com.yandex.mapkit.map.CameraPosition;
import com.yandex.mapkit.map.MapLoadStatistics;
import com.yandex.mapkit.map.MapLoadedListener;
import com.yandex.mapkit.mapview.MapView;

import ai.myfamily.android.view.mapmarkers.MapPlaceYandex;

public final class MapLoadListener implements MapLoadedListener {

    public final MapFragment fragment;

    public MapLoadListener(MapFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onMapLoaded(MapLoadStatistics mapLoadStatistics) {
        MapFragment mapFragment = this.fragment;
        MapView mapView = mapFragment.mapView;
        // When the fragment has no MapView, nothing is set up and none of the activity calls run.
        if (mapView != null) {
            mapView.getMap().setRotateGesturesEnabled(true);
            mapFragment.mapView.getMap().addCameraListener(mapFragment.cameraListener);
            mapFragment.activity.observePlaces();
            mapFragment.activity.updateUsersList();
            mapFragment.activity.applyIntentLocation();
            mapFragment.activity.hideLocateButton();

            // With a promo place set, the camera jumps to it at zoom 16 with no azimuth or tilt;
            // the zero-duration animation makes the move immediate.
            MapPlaceYandex placeMarker = mapFragment.promoPlaceMarker;
            if (placeMarker != null) {
                CameraPosition cameraPosition = new CameraPosition(new Point(placeMarker.place.getLat(), mapFragment.promoPlaceMarker.place.getLng()), 16.0f, 0.0f, 0.0f);
                mapFragment.mapView.getMap().move(cameraPosition, new Animation(Animation.Type.SMOOTH, 0f), null);
            }

            mapFragment.mapView.setClickable(true);
            mapFragment.mapView.setLongClickable(true);
            // Kept in a fragment field so the listener stays reachable for as long as it is
            // registered on the map.
            mapFragment.inputListener = new MapInputListener(this);
            mapFragment.mapView.getMap().addInputListener(mapFragment.inputListener);
        }
    }
}
