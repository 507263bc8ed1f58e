package app.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import repository.GroupRepository;
import repository.MasterRepo;

/**
 * The ten toggles from isLoading to pinEnabled start unset, and emergencyEnabled through
 * cameraEnabled start as false.
 */
public final class SettingsViewModel extends ViewModel {

    public final MasterRepo masterRepository;
    public final GroupRepository groupRepository;
    public final MutableLiveData isLoading;
    public final MutableLiveData soundEnabled;
    public final MutableLiveData vibrationEnabled;
    public final MutableLiveData locationEnabled;
    public final MutableLiveData notificationsEnabled;
    public final MutableLiveData darkTheme;
    public final MutableLiveData autoSync;
    public final MutableLiveData showTips;
    public final MutableLiveData backupEnabled;
    public final MutableLiveData pinEnabled;
    public final MutableLiveData emergencyEnabled;
    public final MutableLiveData pushEnabled;
    public final MutableLiveData shareEnabled;
    public final MutableLiveData hideMap;
    public final MutableLiveData batterySaver;
    public final MutableLiveData gpsEnabled;
    public final MutableLiveData cameraEnabled;
    public final MutableLiveData accountEvent;
    public final MutableLiveData logoutEvent;

    public SettingsViewModel(MasterRepo sessionRepository, GroupRepository groupRepository) {
        this.isLoading = new MutableLiveData<Boolean>();
        this.soundEnabled = new MutableLiveData<Boolean>();
        this.vibrationEnabled = new MutableLiveData<Boolean>();
        this.locationEnabled = new MutableLiveData<Boolean>();
        this.notificationsEnabled = new MutableLiveData<Boolean>();
        this.darkTheme = new MutableLiveData<Boolean>();
        this.autoSync = new MutableLiveData<Boolean>();
        this.showTips = new MutableLiveData<Boolean>();
        this.backupEnabled = new MutableLiveData<Boolean>();
        this.pinEnabled = new MutableLiveData<Boolean>();
        this.emergencyEnabled = new MutableLiveData<Boolean>(false);
        this.pushEnabled = new MutableLiveData<Boolean>(false);
        this.shareEnabled = new MutableLiveData<Boolean>(false);
        this.hideMap = new MutableLiveData<Boolean>(false);
        this.batterySaver = new MutableLiveData<Boolean>(false);
        this.gpsEnabled = new MutableLiveData<Boolean>(false);
        this.cameraEnabled = new MutableLiveData<Boolean>(false);
        this.accountEvent = new MutableLiveData();
        this.logoutEvent = new MutableLiveData();
        this.masterRepository = sessionRepository;
        this.groupRepository = groupRepository;
    }

    /**
     * Covers only soundEnabled through pinEnabled. isLoading and emergencyEnabled through
     * cameraEnabled are left untouched.
     */
    public final void resetAll() {
        this.soundEnabled.l(false);
        this.vibrationEnabled.l(false);
        this.locationEnabled.l(false);
        this.notificationsEnabled.l(false);
        this.darkTheme.l(false);
        this.autoSync.l(false);
        this.showTips.l(false);
        this.backupEnabled.l(false);
        this.pinEnabled.l(false);
    }
}
