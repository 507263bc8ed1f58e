/*
 * Forwards the driveMode flag unchanged to userRepository.setHasPin as a suspend call.
 */
package ai.myfamily.android.core.repo

internal suspend fun MasterRepository.setDriveMode1(driveMode: Boolean) {
    userRepository.setHasPin(driveMode)
}
