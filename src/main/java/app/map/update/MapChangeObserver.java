/*
 * Reacts to LiveData changes for MapActivity; the int kind fixed at construction picks which
 * change an instance handles and what type the posted value is cast to. Each branch writes
 * straight into the activity's binding, mapState, markers list or fields and calls the activity's
 * redraw methods. Panel state changes are also saved in the master user's lastPanelState so the
 * two stay in step. Kinds 0, 1 and 3 do nothing once the activity is finishing.
 */
package app.map.update;

import ai.myfamily.android.R;
import ai.myfamily.android.core.model.Group;
import ai.myfamily.android.core.model.Place;
import ai.myfamily.android.core.model.User;
import ai.myfamily.android.core.network.response.ResEmpty;
import ai.myfamily.android.view.activities.map.MapActivity;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.Observer;
import androidx.navigation.Navigation;

import com.google.maps.model.TravelMode;

import java.util.List;

import app.common.NotificationHelper;

import ai.myfamily.android.core.utils.slidinguppanel.SlidingUpPanelLayout.PanelState;

import app.calendar.ColorSchemeHelper;

import app.util2.AppUtils;

public final class MapChangeObserver implements Observer {
    public final int kind;
    public final MapActivity activity;

    public MapChangeObserver(MapActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onChanged(Object newValue) {
        switch (kind) {
            // The nav controller for the sliding fragment is looked up once and cached on the
            // activity, because the route screen is reached through it. A true value swaps the
            // map-type button for the route-mode frame, opens routeToUserFragment and anchors the
            // panel; false changes nothing.
            case 0:
                Boolean showRoute = (Boolean) newValue;
                if (activity.isFinishing()) {
                    break;
                }
                if (activity.slidingPanelController == null) {
                    activity.slidingPanelController = Navigation.findNavController(activity, R.id.slidingFragment);
                }
                if (showRoute) {
                    activity.binding4.mapChangerButton.setVisibility(View.GONE);
                    activity.binding4.routeModeFrame.setVisibility(View.VISIBLE);
                    activity.hideTopButtons();
                    activity.slidingPanelController.navigate(R.id.routeToUserFragment, null);
                    activity.binding4.slidingUpPanel.setPanelState(PanelState.ANCHORED);
                    activity.userViewModel.getMaster().lastPanelState = PanelState.ANCHORED;
                }
                break;
            case 1:
                // New route points are drawn as they arrive, except while the activity is
                // finishing.
                java.util.List locations = (java.util.List) newValue;
                if (activity.isFinishing()) {
                    break;
                }
                activity.drawRoute(locations);
                break;
            case 2:
                String duration = (String) newValue;
                // Both labels are refreshed from mapState whatever string was posted, so either
                // time changing redraws both, and a null time shows as "--".
                activity.binding4.carModeText.setText(activity.mapState.drivingTime == null ? "--" : activity.mapState.drivingTime);
                activity.binding4.walkingDurationText.setText(activity.mapState.walkingTime == null ? "--" : activity.mapState.walkingTime);
                break;
            case 3:
                TravelMode travelMode = (TravelMode) newValue;
                if (activity.isFinishing()) {
                    break;
                }
                // The chosen mode's container is tinted with the theme colour and gets a white
                // icon and text, the other container goes white with black icon and text, and the
                // route for that mode is redrawn from its stored LiveData value; modes other than
                // driving and walking leave the view as it is.
                if (travelMode == TravelMode.DRIVING) {
                    AppUtils.tintDrawable(activity.binding4.carModeContainer.getBackground().getCurrent(), ColorStateList.valueOf(ColorSchemeHelper.getThemeColor(activity)));
                    activity.binding4.carIcon.setColorFilter(Color.WHITE);
                    activity.binding4.carModeText.setTextColor(Color.WHITE);
                    AppUtils.tintDrawable(activity.binding4.walkingModeContainer.getBackground().getCurrent(), ColorStateList.valueOf(ContextCompat.getColor(activity, R.color.white)));
                    activity.binding4.walkingIcon.setColorFilter(Color.BLACK);
                    activity.binding4.walkingDurationText.setTextColor(Color.BLACK);
                    activity.drawRoute((List) activity.mapState.drivingRoute.getValue());
                    break;

                } else if (travelMode == TravelMode.WALKING) {
                    AppUtils.tintDrawable(activity.binding4.carModeContainer.getBackground().getCurrent(), ColorStateList.valueOf(ContextCompat.getColor(activity, R.color.white)));
                    activity.binding4.carIcon.setColorFilter(Color.BLACK);
                    activity.binding4.carModeText.setTextColor(Color.BLACK);
                    AppUtils.tintDrawable(activity.binding4.walkingModeContainer.getBackground().getCurrent(), ColorStateList.valueOf(ColorSchemeHelper.getThemeColor(activity)));
                    activity.binding4.walkingIcon.setColorFilter(Color.WHITE);
                    activity.binding4.walkingDurationText.setTextColor(Color.WHITE);
                    activity.drawRoute((List) activity.mapState.walkingRoute.getValue());
                }
                break;
            case 4:
                User user = (User) newValue;
                activity.updateUsersList();
                break;
            case 5:
                Group group = (Group) newValue;
                // A null group is ignored and the previous one kept; otherwise the group is stored
                // first so it is already in place when updateUsersList and observePlaces run.
                if (group == null) {
                    activity.getClass();
                    break;
                }
                activity.group = group;
                activity.updateUsersList();
                activity.observePlaces();
                break;
            case 6:
                showRoute = (Boolean) newValue;
                // Toggles the panel: a collapsed panel is anchored, and any other state collapses
                // it; both branches mirror the new state into lastPanelState.
                if (activity.binding4.slidingUpPanel.getPanelState().equals(PanelState.COLLAPSED)) {
                    activity.binding4.slidingUpPanel.setPanelState(PanelState.ANCHORED);
                    activity.userViewModel.getMaster().lastPanelState = PanelState.ANCHORED;
                    break;
                }

                activity.binding4.slidingUpPanel.setPanelState(PanelState.COLLAPSED);
                activity.userViewModel.getMaster().lastPanelState = PanelState.COLLAPSED;
                break;
            case 7:
                java.util.List<Place> places = (java.util.List<Place>) newValue;
                activity.getClass();
                NotificationHelper.log(Log.DEBUG, "MapActivity", "Места загружены");
                // A null list leaves the current markers untouched. Otherwise markers is rebuilt
                // in place from public places and places whose author equals the current user id
                // (TextUtils.equals also matches two nulls), and that same list goes to
                // MapMarkersUpdater on the UI thread.
                if (places == null) {
                    break;
                }
                activity.markers.clear();
                for (Place place : places) {
                    if (place.isPublic() || TextUtils.equals(place.getAuthor(), activity.userViewModel.getCurrentUserId())) {
                        activity.markers.add(place);
                    }
                }
                activity.runOnUiThread(new MapMarkersUpdater(activity, activity.markers, 1));
                break;
            case 8:
                Boolean b = (Boolean) newValue;
                activity.getClass();
                // Acts only on a true flag: a map provider differing from the settings rebuilds
                // the map fragment, the same provider with a different map type only switches the
                // type, and otherwise nothing happens.
                if (b) {
                    if (activity.mapProvider == activity.userViewModel.getMaster().getSettings().getMapProvider()) {
                        if (activity.mapType != activity.userViewModel.getMaster().getSettings().getMapType()) {
                            activity.updateMapType();
                            break;
                        }
                    } else {
                        activity.initMapFragment();
                    }
                }
                break;
            default:
                // Any kind above 8, such as the 9 MapImageLoader passes when an image file is
                // missing locally and must be downloaded, lands here: a successful result posts
                // the same marker update as kind 7, and a failure is ignored.
                ResEmpty resEmpty = (ResEmpty) newValue;
                activity.getClass();
                if (resEmpty.isSuccess) {
                    activity.runOnUiThread(new MapMarkersUpdater(activity, activity.markers, 1));
                    break;
                }
                break;
        }
    }
}
