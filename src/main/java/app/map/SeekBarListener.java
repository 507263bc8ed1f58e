/*
 * Passes slider moves to one of two screens. Kind 0 scrubs through the loaded history points of a
 * HistoryAllDayFragment, and kind 1 resizes the place icon preview of an AddEditPlaceFragment.
 * Other kinds do nothing. target is cast to the fragment type that matches kind, so the two must
 * be paired correctly at construction. Only progress changes act, and touch start and stop are
 * empty.
 */
package app.map;

import ai.myfamily.android.core.model.Location;
import ai.myfamily.android.view.activities.map.MapActivity;
import ai.myfamily.android.view.fragments.map.HistoryAllDayFragment;
import ai.myfamily.android.view.fragments.places.AddEditPlaceFragment;

import android.widget.SeekBar;

import java.util.ArrayList;

/**
 * Slider listener: drives history point scrubbing and the place radius preview.
 */
public final class SeekBarListener implements SeekBar.OnSeekBarChangeListener {

    /** Kind selector. */
    public final int kind;
    public final Object target;

    /**
     * Kind values: 0→history point scrubbing; 1→place radius preview.
     */
    public SeekBarListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

        int radius;
        // fromUser is ignored, so changes made by code act just like drags.
        switch (this.kind) {
            case 0:
                HistoryAllDayFragment fragment = (HistoryAllDayFragment) this.target;
                // maxPoints is stored before the activity check, so it updates even while
                // detached. It is then the index into pendingPoints, so get throws if progress
                // reaches the list size.
                fragment.maxPoints = progress;
                if (fragment.getActivity() != null) {
                    ArrayList arrayList = fragment.pendingPoints;
                    if (arrayList != null && arrayList.size() > 0) {
                        fragment.updateDistanceText(arrayList);
                        ((MapActivity) fragment.getActivity()).updateLocation((Location) arrayList.get(fragment.maxPoints));
                    }
                }
                break;
            case 1:
                AddEditPlaceFragment addEditPlaceFragment = (AddEditPlaceFragment) this.target;
                radius = addEditPlaceFragment.minRadius;
                // The radius is minRadius + progress * radiusStep. For example, with minRadius
                // 100, step 50 and progress 3 the radius is 250.
                addEditPlaceFragment.resizeMapIcon((progress * addEditPlaceFragment.radiusStep) + radius);
                break;
            default:
                break;
        }
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
    }
}
