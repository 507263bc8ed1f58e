/*
 * Runs one deferred step on an AddEditPlaceFragment: kind 0 redraws the place icon on the map, and
 * any other kind starts edit mode.
 */
package app.places.handlers;

import ai.myfamily.android.view.fragments.places.AddEditPlaceFragment;

public final class AddEditPlaceTask implements Runnable {
    public final int kind;
    public final AddEditPlaceFragment fragment;

    @Override
    public final void run() {
        AddEditPlaceFragment fragment = this.fragment;
        // Only 0 has its own branch; every other kind value calls initEditMode.
        switch (kind) {
            case 0: {
                int iconIndex = AddEditPlaceFragment.iconIndex;
                fragment.setPlaceIconOnMap();
                return;
            }
            default:
                int iconIndex = AddEditPlaceFragment.iconIndex;
                fragment.initEditMode();
                return;
        }
    }

    public AddEditPlaceTask(AddEditPlaceFragment fragment, int i) {
        this.kind = i;
        this.fragment = fragment;
    }
}
