/*
 * Forwards the recordLocations flag unchanged to userRepository.setDriveMode.
 */
package ai.myfamily.android.core.repo

internal suspend fun MasterRepository.updateRecordLocations(recordLocations: Boolean) {
    userRepository.setDriveMode(recordLocations)
}
