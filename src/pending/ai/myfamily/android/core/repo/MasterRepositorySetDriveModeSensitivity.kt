/*
 * Forwards the sensitivity unchanged to r.userRepository and returns whatever that suspending call
 * returns.
 */
package ai.myfamily.android.core.repo

suspend fun setDriveModeSensitivity(r: MasterRepository, sensitivity: Int) = r.userRepository.setDriveModeSensitivity(sensitivity)
