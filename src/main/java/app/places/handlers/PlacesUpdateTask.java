/*
 * A Runnable whose kind selects an update on its target. Only kind 0 does anything: it fills the
 * carousel's name and address fields for one place.
 */
package app.places.handlers;

import ai.myfamily.android.core.model.Place;
import ai.myfamily.android.view.fragments.places.PlacesFragment;

import android.view.View;

import app.util2.AppUtils;

/**
 * `kind` 0 shows the carousel place at index `value` in the PlacesFragment `target`.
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
                // An empty list or a negative index does nothing. Larger indexes wrap around, so
                // index 7 with 3 places shows place 1.
                if (fragment.horizontalPlaces.size() == 0 || i < 0) return;
                Place place = fragment.horizontalPlaces
                        .get(i % fragment.horizontalPlaces.size());
                fragment.binding.placeName.setText(place.getName());
                if (place.isDefault()) {
                    // INVISIBLE hides the address frame for default places but keeps its space in
                    // the layout.
                    fragment.binding.placeAddressFrame.setVisibility(View.INVISIBLE);
                }
                else {
                    fragment.binding.placeAddressFrame.setVisibility(View.VISIBLE);
                    // AppUtils.getAddressOrDefault builds the shown text from the context and the
                    // place's address.
                    fragment.binding.placeAddress.setText(
                            AppUtils.getAddressOrDefault(
                                    fragment.requireContext(),
                                    place.getAddress()));
                }
                return;

            default:
                // Other kinds do nothing.
                break;
        }
    }

    /**
     * The arguments come in the order index, kind, target, while the other handlers take the
     * fragment first.
     */
    public PlacesUpdateTask(int i, final int kind, Object target) {
        this.kind = kind;
        this.target = target;
        this.value = i;
    }
}
