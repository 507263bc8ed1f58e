package update;

import ai.myfamily.android.R;
import ai.myfamily.android.view.activities.map.MapActivity;

import androidx.activity.OnBackPressedCallback;
import androidx.navigation.NavDestination;

/**
 * Back on the map screen: while the sliding panel shows anything other than the members list, it
 * returns the panel and the map to that list; otherwise the screen closes as usual.
 */
public final class MapBackPressedCallback extends OnBackPressedCallback {
    public final int kind;
    public final MapActivity activity;

    public MapBackPressedCallback(int kind, MapActivity activity, boolean enabled) {
        super(enabled);
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void handleOnBackPressed() {
        NavDestination destination = activity.slidingPanelController == null ? null : activity.slidingPanelController.getCurrentDestination();
        if (destination != null && destination.getId() != R.id.listMembersFragment) {
            MapActivity.resetMapView(activity);
            activity.restoreSlidingState();
            return;
        }
        // Disabled while the default handling runs, so it does not come back here.
        setEnabled(false);
        MapActivity.onBackPressedDefault(activity);
        setEnabled(true);
    }
}
