/*
 * Handles taps on the places screen. The kind picks one of three actions: toggling the stored list
 * orientation, restoring the host's sliding panel, or opening the add-place screen.
 */
package app.places.handlers;

import ai.myfamily.android.R;
import ai.myfamily.android.view.activities.map.MapActivity;
import ai.myfamily.android.view.fragments.places.PlacesFragment;

import android.view.View;

import app.util2.LocationUtils;

import androidx.navigation.Navigation;

public final class PlacesClickListener implements View.OnClickListener {
    public final int kind;
    public final PlacesFragment fragment;

    public PlacesClickListener(PlacesFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        PlacesFragment fragment = this.fragment;
        switch (kind) {
            case 0:
                // Kind 0 swaps the stored preference between VERTICAL and HORIZONTAL. Any other
                // stored value is left as it is, but the four refresh calls below still run.
                if (LocationUtils.getPlacesListType(fragment.requireContext()).equals("VERTICAL")) {
                    LocationUtils.setPlacesListType(fragment.requireContext(), "PLACES_LIST_TYPE_PREF", "HORIZONTAL");
                } else if (LocationUtils.getPlacesListType(fragment.requireContext()).equals("HORIZONTAL")) {
                    LocationUtils.setPlacesListType(fragment.requireContext(), "PLACES_LIST_TYPE_PREF", "VERTICAL");
                }
                // The panel, layout, adapters and toggle icon are refreshed in this order after
                // the preference is written.
                fragment.updateMapPanel();
                fragment.setupLayout();
                fragment.refreshAdapters();
                fragment.updateToggleIcon();
                return;

            case 1:
                // Kind 1 acts only when the host is a MapActivity; otherwise the tap is ignored.
                if (fragment.getActivity() instanceof MapActivity) {
                    MapActivity mapActivity = (MapActivity) fragment.getActivity();
                    mapActivity.restoreSlidingState();
                }
                return;

            default:
                // Any other kind navigates to the add-place destination and then shows the
                // activity's add-place icon container. requireActivity throws if the fragment is
                // detached.
                if (fragment.requireActivity() instanceof MapActivity) {
                    Navigation.findNavController(fragment.binding.getRoot()).navigate(R.id.addPlaceFragment, null);
                    MapActivity activity = (MapActivity) fragment.requireActivity();
                    activity.binding4.addPlaceIconContainer.setVisibility(View.VISIBLE);
                }
        }
    }
}
