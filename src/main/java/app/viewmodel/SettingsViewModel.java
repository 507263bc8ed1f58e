/*
 * Holds Boolean LiveData flags that settings screens observe for PIN and kid-mode validation
 * results, plus the MasterRepo and GroupRepository it was built with. resetAll and resetState put
 * every flag in their group back to false. Because LiveData delivers its last value to each new
 * observer, this keeps a reopened dialog from reacting to an earlier result.
 */
package app.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import repository.GroupRepository;
import repository.MasterRepo;

/**
 * Shared by the settings screen and its PIN and kid-mode modals. updateSwitches and the PIN
 * events start unset, except emergencyPinSet (the emergency PIN switch), which starts as false like
 * the kid-mode events from permissionBlockedEvent to emptyPassword.
 */
public final class SettingsViewModel extends ViewModel {

    public final MasterRepo masterRepository;
    public final GroupRepository groupRepository;
    /**
     * Neither reset method touches this flag, so it keeps whatever value was last set.
     */
    public final MutableLiveData updateSwitches;
    public final MutableLiveData pinLengthError;
    public final MutableLiveData pinTooSimpleError;
    public final MutableLiveData emailEmptyError;
    public final MutableLiveData emergencyPinLengthError;
    public final MutableLiveData emergencyPinSameError;
    public final MutableLiveData wrongPinEvent;
    public final MutableLiveData pinOffSuccessEvent;
    public final MutableLiveData pinSaved;
    public final MutableLiveData emergencyPinSet;
    public final MutableLiveData permissionBlockedEvent;
    public final MutableLiveData kidModeEnabledEvent;
    public final MutableLiveData emailEmptyEvent;
    public final MutableLiveData passwordEmptyEvent;
    public final MutableLiveData passwordTooShortEvent;
    public final MutableLiveData passwordMismatchEvent;
    public final MutableLiveData emptyPassword;
    public final MutableLiveData badPassword;
    public final MutableLiveData passwordOk;

    public SettingsViewModel(MasterRepo sessionRepository, GroupRepository groupRepository) {
        this.updateSwitches = new MutableLiveData<Boolean>();
        this.pinLengthError = new MutableLiveData<Boolean>();
        this.pinTooSimpleError = new MutableLiveData<Boolean>();
        this.emailEmptyError = new MutableLiveData<Boolean>();
        this.emergencyPinLengthError = new MutableLiveData<Boolean>();
        this.emergencyPinSameError = new MutableLiveData<Boolean>();
        this.wrongPinEvent = new MutableLiveData<Boolean>();
        this.pinOffSuccessEvent = new MutableLiveData<Boolean>();
        this.pinSaved = new MutableLiveData<Boolean>();
        this.emergencyPinSet = new MutableLiveData<Boolean>(false);
        this.permissionBlockedEvent = new MutableLiveData<Boolean>(false);
        this.kidModeEnabledEvent = new MutableLiveData<Boolean>(false);
        this.emailEmptyEvent = new MutableLiveData<Boolean>(false);
        this.passwordEmptyEvent = new MutableLiveData<Boolean>(false);
        this.passwordTooShortEvent = new MutableLiveData<Boolean>(false);
        this.passwordMismatchEvent = new MutableLiveData<Boolean>(false);
        this.emptyPassword = new MutableLiveData<Boolean>(false);
        // These two start unset, unlike the other kid-mode flags, although resetState sets both to
        // false.
        this.badPassword = new MutableLiveData();
        this.passwordOk = new MutableLiveData();
        this.masterRepository = sessionRepository;
        this.groupRepository = groupRepository;
    }

    /**
     * Covers the nine PIN events, from pinLengthError through emergencyPinSet.
     */
    public final void resetAll() {
        // setValue must be called on the main thread, so resetAll and resetState can only run
        // there. Each call notifies active observers right away.
        this.pinLengthError.setValue(false);
        this.pinTooSimpleError.setValue(false);
        this.emailEmptyError.setValue(false);
        this.emergencyPinLengthError.setValue(false);
        this.emergencyPinSameError.setValue(false);
        this.wrongPinEvent.setValue(false);
        this.pinOffSuccessEvent.setValue(false);
        this.pinSaved.setValue(false);
        this.emergencyPinSet.setValue(false);
    }

    /**
     * Covers the nine kid-mode events, from permissionBlockedEvent through passwordOk.
     */
    public final void resetState() {
        // Sets the kid-mode flags back to false one by one, in the same way as resetAll.
        this.permissionBlockedEvent.setValue(false);
        this.kidModeEnabledEvent.setValue(false);
        this.emailEmptyEvent.setValue(false);
        this.passwordEmptyEvent.setValue(false);
        this.passwordTooShortEvent.setValue(false);
        this.passwordMismatchEvent.setValue(false);
        this.emptyPassword.setValue(false);
        this.badPassword.setValue(false);
        this.passwordOk.setValue(false);
    }
}
