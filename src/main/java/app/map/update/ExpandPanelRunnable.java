/*
 * When run, sets the MapActivity's sliding-up panel expanded point to the value captured at
 * construction, so the change can be passed around as a Runnable.
 */
package app.map.update;

import ai.myfamily.android.view.activities.map.MapActivity;

public final class ExpandPanelRunnable implements Runnable {
    public final MapActivity activity;
    public final float expandedPoint;

    public ExpandPanelRunnable(MapActivity activity, float expandedPoint) {
        this.activity = activity;
        this.expandedPoint = expandedPoint;
    }

    @Override
    public final void run() {
        activity.binding4.slidingUpPanel.setExpandedPoint(expandedPoint);
    }
}
