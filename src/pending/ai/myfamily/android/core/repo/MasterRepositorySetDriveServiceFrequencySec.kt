/*
 * Delegates the frequency in seconds, unchecked here, to r.userRepository's matching setter.
 */
package ai.myfamily.android.core.repo

suspend fun setDriveServiceFrequencySec(r: MasterRepository, driveServiceFrequencySec: Int) = r.userRepository.setDriveServiceFrequencySec(driveServiceFrequencySec)
