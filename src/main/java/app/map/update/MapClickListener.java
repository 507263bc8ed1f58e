/*
 * Click handler whose kind picks the action: 0 and 1 post DRIVING and WALKING to
 * mapState.travelMode, and any other kind behaves like the back button.
 */
package app.map.update;

import ai.myfamily.android.view.activities.map.MapActivity;

import android.view.View;

import com.google.maps.model.TravelMode;

public final class MapClickListener implements View.OnClickListener {
    public final int kind;
    public final MapActivity activity;

    public MapClickListener(MapActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                // postValue hands the mode to travelMode's observers later on the main thread, not
                // during the click.
                activity.mapState.travelMode.postValue(TravelMode.DRIVING);
                return;
            case 1:
                activity.mapState.travelMode.postValue(TravelMode.WALKING);
                return;
            default:
                activity.onBackPressed();
                return;
        }
    }
}
