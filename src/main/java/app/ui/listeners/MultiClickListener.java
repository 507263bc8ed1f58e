/*
 * Shared click handler that casts its stored target according to kind and runs that screen's
 * action: closing an image viewer, dialog or web page, leaving an onboarding step for the welcome
 * screen, validating and saving the master PIN settings, toggling SOS notifications, or handling
 * an invite button. Kind and target must be paired at construction, because each case casts target
 * to one specific type and a mismatch throws ClassCastException on click. The PIN path reports its
 * outcome only through the settings view model's LiveData flags.
 */
package app.ui.listeners;

import ai.myfamily.android.core.db.dao.MasterDAO;
import ai.myfamily.android.core.model.ChatMessage;
import ai.myfamily.android.core.model.Group;
import ai.myfamily.android.view.activities.chat.FullscreenImageActivity;
import ai.myfamily.android.view.activities.onboard.WelcomeActivity;
import ai.myfamily.android.view.activities.web.WebViewActivity;
import ai.myfamily.android.view.fragments.onboard.OnboardFragmentStep1;
import ai.myfamily.android.view.fragments.onboard.OnboardFragmentStep2;
import ai.myfamily.android.view.fragments.onboard.OnboardFragmentStep3;
import ai.myfamily.android.view.fragments.settings.SOSSettingsFragment;
import ai.myfamily.android.view.other.InviteMessageViewHolder;

import app.settings.modal.PinOnFragment;
import app.ui.dialog.DeviceRootedDialog;
import app.ui.dialog.MessageInfoDialog;
import app.ui.dialog.TaskDialogHolder;
import app.util2.AppUtils;
import app.viewmodel.SettingsViewModel;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;


import repository.GroupRepository;
import repository.MasterRepo;

import java.util.Iterator;

public final class MultiClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public MultiClickListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View v) {
        // A kind outside 0 to 10 matches no case, so the click is ignored.
        switch (this.kind) {
            case 0:
                FullscreenImageActivity.goBack((FullscreenImageActivity)this.target);
                break;

            case 1:
                ((TaskDialogHolder)this.target).dialog.dismiss();
                break;

            case 2:
                ((WebViewActivity)this.target).finish();
                break;

            case 3:
                ((DeviceRootedDialog)this.target).dismiss();
                break;

            case 4:
                ((MessageInfoDialog)this.target).dismiss();
                break;

            // Kinds 5 to 7 share this flow for onboarding steps 1 to 3: start WelcomeActivity,
            // then finish the host activity so it leaves the back stack.
            case 5:
                OnboardFragmentStep1 step1Fragment = (OnboardFragmentStep1)this.target;
                step1Fragment.startActivity(new Intent(step1Fragment.requireContext(), WelcomeActivity.class));
                step1Fragment.requireActivity().finish();
                break;

            case 6:
                OnboardFragmentStep2 step2Fragment = (OnboardFragmentStep2)this.target;
                step2Fragment.startActivity(new Intent(step2Fragment.requireContext(), WelcomeActivity.class));
                step2Fragment.requireActivity().finish();
                break;

            case 7:
                OnboardFragmentStep3 step3Fragment = (OnboardFragmentStep3)this.target;
                step3Fragment.startActivity(new Intent(step3Fragment.requireContext(), WelcomeActivity.class));
                step3Fragment.requireActivity().finish();
                break;

            case 8:
                PinOnFragment pinFragment = (PinOnFragment)this.target;
                String emailMasterPin = pinFragment.binding.emailEditText.getText().toString();
                String masterPin = pinFragment.binding.pinEditText.getText().toString();
                String masterPinEmergency = pinFragment.binding.epinEditText.getText().toString();
                SettingsViewModel viewModel = pinFragment.viewModel;
                // An empty emergency field clears emergencyPinSet before any other check, so that
                // flag is set even when the main PIN is rejected below.
                if (masterPinEmergency == null || masterPinEmergency.isEmpty()) {
                    viewModel.emergencyPinSet.setValue(false);
                }

                // Checks stop at the first failure, in this order: main PIN length, simplicity,
                // emergency PIN length, emergency equal to main, then empty email.
                if (masterPin.length() != 6) {
                    viewModel.pinLengthError.setValue(true);
                } else if (!masterPin.matches("(.*)000(.*)") && !masterPin.matches("(.*)111(.*)") && !masterPin.matches("(.*)222(.*)") && !masterPin.matches("(.*)333(.*)") && !masterPin.matches("(.*)444(.*)") && !masterPin.matches("(.*)555(.*)") && !masterPin.matches("(.*)666(.*)") && !masterPin.matches("(.*)777(.*)") && !masterPin.matches("(.*)888(.*)") && !masterPin.matches("(.*)999(.*)") && !masterPin.matches("123456") && !masterPin.matches("654321") && !masterPin.matches("123123") && !masterPin.matches("121212") && !masterPin.matches("112233") && !masterPin.matches("789456") && !masterPin.matches("159753")) {
                    // The emergency PIN is optional, but when given it must also be six characters
                    // and differ from the main PIN.
                    if (masterPinEmergency != null && !masterPinEmergency.isEmpty()) {
                        if (masterPinEmergency.length() != 6) {
                            viewModel.emergencyPinLengthError.setValue(true);
                            return;
                        }

                        if (TextUtils.equals(masterPin, masterPinEmergency)) {
                            viewModel.emergencyPinSameError.setValue(true);
                            return;
                        }
                    }

                    if (emailMasterPin.isEmpty()) {
                        viewModel.emailEmptyError.setValue(true);
                    } else {
                        // Writes go email, PIN, then hasPin on the master; the old emergency PIN
                        // is read before it is overwritten because the group update below compares
                        // against it.
                        MasterRepo masterRepo = viewModel.masterRepository;
                        masterRepo.masterDao.setMasterPinEmail(emailMasterPin);
                        MasterDAO masterDao = masterRepo.masterDao;
                        masterDao.setMasterPin(masterPin);
                        masterRepo.getMaster().setHasPin(true);
                        String previousEmergencyPin = masterRepo.getEmergencyPin();
                        masterDao.setMasterEmergencyPin(masterPinEmergency);
                        // With no emergency PIN before and one given now, enable it for every group
                        if ((previousEmergencyPin == null || previousEmergencyPin.isEmpty()) && !masterPinEmergency.isEmpty()) {
                            GroupRepository groupRepository = viewModel.groupRepository;
                            // Groups are saved one at a time; when an emergency PIN already
                            // existed no group is touched, so a group switched off earlier stays
                            // off.
                            Iterator iterator = groupRepository.getAllGroups().iterator();

                            Group group;
                            while (iterator.hasNext()) {
                                group = (Group)iterator.next();
                                group.isEmergencyPinEnabled = true;
                                groupRepository.saveGroup(group);
                            }
                        }

                        // The master is saved after the groups, and pinSaved is raised last, after
                        // every write has been issued.
                        masterRepo.save();
                        viewModel.pinSaved.setValue(true);
                    }
                } else {
                    viewModel.pinTooSimpleError.setValue(true);
                }
                break;

            case 9:
                SOSSettingsFragment sosFragment = (SOSSettingsFragment)this.target;
                // A checked switch sets the push circle to the master's last group id and an
                // unchecked one sets an empty string; the master is persisted before the
                // notification is built from that value.
                sosFragment.profileViewModel.getMaster().setPushCircle(sosFragment.binding.toggleSwitch.isChecked() ? sosFragment.profileViewModel.getMaster().getLastGroupId() : "");
                sosFragment.profileViewModel.persistMaster();
                AppUtils.showSosNotification(sosFragment.requireContext(), sosFragment.sosViewModel.getAllGroups(), sosFragment.profileViewModel.getMaster().getLastGroupId(), sosFragment.profileViewModel.getMaster().getPushCircle(), sosFragment.profileViewModel.getCurrentUserId(), sosFragment.profileViewModel.getMaster().getPermissions());
                break;

            case 10:
                // Here target is the chat message itself, passed with the clicked view to the view
                // holder's static handler.
                InviteMessageViewHolder.onInviteButtonClick((ChatMessage)this.target, v);
                break;

        }

    }
}
