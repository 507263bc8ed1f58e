/*
 * Passes a snapped carousel index to the UI thread as a kind 0 PlacesUpdateTask, which shows that
 * place's name and address.
 */
package app.places.handlers;

import ai.myfamily.android.view.fragments.places.PlacesFragment;

import avatar.OnAvatarRequestListener;

public final class PlacesIndexListener implements OnAvatarRequestListener {
    public final int kind;
    public final PlacesFragment fragment;

    public PlacesIndexListener(PlacesFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override // avatar.OnAvatarRequestListener
    public final void onSnapped(int iconIndex) {
        final PlacesFragment fragment = this.fragment;
        // requireActivity throws if the fragment is detached when the snap arrives.
        fragment.requireActivity().runOnUiThread(new PlacesUpdateTask(iconIndex, 0, fragment));
    }
}
