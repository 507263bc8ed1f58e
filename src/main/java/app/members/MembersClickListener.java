/*
 * One click listener class serves two members-list buttons, and kind picks the action. Kind 0
 * opens the places screen in MapActivity's sliding panel, but only for a ruble-only product;
 * otherwise it shows the premium dialog and goes no further. Any other kind switches the list
 * between vertical and horizontal layout. It stores the new layout in a preference, rebuilds and
 * refreshes the list, resizes the map's sliding panel and then updates the toggle icon.
 */
package app.members;

import ai.myfamily.android.R;
import ai.myfamily.android.view.activities.map.MapActivity;
import ai.myfamily.android.view.fragments.users.ListMembersFragment;

import android.view.View;

import app.calendar.SubscriptionHelper;
import ai.myfamily.android.core.utils.slidinguppanel.SlidingUpPanelLayout.PanelState;

import androidx.navigation.Navigation;

import app.ui.dialog.PremiumDialog;
import app.util2.LocationUtils;

public final class MembersClickListener implements View.OnClickListener {
    public final ListMembersFragment fragment;
    public final int kind;

    public MembersClickListener(ListMembersFragment listMembersFragment, int kind) {
        this.kind = kind;
        this.fragment = listMembersFragment;
    }

    @Override
    public final void onClick(View view) {
        int kind = this.kind;
        ListMembersFragment listMembersFragment = this.fragment;
        switch (kind) {
            case 0:
                boolean premiumDialogShown = false;
                // The master's premium type and currency decide the path. Unless they form a
                // ruble-only product, the premium dialog is shown and navigation is skipped.
                if (!SubscriptionHelper.isRubleOnlyProduct(listMembersFragment.sessionManager.getMaster().getPremiumType(), listMembersFragment.sessionManager.getMaster().currencyCode)) {
                    PremiumDialog.newInstance(listMembersFragment.sessionManager.getMaster().isChild()).show(listMembersFragment.requireActivity().getSupportFragmentManager(), "");
                    premiumDialogShown = true;
                }
                // Navigation also needs the host to be a MapActivity, because the panel controller
                // lives there.
                if (premiumDialogShown || !(listMembersFragment.getActivity() instanceof MapActivity)) {
                    return;
                }
                MapActivity mapActivity = (MapActivity) listMembersFragment.getActivity();
                // The navigation controller is looked up once and then cached on the activity for
                // later clicks.
                if (mapActivity.slidingPanelController == null) {
                    mapActivity.slidingPanelController = Navigation.findNavController(mapActivity, R.id.slidingFragment);
                }
                mapActivity.slidingPanelController.navigate(R.id.placesFragment, null);
                return;
            default:
                // The stored layout is flipped before the list is rebuilt. A stored value other
                // than VERTICAL or HORIZONTAL matches neither branch, so only the icon is
                // refreshed.
                if (LocationUtils.getMembersListType(listMembersFragment.requireContext()).equals("VERTICAL")) {
                    LocationUtils.putString(listMembersFragment.requireContext(), "MEMBERS_LIST_TYPE_PREF", "HORIZONTAL");
                    listMembersFragment.setupListByOrientation();
                    listMembersFragment.refreshUsers();
                    ((MapActivity) listMembersFragment.getActivity()).setPanelHeight(0.0f);
                } else if (LocationUtils.getMembersListType(listMembersFragment.requireContext()).equals("HORIZONTAL")) {
                    // Going vertical raises the panel height to 0.9 and anchors it at 0.45. Going
                    // horizontal sets the height to 0.
                    LocationUtils.putString(listMembersFragment.requireContext(), "MEMBERS_LIST_TYPE_PREF", "VERTICAL");
                    listMembersFragment.setupListByOrientation();
                    listMembersFragment.refreshUsers();
                    ((MapActivity) listMembersFragment.getActivity()).setPanelHeight(0.9f);
                    ((MapActivity) listMembersFragment.getActivity()).binding4.slidingUpPanel.setAnchorPoint(0.45f);
                    ((MapActivity) listMembersFragment.getActivity()).binding4.slidingUpPanel.setPanelState(PanelState.ANCHORED);
                }
                // The icon is updated after either branch, and also when no branch matched.
                listMembersFragment.updateToggleIcon();
                return;
        }
    }
}
