/*
 * Reacts to sliding panel state changes for three hosts chosen by the int type, casting the stored
 * activity to the class each branch needs. Type 0, for BaseActivity2, and the default type, for
 * SelectGroupActivity, both remove the fragment shown in the panel by its tag and clear their
 * shown flag once the panel collapses. Type 1 publishes every state for MapActivity and stores it
 * as the master's lastPanelState. On collapse it also resets the map view and restores the sliding
 * state.
 */
package app.base;

import ai.myfamily.android.view.activities.map.MapActivity;
import ai.myfamily.android.view.activities.onboard.SelectGroupActivity;

import android.util.Log;

import app.common.NotificationHelper;
import ai.myfamily.android.core.utils.slidinguppanel.SlidingUpPanelLayout.PanelSlideListener;
import ai.myfamily.android.core.utils.slidinguppanel.SlidingUpPanelLayout.PanelState;

public final class PanelStateListener implements PanelSlideListener {
    public final int type;
    public final BaseActivity activity;

    public PanelStateListener(BaseActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public final void onPanelStateChanged(PanelState panelState) {
        switch (type) {
            case 0:
                if (panelState == PanelState.COLLAPSED) {
                    BaseActivity2 baseActivity2 = (BaseActivity2) activity;
                    baseActivity2.removeFragmentByTag(baseActivity2.currentFragmentName);
                    baseActivity2.isFragmentShown = false;
                }
                break;
            case 1:
                NotificationHelper.log(Log.DEBUG, "MapActivity", "onPanelStateChanged: " + panelState);
                MapActivity mapActivity = (MapActivity) activity;
                // postValue hands the state to observers later on the main thread, while
                // lastPanelState below is updated immediately.
                mapActivity.permissionViewModel.panelState.postValue(panelState);

                mapActivity.userViewModel.getMaster().lastPanelState = panelState;

                if (panelState == PanelState.COLLAPSED) {
                    MapActivity.resetMapView(mapActivity);
                    mapActivity.restoreSlidingState();
                }
                break;
            default:
                if (panelState == PanelState.COLLAPSED) {
                    SelectGroupActivity selectGroupActivity = (SelectGroupActivity) activity;
                    selectGroupActivity.removeFragmentByTag(selectGroupActivity.selectedFragmentTag);
                    selectGroupActivity.panelExpanded = false;
                }
                break;
        }

    }
}
