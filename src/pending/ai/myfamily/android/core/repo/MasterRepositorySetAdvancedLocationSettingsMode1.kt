/*
 * Forwards the enabled flag unchanged to userRepository.setShowLocation as a suspend call.
 */
package ai.myfamily.android.core.repo

internal suspend fun MasterRepository.setAdvancedLocationSettingsMode1(enabled: Boolean) {
    userRepository.setShowLocation(enabled)
}
