package app.places.handlers;

import ai.myfamily.android.core.model.Place;
import ai.myfamily.android.view.fragments.places.PlacesFragment;

import android.view.View;

import com.google.android.material.sidesheet.SideSheetBehavior;

import app.map.SeekBarListener;

import app.common.ReflectionBridge;

import app.util2.AppUtils;

import me.caldedor.chatvoiceplayerlibrary.VoicePlayerView;

/**
 * `kind` fixes how `target` is cast: 0 PlacesFragment, 1 ReflectionBridge, 2 SideSheetBehavior,
 * any other kind SeekBarListener. `value` is the int argument.
 */
public final class PlacesUpdateTask implements Runnable {
    public final int kind;
    public final Object target;
    public final int value;

    @Override
    public final void run() {
        final int i = value;
        switch (kind) {
            case 0:
                PlacesFragment fragment = (PlacesFragment) target;
                // An empty list or a negative index is ignored. Larger indices wrap, e.g. index 7
                // with 5 places shows place 2.
                if (fragment.horizontalPlaces.size() == 0 || i < 0) return;
                Place place = (Place) fragment.horizontalPlaces
                        .get(i % fragment.horizontalPlaces.size());
                fragment.binding.placeName.setText(place.getName());
                if (place.isDefault()) {
                    // INVISIBLE rather than GONE keeps the row's space, so the name does not shift
                    // for default places.
                    fragment.binding.addressRow.setVisibility(View.INVISIBLE);
                }
                else {
                    fragment.binding.addressRow.setVisibility(View.VISIBLE);
                    fragment.binding.addressView.setText(
                            AppUtils.getAddressOrDefault(
                                    fragment.requireContext(),
                                    place.getAddress()));
                }
                return;

            case 1:
                ReflectionBridge reflectionBridge = (ReflectionBridge) target;
                reflectionBridge.dispatchLoadState(i);
                return;

            case 2:
                SideSheetBehavior behavior = (SideSheetBehavior) target;
                View sheet = (View) behavior.p.get();
                // The referenced sheet can be null, in which case nothing happens.
                if (sheet != null) {
                    behavior.t(sheet, i, false);
                }
                return;

            default:
                VoicePlayerView player = (VoicePlayerView) ((SeekBarListener) target).view;
                player.Q.seekTo(i);
                player.e();
                if (player.T.getVisibility() == View.VISIBLE) {
                    // The ratio is position over duration, e.g. 30000 of 120000 ms gives 0.25.
                    player.T.b((float) player.Q.getCurrentPosition() / (float) player.Q.getDuration());
                }

        }
    }

    /**
     * The argument order differs from the field order: value first, then kind, then target.
     */
    public PlacesUpdateTask(int i, final int kind, Object target) {
        this.kind = kind;
        this.target = target;
        this.value = i;
    }
}
