/*
 * Handles clicks for many settings controls in one class. Each instance holds a SettingsFragment
 * and an integer code, and onClick switches on that code to run one action. The actions read and
 * write state that the fragment exposes directly, such as isEditingName, avatarPickPending,
 * lastSyncTime, its binding and profileViewModel. Codes 0 to 10 have their own cases, and any
 * other value falls through to the premium branch.
 */
package app.settings.modal;

import ai.myfamily.android.R;
import ai.myfamily.android.view.activities.premium.PremiumNewActivity;
import ai.myfamily.android.view.activities.web.WebViewActivity;
import ai.myfamily.android.view.fragments.settings.SettingsFragment;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.Toast;

import com.google.android.material.chip.Chip;

import app.base.BaseActivity2;
import app.calendar.SubscriptionHelper;
import app.common.PermissionHelper;
import app.listeners2.TaskRunnable;
import app.ui.dialog.EstimateDialog;
import app.ui.dialog.PremiumDialog;
import app.util2.CompatDispatcher;
import androidx.navigation.Navigation;

public final class SettingsClickListener implements View.OnClickListener {
    /**
     * Fixed at construction; it chooses the branch that every click on this instance runs.
     */
    public final int type;
    public final SettingsFragment fragment;

    public SettingsClickListener(SettingsFragment fragment, int type) {
        this.type = type;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                // Code 0 toggles. The first click turns editing on and redraws the name view, and
                // a click while editing calls saveName instead.
                if (fragment.isEditingName) {
                    fragment.saveName();
                } else {
                    fragment.isEditingName = true;
                    fragment.refreshNameView();
                }
                return;
            case 1:
                fragment.isEditingName = true;
                fragment.refreshNameView();
                return;
            case 2:
                // The flag is set before the permission check so that, when permission has to be
                // requested first, SettingsObserver code 0 can still start the pick once the grant
                // arrives.
                fragment.avatarPickPending = true;
                if (!PermissionHelper.hasStoragePermission(fragment.requireContext())) {
                    PermissionHelper.requestMediaPermissions(fragment.requireActivity(), true);
                    return;
                } else {
                    fragment.pickAvatar();
                    return;
                }
            case 3:
                ((BaseActivity2) fragment.requireActivity()).openSelectGroup();
                return;
            case 4:
                // Child accounts cannot change retention. They get a toast, and updateHistoryRadio
                // is called instead of persisting.
                if (!fragment.profileViewModel.getMaster().isChild()) {
                    Chip chip = (Chip) view;
                    // The tapped chip is forced to checked, so tapping a chip that is already
                    // selected leaves it selected.
                    chip.setChecked(true);

                    // history retention period in milliseconds
                    if (chip.getText().toString().equals(fragment.getResources().getString(R.string.day))) {
                        // Values are milliseconds despite the setter name. Day: 24*60*60*1000 =
                        // 86400000. Three days: 259200000. Week: 7*86400000 = 604800000. Two
                        // weeks: 1209600000. If no label matches, the value stays unchanged but
                        // persistMaster still runs.
                        fragment.profileViewModel.getMaster().setSaveHistoryDays(86400000L);
                    } else if (chip.getText().toString().equals(fragment.getResources().getString(R.string.three_days))) {
                        // The match compares the chip's displayed text with localized strings, so
                        // it only works if the chip labels come from exactly these resources.
                        fragment.profileViewModel.getMaster().setSaveHistoryDays(259200000L);
                    } else if (chip.getText().toString().equals(fragment.getResources().getString(R.string.week))) {
                        fragment.profileViewModel.getMaster().setSaveHistoryDays(604800000L);
                    } else if (chip.getText().toString().equals(fragment.getResources().getString(R.string.two_weeks))) {
                        fragment.profileViewModel.getMaster().setSaveHistoryDays(1209600000L);
                    }
                    fragment.profileViewModel.persistMaster();
                } else {
                    Toast.makeText(fragment.requireContext(), fragment.getResources().getString(R.string.unable_for_kids), Toast.LENGTH_SHORT).show();
                    fragment.updateHistoryRadio();
                }

                return;
            case 5:
                SettingsFragment settingsFragment = fragment;

                // Each layout is flipped on its own, so they stay opposite only if they start
                // opposite.
                settingsFragment.binding.expandedLayout.setVisibility(settingsFragment.binding.expandedLayout.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
                settingsFragment.binding.collapsedLayout.setVisibility(settingsFragment.binding.collapsedLayout.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
                return;
            case 6:
                // A sync is refused when less than 10,000 ms have passed since lastSyncTime. For
                // example, with the last sync at 1,000 and now at 9,500, the gap is 8,500, which
                // is under 10,000, so only the toast is shown. This branch does not update
                // lastSyncTime.
                if (System.currentTimeMillis() - fragment.lastSyncTime < 10_000L) {
                    Toast.makeText(
                            fragment.requireContext(),
                            "С момента последней отправки прошло менее 10 с.",
                            Toast.LENGTH_LONG
                    ).show();
                    return;
                }

                // The task is posted to the main looper rather than run inline, so it runs after
                // this click handler returns.
                new Handler(Looper.getMainLooper()).post(new TaskRunnable(fragment, 20));
                return;
            case 7:
                // Only ruble-only products skip the premium dialog. For every other product the
                // dialog is shown and no navigation happens, so exactly one of the two outcomes
                // occurs.
                boolean premiumShown = false;
                if (!SubscriptionHelper.isRubleOnlyProduct(fragment.profileViewModel.getMaster().getPremiumType(), fragment.profileViewModel.getMaster().currencyCode)) {
                    PremiumDialog premiumDialog = PremiumDialog.newInstance(fragment.profileViewModel.getMaster().isChild());
                    premiumDialog.show(fragment.requireActivity().getSupportFragmentManager(), "");
                    premiumShown = true;
                }
                if (!premiumShown) {
                    // findNavController(view) finds the controller through the clicked view's
                    // hierarchy, so the view must sit inside a navigation host.
                    Navigation.findNavController(view).navigate(R.id.SOSSettingsFragment, null);
                }
                return;
            case 8:
                Intent intent = new Intent(fragment.requireActivity(), WebViewActivity.class);
                // Cases 8 and 9 open the same activity and differ only in the intent_destination
                // extra, manual or privacy.
                intent.putExtra("intent_destination", "manual");
                fragment.startActivity(intent);
                return;
            case 9:
                Intent intent2 = new Intent(fragment.requireActivity(), WebViewActivity.class);
                intent2.putExtra("intent_destination", "privacy");
                fragment.startActivity(intent2);
                return;
            case 10:
                // The dialog receives a CompatDispatcher bound to this fragment with code 8 as its
                // callback.
                EstimateDialog estimateDialog = new EstimateDialog(new CompatDispatcher(fragment, 8));
                estimateDialog.show(fragment.requireActivity().getSupportFragmentManager(), "");
                return;
            default:

                // Child accounts get the same unable_for_kids toast as case 4 and do not reach the
                // premium screen.
                if (fragment.profileViewModel.getMaster().isChild()) {
                    Toast.makeText(fragment.requireContext(), fragment.getResources().getString(R.string.unable_for_kids), Toast.LENGTH_SHORT).show();
                } else {
                    Intent premiumIntent = new Intent(fragment.requireContext(), PremiumNewActivity.class);
                    fragment.startActivity(premiumIntent);
                }

                return;
        }
    }
}
