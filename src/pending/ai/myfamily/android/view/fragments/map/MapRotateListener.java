/*
 * Responds to map rotation by copying the map's current bearing into the fragment, redrawing the
 * marker bitmap of any user whose login is "master" at that bearing, and turning the host
 * activity's compass view to match.
 */
package ai.myfamily.android.view.fragments.map;

import ai.myfamily.android.core.model.OldUser;
import ai.myfamily.android.view.activities.map.MapActivity;
import ai.myfamily.android.view.mapmarkers.MapItem;

import com.mapbox.mapboxsdk.maps.MapboxMap;

class MapRotateListener implements MapboxMap.OnRotateListener {

    public final MapboxMapFragment fragment;

    public MapRotateListener(MapboxMapFragment mapFragment) {
        this.fragment = mapFragment;
    }

    @Override
    public final void a() {
    }

    @Override
    public final void b() {
        // The fragment keeps this bearing, so any later addUser call also draws its user marker at
        // the same rotation.
        fragment.bearing = (float) fragment.mapboxMap.d.c().bearing;

        // Same readiness gate addUser uses, so markers are rebuilt only when a style is held and
        // its f flag is set.
        if (fragment.style != null && fragment.style.f) {
            for (OldUser user : fragment.users) {
                if ("master".equals(user.login))
                {
                    if (fragment.style.f(user.getLogin()) != null)
                        fragment.style.g(user.getLogin());

                    fragment.style.a(user.getLogin(), MapItem.toBitmap(MapItem.createUserMarker(fragment.getContext(), user,  fragment.mapActivity.userImageLoader, fragment.bearing)));
                }
            }
        }

        // Rotation is the negated bearing, so a map bearing of 90 turns the compass to -90; the
        // instanceof check also skips a detached fragment.
        if (fragment.getActivity() != null && fragment.getActivity() instanceof MapActivity) {
            ((MapActivity)fragment.getActivity()).binding.compassView.setRotation(-fragment.bearing);
        }
    }
}
