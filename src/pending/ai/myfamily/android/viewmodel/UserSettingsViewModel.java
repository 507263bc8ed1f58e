/*
 * Holds settings switches as Boolean LiveData, plus user info and avatar text, for a settings
 * screen. The master and group repositories are supplied by the constructor. Ten switches start
 * with no value and seven start at false. resetSettings gives false to nine of the ten switches
 * that start with no value and does not touch the repositories.
 */
package ai.myfamily.android.viewmodel;

import ai.myfamily.android.core.repo.MasterRepository;
import ai.myfamily.android.core.repo.groups.OldGroupRepository;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

public class UserSettingsViewModel extends ViewModel {
    /**
     * These switches have no initial value, so getValue() returns null until something sets them.
     */
    public final MutableLiveData<Boolean> soundEnabled = new MutableLiveData<>();
    public final MutableLiveData<Boolean> vibrationEnabled = new MutableLiveData<>();

    public final MutableLiveData<Boolean> darkModeEnabled = new MutableLiveData<>();
    public final MutableLiveData<Boolean> showHistory = new MutableLiveData<>();
    public final MutableLiveData<Boolean> autoLogin = new MutableLiveData<>();
    public final MutableLiveData<Boolean> locationSharing = new MutableLiveData<>();
    public final MutableLiveData<Boolean> notificationsEnabled = new MutableLiveData<>();
    public final MutableLiveData<Boolean> geoTracking = new MutableLiveData<>();
    public final MutableLiveData<Boolean> batterySaver = new MutableLiveData<>();
    public final MutableLiveData<Boolean> privacyMode = new MutableLiveData<>();

    /**
     * These switches start at false rather than null.
     */
    public final MutableLiveData<Boolean> pinEnabled = new MutableLiveData<>(false);
    public final MutableLiveData<Boolean> biometricEnabled = new MutableLiveData<>(false);
    public final MutableLiveData<Boolean> sosEnabled = new MutableLiveData<>(false);
    public final MutableLiveData<Boolean> shareEnabled = new MutableLiveData<>(false);
    public final MutableLiveData<Boolean> backupEnabled = new MutableLiveData<>(false);
    public final MutableLiveData<Boolean> alertsEnabled = new MutableLiveData<>(false);
    public final MutableLiveData<Boolean> cacheEnabled = new MutableLiveData<>(false);

    public final MutableLiveData<String> userInfo = new MutableLiveData<>();
    public final MutableLiveData<String> avatar = new MutableLiveData<>();
    public final MasterRepository masterRepository;
    public final OldGroupRepository groupRepository;

    public UserSettingsViewModel(MasterRepository masterRepository, OldGroupRepository groupRepository) {
        this.masterRepository = masterRepository;
        this.groupRepository = groupRepository;
    }
    /**
     * soundEnabled is not in this list, so it keeps its value after a reset, as do the seven
     * switches that start at false, userInfo and avatar.
     */
    public final void resetSettings() {
        // Сбрасываем LiveData в значения по умолчанию (без сохранения в Repository)
        vibrationEnabled.l(false);
        darkModeEnabled.l(false);
        showHistory.l(false);
        autoLogin.l(false);
        locationSharing.l(false);
        notificationsEnabled.l(false);
        geoTracking.l(false);
        batterySaver.l(false);
        privacyMode.l(false);
    }
}
