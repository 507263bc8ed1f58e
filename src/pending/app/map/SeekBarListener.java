package app.map;

import ai.myfamily.android.core.model.Location;
import ai.myfamily.android.view.activities.map.MapActivity;
import ai.myfamily.android.view.fragments.map.HistoryAllDayFragment;
import ai.myfamily.android.view.fragments.places.AddEditPlaceFragment;

import android.app.Activity;
import android.widget.SeekBar;

import app.places.handlers.PlacesUpdateTask;

import java.util.ArrayList;

import me.caldedor.chatvoiceplayerlibrary.VoicePlayerView;

/**
 * Slider listener: drives history point scrubbing, the place radius preview and voice-player seeking.
 */
public final class SeekBarListener implements SeekBar.OnSeekBarChangeListener {

    /** Kind selector. */
    public final int kind;
    public final Object target;

    /**
     * Kind values: 0→history point scrubbing; 1→place radius preview; otherwise voice-player seeking.
     */
    public SeekBarListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

        int radius;
        switch (this.kind) {
            case 0:
                // progress is used directly as an index into pendingPoints, so it must stay below
                // the list size or get throws.
                HistoryAllDayFragment fragment = (HistoryAllDayFragment) this.target;
                fragment.maxPoints = progress;
                if (fragment.getActivity() != null) {
                    ArrayList arrayList = fragment.pendingPoints;
                    // A null or empty list updates nothing, though maxPoints still takes the new
                    // progress.
                    if (arrayList != null && arrayList.size() > 0) {
                        fragment.updateDistanceText(arrayList);
                        ((MapActivity) fragment.getActivity()).updateLocation((Location) arrayList.get(fragment.maxPoints));
                    }
                }
                break;
            case 1:
                AddEditPlaceFragment addEditPlaceFragment = (AddEditPlaceFragment) this.target;
                // The radius grows linearly: with minRadius 100, radiusStep 50 and progress 3, the
                // preview radius is 250.
                radius = addEditPlaceFragment.minRadius;
                addEditPlaceFragment.resizeMapIcon((progress * addEditPlaceFragment.radiusStep) + radius);
                break;
            default:
                // Only drags by the user seek; programmatic progress updates are ignored, and so
                // is any change while voicePlayerView.C is false.
                if (fromUser) {
                    VoicePlayerView voicePlayerView = (VoicePlayerView) this.target;

                    if (voicePlayerView.C) {
                        ((Activity) voicePlayerView.F).runOnUiThread(new PlacesUpdateTask(progress, 3, this));
                    }
                }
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
