/*
 * Receives the outcome of a directions request for a route-to-user screen, tagged with the travel
 * mode it asked for, and hands the follow-up work to the UI thread through runOnUiThread.
 */
package app.map;

import ai.myfamily.android.view.activities.map.MapActivity;
import ai.myfamily.android.view.fragments.map.RouteToUserFragment;

import android.util.Log;

import com.google.maps.PendingResult;
import com.google.maps.model.DirectionsResult;
import com.google.maps.model.TravelMode;

import app.listeners2.TaskRunnable;
import repository.MessageTask;
import app.common.NotificationHelper;

public final class RouteCallback implements PendingResult.Callback {

    public final RouteToUserFragment fragment;
    public final TravelMode travelMode;

    public RouteCallback(RouteToUserFragment fragment, TravelMode mode) {
        this.fragment = fragment;
        this.travelMode = mode;
    }

    @Override
    public final void onFailure(Throwable t) {
        NotificationHelper.log(Log.DEBUG, "RouteToUser", "onFailure: " + t.getMessage());
        RouteToUserFragment routeFragment = this.fragment;
        if (routeFragment.getActivity() != null && routeFragment.getActivity() instanceof MapActivity) {
            routeFragment.getActivity().runOnUiThread(new TaskRunnable(this, 18));
        }
    }

    @Override
    public final void onResult(Object obj) {
        DirectionsResult directionsResult = (DirectionsResult) obj;
        RouteToUserFragment routeFragment = this.fragment;
        routeFragment.directionsResult = directionsResult;
        if (routeFragment.getActivity() != null) {
            routeFragment.requireActivity().runOnUiThread(new MessageTask(this, this.travelMode, directionsResult, 9));
        }
    }
}
