package update;

import ai.myfamily.android.R;
import ai.myfamily.android.view.activities.map.MapActivity;
import ai.myfamily.android.view.fragments.map.HistoryAllDayFragment;

import androidx.activity.OnBackPressedCallback;
import androidx.navigation.NavDestination;

/**
 * Back handling of the map screen. Kind 0 (target MapActivity): while the sliding panel shows
 * anything other than the members list, it returns the panel and the map to that list; otherwise
 * the screen closes as usual. Kind 1 (target HistoryAllDayFragment): leaves the fullscreen track
 * first; otherwise back goes on to the screen.
 */
public final class MapBackPressedCallback extends OnBackPressedCallback {
    public final int kind;
    public final Object target;

    public MapBackPressedCallback(int kind, Object target, boolean enabled) {
        super(enabled);
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void handleOnBackPressed() {
        switch (kind) {
            case 0: {
                MapActivity activity = (MapActivity) target;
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
                return;
            }
            default: {
                HistoryAllDayFragment fragment = (HistoryAllDayFragment) target;
                if (fragment.loaded) {
                    fragment.updateFullscreenButton();
                    return;
                }
                setEnabled(false);
                fragment.requireActivity().getOnBackPressedDispatcher().onBackPressed();
                setEnabled(true);
            }
        }
    }
}
