/*
 * Handles clicks on the user settings screen, chosen by an integer code. Codes 0 and 1 set the
 * unit system and persist the master, code 2 opens the PIN on or off modal from the PIN switch,
 * and any other code opens the kid mode on or off modal from the filter switch. Each modal is
 * added to the hosting BaseActivity2's fragment container.
 */
package app.settings.modal;

import ai.myfamily.android.R;
import ai.myfamily.android.view.fragments.settings.UserSettingsFragment;

import android.view.View;
import android.widget.Toast;

import app.base.BaseActivity2;
import model.UnitSystem;

public final class UserSettingsClickListener implements View.OnClickListener {
    public final int type;
    public final UserSettingsFragment fragment;

    public UserSettingsClickListener(UserSettingsFragment fragment, int type) {
        this.type = type;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                // The unit change is only stored by the persistMaster call that follows.
                fragment.sessionManager.getMaster().setUnit(UnitSystem.METRIC);
                fragment.sessionManager.persistMaster();
                return;
            case 1:
                fragment.sessionManager.getMaster().setUnit(UnitSystem.IMPERIAL);
                fragment.sessionManager.persistMaster();
                return;
            case 2:
                // The switch is tinted before the child check, so it is recoloured even when the
                // change is refused.
                fragment.tintSwitch(fragment.binding.toggleSwitch);
                if (!fragment.sessionManager.getMaster().isChild()) {
                    // A switch toggles its checked state before its click listener runs, so
                    // checked here means the user is turning PIN on and gets PinOnFragment.
                    // Unchecked means turning it off and gets PinOffFragment.
                    if (fragment.binding.toggleSwitch.isChecked()) {
                        BaseActivity2 baseActivity = (BaseActivity2) fragment.requireActivity();
                        // The container is made visible before the modal is added to it.
                        // Otherwise the added fragment would sit in a hidden view.
                        baseActivity.binding.fragmentContainer.setVisibility(View.VISIBLE);
                        baseActivity.addFragment(R.id.fragmentContainer, PinOnFragment.class);
                    } else {
                        BaseActivity2 baseActivity2 = (BaseActivity2) fragment.requireActivity();
                        baseActivity2.binding.fragmentContainer.setVisibility(View.VISIBLE);
                        baseActivity2.addFragment(R.id.fragmentContainer, PinOffFragment.class);
                    }
                } else {
                    // postValue queues the value on the main thread, so observers of
                    // updateSwitches see it after this handler returns, not during it.
                    fragment.trackingViewModel.updateSwitches.postValue(true);
                    Toast.makeText(fragment.getContext(), fragment.getString(R.string.unable_for_kids), Toast.LENGTH_SHORT).show();
                }
                return;
            default:
                // The filter switch's state after the tap chooses between KidOnFragment and
                // KidOffFragment, using the same container steps as code 2.
                fragment.tintSwitch(fragment.binding.filterSwitch);
                if (fragment.binding.filterSwitch.isChecked()) {
                    BaseActivity2 baseActivity3 = (BaseActivity2) fragment.requireActivity();
                    baseActivity3.binding.fragmentContainer.setVisibility(View.VISIBLE);
                    baseActivity3.addFragment(R.id.fragmentContainer, KidOnFragment.class);
                } else {
                    BaseActivity2 baseActivity4 = (BaseActivity2) fragment.requireActivity();
                    baseActivity4.binding.fragmentContainer.setVisibility(View.VISIBLE);
                    baseActivity4.addFragment(R.id.fragmentContainer, KidOffFragment.class);
                }
                return;
        }
    }
}
