/*
 * Hosts a Yandex MapKit map inside the MapActivity container and keeps the camera position in the
 * shared MapViewModel. onCreateView initialises MapKit, applies the stored map type and creates
 * five object collections sharing one tap listener. It then moves the camera to a saved,
 * last-known or default position. When the map has loaded, the load listener enables rotation,
 * attaches the camera and input listeners and asks the activity to draw users and places. onStart
 * and onStop pass the lifecycle on to MapKit and the view. moveCameraTo centres a point,
 * optionally offset vertically.
 */
package ai.myfamily.android.view.fragments.map;

import ai.myfamily.android.view.activities.map.MapActivity;
import ai.myfamily.android.view.mapmarkers.MapPlaceYandex;
import ai.myfamily.android.view.mapmarkers.MapUserYandex;
import ai.myfamily.android.viewmodel.MapViewModel;
import ai.myfamily.android.viewmodel.MasterViewModel;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.yandex.mapkit.Animation;
import com.yandex.mapkit.MapKitFactory;
import com.yandex.mapkit.ScreenPoint;
import com.yandex.mapkit.geometry.Point;
import com.yandex.mapkit.map.CameraListener;
import com.yandex.mapkit.map.CameraPosition;
import com.yandex.mapkit.map.CameraUpdateReason;
import com.yandex.mapkit.map.CircleMapObject;
import com.yandex.mapkit.map.InputListener;
import com.yandex.mapkit.map.Map;
import com.yandex.mapkit.map.MapLoadStatistics;
import com.yandex.mapkit.map.MapLoadedListener;
import com.yandex.mapkit.map.MapObjectCollection;
import com.yandex.mapkit.mapview.MapView;

import java.util.ArrayList;

import net.ixvilix.android.core.db.MapType;

public class YandexMapFragment extends Fragment {

    // Карты
    public MapView mapView;

    /**
     * Removed from the map objects together with the selected place's marker in
     * removeSelectedPlace.
     */
    public CircleMapObject accuracyCircle;

    public MapViewModel mapViewModel;
    public MasterViewModel masterViewModel;

    // Списки объектов для отрисовки
    public final ArrayList<Object> items = new ArrayList<>();
    /**
     * The camera listener scans routeItems for the master's marker to rotate it with the camera.
     */
    public final ArrayList<Object> trackItems = new ArrayList<>();
    public final ArrayList<Object> routeItems = new ArrayList<>();

    // Коллекции объектов
    public MapObjectCollection userCollection;
    /**
     * Created in onCreateView in the order markers, promo, tracks, users, routes, each given the
     * same tapListener, so one listener handles taps on every kind of object.
     */
    public MapObjectCollection trackCollection;
    public MapObjectCollection markerCollection;
    public MapObjectCollection routeCollection;

    // Азимут камеры
    public float azimuth = 0;

    // Активити
    public MapActivity activity;

    // Выбранный маркер места
    public MapPlaceYandex selectedPlace;

    /**
     * Created only once the map has loaded, so long presses before that are not reported.
     */
    public InputListener inputListener;
    public MapObjectCollection promoCollection;
    public String label;

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {

        final View view = super.onCreateView(inflater, container, savedInstanceState);

        // Получаем ссылку на активити
        activity = (MapActivity) getActivity();

        if (activity != null) {
            masterViewModel = (MasterViewModel) activity.getViewModel(MasterViewModel.class);
            mapViewModel = (MapViewModel) activity.getViewModel(MapViewModel.class);
        }

        // MapKit is initialised with the activity before the MapView below is constructed.
        MapKitFactory.initialize(activity);

        mapView = new MapView(getContext());
        // Placed after the MapView is created, since applyMapType is a no-op while mapView is
        // null.
        applyMapType(masterViewModel.masterRepository.getMaster().settings.mapType.val);

        // Setup that needs a loaded map, including the camera listener and rotation gestures,
        // waits for this listener.
        mapView.getMapWindow().getMap().setMapLoadedListener(mapLoadedListener);

        markerCollection = mapView.getMapWindow().getMap().getMapObjects().addCollection();
        markerCollection.addTapListener(tapListener);

        promoCollection = mapView.getMapWindow().getMap().getMapObjects().addCollection();
        promoCollection.addTapListener(tapListener);

        trackCollection = mapView.getMapWindow().getMap().getMapObjects().addCollection();
        trackCollection.addTapListener(tapListener);

        userCollection = mapView.getMapWindow().getMap().getMapObjects().addCollection();
        userCollection.addTapListener(tapListener);

        routeCollection = mapView.getMapWindow().getMap().getMapObjects().addCollection();
        routeCollection.addTapListener(tapListener);

        // Clearing first leaves only this map view in the shared container.
        activity.binding.mapContainer.removeAllViews();
        activity.binding.mapContainer.addView(mapView);

        CameraPosition result;

        // Если позиция карты уже сохранена
        if (mapViewModel.latitude != 0 && mapViewModel.longitude != 0) {
            result = new CameraPosition(new com.yandex.mapkit.geometry.Point(mapViewModel.latitude, mapViewModel.longitude),
                    mapViewModel.zoom, 0, 0);
            // Если у мастера есть последняя локация, идём туда
        } else if (masterViewModel.masterRepository.getMaster().lastLocation != null &&
                masterViewModel.masterRepository.getMaster().lastLocation.lat != 0.0 &&
                masterViewModel.masterRepository.getMaster().lastLocation.lng != 0.0) {
            result = new CameraPosition(new com.yandex.mapkit.geometry.Point(masterViewModel.masterRepository.getMaster().lastLocation.lat, masterViewModel.masterRepository.getMaster().lastLocation.lng),
                    mapViewModel.zoom, 0, 0);
        } else {
            // Точка по умолчанию
            double lat = 48.735359;
            double lng = 18.944277;
            result = new CameraPosition(new Point(lat, lng), 4, 0, 0);
            // Zoom 4 and the default point are written to the view model so later checks find a
            // saved position.
            mapViewModel.zoom = 4;
            mapViewModel.latitude = lat;
            mapViewModel.longitude = lng;
        }

        // A duration of 0 makes this smooth move happen immediately.
        mapView.getMapWindow().getMap().move(result, new com.yandex.mapkit.Animation(com.yandex.mapkit.Animation.Type.SMOOTH, 0), null);

        return view;
    }

    /**
     * MapKit and then the view start after the base call; onStop stops both before calling the
     * base method.
     */
    @Override
    public void onStart() {
        super.onStart();
        // запуск карт при старте фрагмента
        MapKitFactory.getInstance().onStart();
        mapView.onStart();
    }

    @Override
    public void onStop() {
        // остановка карт при остановке фрагмента
        MapKitFactory.getInstance().onStop();
        mapView.onStop();
        super.onStop();
    }

    public final MapLoadedListener mapLoadedListener = new MapLoadedListener() {
        @Override
        public void onMapLoaded(MapLoadStatistics mapLoadStatistics) {

            // Guards against a load callback arriving when there is no map view.
            if (mapView == null)
                return;

            mapView.getMapWindow().getMap().setRotateGesturesEnabled(true);

            mapView.getMapWindow().getMap().addCameraListener(cameraListener);

            // These calls run before the selected-place move, so that move comes last and
            // overrides the camera set in onCreateView.
            activity.showUsersOnMap();
            activity.showPlacesOnMap();
            activity.onMapReady();

            activity.updateMapUi();

            // Если выбрано место, показываем его
            if (selectedPlace != null) {
                CameraPosition result = new CameraPosition(new Point(selectedPlace.place.lat, selectedPlace.place.lng),
                        16f, 0.0f, 0.0f);
                mapView.getMapWindow().getMap().move(result, new com.yandex.mapkit.Animation(com.yandex.mapkit.Animation.Type.SMOOTH, 0),null);
            }

            mapView.setClickable(true);

            mapView.setLongClickable(true);

            // Single taps are ignored; a long press sends latitude then longitude to
            // onMapPointSelected.
            inputListener = new InputListener() {
                @Override
                public void onMapTap(Map map, Point point) {

                }

                @Override
                public void onMapLongTap(Map map, Point point) {
                    activity.onMapPointSelected(point.getLatitude(), point.getLongitude());
                }
            };

            mapView.getMapWindow().getMap().addInputListener(inputListener);
        }
    };

    /**
     * If zoom exceeds 20, the camera moves back to the same target at the previously saved zoom
     * and 20 is recorded. For example, 21.3 triggers a move to the stored zoom and saves 20.
     * Otherwise zoom is stored truncated to int, and the target is saved as the new position.
     */
    public final CameraListener cameraListener = new CameraListener() {
        @Override
        public void onCameraPositionChanged(Map map, CameraPosition cameraPosition, CameraUpdateReason cameraUpdateReason, boolean b) {
            float zoom = cameraPosition.getZoom();
            if (zoom > 20.0) {
                map.move(new CameraPosition(new Point(cameraPosition.getTarget().getLatitude(), cameraPosition.getTarget().getLongitude()),
                        mapViewModel.zoom, 0, 0));
                zoom = 20;
            }

            mapViewModel.zoom = (int) zoom;
            mapViewModel.latitude = cameraPosition.getTarget().getLatitude();
            mapViewModel.longitude = cameraPosition.getTarget().getLongitude();

            // Сохраняем текущий угол камеры
            azimuth = cameraPosition.getAzimuth();

            // Поворачиваем маркер мастера
            for (Object mapObject : routeItems) {
                // Only MapUserYandex items whose login equals "master" are turned: their heading
                // takes the camera azimuth and updateIcon redraws them.
                if (mapObject instanceof MapUserYandex &&
                        "master".equals(((MapUserYandex) mapObject).user.login)) {
                    ((MapUserYandex) mapObject).heading = azimuth;

                    ((MapUserYandex) mapObject).updateIcon();
                }
            }

            // The compass turns opposite to the camera, so an azimuth of 30 rotates it by -30.
            if (getActivity() != null && getActivity() instanceof MapActivity) {
                ((MapActivity) getActivity()).binding.compassView.setRotation(-azimuth);
            }
        }
    };

    /**
     * One instance is shared by all five object collections.
     */
    public final YandexMapObjectTapListener tapListener = new YandexMapObjectTapListener(this);

    /**
     * Does nothing while mapView is null or for an unknown string; otherwise sets the MapKit map
     * type and writes the matching enum back to the master's settings.
     */
    public void applyMapType(String mapType) {
        if (mapView != null) {
            if (mapType.equals(MapType.NORMAL.val)) {
                mapView.getMapWindow().getMap().setMapType(com.yandex.mapkit.map.MapType.VECTOR_MAP);
                masterViewModel.masterRepository.getMaster().settings.mapType = MapType.NORMAL;
            } else if (mapType.equals(MapType.SATELLITE.val)) {
                mapView.getMapWindow().getMap().setMapType(com.yandex.mapkit.map.MapType.SATELLITE);
                masterViewModel.masterRepository.getMaster().settings.mapType = MapType.SATELLITE;
            } else if (mapType.equals(MapType.HYBRID.val)) {
                mapView.getMapWindow().getMap().setMapType(com.yandex.mapkit.map.MapType.HYBRID);
                masterViewModel.masterRepository.getMaster().settings.mapType = MapType.HYBRID;
            }
        }
    }

    /**
     * Does nothing when no place is selected. Otherwise it removes the accuracy circle and the
     * place's map object, then clears selectedPlace so a later load callback won't move the camera
     * to it.
     */
    public void removeSelectedPlace() {
        if (selectedPlace != null) {
            mapView.getMapWindow().getMap().getMapObjects().remove(accuracyCircle);
            mapView.getMapWindow().getMap().getMapObjects().remove(selectedPlace.mapObject);
            selectedPlace = null;
        }
    }

    /**
     * Returns early without a map view or map, and does nothing when latitude or longitude is 0.
     * With a non-zero shift, it first jumps to the view model's saved position at the new zoom so
     * screen conversion uses that scale. The target's screen y then becomes half the container
     * height minus height times shift, plus y. For height 1000 and shift 0.25, y gains 500 - 250 =
     * 250 pixels.
     */
    public void moveCameraTo(Double latitude, Double longitude, int zoom, float shift) {

        if (mapView == null  || mapView.getMapWindow().getMap() == null)
            return;

        if (latitude != 0 && longitude != 0) {

            if (shift != 0) {
                mapView.getMapWindow().getMap().move(new CameraPosition(
                        new Point(mapViewModel.latitude, mapViewModel.longitude),
                        zoom, 0.0f, 0.0f));
            }

            ScreenPoint screenPoint = mapView.getMapWindow().worldToScreen(new Point(latitude, longitude));
            ScreenPoint newScreenPoint;

            if (shift != 0) {
                newScreenPoint = new ScreenPoint(
                        screenPoint.getX(),
                        (int) (activity.binding.mapContainer.getHeight() / 2 - activity.binding.mapContainer.getHeight() * shift + screenPoint.getY()));
            } else {
                // With shift 0 the screen round trip returns the same point, so the camera simply
                // centres on the target at the given zoom.
                newScreenPoint = new ScreenPoint(
                        screenPoint.getX(),
                        screenPoint.getY());
            }

            Point newPoint = mapView.getMapWindow().screenToWorld(newScreenPoint);
            CameraPosition result = new CameraPosition(newPoint,
                    zoom, 0.0f, 0.0f);
            mapView.getMapWindow().getMap().move(result);
        }
    }
}
