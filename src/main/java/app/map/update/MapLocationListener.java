/*
 * Feeds each device location fix into the shared location processing, then rebuilds the map's
 * users list.
 */
package app.map.update;

import ai.myfamily.android.view.activities.map.MapActivity;

import android.location.Location;
import android.location.LocationListener;
import android.util.Log;

import app.common.NotificationHelper;

import model.ActivityType;

import app.util2.LocationUtils;

import app.viewmodel.MainViewModel;

public final class MapLocationListener implements LocationListener {
    public final MapActivity activity;

    public MapLocationListener(MapActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onLocationChanged(Location loc) {
        NotificationHelper.log(Log.DEBUG, "MapActivity", "onLocationChanged: ");
        MapActivity activity = this.activity;
        MainViewModel mainViewModel = activity.permissionViewModel;
        // The fix is processed with a time of 0, a TRUE flag and an UNKNOWN activity type, using
        // the repositories held by permissionViewModel; the users list is refreshed only after
        // this call returns.
        LocationUtils.processLocation(activity, loc, 0L, Boolean.TRUE, ActivityType.UNKNOWN, mainViewModel.sessionRepository, mainViewModel.placeRepository, mainViewModel.chatRepo, mainViewModel.groupRepository, mainViewModel.userRepository);
        activity.updateUsersList();
    }
}
