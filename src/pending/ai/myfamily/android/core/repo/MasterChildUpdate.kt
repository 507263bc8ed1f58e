/*
 * Forwards the masterChild flag unchanged to userRepository.setAdvancedLocationSettingsMode.
 */
package ai.myfamily.android.core.repo

internal suspend fun MasterRepository.updateMasterChild(masterChild: Boolean) {
    userRepository.setAdvancedLocationSettingsMode(masterChild)
}
