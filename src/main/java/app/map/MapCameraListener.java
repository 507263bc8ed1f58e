/*
 * Keeps the shared camera state in step with the Yandex map on every camera change. It records
 * zoom, target and azimuth in the fragment's MapViewModel and azimuth field, and turns the icon of
 * each "master" overlay in masterItems to that azimuth. It then counter-rotates the activity's
 * compass view and persists the zoom through the master settings.
 */
package app.map;

import ai.myfamily.android.view.activities.map.MapActivity;
import ai.myfamily.android.view.mapmarkers.MapUserYandex;

import androidx.annotation.NonNull;

import app.viewmodel.MapViewModel;

import com.yandex.mapkit.geometry.Point;
import com.yandex.mapkit.map.CameraListener;
import com.yandex.mapkit.map.CameraPosition;
import com.yandex.mapkit.map.CameraUpdateReason;
import com.yandex.mapkit.map.Map;

import java.util.Iterator;

/**
 * Listens for map camera position changes; syncs zoom/center/azimuth to {@link MapViewModel}
 * and the master settings, rotates the master's icon and the compass and clamps max zoom.
 */
public final class MapCameraListener implements CameraListener {

    /** Host fragment providing all required state and collaborators. */
    public final MapFragment fragment;

    public MapCameraListener(MapFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onCameraPositionChanged(@NonNull Map map, @NonNull CameraPosition cameraPosition, @NonNull CameraUpdateReason cameraUpdateReason, boolean finished) {
        float zoom = cameraPosition.getZoom();
        MapFragment frag = this.fragment;
        // Above zoom 20 the camera is moved back to the same target at the last stored
        // cameraState.zoom, and the local value is clamped. For example, 21.3 stores 20 in this
        // call.
        if (zoom > (float) 20) {
            zoom = 20.0f;
            map.move(new CameraPosition(new Point(cameraPosition.getTarget().getLatitude(), cameraPosition.getTarget().getLongitude()), frag.cameraState.zoom, 0.0f, 0.0f));
        }
        MapViewModel mapViewModel = frag.cameraState;
        // The cast truncates, so 15.9 is stored as zoom 15.
        int i = (int) zoom;
        mapViewModel.zoom = i;
        mapViewModel.latitude = cameraPosition.getTarget().getLatitude();
        frag.cameraState.longitude = cameraPosition.getTarget().getLongitude();
        frag.azimuth = cameraPosition.getAzimuth();
        Iterator it = frag.masterItems.iterator();
        while (it.hasNext()) {
            Object next = it.next();
            if (next instanceof MapUserYandex) {
                MapUserYandex mapOverlayItem = (MapUserYandex) next;
                String str = mapOverlayItem.user.login;
                // Only items whose user login is "master" follow the azimuth. Other users' icons
                // are left as they are.
                if ("master".equals(str)) {
                    mapOverlayItem.heading = frag.azimuth;
                    mapOverlayItem.updateIcon();
                }
            }
        }
        // The compass turns by the negative azimuth to offset the camera's rotation. This is
        // skipped when the host is not a MapActivity.
        if (frag.getActivity() != null && (frag.getActivity() instanceof MapActivity)) {
            ((MapActivity) frag.getActivity()).binding4.compassView.setRotation(-frag.azimuth);
        }
        // The zoom is persisted on every callback, including intermediate ones where finished is
        // false.
        frag.masterViewModel.getMaster().setCurrentZoom(i);
        frag.masterViewModel.persistMaster();
    }
}
