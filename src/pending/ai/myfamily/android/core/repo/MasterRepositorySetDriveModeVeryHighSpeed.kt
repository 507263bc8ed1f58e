/*
 * Passes value straight through to r.userRepository.setDriveModeVeryHighSpeed, suspending until it
 * completes.
 */
package ai.myfamily.android.core.repo

suspend fun setDriveModeVeryHighSpeed(r: MasterRepository, value: Int) = r.userRepository.setDriveModeVeryHighSpeed(value)
