/*
 * Relays locationSettingsLevel, unchecked here, to r.userRepository's matching setter.
 */
package ai.myfamily.android.core.repo

suspend fun setLocationSettingsLevel(r: MasterRepository, locationSettingsLevel: Int) = r.userRepository.setLocationSettingsLevel(locationSettingsLevel)
